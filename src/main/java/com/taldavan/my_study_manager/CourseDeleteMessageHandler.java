/*
 * Receives the delete dialog's answer as a Message. For answer 1 it starts an asynchronous delete
 * of the long-clicked course by _id, using the id that CourseItemLongClickListener stored on the
 * activity. The answer is kept on the activity in dialogOkCancel, not only in the message.
 */
package com.taldavan.my_study_manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.taldavan.my_study_manager.models.CourseModel;

class CourseDeleteMessageHandler extends Handler {

    final AllCoursesActivity owner;

    CourseDeleteMessageHandler(AllCoursesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Get the message bundle sent from the dialog fragment
        Bundle bundle = msg.getData();
        // An empty bundle leaves owner.dialogOkCancel unchanged, so the previous answer decides; a
        // bundle without "deleteNote" gives 2, which deletes nothing.
        if (!bundle.isEmpty()) {
            owner.dialogOkCancel = bundle.getInt("deleteNote", 2);

        }
        if (owner.dialogOkCancel == 1) {
            new CourseDeleteHandler(this, owner.getContentResolver())
                    .startDelete(
                            1,
                            new Object(),
                            CourseModel.CONTENT_URI,
                            "_id = ? ",
                            new String[]{String.valueOf(owner.longClickedCourseId)});
        }

        // The contextual action bar is ended whether or not the delete ran.
        if (owner.actionMode != null)
            owner.actionMode.finish();
    }

}
