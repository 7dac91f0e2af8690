/*
 * Completion callback for a lecture schedule delete. It reaches the schedule list fragment through
 * ScheduleDeleteMessageHandler.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

class ScheduleDeleteHandler extends AsyncQueryHandler {

    final ScheduleDeleteMessageHandler owner;

    ScheduleDeleteHandler(ScheduleDeleteMessageHandler owner,
                          ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        // Only a single deleted row shows the toast. If the id, course and semester did not all
        // match, no row is deleted and nothing shows.
        if (result == 1) { // One row deleted
            ToastUtil.showShortToast(owner.owner.getActivity(), owner.owner
                    .getResources().getString(R.string.deletion_dialog_msg_successmsg));
        }
    }

}
