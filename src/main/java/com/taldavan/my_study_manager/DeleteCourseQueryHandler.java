/*
 * Finishes a course delete started by the delete listener. It shows a success toast, closes the
 * course screen and applies the leave and enter animations.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

class DeleteCourseQueryHandler extends AsyncQueryHandler {

    final DeleteCourseClickListener listener;

    DeleteCourseQueryHandler(final DeleteCourseClickListener listener, final ContentResolver cr) {

        super(cr);
        this.listener = listener;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {

        // show a toast message as successful delete.
        ToastUtil.showShortToast(listener.activity, listener.activity.getResources().getString(R.string.record_deleted_successfully));
        listener.activity.finish();
        // overridePendingTransition is called right after finish, so the closing screen uses these
        // animations instead of the default ones.
        listener.activity.overridePendingTransition(R.anim.animation_leave, R.anim.animation_enter);

    }

}
