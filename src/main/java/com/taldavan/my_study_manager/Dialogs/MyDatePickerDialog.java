/*
 * Wraps the fourmob date picker so callers pass and receive dates as strings in
 * MyConstants.mDateFormatter format, tagged with the id of the requesting view.
 * showDatePickerDialog formats a Date, removes any fragment under the same tag and adds a new
 * instance. onCreate parses the string back into calendar and seeds the picker. onDateSet writes
 * the picked fields into that calendar and reports the formatted result, because the instance is
 * its own OnDateSetListener.
 */
package com.taldavan.my_study_manager.Dialogs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.taldavan.my_study_manager.MyConstants;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MyDatePickerDialog extends DatePickerDialog implements DatePickerDialog.OnDateSetListener {
    private OnDatePickerCompleteListener listener;
    private Calendar calendar;
    private String dateKey;
    private int viewId;

    public interface OnDatePickerCompleteListener {
        void onDatePickerDialogComplete(String date, int viewId);
    }

    public static MyDatePickerDialog newInstance(OnDatePickerCompleteListener listener, String date, int viewId) {
        MyDatePickerDialog dialog = new MyDatePickerDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putString("dateKey", date);
        args.putInt("keyViewID", viewId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the listener and calendar fields across configuration
        // changes, since neither is stored in the arguments.
        setRetainInstance(true);
        this.dateKey = getArguments().getString("dateKey");
        this.viewId = getArguments().getInt("keyViewID");
        this.calendar = new GregorianCalendar();
        // If the string fails to parse, the calendar stays at the current time and the picker
        // opens on today.
        try {
            this.calendar.setTime(MyConstants.mDateFormatter.parse(this.dateKey));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // MONTH is zero-based.
        initialize(this, this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH), false);
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    public static void showDatePickerDialog(OnDatePickerCompleteListener listener, FragmentManager fragmentManager, String tag, Date date, int viewId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Removing a fragment with the same tag in the same transaction leaves only one picker
        // under that tag.
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(newInstance(listener, MyConstants.mDateFormatter.format(Long.valueOf(date.getTime())), viewId), tag).commit();
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // Only the date fields are set, so any time of day the calendar already held is kept.
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, monthOfYear);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.listener.onDatePickerDialogComplete(MyConstants.mDateFormatter.format(this.calendar.getTime()), this.viewId);
    }
}
