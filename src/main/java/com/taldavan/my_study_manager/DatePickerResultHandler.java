/*
 * Gets a picked date from the date dialog as a Message bundle and writes it into the semester's
 * start or end calendar, then shows that date on the matching button. The "calling_method" string
 * in the bundle chooses which one.
 */
package com.taldavan.my_study_manager;

import android.os.Handler;
import android.os.Message;

// Receives the date picked in the date dialog
class DatePickerResultHandler extends Handler {

    final AddEditSemesterActivity owner;

    DatePickerResultHandler(AddEditSemesterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // The bundle and the values read from it are stored on the activity. The date fields are
        // named start even when the end date was picked, so both branches read the same three
        // fields.
        owner.dialogArgs =msg.getData();
        // A missing key gives 0.
        owner.startYear = owner.dialogArgs.getInt("set_year");
        owner.startDay = owner.dialogArgs.getInt("set_day");
        owner.startMonth = owner.dialogArgs.getInt("set_month");
        owner.method = owner.dialogArgs.getString("calling_method");

        if(owner.method == "setStartDate") {
            owner.startCalendar.set(owner.startYear,owner.startMonth,owner.startDay);
            // The button text is formatted from the calendar, so it shows the date as set just
            // above.
            owner.startDateButton.setText(MyConstants.mDateFormatter.format(owner.startCalendar.getTime()));
        }
        else if(owner.method == "setEndDate") {
            owner.endCalendar.set(owner.startYear,owner.startMonth,owner.startDay);
            owner.endDateButton.setText(MyConstants.mDateFormatter.format(owner.endCalendar.getTime()));
        }
        }
}
