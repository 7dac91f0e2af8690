/*
 * On the delete dialog's button, starts an asynchronous delete of the note row whose id, course id
 * and semester id match the activity's courseNote and courseModel. The cookie is a fresh object
 * that the completion handler does not read, and NoteDeleteHandler closes the screen afterward.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.DialogInterface;
import android.net.Uri;

import com.taldavan.my_study_manager.models.CourseNote;

class NoteDeleteListener implements DialogInterface.OnClickListener {
    final AddEditNoteActivity activity;

    NoteDeleteListener(AddEditNoteActivity addEditNoteActivity) {
        this.activity = addEditNoteActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AsyncQueryHandler qh = new NoteDeleteHandler(this, this.activity.getContentResolver());
        Object cookie = new Object();
        Uri uri = CourseNote.CONTENT_URI;
        qh.startDelete(1, cookie, uri, "_id = ? and courseNoteTableCourseId = ? and semesterID_Fk = ?", new String[]{String.valueOf(this.activity.courseNote.getId()), String.valueOf(this.activity.courseModel.getId()), String.valueOf(this.activity.courseModel.getSemesterID())});
    }
}
