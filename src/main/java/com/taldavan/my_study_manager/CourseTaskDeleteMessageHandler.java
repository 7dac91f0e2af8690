/*
 * Takes the delete dialog's answer from a Message and, for answer 1, deletes the fragment's
 * selected task asynchronously. The answer is saved on the fragment, and the action mode is closed
 * afterwards in every case.
 */
package com.taldavan.my_study_manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.taldavan.my_study_manager.models.TaskModel;

class CourseTaskDeleteMessageHandler extends Handler {

    final CourseTaskListFragment owner;

    CourseTaskDeleteMessageHandler(CourseTaskListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Get the message bundle sent from the dialog fragment
        Bundle bundle = msg.getData();
        // The key read is "deleteNote", the same one the note and course handlers read. An empty
        // bundle keeps the fragment's previous answer.
        if (!bundle.isEmpty()) {
            owner.dialogOkCancel = bundle.getInt("deleteNote", 2);
        }
        // The task must match selectedTID and also the course's id and semester id; otherwise no
        // row is deleted.
        if (owner.dialogOkCancel == 1) {
            new CourseTaskDeleteHandler(this, owner.getActivity()
                    .getContentResolver())
                    .startDelete(
                            1,
                            new Object(),
                            TaskModel.CONTENT_URI,
                            "_id = ? AND courseID_FK = ? and semID_FK = ? ",
                            new String[]{String.valueOf(owner.selectedTID),
                                    String.valueOf(owner.course.getId()),
                                    String.valueOf(owner.course.getSemesterID())});
        } else if (owner.dialogOkCancel == 2) {
            // Cancel do nothing
        }

        // This runs for both answers, and even when nothing was deleted, so the contextual bar
        // does not stay open after the dialog.
        if (owner.actionMode != null)
            owner.actionMode.finish();
    }

}
