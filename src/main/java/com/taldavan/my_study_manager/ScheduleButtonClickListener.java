/*
 * Opens the add-course screen with -1 and null, then finishes the schedule activity so it is not
 * left on the back stack.
 */
package com.taldavan.my_study_manager;

import android.view.View;

class ScheduleButtonClickListener implements View.OnClickListener {
	final AddEditSchedule scheduleActivity;

	ScheduleButtonClickListener(AddEditSchedule scheduleActivity) {
		this.scheduleActivity = scheduleActivity;
	}

	@Override
	public void onClick(View v) {
		scheduleActivity.startActivity(AddEditCourseActivity
				.createIntentForAdd(scheduleActivity, -1, null));
		scheduleActivity.finish();
	}
}
