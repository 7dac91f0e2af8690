/*
 * Runs one pass per editor kind. A fresh main screen switches through the drawer to a list, and
 * the add button's launch intent builds the editor screen. That screen's fallback button must then
 * launch AddEditCourseActivity and finish the screen. Every test here runs with the
 * RealAsyncQueryHandler shadow, and LoadsFinish drains started loads afterwards.
 */
package com.taldavan.my_study_manager;

import static com.taldavan.my_study_manager.Fixtures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** With no course stored, each editor offers "add a course first", which opens the course form. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealAsyncQueryHandler.class)
public class NoCourseYetTest {

    @Rule
    public final LoadsFinish loads = new LoadsFinish();

    @Test
    @SuppressWarnings("unchecked")
    public void editorsOpenTheCourseFormWhenNoCourseExists() {
        // Each row is {drawer identifier, add button on the list, button expected on the opened
        // screen}; for schedules that button has the id button_delete.
        Object[][] editors = {{103, R.id.fab_add_schedule, R.id.button_delete},
                {104, R.id.fab, R.id.addCourseButton}, {106, R.id.fab_add_task, R.id.addCourseButton}};
        for (Object[] editor : editors) {
            // A new main activity is built for each row, so every editor starts from a freshly
            // set-up screen.
            MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
            main.drawer.setSelectionByIdentifier((Integer) editor[0], true);
            // Runs the drawer's fragment change now, so the newly shown list's add button is in
            // the view tree for findViewById.
            main.getSupportFragmentManager().executePendingTransactions();
            main.findViewById((Integer) editor[1]).performClick();
            Intent add = shadowOf(main).getNextStartedActivity();

            // The screen's class is read from the launch intent, so the same code builds whichever
            // editor the list started.
            Activity screen = Robolectric.buildActivity(
                    (Class<Activity>) classOf(add), add).setup().get();
            View button = screen.findViewById((Integer) editor[2]);
            // The button is not shown right after setup, so the test waits for it before clicking.
            until(button::isShown);
            button.performClick();
            Intent form = shadowOf(screen).getNextStartedActivity();
            assertEquals(AddEditCourseActivity.class.getName(), form.getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    /**
     * Loads the intent's target class by name; a name that does not load fails the test with an
     * AssertionError.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
