/*
 * Dialog button listener that deletes the teacher row whose _id is the activity's instructorId.
 * TeacherDeleteConfirmHandler shows the toast and closes the screen afterwards.
 */
package com.taldavan.my_study_manager;

import android.content.DialogInterface;

import com.taldavan.my_study_manager.models.Instructor;

class TeacherDeleteListener implements DialogInterface.OnClickListener {

    final AddEditTeacherActivity owner;

    TeacherDeleteListener(AddEditTeacherActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // whichButton is not read, so any button wired here starts the delete.
        new TeacherDeleteConfirmHandler(
                this, owner.getContentResolver()).startDelete(1,
                new Object(), Instructor.CONTENT_URI,
                "_id = ? ", new String[]{
                        String.valueOf(owner.instructorId)});
    }

}
