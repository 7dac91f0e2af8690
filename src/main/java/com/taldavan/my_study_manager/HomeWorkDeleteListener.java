/*
 * On the delete dialog's button, starts an asynchronous delete of the homework row matching the
 * homework id, its course id and the course's semester id. It removes the homework's reminder
 * right away without waiting for the delete, and HomeWorkDeleteHandler closes the screen when the
 * delete completes.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.DialogInterface;
import android.net.Uri;

import com.taldavan.my_study_manager.models.Homework;

class HomeWorkDeleteListener implements DialogInterface.OnClickListener {
    final AddEditHomeWorkActivity activity;

    HomeWorkDeleteListener(AddEditHomeWorkActivity addEditHomeWorkActivity) {
        this.activity = addEditHomeWorkActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AsyncQueryHandler qh = new HomeWorkDeleteHandler(this, this.activity.getContentResolver());
        Object cookie = new Object();
        Uri uri = Homework.CONTENT_URI;
        qh.startDelete(1, cookie, uri, "_id = ? AND courseID_FK = ? and semesterID_FK = ? ", new String[]{String.valueOf(this.activity.homework.getId()), String.valueOf(this.activity.course.getId()), String.valueOf(this.activity.course.getSemesterID())});
        this.activity.homework.deleteReminder(this.activity);
    }
}
