/*
 * Covers lecture times. Adding from a course's schedule list stores a row with two reminder
 * alarms. Editing from the all-courses list can move the lecture to another course, and the alarms
 * then carry the updated lecture. Deleting removes the row and its alarms. Other tests check that
 * equal start and end times are refused, that an edit survives recreation, and which times and
 * repeat intervals the two alarms of a lecture get. The last test runs the one-shot reminder
 * through the service and reads the notification it posts.
 */
package com.taldavan.my_study_manager;

import static com.taldavan.my_study_manager.Fixtures.confirm;
import static com.taldavan.my_study_manager.Fixtures.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Spinner;

import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.LectureTimeTable;
import com.taldavan.my_study_manager.services.ReminderService;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LectureScheduleTest extends AreaTestBase {

    @Test
    public void addListEditAndDeleteALectureWithItsReminders() throws Exception {
        CourseModel algebra = course("Algebra");
        CourseModel physics = course("Physics");
        final CourseSchedueListFragment list = host(CourseSchedueListFragment.newInstance(physics));

        list.getView().findViewById(R.id.fab_add_schedule).performClick();
        final AddEditSchedule add = open(AddEditSchedule.class, nextStarted(list));
        waitFor(() -> ((Spinner) add.findViewById(R.id.spinner_course)).getSelectedItemPosition() == 1);
        ((EditText) add.findViewById(R.id.editText_location)).setText("Room 12");
        ((Spinner) add.findViewById(R.id.spinner_day)).setSelection(2);
        // Day spinner position 2 was chosen above and is stored as the day name Wednesday.
        menu(add, R.id.toolbar, R.id.action_save_schedule);
        waitForToast("Record inserted successfully");

        Cursor row = resolver.query(LectureTimeTable.CONTENT_URI, null, null, null, null);
        assertTrue(row.moveToFirst());
        LectureTimeTable stored = LectureTimeTable.createFromCursor(row);
        assertEquals(physics.getId(), stored.getCourseID_FK());
        assertEquals(semesterId, stored.getSemesterID_FK());
        assertEquals("Wednesday", stored.getDay());
        // Each lecture gets two alarms; the reminders test below shows them as a one-shot alarm
        // and a weekly repeating alarm under two request codes.
        assertEquals(2, alarms().size());
        waitFor(() -> rows(list).size() == 2);
        assertEquals("Physics", rows(list).get(0));
        // The row reads day, start-end and room, separated by bars, under a header naming the
        // course.
        assertEquals("Wednesday|" + stored.getStartTime() + "-" + stored.getEndTime() + "|Room 12", rows(list).get(1));

        final CourseSchedueListFragment all = host(new CourseSchedueListFragment());
        waitFor(() -> rows(all).size() == 2);
        clickRow(all, 1);
        Intent editIntent = nextStarted(all);
        final AddEditSchedule edit = open(AddEditSchedule.class, editIntent);
        assertEquals("Room 12", ((EditText) edit.findViewById(R.id.editText_location)).getText().toString());
        assertEquals("Wednesday", ((Spinner) edit.findViewById(R.id.spinner_day)).getSelectedItem());
        // After the spinner settles on Physics, position 0 moves the lecture to Algebra, which was
        // added first.
        waitFor(() -> ((Spinner) edit.findViewById(R.id.spinner_course)).getSelectedItemPosition() == 1);
        ((Spinner) edit.findViewById(R.id.spinner_course)).setSelection(0);
        ((EditText) edit.findViewById(R.id.editText_location)).setText("Room 14");
        menu(edit, R.id.toolbar, R.id.action_save_schedule);
        waitForToast("Updated successfully");
        // The row's header now names Algebra because the course changed.
        waitFor(() -> rows(all).get(1).endsWith("|Room 14"));
        assertEquals("Algebra", rows(all).get(0));
        // The update replaces the two alarms rather than adding more.
        assertEquals(2, alarms().size());
        // The alarm's saved intent carries the lecture as updated, with Algebra's id and title.
        LectureTimeTable reminded = shadowOf(alarms().get(0).operation).getSavedIntent().getParcelableExtra("LectureTimeTable");
        assertEquals(algebra.getId(), reminded.getCourseID_FK());
        assertEquals("Algebra", reminded.getCourseTitle());

        // The delete option is taken from the same editor that made the update.
        menu(edit, R.id.toolbar, R.id.action_delete_schedule);
        confirm();
        waitForToast("Deleted successfully");
        assertTrue(edit.isFinishing());
        assertEquals(0, resolver.query(LectureTimeTable.CONTENT_URI, null, null, null, null).getCount());
        assertEquals(Collections.emptyList(), alarms());
        waitFor(() -> rows(all).isEmpty());
    }

    @Test
    public void aLectureEndingWhenItsDefaultStartBeginsIsRefused() throws Exception {
        CourseModel physics = course("Physics");
        AddEditSchedule add = open(AddEditSchedule.class, AddEditSchedule.createIntentForAdd(app, null, physics));
        ((EditText) add.findViewById(R.id.editText_location)).setText("Room 12");
        // The start button shows the default start time, and its hour is read back through the
        // app's time formatter.
        String start = ((Button) add.findViewById(R.id.button_start_time)).getText().toString();
        Calendar hour = Calendar.getInstance();
        hour.setTime(MyConstants.mTimeFormatter.parse(start));
        // The end is set to that hour at minute 0, so it matches the start when the default start
        // is on the hour, as the next assertion requires.
        pickTime(add, R.id.button_end_time, "courseClassEndTime", hour.get(Calendar.HOUR_OF_DAY));
        assertEquals(start, ((Button) add.findViewById(R.id.button_end_time)).getText().toString());

        menu(add, R.id.toolbar, R.id.action_save_schedule);
        // With equal start and end, saving only shows this toast: no row is stored and no alarm is
        // set.
        waitForToast("Start and end time cannot be the same");
        assertEquals(0, resolver.query(LectureTimeTable.CONTENT_URI, null, null, null, null).getCount());
        assertEquals(Collections.emptyList(), alarms());
    }

    @Test
    public void editedLectureSavesAfterTheScreenIsRecreated() throws Exception {
        CourseModel physics = course("Physics");
        LectureTimeTable slot = new LectureTimeTable(physics.getId(), semesterId, "09:00 AM", "10:00 AM", "Monday",
                1001, 1002, "Room 12", "Physics");
        slot.setId(insert(LectureTimeTable.CONTENT_URI, slot.createContentValues()));
        ActivityController<AddEditSchedule> screen = Robolectric.buildActivity(AddEditSchedule.class,
                AddEditSchedule.createIntentForEdit(app, physics, null, slot)).setup();
        ((EditText) screen.get().findViewById(R.id.editText_location)).setText("Room 14");
        screen.recreate();
        // With only one course, its spinner position is 0.
        waitFor(() -> ((Spinner) screen.get().findViewById(R.id.spinner_course)).getSelectedItemPosition() == 0);
        menu(screen.get(), R.id.toolbar, R.id.action_save_schedule);
        waitForToast("Updated successfully");
        Cursor row = resolver.query(LectureTimeTable.CONTENT_URI, null, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals("Room 14", LectureTimeTable.createFromCursor(row).getLocation());
    }

    private static void pickTime(AddEditSchedule screen, int button, String tag, int hour) {
        screen.findViewById(button).performClick();
        // Idling lets the picker dialog fragment attach, so it can be found by its tag.
        ShadowLooper.idleMainLooper();
        View picker = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getView();
        ((RadialPickerLayout) picker.findViewById(R.id.time_picker)).setTime(hour, 0);
        picker.findViewById(R.id.done_button).performClick();
    }

    @Test
    public void lectureRemindersStartAtTheNextClassAndEndWeeklyEachUnderItsOwnCode() throws Exception {
        CourseModel physics = course("Physics");
        // Today's day name in English, so both lectures fall on today's weekday.
        String today = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
        // Both lectures run from 12:00 AM to 12:01 AM today; request codes 1001/1002 and 2001/2002
        // keep their alarms apart.
        LectureTimeTable first = new LectureTimeTable(5, physics.getId(), semesterId, "12:00 AM", "12:01 AM", today,
                1001, 1002, "Room 12", "Physics");
        LectureTimeTable second = new LectureTimeTable(6, physics.getId(), semesterId, "12:00 AM", "12:01 AM", today,
                2001, 2002, "Room 14", "Physics");
        // Each createReminder adds two alarms, four in all.
        first.createReminder(app, null, physics);
        second.createReminder(app, null, physics);

        String day = MyConstants.mDateFormatter.format(new Date());
        Calendar start = Calendar.getInstance();
        start.setTime(MyConstants.mCompleteDateFormatter.parse(day + " 12:00 AM"));
        // Today's 12:00 AM start has already passed, so the next class, and the one-shot start
        // alarm, is a week later.
        start.add(Calendar.WEEK_OF_YEAR, 1);
        Calendar end = Calendar.getInstance();
        end.setTime(MyConstants.mCompleteDateFormatter.parse(day + " 12:01 AM"));
        // The end alarm is today's 12:01 AM unless that moment has passed, in which case it is a
        // week later; it stays on today only within the first minute after midnight.
        end.add(Calendar.WEEK_OF_YEAR, end.before(Calendar.getInstance()) ? 1 : 0);
        assertEquals(4, alarms().size());
        // Removing the first lecture's reminders leaves only the second lecture's two alarms.
        first.deleteReminder(app);
        List<ScheduledAlarm> left = alarms();
        assertEquals(2, left.size());
        for (ScheduledAlarm alarm : left) {
            int code = shadowOf(alarm.operation).getRequestCode();
            assertEquals((code == 2001 ? start : end).getTimeInMillis(), alarm.getTriggerAtMs(), 1000);
            // Code 2001 fires once (interval 0), and 2002 repeats every 7 × 86,400,000 =
            // 604,800,000 ms.
            assertEquals(code == 2001 ? 0 : AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
            assertTrue(code == 2001 || code == 2002);
        }
    }

    @Test
    public void aLectureAddedFromTheSchedulesListRemindsNamingCourseTimesAndRoom() throws Exception {
        course("Physics");
        final CourseSchedueListFragment all = host(new CourseSchedueListFragment());
        all.getView().findViewById(R.id.fab_add_schedule).performClick();
        final AddEditSchedule add = open(AddEditSchedule.class, nextStarted(all));
        // With only one course, the spinner settles on position 0.
        waitFor(() -> ((Spinner) add.findViewById(R.id.spinner_course)).getSelectedItemPosition() == 0);
        ((EditText) add.findViewById(R.id.editText_location)).setText("Room 14");
        // The default times shown on the buttons are expected in the notification text.
        String times = ((Button) add.findViewById(R.id.button_start_time)).getText() + "-"
                + ((Button) add.findViewById(R.id.button_end_time)).getText();
        menu(add, R.id.toolbar, R.id.action_save_schedule);
        waitForToast("Record inserted successfully");
        for (ScheduledAlarm alarm : alarms()) {
            // Only the one-shot alarm's intent is run through the reminder service, and the
            // notification read below comes from that run.
            if (alarm.getIntervalMs() == 0) {
                // create() then startCommand(0, 1) runs the service's onCreate and onStartCommand
                // with flags 0 and start id 1, as on delivery of the alarm.
                Robolectric.buildService(ReminderService.class, shadowOf(alarm.operation).getSavedIntent()).create()
                        .startCommand(0, 1);
            }
        }

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Physics", shadowOf(posted).getContentTitle().toString());
        // The notification text reads course, start-end, a comma and the room.
        assertEquals("Physics " + times + ", Room 14", shadowOf(posted).getContentText().toString());
    }
}
