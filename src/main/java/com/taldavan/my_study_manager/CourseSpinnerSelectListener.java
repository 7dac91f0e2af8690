/*
 * Turns a course spinner selection into a CourseModel on the schedule activity. The selected item
 * is read as a cursor row and kept in the activity's mTempCursor. Its Name, _id and
 * courseSemesterID columns then fill a fresh courseModel, which replaces the previous one.
 */
package com.taldavan.my_study_manager;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.taldavan.my_study_manager.models.CourseModel;

class CourseSpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	final AddEditSchedule scheduleActivity;

	CourseSpinnerSelectListener(AddEditSchedule scheduleActivity) {
		this.scheduleActivity = scheduleActivity;
	}

	/**
	 * Clearing the selection keeps whatever courseModel was set last.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The spinner's adapter returns a Cursor for the position, and it is stored on the
		// activity rather than in a local.
		scheduleActivity.mTempCursor = (Cursor) scheduleActivity.courseSpinner
				.getItemAtPosition(position);
		// moveToPosition puts the cursor on the chosen row before any column is read. A null
		// cursor or a failed move leaves the previous courseModel in place.
		if (scheduleActivity.mTempCursor != null
				&& scheduleActivity.mTempCursor.moveToPosition(position)) {
			scheduleActivity.courseModel = new CourseModel();
			scheduleActivity.courseModel.setCourseName(scheduleActivity.mTempCursor
					.getString(scheduleActivity.mTempCursor.getColumnIndex("Name")));
			scheduleActivity.courseModel.setId(scheduleActivity.mTempCursor
					.getLong(scheduleActivity.mTempCursor
							.getColumnIndex("_id")));
			scheduleActivity.courseModel.setSemesterID(scheduleActivity.mTempCursor
					.getLong(scheduleActivity.mTempCursor.getColumnIndex("courseSemesterID")));
		}
	}
}
