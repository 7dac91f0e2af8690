/*
 * Wraps a library time picker so a time string goes in and a formatted time string, tagged with a
 * view id, comes out. newInstance puts the string and the id in the arguments and stores the
 * listener in a field. onCreate parses the string into a calendar and seeds the picker's hour and
 * minute. onTimeSet writes the chosen hour and minute back and formats the result for the
 * listener. showTimePickerDialog bundles creating and showing.
 */
package com.meldazo.android_framework.dialogs;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.meldazo.android_framework.utils.MyFramworkConstants.DateConstants;
import com.meldazo.android_framework.utils.MyFramworkConstants.DialogConstants;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MyTimePickerDialog extends TimePickerDialog implements
        TimePickerDialog.OnTimeSetListener {
    private OnMyTimePickerCompleteListener listener;
    private String timeString;
    private int viewId;
    /**
     * Created in onCreate and reused by onTimeSet, so fields other than hour and minute keep their
     * parsed values.
     */
    private Calendar calendar;

    public static MyTimePickerDialog newInstance(
            OnMyTimePickerCompleteListener listener, String timeString, int viewId) {
        MyTimePickerDialog dp = new MyTimePickerDialog();
        dp.listener = listener;
        Bundle b = new Bundle();
        b.putString(DialogConstants.TIME_KEY, timeString);
        b.putInt(DialogConstants.VIEW_ID_KEY, viewId);
        dp.setArguments(b);

        return dp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps the listener field, which is not in the arguments, across activity
        // recreation.
        setRetainInstance(true);
        timeString = getArguments().getString(DialogConstants.TIME_KEY);
        viewId = getArguments().getInt(DialogConstants.VIEW_ID_KEY);
        calendar = new GregorianCalendar();
        try {
            // When parsing fails, the stack trace is printed and the calendar keeps the current
            // time, so the picker opens at now.
            calendar.setTime(DateConstants.TIME_FORMATRER.parse(timeString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        super.initialize(MyTimePickerDialog.this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message stops a retained dialog from being dismissed when its view
        // is destroyed.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    /**
     * Unlike the date helper in MyDialogUtils, this shows the picker without removing an earlier
     * fragment under the same tag.
     */
    public static void showTimePickerDialog(
            OnMyTimePickerCompleteListener listener, FragmentManager fm,
            String tag, Date currentTime, int viewId) {
        MyTimePickerDialog tpFragment = MyTimePickerDialog.newInstance(listener,
                DateConstants.TIME_FORMATRER.format(currentTime.getTime()),
                viewId);
        // show adds the fragment under the tag and commits the transaction.
        tpFragment.show(fm, tag);
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // HOUR_OF_DAY takes 0 to 23, so 9 PM arrives as 21.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Formatting with the same formatter used for parsing keeps the output in the input's
        // pattern.
        listener.onTimePickerDialogComplete(
                DateConstants.TIME_FORMATRER.format(calendar.getTime()), viewId);
    }

    public interface OnMyTimePickerCompleteListener {
        void onTimePickerDialogComplete(String time, int viewId);
    }
}
