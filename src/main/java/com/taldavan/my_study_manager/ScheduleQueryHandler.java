/*
 * Handles the course query for the schedule screen. With at least one row and an adapter, the
 * adapter gets the cursor, the form container shows, the content view and ad container hide, and
 * the spinner is preselected. Otherwise the form hides, the content view and ad container show,
 * and the cursor is closed.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.view.View;

class ScheduleQueryHandler extends AsyncQueryHandler {
	final AddEditSchedule scheduleActivity;
	
	ScheduleQueryHandler(AddEditSchedule scheduleActivity, ContentResolver cr) {
		super(cr);
		this.scheduleActivity = scheduleActivity;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);
		// moveToFirst fails on an empty result, which sends it to the else branch.
		if (scheduleActivity.courseAdapter != null && cursor.moveToFirst()) {
			// The adapter now holds the cursor, so this branch does not close it.
			scheduleActivity.courseAdapter.swapCursor(cursor);
			scheduleActivity.containerLayout.setVisibility(View.VISIBLE);
			scheduleActivity.contentView.setVisibility(View.GONE);
			// Preselection happens only when a lecture or a course is known. The lecture's course
			// wins when both exist.
			if (scheduleActivity.courseModel != null || scheduleActivity.lectureTimeTable != null) {
				cursor.moveToPosition(0);
				// Linear scan for the row whose _id matches the edited lecture's course, else
				// courseModel. With no match the selection is left unchanged.
				for (int i = 0; i < cursor.getCount(); i++) {
					if (cursor.getLong(cursor
							.getColumnIndex((BaseColumns._ID))) == (scheduleActivity.lectureTimeTable != null
							? scheduleActivity.lectureTimeTable.getCourseID_FK() : scheduleActivity.courseModel.getId())) {
						scheduleActivity.courseSpinner.setSelection(i);
						break;
					}
					cursor.moveToNext();
				}
			}
			scheduleActivity.adViewContainer.setVisibility(View.INVISIBLE);
		} else {
			scheduleActivity.containerLayout.setVisibility(View.GONE);
			scheduleActivity.contentView.setVisibility(View.VISIBLE);
			scheduleActivity.adViewContainer.setVisibility(View.VISIBLE);
			// Closed here because no adapter took it.
			cursor.close();
		}
	}
}
