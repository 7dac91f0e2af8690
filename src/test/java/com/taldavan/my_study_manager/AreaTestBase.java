/*
 * Base for Robolectric tests that run against the app's content provider with the
 * RealAsyncQueryHandler shadow installed. Before each test it inserts one semester and keeps its
 * id, which course() uses as the foreign key. host() puts a fragment into a started
 * MainActivityNew and records the controller so closeHosts can destroy it after the test. Since
 * loads and handler callbacks can complete later, checks go through waitFor, which idles the main
 * looper and polls. rows and clickRow force a layout first so the list has child views to read.
 */
package com.taldavan.my_study_manager;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavan.my_study_manager.db.SemesterTable;
import com.taldavan.my_study_manager.models.CourseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Seeding, waiting and clicking shared by the schedule, homework and task tests. */
@Config(shadows = RealAsyncQueryHandler.class)
abstract class AreaTestBase {

    @Rule
    public final LoadsFinish loads = new LoadsFinish();

    Application app;
    ContentResolver resolver;
    long semesterId;
    /**
     * Every activity built by host(), kept so closeHosts can destroy each one.
     */
    private final List<ActivityController<MainActivityNew>> hosts = new ArrayList<ActivityController<MainActivityNew>>();

    @Before
    public void seedSemester() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        ContentValues semester = new ContentValues();
        semester.put(SemesterTable.COL_TITLE, "Fall");
        semester.put(SemesterTable.COL_START_DATE, "Sep 01, 2026");
        semester.put(SemesterTable.COL_END_DATE, "Dec 20, 2026");
        // The provider returns the new row's URI; parseId takes the id from its last segment.
        semesterId = ContentUris.parseId(resolver.insert(SemesterTable.CONTENT_URI, semester));
    }

    CourseModel course(String name) {
        ContentValues values = new ContentValues();
        values.put(CourseModel.COL_COURSE_NAME, name);
        // The color is stored as a decimal string, the same form the Color_Code column uses for
        // COURSE_COLOR_DEFAULT.
        values.put(CourseModel.COL_COLOR_CODE, "-14575885");
        values.put(CourseModel.COL_SEMESTER_ID_FK, semesterId);
        // The returned model holds only the id, name and semester, not the color.
        CourseModel course = new CourseModel();
        course.setId(ContentUris.parseId(resolver.insert(CourseModel.CONTENT_URI, values)));
        course.setCourseName(name);
        course.setSemesterID(semesterId);
        return course;
    }

    long insert(Uri uri, ContentValues values) {
        return ContentUris.parseId(resolver.insert(uri, values));
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times with 10 ms sleeps, about 5 seconds plus looper time, before it
        // fails the test.
        for (int i = 0; i < 500; i++) {
            // Idling first runs posted callbacks, such as query completions, before the condition
            // is checked.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    static void waitForToast(final String text) throws Exception {
        // Only the latest toast counts, so a matching toast followed by another one does not end
        // the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    <T extends Fragment> T host(T fragment) throws Exception {
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        hosts.add(controller);
        MainActivityNew main = controller.get();
        // commitNow attaches the fragment at once; idling the looper then runs whatever its start
        // posted.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** Stops the hosts, so their lists leave the search event bus. */
    @After
    public void closeHosts() {
        for (ActivityController<MainActivityNew> host : hosts) {
            // Each host goes through pause, stop and destroy in turn, as a real activity would.
            host.pause().stop().destroy();
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // If the intent names a different activity, this fails with the target class name as its
        // message; an intent with no component throws instead.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static Intent nextStarted(Fragment fragment) {
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    /** The list laid out, one string per row (texts of the row joined by "|"). */
    static List<String> rows(ListFragment fragment) {
        ListView list = fragment.getListView();
        // Without a real measure and layout the ListView has no children; here it lays out only
        // the rows that fit in 480 by 2000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<String>();
        // Only laid-out children are read, so rows below the 2000-pixel height are missing from
        // the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Walks the views depth first; a TextView gives its own text even when it is empty.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                // Empty texts are skipped so separators never double, e.g. children with texts A,
                // empty and B give A|B.
                if (t.length() > 0) {
                    sb.append(sb.length() > 0 ? "|" : "").append(t);
                }
            }
        }
        return sb.toString();
    }

    static void clickRow(ListFragment fragment, int position) {
        // Layout runs first so getChildAt finds the row; child index and adapter position match
        // only while the list sits at its top.
        rows(fragment);
        ListView list = fragment.getListView();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    List<ScheduledAlarm> alarms() {
        // The alarms the shadow AlarmManager holds, so tests can check what was scheduled.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }
}
