/*
 * Opens a set of activities, each of which must survive setup without finishing, and checks three
 * behaviours of older code. These are the semester dialog's default start date, the old note
 * editor's scan of a camera picture and re-dating of an edited note, and the library settings
 * screen keeping a chosen theme. The LoadsFinish rule applies to every test.
 */
package com.taldavan.my_study_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.preference.ListPreference;
import android.widget.ListView;

import com.taldavan.my_study_manager.Dialogs.AddEditSemesterDialog;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.CourseNote;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.util.Date;

/** The template and older screens that nothing starts: each opens without a crash. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    @Rule
    public final LoadsFinish loads = new LoadsFinish();

    @Test
    @SuppressWarnings("unchecked")
    public void templateAndLegacyScreensOpen() {
        Class<?>[] screens = {ProjectDetailActivity.class, AllCoursesActivity.class, DetailedNoteActivity.class,
                ActivityListNavigation.class, SearchAbleActivity.class,
                com.meldazo.android_framework.MainActivity.class, com.meldazo.android_framework.Settings.class};
        for (Class<?> screen : screens) {
            // setup() takes each activity through create, start and resume; one that finishes
            // itself fails, with its class name as the message.
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            assertFalse(screen.getName(), activity.isFinishing());
        }

        // The note editor reads course, title and method extras, and "add" opens it for a new
        // note.
        Intent addNote = new Intent(RuntimeEnvironment.getApplication(), AddEditNoteActivity.class)
                .putExtra("cOuRseTaBlE", new CourseModel(1, "Chem", "C1", "3", 0, 0, 1, "-65536"))
                .putExtra("Title", "Fall").putExtra("method", "add");
        assertFalse(Robolectric.buildActivity(AddEditNoteActivity.class, addNote).setup().get().isFinishing());

        MainActivityNew a = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AddEditSemesterDialog dialog = new AddEditSemesterDialog();
        dialog.show(a.getSupportFragmentManager(), "semester");
        // Idling lets the dialog fragment's transaction commit, so its dialog exists.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
        Button start = (Button) dialog.getDialog().findViewById(R.id.start_date_button);
        // The semester's start date defaults to today in the app's date format.
        assertEquals(MyConstants.mDateFormatter.format(new Date()), start.getText().toString());
    }

    @Test
    public void oldNoteEditorScansTheCameraPictureAndDatesAnEditedNoteAsNewOnes() throws Exception {
        // External storage is reported as mounted before the editor is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CourseModel chem = Fixtures.course("Chem", 1, 0);
        CourseNote note = new CourseNote("", "Atoms", "Jan 02, 2026", "", "", "", chem.getId(), 1);
        note.setId(ContentUris.parseId(Fixtures.resolver().insert(CourseNote.CONTENT_URI, note.createContentValues())));
        AddEditNoteActivity editor = Robolectric.buildActivity(AddEditNoteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddEditNoteActivity.class).putExtra("cOuRseTaBlE", chem)
                        .putExtra("method", "edit").putExtra("cOuRsENoteTable", note)).setup().get();

        // No camera app here: the screen keeps its photo file, and the camera's answer is handed in.
        editor.onGalleryOrCamerActionTaken(true);
        // A RESULT_OK reply to request code 99 leads the editor to pass its picture path, ending
        // in .jpg, to the media scanner.
        editor.onActivityResult(99, Activity.RESULT_OK, null);
        String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertTrue(path, path.endsWith(".jpg"));

        // Saving the edited note stores today's date as its creationDate, replacing the date it
        // was inserted with.
        shadowOf(editor).clickMenuItem(R.id.action_save_note);
        String today = MyConstants.mDateFormatter.format(new Date());
        Fixtures.until(() -> today.equals(Fixtures.column(CourseNote.CONTENT_URI, "creationDate", null)));
        // until does not fail on timeout, so the value is asserted again here.
        assertEquals(today, Fixtures.column(CourseNote.CONTENT_URI, "creationDate", null));
    }

    @Test
    public void libraryThemeChoiceIsKeptWhenSettingsOpensAgain() {
        com.meldazo.android_framework.Settings settings =
                Robolectric.buildActivity(com.meldazo.android_framework.Settings.class).setup().get();
        // Clicking position 0 opens the theme list dialog.
        settings.getListView().performItemClick(null, 0, 0);
        ListView themes = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Picks the entry at position 1 of the theme list.
        themes.performItemClick(null, 1, 1);
        // The list posts its dismiss to the dialog's window, which does not run here.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowLooper.idleMainLooper();

        // A freshly built Settings screen reads the stored preference, which must now be "1".
        settings = Robolectric.buildActivity(com.meldazo.android_framework.Settings.class).setup().get();
        assertEquals("1", ((ListPreference) settings.findPreference("theme_prefs_key")).getValue());
    }
}
