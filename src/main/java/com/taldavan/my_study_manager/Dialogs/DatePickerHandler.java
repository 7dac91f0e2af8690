/*
 * Runs on the Looper of the thread that constructed it, because the no-argument Handler
 * constructor binds there; here that is the thread building AddEditSemesterDialog. Each message
 * copies year, month and day into the dialog's fields before a calendar is chosen.
 */
package com.taldavan.my_study_manager.Dialogs;

import android.os.Handler;
import android.os.Message;

/**
 * Takes dates picked in HandlerDatePickerDialog and applies them to the calendar named by
 * calling_method.
 */
class DatePickerHandler extends Handler {
    final AddEditSemesterDialog dialog;

    DatePickerHandler(AddEditSemesterDialog addEditSemesterDialog) {
        this.dialog = addEditSemesterDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // The picker's Bundle replaces dateArgs, so the next setStartDate or setEndDate writes
        // into this received Bundle.
        this.dialog.dateArgs = msg.getData();
        this.dialog.year = this.dialog.dateArgs.getInt("set_year");
        this.dialog.day = this.dialog.dateArgs.getInt("set_day");
        this.dialog.month = this.dialog.dateArgs.getInt("set_month");
        this.dialog.callingMethod = this.dialog.dateArgs.getString("calling_method");
        if (this.dialog.callingMethod == "setStartDate") {
            this.dialog.startCalendar.set(this.dialog.year, this.dialog.month, this.dialog.day);
            this.dialog.startDateButton.setText(this.dialog.dateFormat.format(this.dialog.startCalendar.getTime()));
        } else if (this.dialog.callingMethod == "setEndDate") {
            this.dialog.endCalendar.set(this.dialog.year, this.dialog.month, this.dialog.day);
            this.dialog.endDateButton.setText(this.dialog.dateFormat.format(this.dialog.endCalendar.getTime()));
        }
    }
}
