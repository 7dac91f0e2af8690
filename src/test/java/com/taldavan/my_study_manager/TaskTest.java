/*
 * Exercises the task flows through the task list fragment and AddEditTaskActivity: adding a task
 * with its reminder, then editing and deleting it, ticking and unticking a task in the all-courses
 * list, and saving an edit after the screen is recreated. State is checked through the content
 * provider (stored) and the scheduled alarms, whose PendingIntent request code must equal each
 * task's reminder id. Lists and saves update asynchronously, so every step polls with waitFor.
 */
package com.taldavan.my_study_manager;

import static com.taldavan.my_study_manager.Fixtures.confirm;
import static com.taldavan.my_study_manager.Fixtures.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.TaskModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskTest extends AreaTestBase {

    @Test
    public void addListEditAndDeleteATaskWithItsReminder() throws Exception {
        // Algebra is created first, so Physics sits at spinner position 1, which the add screen
        // must preselect because the list was opened for Physics.
        course("Algebra");
        CourseModel physics = course("Physics");
        final CourseTaskListFragment list = host(CourseTaskListFragment.newInstance(physics));

        list.getView().findViewById(R.id.fab_add_task).performClick();
        final AddEditTaskActivity add = open(AddEditTaskActivity.class, nextStarted(list));
        waitFor(() -> ((Spinner) add.findViewById(R.id.homeworkDetailCourses)).getSelectedItemPosition() == 1);
        // The reminder box starts ticked, so saving schedules an alarm.
        assertTrue(((CheckBox) add.findViewById(R.id.homeworkReminderCheckBox)).isChecked());
        ((EditText) add.findViewById(R.id.homeworkNameEdit)).setText("Buy paper");
        // The default due date and time are captured from the buttons so the alarm trigger can be
        // compared with them, allowing a tolerance of one second.
        String due = text(add, R.id.homeworkDueDateButton) + " " + text(add, R.id.homeworkDueTimeButton);
        menu(add, R.id.toolBar, R.id.action_save_homework);
        waitFor(() -> stored().size() == 1);

        TaskModel task = stored().get(0);
        assertEquals(physics.getId(), task.getCourseID_FK());
        assertEquals(semesterId, task.getSemesterID_FK());
        assertEquals("false", task.getIsCompleted());
        ScheduledAlarm alarm = alarms().get(0);
        assertEquals(MyConstants.mCompleteDateFormatter.parse(due).getTime(), alarm.getTriggerAtMs(), 1000);
        // The alarm's request code equals the task's reminder id, which ties the alarm to its
        // task.
        assertEquals((int) task.getReminderId(), shadowOf(alarm.operation).getRequestCode());
        // Two rows: the Physics header and its task. Algebra has no tasks, so it shows no header.
        waitFor(() -> rows(list).size() == 2);
        assertEquals(Arrays.asList("Physics", "Buy paper"), rows(list));

        clickRow(list, 1);
        final AddEditTaskActivity edit = open(AddEditTaskActivity.class, nextStarted(list));
        assertEquals("Buy paper", text(edit, R.id.homeworkNameEdit));
        assertEquals(task.getDueTime(), text(edit, R.id.homeworkDueTimeButton));
        ((EditText) edit.findViewById(R.id.homeworkNameEdit)).setText("Buy pens");
        menu(edit, R.id.toolBar, R.id.action_save_homework);
        waitFor(() -> stored().get(0).getName().equals("Buy pens"));
        alarm = alarms().get(0);
        // After an edit exactly one alarm remains, with the same trigger time, so saving replaces
        // the reminder rather than adding another.
        assertEquals(1, alarms().size());
        assertEquals(MyConstants.mCompleteDateFormatter.parse(due).getTime(), alarm.getTriggerAtMs(), 1000);
        assertEquals((int) stored().get(0).getReminderId(), shadowOf(alarm.operation).getRequestCode());
        menu(edit, R.id.toolBar, R.id.action_delete_homework);
        confirm();
        waitForToast("Deleted successfully");
        assertEquals(Collections.emptyList(), stored());
        // Deleting the task also cancels its alarm.
        assertEquals(Collections.emptyList(), alarms());
        waitFor(() -> rows(list).isEmpty());
    }

    @Test
    public void tickingATaskInTheAllCoursesListCompletesItAndDropsOnlyItsReminderUntilUnticked() throws Exception {
        CourseModel algebra = course("Algebra");
        CourseModel physics = course("Physics");
        // Each seeded task is due Mar 04, 2030 at 09:00 AM and schedules its own alarm, with
        // request codes 1001, 1002 and 1003.
        seed(algebra, "Read chapter 1", 1001);
        seed(physics, "Lab report", 1002);
        long paper = seed(physics, "Buy paper", 1003);
        final CourseTaskListFragment all = host(new CourseTaskListFragment());
        // Five rows: two course headers and three tasks.
        waitFor(() -> rows(all).size() == 5);
        assertEquals(Arrays.asList("Algebra", "Read chapter 1", "Physics", "Lab report", "Buy paper"), rows(all));

        // Child 4 is "Buy paper". Ticking it cancels only its alarm, leaving 1001 and 1002, and
        // marks only that task "true".
        all.getListView().getChildAt(4).findViewById(R.id.checkBox1).performClick();
        waitFor(() -> alarms().size() == 2);
        List<Integer> codes = new ArrayList<Integer>();
        for (ScheduledAlarm alarm : alarms()) {
            codes.add(shadowOf(alarm.operation).getRequestCode());
        }
        assertTrue(codes.containsAll(Arrays.asList(1001, 1002)));
        for (TaskModel task : stored()) {
            assertEquals(task.getId() == paper ? "true" : "false", task.getIsCompleted());
        }
        // Each poll reads the rows again and then checks that the ticked task's name carries
        // exactly one strikethrough span.
        waitFor(() -> {
            rows(all);
            CharSequence name = ((TextView) all.getListView().getChildAt(4).findViewById(R.id.taskName)).getText();
            return name instanceof Spanned && ((Spanned) name).getSpans(0, name.length(), StrikethroughSpan.class).length == 1;
        });

        // Unticking brings the count back to three. Every alarm fires at the original due time,
        // and 1003 reappears among the request codes, which also hold the earlier two.
        all.getListView().getChildAt(4).findViewById(R.id.checkBox1).performClick();
        waitFor(() -> alarms().size() == 3);
        for (ScheduledAlarm alarm : alarms()) {
            codes.add(shadowOf(alarm.operation).getRequestCode());
            assertEquals(MyConstants.mCompleteDateFormatter.parse("Mar 04, 2030 09:00 AM").getTime(), alarm.getTriggerAtMs(), 1000);
        }
        assertTrue(codes.contains(1003));
    }

    @Test
    public void editedTaskKeepsItsDueTimeWhenSavedAfterTheScreenIsRecreated() throws Exception {
        CourseModel physics = course("Physics");
        // The task is inserted with reminder id 1003, and its row id is set on the model so the
        // edit intent refers to the stored row.
        TaskModel paper = new TaskModel(physics.getId(), semesterId, "Buy paper", "", "false", "Mar 04, 2030", "09:00 AM", 1003);
        paper.setId(insert(TaskModel.CONTENT_URI, paper.createContentValues()));
        ActivityController<AddEditTaskActivity> screen = Robolectric.buildActivity(AddEditTaskActivity.class,
                AddEditTaskActivity.createIntentForEdit(app, physics, null, paper)).setup();
        ((EditText) screen.get().findViewById(R.id.homeworkNameEdit)).setText("Buy pens");
        screen.recreate();
        // Physics is the only course, so the spinner settles at position 0 once the recreated
        // screen has loaded.
        waitFor(() -> ((Spinner) screen.get().findViewById(R.id.homeworkDetailCourses)).getSelectedItemPosition() == 0);
        menu(screen.get(), R.id.toolBar, R.id.action_save_homework);
        waitFor(() -> stored().get(0).getName().equals("Buy pens"));
        // The stored due date and time are unchanged after recreation and the save.
        assertEquals("Mar 04, 2030 09:00 AM", stored().get(0).getDueDate() + " " + stored().get(0).getDueTime());
    }

    /**
     * Inserts the task, schedules its reminder from the same model, and returns the new row id so
     * that tests can find that task among the stored ones.
     */
    private long seed(CourseModel course, String name, long reminderId) {
        TaskModel task = new TaskModel(course.getId(), semesterId, name, "", "false", "Mar 04, 2030", "09:00 AM", reminderId);
        long id = insert(TaskModel.CONTENT_URI, task.createContentValues());
        task.createReminder(app, course.getCourseName(), course);
        return id;
    }

    /**
     * Reads every stored task through the resolver and maps each cursor row to a model, in the
     * order the provider returns them.
     */
    private List<TaskModel> stored() {
        Cursor cursor = resolver.query(TaskModel.CONTENT_URI, null, null, null, null);
        List<TaskModel> tasks = new ArrayList<TaskModel>();
        while (cursor.moveToNext()) {
            tasks.add(TaskModel.createFromCursor(cursor));
        }
        return tasks;
    }

    private static String text(AddEditTaskActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
