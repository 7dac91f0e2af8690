/*
 * Message-based counterpart of TaskDeleteListener. It reads the dialog's answer from a Message
 * and, for answer 1, deletes the edited task with the same three-key selection.
 * TaskDeleteRefreshHandler handles the completion.
 */
package com.taldavan.my_study_manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.taldavan.my_study_manager.models.TaskModel;

class TaskDeleteMessageHandler extends Handler {

    final AddEditTaskActivity owner;

    TaskDeleteMessageHandler(AddEditTaskActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Get the message bundle sent from the dialog fragment
        Bundle bundle = msg.getData();
        // The answer is -1 when the bundle is empty and 2 when "deleteNote" is absent; neither
        // value deletes.
        int dialogOkCancel = -1;
        if (!bundle.isEmpty()) {
            dialogOkCancel = bundle.getInt("deleteNote", 2);
        }
        if (dialogOkCancel == 1) {
            // Unlike TaskDeleteHandler, this completion handler does not remove the task's
            // reminder.
            new TaskDeleteRefreshHandler(this, owner.getContentResolver())
                    .startDelete(
                            1,
                            new Object(),
                            TaskModel.CONTENT_URI,
                            "_id = ? AND courseID_FK = ? and semID_FK = ? ",
                            new String[]{String.valueOf(owner.task.getId()),
                                    String.valueOf(owner.task.getCourseID_FK()),
                                    String.valueOf(owner.task.getSemesterID_FK())});
        } else if (dialogOkCancel == 2) {

        }

    }

}
