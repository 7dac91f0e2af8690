/*
 * Message handler for the schedule screen that acts on a delete choice. A value of 1 under
 * "deleteNote" queues a delete of the current lecture time table row, then removes its reminder. A
 * value of 2 takes no action.
 */
package com.taldavan.my_study_manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.taldavan.my_study_manager.models.LectureTimeTable;

class ScheduleHandler extends Handler {
	final AddEditSchedule scheduleActivity;
	/**
	 * Kept across messages, so an empty bundle reuses the previous choice. It starts at 0, which
	 * matches neither branch.
	 */
	private int pendingAction;

	ScheduleHandler(AddEditSchedule scheduleActivity) {
		this.scheduleActivity = scheduleActivity;

	}

	@Override
	public void handleMessage(Message msg) {
		Bundle b = msg.getData();
		if (!b.isEmpty()) {
			// A non-empty bundle without the key gives 2.
			pendingAction = b.getInt("deleteNote", 2);
		}
		// 1 means delete, 2 means leave
		if (pendingAction == 1) {
			ScheduleDeleteNavigateUpHandler handler = new ScheduleDeleteNavigateUpHandler(this,
					scheduleActivity.getContentResolver());
			Object dbCommand = new Object();
			int finishToken = 1;
			// The row must match the id, course and semester of lectureTimeTable.
			final String scheduleWhere = "_id = ?  and course_ID_FK = ?  and semester_ID_FK = ? ";

			String[] WhereParams = new String[] {
					String.valueOf(scheduleActivity.lectureTimeTable
							.getId()),
					String.valueOf(scheduleActivity.lectureTimeTable
							.getCourseID_FK()),
					String.valueOf(scheduleActivity.lectureTimeTable
							.getSemesterID_FK()) };
			// Completion goes to ScheduleDeleteNavigateUpHandler. deleteReminder runs right after
			// queuing, not after the delete completes.
			handler.startDelete(finishToken, dbCommand,
					LectureTimeTable.CONTENT_URI, scheduleWhere,
					WhereParams);
			// add delete reminder function
			scheduleActivity.lectureTimeTable.deleteReminder(scheduleActivity);

		} else if (pendingAction == 2) {

		}
	}
}
