/*
 * Drives homework through its screens from start to finish. The list's add button opens the
 * editor, and saving stores a row and schedules one reminder alarm. The list's checkbox marks the
 * row complete, and editing from the all-courses list updates it while keeping one alarm. Deleting
 * after the confirmation removes both row and alarm. Each step waits for background loads and
 * toasts before reading the provider or the list. The second test checks that text typed before
 * the editor is recreated still reaches the saved row.
 */
package com.taldavan.my_study_manager;

import static com.taldavan.my_study_manager.Fixtures.confirm;
import static com.taldavan.my_study_manager.Fixtures.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.Homework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest extends AreaTestBase {

    @Test
    public void addListCompleteEditAndDeleteHomeworkWithItsReminder() throws Exception {
        course("Algebra");
        CourseModel physics = course("Physics");
        final HomeworkListFragmet list = host(HomeworkListFragmet.newInstance(physics));

        list.getView().findViewById(R.id.fab).performClick();
        final AddEditHomeWorkActivity add = open(AddEditHomeWorkActivity.class, nextStarted(list));
        // Physics was added after Algebra, so position 1 is expected once the course spinner has
        // loaded and selected the list's course.
        waitFor(() -> ((Spinner) add.findViewById(R.id.coursesSpinner)).getSelectedItemPosition() == 1);
        ((EditText) add.findViewById(R.id.titleEditText)).setText("Sheet 4");
        ((EditText) add.findViewById(R.id.descriptionInput)).setText("Exercises 1-5");
        ((Spinner) add.findViewById(R.id.typeSpinner)).setSelection(1);
        // The default due and reminder texts are captured before saving, to compare with the list
        // row and the alarm time.
        String due = text(add, R.id.dueDateButton) + " at " + text(add, R.id.dueTimeButton);
        String remind = text(add, R.id.reminderDayButton) + " " + text(add, R.id.reminderTimeButton);
        menu(add, R.id.toolbar, R.id.saveHomeworkOption);
        waitForToast("Record saved successfully");

        Homework stored = stored();
        assertEquals(physics.getId(), stored.getCourseID_FK());
        assertEquals(semesterId, stored.getSemesterID_FK());
        assertEquals("Lab", stored.getType());
        // A new homework is stored as not completed, with the flag kept as the text "false".
        assertEquals("false", stored.getIsCompleted());
        assertEquals(1, alarms().size());
        // The single alarm must fire at the moment shown on the reminder buttons, within one
        // second.
        assertEquals(MyConstants.mCompleteDateFormatter.parse(remind).getTime(), alarms().get(0).getTriggerAtMs(), 1000);
        waitFor(() -> rows(list).size() == 2);
        // The list shows a course header row before that course's homework rows, which read title,
        // description, due time and type separated by bars.
        assertEquals("Physics", rows(list).get(0));
        assertEquals("Sheet 4|Exercises 1-5|Due Time: " + due + "|Lab", rows(list).get(1));

        // Child 1 is the homework row below the header.
        list.getListView().getChildAt(1).findViewById(R.id.checkBox1).performClick();
        waitFor(() -> "true".equals(stored().getIsCompleted()));
        // Passes only once the reloaded row's title carries exactly one strikethrough span.
        waitFor(() -> {
            rows(list);
            CharSequence title = ((TextView) list.getListView().getChildAt(1).findViewById(R.id.homeworkTitle)).getText();
            return title instanceof Spanned
                    && ((Spanned) title).getSpans(0, title.length(), StrikethroughSpan.class).length == 1;
        });

        // Built without a course, this list is expected to show homework from every course.
        final HomeworkListFragmet all = host(new HomeworkListFragmet());
        waitFor(() -> rows(all).size() == 2);
        clickRow(all, 1);
        final AddEditHomeWorkActivity edit = open(AddEditHomeWorkActivity.class, nextStarted(all));
        assertEquals("Sheet 4", text(edit, R.id.titleEditText));
        CheckBox finished = (CheckBox) edit.findViewById(R.id.finishedCheckBox);
        assertTrue(finished.isChecked());
        // Waits for the course spinner to settle on Physics before saving, so the course check
        // below reads the settled choice.
        waitFor(() -> ((Spinner) edit.findViewById(R.id.coursesSpinner)).getSelectedItemPosition() == 1);
        finished.setChecked(false);
        ((EditText) edit.findViewById(R.id.titleEditText)).setText("Sheet 5");
        menu(edit, R.id.toolbar, R.id.saveHomeworkOption);
        // The editor finishes as soon as it saves; the confirmation toast comes later.
        assertTrue(edit.isFinishing());
        waitForToast("Record updated successfully");
        stored = stored();
        assertEquals("Sheet 5", stored.getTitle());
        assertEquals("false", stored.getIsCompleted());
        assertEquals(physics.getId(), stored.getCourseID_FK());
        // Updating keeps a single reminder alarm rather than adding a second one.
        assertEquals(1, alarms().size());

        waitFor(() -> rows(all).get(1).startsWith("Sheet 5|"));
        clickRow(all, 1);
        AddEditHomeWorkActivity delete = open(AddEditHomeWorkActivity.class, nextStarted(all));
        waitFor(() -> ((Spinner) delete.findViewById(R.id.coursesSpinner)).getSelectedItemPosition() == 1);
        // Deleting asks for confirmation first, and confirm() presses that dialog's positive
        // button.
        menu(delete, R.id.toolbar, R.id.deleteHomeworkOption);
        confirm();
        waitForToast("Deleted successfully");
        assertEquals(0, resolver.query(Homework.CONTENT_URI, null, null, null, null).getCount());
        assertEquals(Collections.emptyList(), alarms());
        waitFor(() -> rows(all).isEmpty());
    }

    @Test
    public void editedHomeworkSavesAfterTheScreenIsRecreated() throws Exception {
        CourseModel physics = course("Physics");
        // The row is inserted directly, so the editor starts from stored values rather than its
        // defaults.
        Homework sheet = new Homework(physics.getId(), semesterId, "Sheet 4", "", "Lab", "Mar 04, 2030", "09:00 AM",
                "Mar 03, 2030", "08:00 AM", 1001, "false");
        sheet.setId(insert(Homework.CONTENT_URI, sheet.createContentValues()));
        ActivityController<AddEditHomeWorkActivity> screen = Robolectric.buildActivity(AddEditHomeWorkActivity.class,
                AddEditHomeWorkActivity.createIntentForEdit(app, physics, null, sheet)).setup();
        ((EditText) screen.get().findViewById(R.id.titleEditText)).setText("Sheet 5");
        // recreate() tears the activity down and builds it again from its saved state, as a
        // rotation does.
        screen.recreate();
        // With only one course, the spinner settles on position 0.
        waitFor(() -> ((Spinner) screen.get().findViewById(R.id.coursesSpinner)).getSelectedItemPosition() == 0);
        menu(screen.get(), R.id.toolbar, R.id.saveHomeworkOption);
        waitForToast("Record updated successfully");
        assertEquals("Sheet 5", stored().getTitle());
        // The edit leaves the due date alone, so it must survive the recreation unchanged.
        assertEquals("Mar 04, 2030", stored().getDueDate());
    }

    private Homework stored() {
        Cursor cursor = resolver.query(Homework.CONTENT_URI, null, null, null, null);
        // Fails if there is no homework row, and reads only the first one.
        assertTrue(cursor.moveToFirst());
        return Homework.createFromCursor(cursor);
    }

    private static String text(AddEditHomeWorkActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
