/*
 * Completion callback for the teacher delete that TeacherDeleteMessageHandler starts. It uses the
 * activity held by that handler.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.widget.Toast;

// Shows a toast and closes the screen once the teacher was deleted
class TeacherDeleteHandler extends AsyncQueryHandler {

    final TeacherDeleteMessageHandler owner;

    TeacherDeleteHandler(TeacherDeleteMessageHandler owner, ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        // Only a single deleted row shows the toast; the screen is finished below either way.
        if (result == 1) {
            Toast.makeText(owner.owner,
                    owner.owner.getResources().getString(
                            R.string.deletion_dialog_msg_successmsg), Toast.LENGTH_SHORT)
                    .show();
        }
        owner.owner.finish();
    }

}
