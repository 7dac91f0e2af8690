/*
 * Follows a homework reminder from the alarm to the notification. createReminder queues an alarm
 * whose pending intent targets ReminderService; the test takes that intent from the shadow alarm
 * and starts the service with it as the alarm would. With notifications on, the service posts a
 * notification under the homework's reminder id naming the course and the due time; with the due
 * date notification preference set to Off, it posts nothing.
 */
package com.taldavan.my_study_manager.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.meldazo.android_framework.utils.SharedPreferencesUtils;
import com.taldavan.my_study_manager.MyConstants;
import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.Homework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CourseModel course = new CourseModel(3, "Algebra", "MA101", "3", 2, 0, 1, "-14575885");
    /**
     * 4242 is the reminder id; the first test looks up the posted notification by it.
     */
    private final Homework homework = new Homework(7, 3, 1, "Exercise sheet 4", "", "Assignment",
            "Mar 04, 2030", "10:00 AM", "Mar 04, 2030", "09:00 AM", 4242, "false");

    @Test
    public void homeworkReminderAlarmPostsNotificationNamingTheHomework() throws Exception {
        // The alarm is set for the reminder date and time, Mar 04, 2030 09:00 AM, not for the due
        // time of 10:00 AM.
        homework.createReminder(app, "Algebra", course);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(MyConstants.mCompleteDateFormatter.parse("Mar 04, 2030 09:00 AM").getTime(),
                alarm.getTriggerAtMs(), 1000);

        // The pending intent's saved intent is what the alarm would deliver, and it must target
        // ReminderService.
        Intent delivered = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderService.class.getName(), delivered.getComponent().getClassName());
        // startCommand with flags 0 and start id 1 hands the service the delivered intent as if
        // the alarm had fired.
        Robolectric.buildService(ReminderService.class, delivered).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(4242);
        // The course name passed to createReminder becomes the notification title.
        assertEquals("Algebra", shadowOf(posted).getContentTitle().toString());
        // The body joins the homework title, due, then the due date and time: Exercise sheet 4 due
        // Mar 04, 2030 10:00 AM.
        assertEquals("Exercise sheet 4 due Mar 04, 2030 10:00 AM", shadowOf(posted).getContentText().toString());
    }

    @Test
    public void dueDateNotificationsOffSilenceHomeworkReminder() {
        homework.createReminder(app, "Algebra", course);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The intent is taken before the setting changes, so only the preference differs from the
        // first test.
        Intent delivered = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        // Settings stores the spinner position; 1 is Off.
        SharedPreferencesUtils.saveString(app, app.getString(R.string.key_notification_status), "1");

        Robolectric.buildService(ReminderService.class, delivered).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A size of 0 means the service read the Off setting and posted no notification at all.
        assertEquals(0, shadowOf(notifications).size());
    }
}
