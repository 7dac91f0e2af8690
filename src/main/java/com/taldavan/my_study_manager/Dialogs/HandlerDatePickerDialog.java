/*
 * A date picker fragment that returns its result through a Handler instead of a listener
 * interface. In onCreate it reads the initial year, zero-based month, day and calling_method tag
 * from its arguments. It then initializes the picker with a DatePickerDateSetListener bound to
 * this instance.
 */
package com.taldavan.my_study_manager.Dialogs;

import android.os.Bundle;
import android.os.Handler;

import com.fourmob.datetimepicker.date.DatePickerDialog;

public class HandlerDatePickerDialog extends DatePickerDialog {
    Handler handler;
    String callingMethod;
    private Bundle args;
    int year, month, day;
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDateSetListener(this);

    public static HandlerDatePickerDialog newInstance(Handler h) {
        HandlerDatePickerDialog dialog = new HandlerDatePickerDialog();
        dialog.handler = h;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        this.args = getArguments();
        // Arguments must be set before the fragment is created, as setStartDate and setEndDate do;
        // without them args is null here.
        this.year = this.args.getInt("set_year");
        this.day = this.args.getInt("set_day");
        this.month = this.args.getInt("set_month");
        this.callingMethod = this.args.getString("calling_method");
        initialize(this.dateSetListener, this.year, this.month, this.day, false);
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
