package com.taldavan.my_study_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.widget.ListView;

import com.taldavan.my_study_manager.Dialogs.AddEditSemesterDialog;
import com.taldavan.my_study_manager.models.CourseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The template and older screens that nothing starts: each opens without a crash. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    @Test
    @SuppressWarnings("unchecked")
    public void templateAndLegacyScreensOpen() {
        Class<?>[] screens = {ProjectDetailActivity.class, AllCoursesActivity.class, DetailedNoteActivity.class,
                ActivityListNavigation.class, SearchAbleActivity.class,
                com.meldazo.android_framework.MainActivity.class, com.meldazo.android_framework.Settings.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            assertFalse(screen.getName(), activity.isFinishing());
        }

        Intent addNote = new Intent(RuntimeEnvironment.getApplication(), AddEditNoteActivity.class)
                .putExtra("cOuRseTaBlE", new CourseModel(1, "Chem", "C1", "3", 0, 0, 1, "-65536"))
                .putExtra("Title", "Fall").putExtra("method", "add");
        assertFalse(Robolectric.buildActivity(AddEditNoteActivity.class, addNote).setup().get().isFinishing());

        MainActivityNew a = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AddEditSemesterDialog dialog = new AddEditSemesterDialog();
        dialog.show(a.getSupportFragmentManager(), "semester");
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void libraryThemeChoiceIsKeptWhenSettingsOpensAgain() {
        com.meldazo.android_framework.Settings settings =
                Robolectric.buildActivity(com.meldazo.android_framework.Settings.class).setup().get();
        settings.getListView().performItemClick(null, 0, 0);
        ListView themes = ShadowAlertDialog.getLatestAlertDialog().getListView();
        themes.performItemClick(null, 1, 1);
        // The list posts its dismiss to the dialog's window, which does not run here.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowLooper.idleMainLooper();

        settings = Robolectric.buildActivity(com.meldazo.android_framework.Settings.class).setup().get();
        assertEquals("1", ((ListPreference) settings.findPreference("theme_prefs_key")).getValue());
    }
}
