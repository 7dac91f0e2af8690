/*
 * Time counterpart of the date wrapper: callers pass and receive times as strings in
 * MyConstants.mTimeFormatter format, tagged with a view id. showTimePickerDialog formats a Date,
 * replaces any fragment under the same tag and adds a new instance. onCreate parses the string
 * into calendar and opens the picker on its hour and minute, and onTimeSet writes the choice back
 * and reports the formatted string. Retaining the instance keeps listener and calendar, which are
 * not in the arguments, across configuration changes.
 */
package com.taldavan.my_study_manager.Dialogs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.taldavan.my_study_manager.MyConstants;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MyTimePickerDialog extends TimePickerDialog implements TimePickerDialog.OnTimeSetListener {
    private OnTimePickerCompleteListener listener;
    private Calendar calendar;
    private String timeString;
    private int viewId;

    public interface OnTimePickerCompleteListener {
        void onTimePickerDialogComplete(String time, int viewId);
    }

    public static MyTimePickerDialog newInstance(OnTimePickerCompleteListener listener, String time, int viewId) {
        MyTimePickerDialog dialog = new MyTimePickerDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putString("time", time);
        args.putInt("keyViewID", viewId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        this.timeString = getArguments().getString("time");
        this.viewId = getArguments().getInt("keyViewID");
        this.calendar = new GregorianCalendar();
        // On a parse failure the calendar keeps the current time, so the picker opens at now.
        try {
            this.calendar.setTime(MyConstants.mTimeFormatter.parse(this.timeString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // HOUR_OF_DAY runs from 0 to 23, so a parsed 2:30 PM starts the picker at hour 14, minute
        // 30.
        initialize(this, this.calendar.get(Calendar.HOUR_OF_DAY), this.calendar.get(Calendar.MINUTE), false, false);
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    public static void showTimePickerDialog(OnTimePickerCompleteListener listener, FragmentManager fragmentManager, String tag, Date date, int viewId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(newInstance(listener, MyConstants.mTimeFormatter.format(Long.valueOf(date.getTime())), viewId), tag).commit();
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // Only hour and minute change; the date part and seconds stay as parsed, and the formatter
        // decides which of them appear in the output.
        this.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.calendar.set(Calendar.MINUTE, minute);
        this.listener.onTimePickerDialogComplete(MyConstants.mTimeFormatter.format(this.calendar.getTime()), this.viewId);
    }
}
