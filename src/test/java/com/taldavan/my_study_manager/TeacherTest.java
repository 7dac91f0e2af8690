/*
 * Drives the teacher add, edit and delete flows the way a user reaches them from the course form,
 * using Robolectric activities and shared Fixtures helpers to seed and read the database. Each
 * flow clicks a control on the course form, takes the intent the form started and builds the
 * teacher screen from it, then acts there through the toolbar menu. After the teacher screen
 * finishes, the test waits on the course form's views and reads the Instructor table to check the
 * result. The Up test alone starts the teacher screen directly.
 */
package com.taldavan.my_study_manager;

import static com.taldavan.my_study_manager.Fixtures.column;
import static com.taldavan.my_study_manager.Fixtures.menu;
import static com.taldavan.my_study_manager.Fixtures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.Instructor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeacherTest {

    @Rule
    public final LoadsFinish loads = new LoadsFinish();

    /** Follows the screen the course form started, as the system would. */
    private static AddEditTeacherActivity follow(AddEditCourseActivity form) {
        // Robolectric records started intents instead of launching them, so the test pulls the
        // latest one and checks it targets the teacher screen before building it.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(AddEditTeacherActivity.class.getName(), next.getComponent().getClassName());
        // Building from the same intent hands the teacher screen whatever extras the course form
        // put in, and setup runs it through the lifecycle to the resumed state.
        return Robolectric.buildActivity(AddEditTeacherActivity.class, next).setup().get();
    }

    private static void type(AddEditTeacherActivity t, int id, String text) {
        ((EditText) t.findViewById(id)).setText(text);
    }

    /** The course edit form of a course taught by Dr. Smith. */
    private static AddEditCourseActivity courseFormWithTeacher() {
        // The course needs a semester id, so the semester row is stored first and its id passed to
        // the course fixture.
        long fall = Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        CourseModel course = Fixtures.course("Chem", fall, Fixtures.teacher("Dr. Smith"));
        return CourseEditorTest.open(
                AddEditCourseActivity.createIntentFoEdit(RuntimeEnvironment.getApplication(), course));
    }

    @Test
    public void addsTeacherFromCourseForm() {
        // The semester is stored before the add form opens, so the form starts with one semester
        // available.
        Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        AddEditCourseActivity form = CourseEditorTest.openAdd();
        View addTeacher = form.findViewById(R.id.btn_instructor_add);
        // With no teacher stored yet the add-teacher button shows; the test later expects it
        // hidden once a teacher exists.
        assertEquals(View.VISIBLE, addTeacher.getVisibility());
        addTeacher.performClick();

        AddEditTeacherActivity t = follow(form);
        assertEquals("Add Teacher", t.getSupportActionBar().getTitle());
        type(t, R.id.teacherNameEdit, "Dr. Smith");
        type(t, R.id.teacherEmailEdit, "smith@uni.edu");
        menu(t, R.id.toolBar, R.id.action_save_teacher);
        assertTrue(t.isFinishing());

        Spinner teachers = (Spinner) form.findViewById(R.id.spinner_course_teacher);
        // The spinner's change is not checked at once; the test waits until the form shows it.
        until(() -> teachers.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, addTeacher.getVisibility());
        assertEquals("Dr. Smith", ((TextView) teachers.getSelectedView()).getText().toString());
        // With a null selection this reads the Instructor table's only row, the teacher just
        // saved.
        assertEquals("smith@uni.edu", column(Instructor.CONTENT_URI, "email", null));
    }

    @Test
    public void editsTeacherFromCourseForm() {
        AddEditCourseActivity form = courseFormWithTeacher();
        // Although its id says clear, this button opens the teacher screen for the course's
        // current teacher, as the follow check and the Edit Teacher title show.
        form.findViewById(R.id.ib_dialog_select_teacher_clear).performClick();

        AddEditTeacherActivity t = follow(form);
        assertEquals("Edit Teacher", t.getSupportActionBar().getTitle());
        // Room 12 is the office the teacher fixture stores, so this shows the edit screen loaded
        // the stored row.
        assertEquals("Room 12", ((EditText) t.findViewById(R.id.teacherOfficeEdit)).getText().toString());
        // Only the name changes; the office check below confirms the other stored fields survive
        // the save.
        type(t, R.id.teacherNameEdit, "Dr. Jones");
        menu(t, R.id.toolBar, R.id.action_save_teacher);
        Spinner teachers = (Spinner) form.findViewById(R.id.spinner_course_teacher);
        until(() -> "Dr. Jones".equals(((TextView) teachers.getSelectedView()).getText().toString()));

        assertEquals("Dr. Jones", column(Instructor.CONTENT_URI, "Name", null));
        assertEquals("Room 12", column(Instructor.CONTENT_URI, "officeLocation", null));
    }

    @Test
    public void deletesTeacherFromTeacherScreen() {
        AddEditCourseActivity form = courseFormWithTeacher();
        form.findViewById(R.id.ib_dialog_select_teacher_clear).performClick();
        AddEditTeacherActivity t = follow(form);

        menu(t, R.id.toolBar, R.id.action_delete_teacher);
        // The dialog title is checked before confirming, so a wrong prompt fails here rather than
        // after the row is gone.
        assertEquals("Delete Teacher", ((TextView) Fixtures.dialog().findViewById(R.id.alertTitle)).getText().toString());
        Fixtures.confirm();
        until(t::isFinishing);

        // The test expects an empty string once the only teacher row is deleted.
        assertEquals("", column(Instructor.CONTENT_URI, "Name", null));
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        View addTeacher = form.findViewById(R.id.btn_instructor_add);
        // After the delete the form brings back the add-teacher button; the test waits for that.
        until(() -> addTeacher.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, addTeacher.getVisibility());
    }

    @Test
    public void upLeavesTeacherScreen() {
        AddEditTeacherActivity t = Robolectric.buildActivity(AddEditTeacherActivity.class,
                AddEditTeacherActivity.createIntentForAdd(RuntimeEnvironment.getApplication(), 0, null)).setup().get();
        // Clicking the home item stands for pressing Up, and the screen must finish without saving
        // anything.
        shadowOf(t).clickMenuItem(android.R.id.home);
        assertTrue(t.isFinishing());
    }
}
