/*
 * Shows a title-less dialog with a transparent window whose content comes from a fixed layout.
 * newInstance stores a date string and a view id in the arguments under literal keys, and onCreate
 * reads them back into fields. A listener interface with date, day and view id parameters is
 * declared alongside.
 */
package com.meldazo.android_framework.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;

import com.meldazo.android_framework.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyDatePickerDialogWithoutYearField extends DialogFragment {
    private Dialog dialog;
    private String dateString;
    private int viewId;
    /**
     * Static, so every instance shares one calendar, and each onCreate replaces it.
     */
    private static Calendar calendar;

    public static MyDatePickerDialogWithoutYearField newInstance(
            String dateString, int viewId) {
        MyDatePickerDialogWithoutYearField dialogWithoutYearField = new MyDatePickerDialogWithoutYearField();
        Bundle b = new Bundle();
        // These literal keys must match the ones read in onCreate.
        b.putString("date_key", dateString);
        b.putInt("key_view_id", viewId);
        dialogWithoutYearField.setArguments(b);
        return dialogWithoutYearField;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dateString = getArguments().getString("date_key");
        viewId = getArguments().getInt("key_view_id");
        calendar = new GregorianCalendar();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());
        // The window feature has to be requested before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_datepicker_dialog_without_year_field_layout);
        // A transparent background means only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    public interface OnDatePickerDialogWithoutYearFieldListener {
        /**
         * @param date  Date String
         */
        void OnDatePickerDialogWithoutYearFieldComplete(String date, String day,
                                                        int viewId);
    }
}
