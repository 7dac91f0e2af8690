/*
 * Completion callback for a course note delete. It reaches the note list fragment through
 * CourseNoteDeleteMessageHandler and shows the toast in that fragment's activity.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

// Shows a toast once the note was deleted
class CourseNoteDeleteHandler extends AsyncQueryHandler {

    final CourseNoteDeleteMessageHandler owner;

    CourseNoteDeleteHandler(CourseNoteDeleteMessageHandler owner,
                            ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        // Exactly one deleted row shows the toast. Zero rows, where the note, course and semester
        // did not all match, show nothing.
        if (result == 1) { // One row deleted
            ToastUtil.showShortToast(owner.owner.getActivity(),
                    owner.owner.getResources().getString(
                            R.string.deletion_dialog_msg_successmsg));
        }
    }

}
