/*
 * Message-based path for deleting the edited teacher. It reads the dialog's answer and, for answer
 * 1, deletes the row with the activity's instructorId. TeacherDeleteHandler handles the
 * completion.
 */
package com.taldavan.my_study_manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.taldavan.my_study_manager.models.Instructor;

class TeacherDeleteMessageHandler extends Handler {

    final AddEditTeacherActivity owner;

    TeacherDeleteMessageHandler(AddEditTeacherActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Get the message bundle sent from the dialog fragment
        Bundle bundle = msg.getData();
        // The answer is -1 for an empty bundle and 2 when "deleteNote" is missing; only 1 deletes.
        int dialogOkCancel = -1;
        if (!bundle.isEmpty()) {
            dialogOkCancel = bundle.getInt("deleteNote", 2);
        }
        if (dialogOkCancel == 1) {
            new TeacherDeleteHandler(this, owner.getContentResolver())
                    .startDelete(
                            1,
                            new Object(),
                            Instructor.CONTENT_URI,
                            "_id = ? ",
                            new String[]{String.valueOf(owner.instructorId)});
        } else if (dialogOkCancel == 2) {

        }

    }

}
