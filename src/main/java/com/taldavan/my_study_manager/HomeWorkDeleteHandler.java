/*
 * Receives the result of the asynchronous homework delete started by HomeWorkDeleteListener.
 * Whatever the deleted row count, it shows a short toast, navigates the activity up and applies
 * the anim_2/anim_1 transition.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

class HomeWorkDeleteHandler extends AsyncQueryHandler {
    final HomeWorkDeleteListener listener;

    HomeWorkDeleteHandler(HomeWorkDeleteListener listener, ContentResolver mContentResolver) {
        super(mContentResolver);
        this.listener = listener;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        ToastUtil.showShortToast(this.listener.activity, this.listener.activity.getResources().getString(R.string.course_deleted));
        this.listener.activity.navigateUp();
        this.listener.activity.overridePendingTransition(R.anim.anim_2, R.anim.anim_1);
    }
}
