/*
 * Runs on any dialog button press, since the button argument is not checked. It queues a delete
 * for scheduleActivity.lectureTimeTable on a DeleteFinishHandler. deleteReminder is called right
 * after queuing, without waiting for the delete to finish.
 */
package com.taldavan.my_study_manager;

import android.content.DialogInterface;

import com.taldavan.my_study_manager.models.LectureTimeTable;

/**
 * Deletes the lecture schedule and its reminder when confirmed.
 * 
 * 
 */
class DeleteScheduleCallback implements DialogInterface.OnClickListener {

	final AddEditSchedule scheduleActivity;

	DeleteScheduleCallback(AddEditSchedule scheduleActivity) {
		this.scheduleActivity = scheduleActivity;
	}

	@Override
	public void onClick(DialogInterface dlog, int button) {
		DeleteFinishHandler handler = new DeleteFinishHandler(this,
				scheduleActivity.getContentResolver());
		Object dbCommand = new Object();
		int finishToken = 1;
		// All three values must match, so a row with the same id but another course or semester is
		// not deleted.
		final String scheduleWhere = "_id = ?  and course_ID_FK = ?  and semester_ID_FK = ? ";

		String[] WhereParams = new String[] {
				String.valueOf(scheduleActivity.lectureTimeTable.getId()),
				String.valueOf(scheduleActivity.lectureTimeTable
						.getCourseID_FK()),
				String.valueOf(scheduleActivity.lectureTimeTable
						.getSemesterID_FK()) };
		// Token 1 and the plain Object cookie are passed back to DeleteFinishHandler's completion
		// callback.
		handler.startDelete(finishToken, dbCommand,
				LectureTimeTable.CONTENT_URI, scheduleWhere,
				WhereParams);
		// add delete reminder function
		scheduleActivity.lectureTimeTable.deleteReminder(scheduleActivity);
	}
}
