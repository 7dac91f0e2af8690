/*
 * Completion callback for the course delete that CourseDeleteMessageHandler starts. It reaches the
 * courses activity through that handler's owner and shows a success toast there.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

class CourseDeleteHandler extends AsyncQueryHandler {

    final CourseDeleteMessageHandler owner;

    CourseDeleteHandler(CourseDeleteMessageHandler owner, ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        // The toast shows only when exactly one row was removed; zero rows, for an id that is no
        // longer present, show nothing.
        if (result == 1) { // One row deleted
            ToastUtil.showShortToast(owner.owner, owner.owner.
                    getResources().getString(R.string.deletion_dialog_msg_successmsg));
        }
    }

}
