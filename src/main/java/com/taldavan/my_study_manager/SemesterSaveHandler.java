/*
 * Completion callbacks for saving a semester from AddEditSemesterActivity. After an insert or an
 * update, each shows the matching success toast, closes the activity and slides it out. The
 * returned uri and the row count are not checked.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.net.Uri;

import com.meldazo.android_framework.utils.ToastUtil;

class SemesterSaveHandler extends AsyncQueryHandler {

    final AddEditSemesterActivity owner;

    SemesterSaveHandler(AddEditSemesterActivity owner, ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

    @Override
    protected void onInsertComplete(int token, Object cookie, Uri uri) {
        // super is called first; AsyncQueryHandler's own completion callbacks do nothing.
        super.onInsertComplete(token, cookie, uri);
        // Display Toast once the semester was added
        ToastUtil.showShortToast(owner,
                owner.getResources().getString(R.string.toast_add_semester_success));
        // Close the current activity
        owner.finish();
        // This is called right after finish(), so these animations replace the default exit
        // transition.
        owner.overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    protected void onUpdateComplete(int token, Object cookie, int result) {
        super.onUpdateComplete(token, cookie, result);
        // Display Toast once the semester was updated
        ToastUtil.showShortToast(owner,
                owner.getResources().getString(R.string.toast_update_semester_success));
        // Close the current activity
        owner.finish();
        // Same order as the insert path.
        owner.overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

}
