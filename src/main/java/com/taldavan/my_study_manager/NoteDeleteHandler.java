/*
 * When the asynchronous note delete started by NoteDeleteListener completes, shows a short toast,
 * navigates the activity up and plays the anim_2/anim_1 transition, regardless of how many rows
 * were removed.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

class NoteDeleteHandler extends AsyncQueryHandler {
    final NoteDeleteListener listener;

    NoteDeleteHandler(NoteDeleteListener noteDeleteListener, ContentResolver mContentResolver) {
        super(mContentResolver);
        this.listener = noteDeleteListener;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        ToastUtil.showShortToast(this.listener.activity, this.listener.activity.getResources().getString(R.string.course_deleted));
        this.listener.activity.navigateUp();
        this.listener.activity.overridePendingTransition(R.anim.anim_2, R.anim.anim_1);
    }
}
