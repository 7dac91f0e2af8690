/*
 * Robolectric tests for the add, edit and delete flows of AddEditCourseActivity. They drive the
 * form through its views and toolbar menu and read results back from the course table through
 * Fixtures.column. open waits until the semester spinner is filled or the no-semester banner
 * shows, and until the teacher spinner or the add-teacher button shows, so loading has settled
 * before a test touches the form. pickColour opens the colour dialog, sets the wheel and confirms;
 * tests then compare that colour with the stored Color_Code and with the button background.
 */
package com.taldavan.my_study_manager;

import static com.taldavan.my_study_manager.Fixtures.column;
import static com.taldavan.my_study_manager.Fixtures.menu;
import static com.taldavan.my_study_manager.Fixtures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.taldavan.my_study_manager.models.CourseModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseEditorTest {

    @Rule
    public final LoadsFinish loads = new LoadsFinish();

    /** Opens the form and waits for its semester query and teacher loader. */
    static AddEditCourseActivity open(Intent intent) {
        AddEditCourseActivity a = Robolectric.buildActivity(AddEditCourseActivity.class, intent).setup().get();
        // Either side of each pair ends the wait, so the form counts as loaded whether or not
        // semesters and teachers exist.
        until(() -> (shown(a, R.id.banner) || ((Spinner) a.findViewById(R.id.spinner_semester)).getCount() > 0)
                && (shown(a, R.id.btn_instructor_add) || shown(a, R.id.spinner_course_teacher)));
        return a;
    }

    /** The add form as the course list's add button opens it when all courses are shown. */
    static AddEditCourseActivity openAdd() {
        return open(AddEditCourseActivity.createIntentForAdd(RuntimeEnvironment.getApplication(), -1, null));
    }

    static boolean shown(AddEditCourseActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void type(AddEditCourseActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the colour picker, turns the wheel to colour unless it is 0, presses OK; returns the wheel's colour. */
    static int pickColour(AddEditCourseActivity a, int colour) {
        a.findViewById(R.id.btn_course_color_dialog).performClick();
        // The click only queues the dialog fragment; running pending transactions lets it be found
        // by tag right away.
        a.getFragmentManager().executePendingTransactions();
        DialogFragment picker = (DialogFragment) a.getFragmentManager().findFragmentByTag("color_picker_dialog");
        ColorPicker wheel = (ColorPicker) picker.getDialog().findViewById(R.id.subject_color_picker);
        // A colour of 0 leaves the wheel untouched, so the call just reads back the colour the
        // dialog already holds.
        if (colour != 0) {
            wheel.setColor(colour);
        }
        int shown = wheel.getColor();
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the dialog fragment is removed, so the activity has handled OK before the
        // colour is returned.
        until(() -> !picker.isAdded());
        return shown;
    }

    @Test
    public void showsAddSemesterBannerWhenNoSemesterExists() {
        AddEditCourseActivity a = openAdd();
        assertEquals(View.VISIBLE, a.findViewById(R.id.banner).getVisibility());
        // With no semester the banner takes the place of the button bar; its button then opens the
        // semester editor in add mode and closes this form.
        assertEquals(View.GONE, a.findViewById(R.id.buttonbar).getVisibility());
        a.findViewById(R.id.btn_banner).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddEditSemesterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("add", next.getStringExtra("method"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void addsCourseWithPickedColour() {
        long fall = Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        AddEditCourseActivity a = openAdd();
        // The one seeded semester is the spinner's only entry.
        assertEquals(1, ((Spinner) a.findViewById(R.id.spinner_semester)).getCount());
        type(a, R.id.et_dialog_course_name, "Algebra");
        type(a, R.id.et_dialog_course_code, "MATH101");
        type(a, R.id.et_dialog_credit_hours, "4");

        // A colour different from the default shows that the saved value comes from the picker;
        // the button background must show the same colour.
        String picked = String.valueOf(pickColour(a, 0xFF4CAF50));
        assertNotEquals(String.valueOf(MyConstants.COURSE_COLOR_DEFAULT), picked);
        assertEquals(picked, String.valueOf(((ColorDrawable) a.findViewById(R.id.btn_course_color_dialog).getBackground()).getColor()));

        menu(a, R.id.toolbar, R.id.action_save);
        // The table is read only after saving has finished the activity.
        until(a::isFinishing);

        assertEquals("Algebra", column(CourseModel.CONTENT_URI, "Name", null));
        assertEquals("MATH101", column(CourseModel.CONTENT_URI, "Code", null));
        // Columns read back as strings, so ids and colours are compared through String.valueOf.
        assertEquals(String.valueOf(fall), column(CourseModel.CONTENT_URI, "courseSemesterID", null));
        assertEquals(picked, column(CourseModel.CONTENT_URI, "Color_Code", null));
        assertEquals("Course saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesCourseWithoutName() {
        Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        AddEditCourseActivity a = openAdd();
        type(a, R.id.et_dialog_course_code, "MATH101");
        menu(a, R.id.toolbar, R.id.action_save);

        // Validation marks the name field, keeps the form open and writes nothing; the test
        // expects column to read as empty when no course row exists.
        assertEquals("This filed is required!", ((EditText) a.findViewById(R.id.et_dialog_course_name)).getError().toString());
        assertTrue(!a.isFinishing());
        assertEquals("", column(CourseModel.CONTENT_URI, "Name", null));
    }

    @Test
    public void addsCourseToTheSemesterItWasOpenedFor() {
        Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        long spring = Fixtures.semester("Spring", "Jan 10, 2027", "May 20, 2027");
        // Built without open(), so there is no wait for loads; the stored semester must be the one
        // passed in the intent, not the spinner's first entry.
        AddEditCourseActivity a = Robolectric.buildActivity(AddEditCourseActivity.class, AddEditCourseActivity
                .createIntentForAdd(RuntimeEnvironment.getApplication(), spring, "Spring")).setup().get();
        type(a, R.id.et_dialog_course_name, "Biology");
        menu(a, R.id.toolbar, R.id.action_save);
        until(a::isFinishing);

        assertEquals(String.valueOf(spring), column(CourseModel.CONTENT_URI, "courseSemesterID", null));
    }

    @Test
    public void editPreselectsTheCoursesSemesterAndTeacherAndSavesAMoveToAnother() {
        long fall = Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        long spring = Fixtures.semester("Spring", "Jan 10, 2027", "May 20, 2027");
        long gone = Fixtures.teacher("Dr. Gone");
        long smith = Fixtures.teacher("Dr. Smith");
        Fixtures.teacher("Dr. Jones");
        // With the first teacher deleted, spinner positions no longer follow insert order, so the
        // check below is on the selected row id.
        Fixtures.resolver().delete(com.taldavan.my_study_manager.models.Instructor.CONTENT_URI, "_id = ?", new String[]{String.valueOf(gone)});
        CourseModel chem = Fixtures.course("Chem", spring, smith);

        AddEditCourseActivity a = open(AddEditCourseActivity.createIntentFoEdit(RuntimeEnvironment.getApplication(), chem));
        Spinner semesters = (Spinner) a.findViewById(R.id.spinner_semester);
        Spinner teachers = (Spinner) a.findViewById(R.id.spinner_course_teacher);
        assertEquals(spring, semesters.getSelectedItemId());
        assertEquals(smith, teachers.getSelectedItemId());
        assertEquals("Chem", ((EditText) a.findViewById(R.id.et_dialog_course_name)).getText().toString());

        type(a, R.id.et_dialog_course_name, "Chemistry");
        int picked = pickColour(a, 0xFF4CAF50);
        // Reopening the picker with 0 reads the wheel unchanged, which shows the dialog kept the
        // first pick.
        assertEquals(picked, pickColour(a, 0));
        // The assertion below expects position 0 to be the earlier semester; the teacher must not
        // change when the course moves.
        semesters.setSelection(0);
        menu(a, R.id.toolbar, R.id.action_save);
        // This test waits for the update toast instead of waiting for the activity to finish.
        until(() -> "Course updated".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Chemistry", column(CourseModel.CONTENT_URI, "Name", null));
        assertEquals(String.valueOf(picked), column(CourseModel.CONTENT_URI, "Color_Code", null));
        assertEquals(String.valueOf(fall), column(CourseModel.CONTENT_URI, "courseSemesterID", null));
        assertEquals(String.valueOf(smith), column(CourseModel.CONTENT_URI, "courseTeacherID_FK", null));
    }

    @Test
    public void deletesCourseFromEditorMenu() {
        long fall = Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        CourseModel chem = Fixtures.course("Chem", fall, 0);
        AddEditCourseActivity a = open(AddEditCourseActivity.createIntentFoEdit(RuntimeEnvironment.getApplication(), chem));
        menu(a, R.id.toolbar, R.id.action_delete);
        // Delete asks for confirmation first; confirm accepts it so the delete runs.
        Fixtures.confirm();
        until(a::isFinishing);

        // An empty name means no course row is left.
        assertEquals("", column(CourseModel.CONTENT_URI, "Name", null));
        assertEquals("Record deleted successfully", ShadowToast.getTextOfLatestToast());
    }
}
