/*
 * Builds at most one notification per start from the intent's extras, then stops that start. The
 * title comes from the Title extra, or else from the course name of the CourseModel extra.
 * callingClass picks whether the message and id come from the Homework, TaskModel or
 * LectureTimeTable extra. With an unknown callingClass or a silenced due-date reminder the message
 * stays null and nothing is posted.
 */
package com.taldavan.my_study_manager.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meldazo.android_framework.utils.NotificationUtils;
import com.meldazo.android_framework.utils.SharedPreferencesUtils;
import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.Homework;
import com.taldavan.my_study_manager.models.LectureTimeTable;
import com.taldavan.my_study_manager.models.TaskModel;

/**
 * Started by the reminder alarms of homework (callingClass 1), tasks (101) and lectures (0). It
 * posts one notification for the item in the extras, then stops. Homework and task (due-date)
 * notifications are silenced when the Settings' notification status is Off ("1").
 */
public class ReminderService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			CourseModel course = intent.getParcelableExtra(CourseModel.TABLE_NAME);
			String title = intent.getStringExtra("Title");
			if (title == null && course != null) {
				title = course.getCourseName();
			}
			String message = null;
			int id = 0;
			// An unset status reads as "0", so due-date reminders stay on unless "1" is stored;
			// lecture reminders (case 0) never check it.
			boolean dueDateNotificationsOff = "1".equals(SharedPreferencesUtils.getString(this,
					getString(R.string.key_notification_status), "0"));
			switch (intent.getIntExtra("callingClass", -1)) {
			case 1:
				if (dueDateNotificationsOff) {
					break;
				}
				Homework homework = intent.getParcelableExtra(Homework.TABLE_NAME);
				message = homework.getTitle() + " due " + homework.getDueDate() + " " + homework.getDueTime();
				// The reminder id becomes the notification id, cast to int, which keeps only its
				// low 32 bits.
				id = (int) homework.getReminderUniqueId();
				break;
			case 101:
				if (dueDateNotificationsOff) {
					break;
				}
				TaskModel task = intent.getParcelableExtra(TaskModel.TABLE_NAME);
				message = task.getName();
				id = (int) task.getReminderId();
				break;
			case 0:
				LectureTimeTable lecture = intent.getParcelableExtra(LectureTimeTable.TABLE_NAME);
				// Reads like the course title, then start-end, then the location, e.g. Algebra
				// 09:00-10:30, Room 4.
				message = lecture.getCourseTitle() + " " + lecture.getStartTime() + "-" + lecture.getEndTime()
						+ ", " + lecture.getLocation();
				id = (int) lecture.getClassStartReminderUniqeID();
				break;
			}
			if (message != null) {
				NotificationUtils.showNotification(this, title, message, R.drawable.ic_launcher, true, null, id);
			}
		}
		// Stops only this start id, so a start delivered meanwhile keeps the service running;
		// START_NOT_STICKY asks the system not to recreate it with a null intent after its process
		// is killed.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
