/*
 * Completion callback for the teacher delete that TeacherDeleteListener starts. It shows a toast
 * on success and closes the teacher screen.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.widget.Toast;

class TeacherDeleteConfirmHandler extends AsyncQueryHandler {

    final TeacherDeleteListener owner;

    TeacherDeleteConfirmHandler(TeacherDeleteListener owner, ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        // The toast needs exactly one deleted row.
        if (result == 1) { // One row deleted
            Toast.makeText(owner.owner,
                    owner.owner.getResources().getString(
                            R.string.deletion_dialog_msg_successmsg), Toast.LENGTH_SHORT)
                    .show();
        }
        // The teacher screen closes whatever the count, so it also closes when no row matched.
        owner.owner.finish();
    }

}
