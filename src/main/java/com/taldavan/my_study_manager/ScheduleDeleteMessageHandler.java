/*
 * Acts on the delete dialog's answer for the schedule list. For answer 1 it deletes the selected
 * lecture row asynchronously and removes its reminder; for either answer it then closes the
 * fragment's action mode.
 */
package com.taldavan.my_study_manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.taldavan.my_study_manager.models.LectureTimeTable;

class ScheduleDeleteMessageHandler extends Handler {

    final CourseSchedueListFragment owner;
    /**
     * Unlike the other handlers, this one keeps the answer on itself, so the answer lasts as long
     * as this instance.
     */
    private int dialogChoice;

    ScheduleDeleteMessageHandler(CourseSchedueListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Get the message bundle sent from the dialog fragment
        Bundle bundle = msg.getData();
        // An empty bundle reuses the answer from the last message. Before any message the answer
        // is 0, which deletes nothing.
        if (!bundle.isEmpty()) {
            this.dialogChoice = bundle.getInt("deleteNote", 2);
        }
        if (dialogChoice == 1) {
            new ScheduleDeleteHandler(this, owner.getActivity()
                    .getContentResolver())
                    .startDelete(
                            1,
                            new Object(),
                            LectureTimeTable.CONTENT_URI,
                            "_id = ?  and course_ID_FK = ?  and semester_ID_FK = ? ",
                            new String[]{String.valueOf(owner.selectedId),
                                    String.valueOf(owner.selectedLecture.getCourseID_FK()),
                                    String.valueOf(owner.selectedLecture.getSemesterID_FK())});
            // The reminder is removed right after the delete is queued, without waiting for the
            // delete to complete.
            owner.selectedLecture.deleteReminder(owner.getActivity());
        } else if (dialogChoice == 2) {

        }

        if (owner.actionMode != null)
            owner.actionMode.finish();
    }

}
