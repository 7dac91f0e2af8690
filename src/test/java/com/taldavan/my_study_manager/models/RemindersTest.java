/*
 * Checks how the model classes schedule and cancel reminder alarms, using Robolectric's alarm
 * manager shadow to see what was queued. One test creates the second lecture reminder for a class
 * starting today and expects it one week ahead. The other queues a homework reminder, then deletes
 * reminders for three other objects whose reminders were never set, and expects the first alarm to
 * remain.
 */
package com.taldavan.my_study_manager.models;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.taldavan.my_study_manager.MyConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CourseModel course = new CourseModel(3, "Physics", "PH101", "3", 2, 0, 1, "-14575885");
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void secondLectureReminderIsSetForTheNextClassStart() throws Exception {
        // Today's weekday in English makes the lecture fall on today.
        String today = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
        // A 12:00 AM start has already passed today, so the next class start is the same time one
        // week later.
        new LectureTimeTable(5, 3, 1, "12:00 AM", "12:01 AM", today, 1001, 1002, "Room 12", "Physics")
                .createReminder2(app, null, course);

        Calendar start = Calendar.getInstance();
        // Formatting today's date and adding 12:00 AM, then parsing with the complete formatter,
        // gives today at midnight; one week is then added.
        start.setTime(MyConstants.mCompleteDateFormatter.parse(MyConstants.mDateFormatter.format(new Date()) + " 12:00 AM"));
        start.add(Calendar.WEEK_OF_YEAR, 1);
        // The trigger may differ from the expected time by up to 1000 ms.
        assertEquals(start.getTimeInMillis(), alarms.getNextScheduledAlarm().getTriggerAtMs(), 1000);
    }

    @Test
    public void deletingRemindersThatAreNotSetKeepsTheQueuedOne() {
        new Homework(7, 3, 1, "Sheet 4", "", "Assignment", "Mar 04, 2030", "10:00 AM", "Mar 04, 2030", "09:00 AM",
                4242, "false").createReminder(app, "Physics", course);

        // These three objects use reminder ids 4343, 4444 and the lecture's own, none matching the
        // queued 4242, so deleting them must leave that alarm.
        new Homework(8, 3, 1, "Sheet 5", "", "Assignment", "Mar 05, 2030", "10:00 AM", "Mar 05, 2030", "09:00 AM",
                4343, "false").deleteReminder(app);
        new TaskModel(9, 3, 1, "Read", "", "false", "Mar 05, 2030", "09:00 AM", 4444).deleteReminder(app);
        new LectureTimeTable(5, 3, 1, "09:00 AM", "10:00 AM", "Monday", 1001, 1002, "Room 12", "Physics")
                .deleteReminder(app);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
