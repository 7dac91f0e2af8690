/*
 * Drives AddEditSemesterActivity in add and edit modes: it types a title, sets dates through the
 * picker dialogs and saves through the toolbar menu, then reads the stored row back through the
 * content provider. Dates are picked by opening the dialog fragment from its button and calling
 * onDateSet directly, which skips the picker's own widgets. Saving runs asynchronously, so the
 * tests poll until the row changes or the screen finishes before checking stored values and
 * toasts.
 */
package com.taldavan.my_study_manager;

import static com.taldavan.my_study_manager.Fixtures.column;
import static com.taldavan.my_study_manager.Fixtures.menu;
import static com.taldavan.my_study_manager.Fixtures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.taldavan.my_study_manager.Dialogs.MyDatePickerDialog;
import com.taldavan.my_study_manager.db.SemesterTable;
import com.taldavan.my_study_manager.models.Semester;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SemesterEditorTest {

    @Rule
    public final LoadsFinish loads = new LoadsFinish();

    private static AddEditSemesterActivity open(android.content.Intent intent) {
        return Robolectric.buildActivity(AddEditSemesterActivity.class, intent).setup().get();
    }

    /** Taps a date button and sets the date in the picker it opens (month from 0). */
    private static void pick(AddEditSemesterActivity a, int buttonId, String tag, int y, int m, int d) {
        a.findViewById(buttonId).performClick();
        // Idling the main looper lets the dialog fragment be added so that it can be found by its
        // tag.
        ShadowLooper.idleMainLooper();
        MyDatePickerDialog picker = (MyDatePickerDialog) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(picker.isAdded());
        // The picker passes itself as the view argument, which skips any interaction with the
        // dialog's own widgets.
        picker.onDateSet(picker, y, m, d);
    }

    private static void title(AddEditSemesterActivity a, String text) {
        ((EditText) a.findViewById(R.id.add_semester_title_EditText)).setText(text);
    }

    @Test
    public void addsSemesterWithTitleAndPickedDates() {
        AddEditSemesterActivity a = open(AddEditSemesterActivity.createIntentForAdd(RuntimeEnvironment.getApplication()));
        assertEquals("Add Semester", a.getSupportActionBar().getTitle());
        title(a, "Fall");
        // Months count from 0, so 8 is September and the start button shows "Sep 01, 2026".
        pick(a, R.id.add_semester_startDate_buttonField, "semesterStartDateTag", 2026, 8, 1);
        pick(a, R.id.add_semester_endDate_buttonField, "semEndDateBT", 2026, 11, 20);
        assertEquals("Sep 01, 2026", ((Button) a.findViewById(R.id.add_semester_startDate_buttonField)).getText().toString());

        menu(a, R.id.toolbar, R.id.action_save_semester);
        // The column helper returns an empty string while no row exists, so this waits for the
        // insert to land.
        until(() -> !column(SemesterTable.CONTENT_URI, "Title", null).isEmpty());

        // The screen finishes as part of saving.
        assertTrue(a.isFinishing());
        assertEquals("Fall", column(SemesterTable.CONTENT_URI, "Title", null));
        assertEquals("Sep 01, 2026", column(SemesterTable.CONTENT_URI, "StartDate", null));
        assertEquals("Dec 20, 2026", column(SemesterTable.CONTENT_URI, "EndDate", null));
        // The toast is posted asynchronously, so the test waits for it before asserting it.
        until(() -> "Semester saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Semester saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesMissingTitleAndStartNotBeforeEnd() {
        AddEditSemesterActivity a = open(AddEditSemesterActivity.createIntentForAdd(RuntimeEnvironment.getApplication()));
        menu(a, R.id.toolbar, R.id.action_save_semester);
        // A missing title is reported as an error on the text field itself, not as a toast.
        assertEquals("Title is required!", ((EditText) a.findViewById(R.id.add_semester_title_EditText)).getError().toString());

        title(a, "Spring");
        // Start and end are both May 1, 2026 (month 4), which triggers the same-dates check.
        pick(a, R.id.add_semester_startDate_buttonField, "semesterStartDateTag", 2026, 4, 1);
        pick(a, R.id.add_semester_endDate_buttonField, "semEndDateBT", 2026, 4, 1);
        menu(a, R.id.toolbar, R.id.action_save_semester);
        assertEquals("Start and end dates cannot be the same", ShadowToast.getTextOfLatestToast());

        // The end moves to Jan 15, 2026, which falls before the May 1 start, so the ordering check
        // fires.
        pick(a, R.id.add_semester_endDate_buttonField, "semEndDateBT", 2026, 0, 15);
        menu(a, R.id.toolbar, R.id.action_save_semester);
        assertEquals("Start date must be before end date", ShadowToast.getTextOfLatestToast());

        // After pending work runs, none of the refused saves has finished the screen or written a
        // row.
        ShadowLooper.idleMainLooper();
        assertTrue(!a.isFinishing());
        assertEquals("", column(SemesterTable.CONTENT_URI, "Title", null));
    }

    @Test
    public void editsSemesterTitle() {
        long id = Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        AddEditSemesterActivity a = open(AddEditSemesterActivity.createIntentForEdit(RuntimeEnvironment.getApplication(),
                new Semester(id, "Fall", "Sep 01, 2026", "Dec 20, 2026")));
        // Edit mode puts the existing title in the action bar and fills the date buttons from the
        // passed semester.
        assertEquals("Edit Semester: Fall", a.getSupportActionBar().getTitle());
        assertEquals("Dec 20, 2026", ((Button) a.findViewById(R.id.add_semester_endDate_buttonField)).getText().toString());

        title(a, "Autumn");
        menu(a, R.id.toolbar, R.id.action_save_semester);
        until(a::isFinishing);

        assertEquals("Autumn", column(SemesterTable.CONTENT_URI, "Title", null));
        assertEquals("Semester updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editKeepsADatePickedBeforeTheScreenIsRecreated() {
        long id = Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        ActivityController<AddEditSemesterActivity> screen = Robolectric.buildActivity(AddEditSemesterActivity.class,
                AddEditSemesterActivity.createIntentForEdit(RuntimeEnvironment.getApplication(),
                        new Semester(id, "Fall", "Sep 01, 2026", "Dec 20, 2026"))).setup();
        // The new end date (month 0, so Jan 15, 2027) is picked before recreation. The saved value
        // shows that the pick survives the screen being recreated.
        pick(screen.get(), R.id.add_semester_endDate_buttonField, "semEndDateBT", 2027, 0, 15);
        screen.recreate();
        menu(screen.get(), R.id.toolbar, R.id.action_save_semester);
        until(screen.get()::isFinishing);

        assertEquals("Jan 15, 2027", column(SemesterTable.CONTENT_URI, "EndDate", null));
    }

    @Test
    public void deletesSemesterFromEditScreen() {
        long id = Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        AddEditSemesterActivity a = open(AddEditSemesterActivity.createIntentForEdit(RuntimeEnvironment.getApplication(),
                new Semester(id, "Fall", "Sep 01, 2026", "Dec 20, 2026")));
        menu(a, R.id.toolbar, R.id.action_delete_semester);
        // Deletion goes through a confirmation dialog, which the fixture accepts.
        Fixtures.confirm();
        until(a::isFinishing);

        assertEquals("", column(SemesterTable.CONTENT_URI, "Title", null));
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
    }
}
