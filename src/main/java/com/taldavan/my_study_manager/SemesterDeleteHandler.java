/*
 * Completion callback for the semester delete that SemesterDeleteListener starts. It shows the
 * success toast, finishes AddEditSemesterActivity and plays the slide transition.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

class SemesterDeleteHandler extends AsyncQueryHandler {

    final SemesterDeleteListener owner;

    SemesterDeleteHandler(SemesterDeleteListener listener, ContentResolver cr) {
        super(cr);
        this.owner = listener;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        // The row count is ignored, so these steps run even when nothing was deleted.
        ToastUtil.showShortToast(owner.owner, owner.owner.getResources()
                .getString(R.string.deletion_dialog_msg_successmsg));
        owner.owner.finish();
        owner.owner.overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

}
