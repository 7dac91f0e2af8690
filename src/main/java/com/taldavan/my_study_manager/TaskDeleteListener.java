/*
 * Dialog button listener on the task editor that deletes the task being edited. TaskDeleteHandler
 * takes over when the delete completes.
 */
package com.taldavan.my_study_manager;

import android.content.DialogInterface;

import com.taldavan.my_study_manager.models.TaskModel;

class TaskDeleteListener implements DialogInterface.OnClickListener {

    final AddEditTaskActivity owner;

    TaskDeleteListener(AddEditTaskActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // The row must match the task id and also its course and semester ids, so all three must
        // be set on owner.task. whichButton is not read.
        new TaskDeleteHandler(this, owner.getContentResolver())
                .startDelete(
                        1,
                        new Object(),
                        TaskModel.CONTENT_URI,
                        "_id = ? AND courseID_FK = ? and semID_FK = ? ",
                        new String[]{String.valueOf(owner.task.getId()),
                                String.valueOf(owner.task.getCourseID_FK()),
                                String.valueOf(owner.task.getSemesterID_FK())});
    }

}
