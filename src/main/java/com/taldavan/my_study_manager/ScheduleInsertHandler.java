/*
 * Completion callbacks for saving a schedule. After an insert or an update finishes, it shows the
 * matching success toast, navigates up and applies the slide transition. Neither callback reads
 * the token, the returned URI or the row count.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.net.Uri;

import com.meldazo.android_framework.utils.ToastUtil;

class ScheduleInsertHandler extends AsyncQueryHandler {
	
	final AddEditSchedule scheduleActivity;
	
	ScheduleInsertHandler(AddEditSchedule scheduleActivity, ContentResolver cr) {
		super(cr);
		this.scheduleActivity = scheduleActivity;
	}

	@Override
	protected void onInsertComplete(int token, Object cookie, Uri uri) {
		super.onInsertComplete(token, cookie, uri);
		ToastUtil.showShortToast(
				scheduleActivity,
				scheduleActivity.getResources().getString(
						R.string.record_inserted_successfully));
		scheduleActivity.navigateUp();
		// overridePendingTransition applies to the transition just started, so it must follow
		// navigateUp.
		scheduleActivity.overridePendingTransition(
				R.anim.activity_new_screen_slide_from_left,
				R.anim.activity_new_screen_slide_nothing);
	}

	@Override
	protected void onUpdateComplete(int token, Object cookie, int result) {
		super.onUpdateComplete(token, cookie, result);
		ToastUtil.showShortToast(
				scheduleActivity,
				scheduleActivity.getResources().getString(
						R.string.update_successfully));
		scheduleActivity.navigateUp();
		scheduleActivity.overridePendingTransition(
				R.anim.activity_new_screen_slide_from_left,
				R.anim.activity_new_screen_slide_nothing);
	}
}
