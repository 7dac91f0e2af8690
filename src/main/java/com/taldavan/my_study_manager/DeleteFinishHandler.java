/*
 * Completion callback used through DeleteScheduleCallback. Whatever the row count, it shows the
 * success toast in the schedule activity and then finishes that activity.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

/**
 * Reports success and closes owner.scheduleActivity once the asynchronous delete completes.
 */
class DeleteFinishHandler extends AsyncQueryHandler {

    final DeleteScheduleCallback owner;

    DeleteFinishHandler(DeleteScheduleCallback owner, ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        ToastUtil.showShortToast(owner.scheduleActivity, owner.scheduleActivity.getResources()
                .getString(R.string.deletion_dialog_msg_successmsg));
        // Finishing happens here, after the delete completes, so the screen stays open while the
        // delete runs.
        owner.scheduleActivity.finish();
    }
}
