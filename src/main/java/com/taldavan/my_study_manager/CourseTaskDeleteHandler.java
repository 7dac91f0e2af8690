/*
 * Completion callback for a task delete from the course task list. It reaches the fragment through
 * CourseTaskDeleteMessageHandler.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

// Shows a toast once the task was deleted
class CourseTaskDeleteHandler extends AsyncQueryHandler {

    final CourseTaskDeleteMessageHandler owner;

    CourseTaskDeleteHandler(CourseTaskDeleteMessageHandler owner,
                            ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {

        // Unlike the note and course handlers, this one does not check the row count, so the
        // success toast shows even when nothing was deleted.
        ToastUtil.showShortToast(owner.owner.getActivity(),
                owner.owner.getResources().getString(
                        R.string.deletion_dialog_msg_successmsg));

    }

}
