/*
 * Handles the end of an asynchronous schedule delete. It shows the record-deleted toast on the
 * schedule activity held by the ScheduleHandler, navigates up and slides the new screen in from
 * the left.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

class ScheduleDeleteNavigateUpHandler extends AsyncQueryHandler {

	/**
	 * Only its scheduleActivity is used; the toast, the navigation and the transition all go
	 * through it.
	 */
	final ScheduleHandler handler;

	ScheduleDeleteNavigateUpHandler(ScheduleHandler scheduleDeleteHandler,
			ContentResolver cr) {
		super(cr);
		this.handler = scheduleDeleteHandler;
	}

	/**
	 * overridePendingTransition must come right after navigateUp so the slide applies to that
	 * transition.
	 */
	@Override
	protected void onDeleteComplete(int token, Object cookie, int result) {
		ToastUtil.showShortToast(
				handler.scheduleActivity,
				handler.scheduleActivity.getResources().getString(
						R.string.record_deleted_successfully));
		handler.scheduleActivity.navigateUp();
		handler.scheduleActivity.overridePendingTransition(
				R.anim.activity_new_screen_slide_from_left,
				R.anim.activity_new_screen_slide_nothing);
	}
}
