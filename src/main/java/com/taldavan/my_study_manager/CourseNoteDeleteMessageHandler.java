/*
 * Takes the delete dialog's answer from a Message and, for answer 1, deletes the fragment's
 * selected note asynchronously. The answer is stored on the fragment in dialogOkCancel.
 */
package com.taldavan.my_study_manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.taldavan.my_study_manager.models.CourseNote;

// Deletes the selected note when the delete dialog is confirmed
class CourseNoteDeleteMessageHandler extends Handler {

    final CourseNoteListFragment owner;

    CourseNoteDeleteMessageHandler(CourseNoteListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Get the message bundle sent from the dialog fragment
        Bundle bundle = msg.getData();
        // An empty bundle keeps the fragment's last stored answer; a bundle without "deleteNote"
        // gives 2, which does nothing.
        if (!bundle.isEmpty()) {
            owner.dialogOkCancel = bundle.getInt("deleteNote", 2);
        }
        // The row must match the note id and also the fragment's course and semester, so a note id
        // from another course deletes nothing. For example, note 12 in course 3 of semester 1
        // binds "12", "3" and "1".
        if (owner.dialogOkCancel == 1) {
            new CourseNoteDeleteHandler(this, owner.getActivity()
                    .getContentResolver())
                    .startDelete(
                            1,
                            new Object(),
                            CourseNote.CONTENT_URI,
                            "_id = ? and courseNoteTableCourseId = ? and semesterID_Fk = ?",
                            new String[]{
                                    String.valueOf(owner.selectedNoteId),
                                    String.valueOf(owner.courseModel.getId()),
                                    String.valueOf(owner.courseModel.getSemesterID())});
        } else if (owner.dialogOkCancel == 2) {
            // Cancel do nothing
        }
    }

}
