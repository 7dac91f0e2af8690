/*
 * Wraps a library date picker so a date string goes in and a formatted date string, tagged with a
 * view id, comes out. newInstance puts the string and the id in the arguments and stores the
 * listener in a field. onCreate parses the string and seeds the picker. onDateSet writes the
 * picked day into the same calendar and formats it for the listener. The listener lives only in
 * the field, so retaining the instance keeps it across activity recreation.
 */
package com.meldazo.android_framework.dialogs;

import android.os.Bundle;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.meldazo.android_framework.utils.LogUtils;
import com.meldazo.android_framework.utils.MyFramworkConstants.DateConstants;
import com.meldazo.android_framework.utils.MyFramworkConstants.DialogConstants;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyDatePickerDialog extends DatePickerDialog implements
        DatePickerDialog.OnDateSetListener {
    private OnMyDatePickerCompleteListener listener;
    private String dateString;
    private int viewId;
    /**
     * Created in onCreate and reused by onDateSet, so fields not set by the picker keep their
     * parsed values.
     */
    private Calendar calendar;

    public static MyDatePickerDialog newInstance(
            OnMyDatePickerCompleteListener listener, String dateString,
            int viewId) {
        MyDatePickerDialog dp = new MyDatePickerDialog();
        dp.listener = listener;
        Bundle b = new Bundle();
        b.putString(DialogConstants.DATE_KEY, dateString);
        b.putInt(DialogConstants.VIEW_ID_KEY, viewId);
        dp.setArguments(b);

        return dp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment survives activity recreation with its listener field intact, since
        // the listener is not in the arguments.
        setRetainInstance(true);
        dateString = getArguments().getString(DialogConstants.DATE_KEY);
        viewId = getArguments().getInt(DialogConstants.VIEW_ID_KEY);
        calendar = new GregorianCalendar();
        try {
            // When parsing fails, the calendar keeps the current time, so the picker opens on
            // today.
            calendar.setTime(DateConstants.DATE_FORMATTER.parse(dateString));
        } catch (ParseException e) {
            LogUtils.e(e.getLocalizedMessage());
        }
        super.initialize(MyDatePickerDialog.this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), false);
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message stops a retained dialog from being dismissed when its view
        // is torn down, so it shows again after recreation.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        // Month follows Calendar numbering, where January is 0.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        // The date is formatted with the same formatter used to parse it in onCreate, so the
        // output has the same pattern as the input.
        listener.onDatePickerDialogComplete(
                DateConstants.DATE_FORMATTER.format(calendar.getTime()),
                viewId);
    }

    public interface OnMyDatePickerCompleteListener {
        void onDatePickerDialogComplete(String date, int viewId);
    }
}
