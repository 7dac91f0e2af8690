/*
 * Drives the main screen and the course details screen under Robolectric. Drawer selections must
 * swap both the fragment in the container and the toolbar title, and rotation must keep them. The
 * search action must filter the semester list, and a course row must open a tabbed details screen
 * whose pages and edit link carry the right course. Rows are seeded through Fixtures, mostly
 * before the activity is built, so the first load already sees them. Wherever a list or field
 * fills in after setup, the test waits with until.
 */
package com.taldavan.my_study_manager;

import static com.taldavan.my_study_manager.Fixtures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavan.my_study_manage.fragments.CoursesListFragment;
import com.taldavan.my_study_manage.fragments.SemestersListFragment;
import com.taldavan.my_study_manage.fragments.SettingsFragment;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.CourseNote;
import com.taldavan.my_study_manager.models.Homework;
import com.taldavan.my_study_manager.models.LectureTimeTable;
import com.taldavan.my_study_manager.models.TaskModel;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * After every test the rule polls the support loaders' thread pool every 10 ms, up to 500
     * times (about 5 seconds), until no task is running or queued. It returns quietly on timeout
     * or interrupt, so it never fails a test itself.
     */
    @Rule
    public final LoadsFinish loads = new LoadsFinish();

    /**
     * Pending fragment transactions run first, so a replacement committed by a drawer selection is
     * already in the container when it is looked up, rather than the fragment it replaced.
     */
    private static Fragment shown(MainActivityNew main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void opensOnSemestersAndDrawerItemsSwitchTitleAndList() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertTrue(shown(main) instanceof SemestersListFragment);
        assertEquals("Semesters", main.toolbar.getTitle().toString());

        // Each row is {drawer identifier, expected toolbar title, expected fragment class}.
        // Semesters comes last, so switching back to the start screen is checked after leaving it,
        // not only in its first state.
        Object[][] items = {{102, "Courses", CoursesListFragment.class}, {103, "Schedules", CourseSchedueListFragment.class},
                {104, "Homework", HomeworkListFragmet.class}, {105, "Notes", CourseNoteListFragment.class},
                {106, "Tasks", CourseTaskListFragment.class}, {107, "Settings", SettingsFragment.class},
                {101, "Semesters", SemestersListFragment.class}};
        for (Object[] item : items) {
            // The title and fragment checks right after this call rely on the selection having run
            // the drawer's item handling, as a tap would.
            main.drawer.setSelectionByIdentifier((Integer) item[0], true);
            assertEquals(item[1], main.toolbar.getTitle());
            assertEquals(item[2], shown(main).getClass());
        }
    }

    @Test
    public void rotationKeepsTheTitleAndDrawerRowOfTheShownList() {
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        controller.get().drawer.setSelectionByIdentifier(104, true);
        // recreate() replaces the activity, so the new instance is taken from the controller
        // rather than from the reference held before.
        MainActivityNew main = controller.recreate().get();
        assertEquals(HomeworkListFragmet.class, shown(main).getClass());
        assertEquals("Homework", main.toolbar.getTitle().toString());
        // After the rebuild, the drawer must also keep the Homework row, at position 3, checked,
        // not only the title and the fragment.
        assertEquals(3, main.drawer.getListView().getCheckedItemPosition());
    }

    @Test
    public void searchActionNarrowsTheListOnScreen() {
        Fixtures.semester("Autumn", "Sep 01, 2026", "Dec 20, 2026");
        Fixtures.semester("Spring", "Apr 01, 2027", "Jun 30, 2027");
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        MainActivityNew main = controller.get();
        ListView list = (ListView) main.findViewById(android.R.id.list);
        // The adapter is set and filled after setup, so the test waits for both semesters rather
        // than asserting at once.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        SearchView search = (SearchView) MenuItemCompat.getActionView(main.toolbar.getMenu().findItem(R.id.search));
        // Lower-case "spr" must match "Spring" and not "Autumn", so the filter has to ignore case;
        // false sets the text without submitting it.
        search.setQuery("spr", false);
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals("Spring", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.semesterTitle)).getText());
        // An empty query must bring the whole list back, not leave it empty.
        search.setQuery("", false);
        until(() -> list.getAdapter().getCount() == 2);
        controller.pause().stop().destroy();
    }

    @Test
    public void courseRowOpensDetailsWithFiveTabsOverviewAndTeacher() {
        long fall = Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        Fixtures.course("Chem", fall, Fixtures.teacher("Dr. Smith"));
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        main.drawer.setSelectionByIdentifier(102, true);
        shown(main);
        ListView courses = (ListView) main.findViewById(R.id.lstAllCourses);
        // The list reports two rows for the single course, so the course is the row at position 1,
        // the one clicked. The click only records the launch intent, which then builds the details
        // activity by hand.
        until(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == 2);
        shadowOf(courses).performItemClick(1);
        Intent open = shadowOf(main).getNextStartedActivity();

        CourseDetailActivityNew details = Robolectric.buildActivity(CourseDetailActivityNew.class, open).setup().get();
        // The instructor name appears after setup, so it is the field waited on before both names
        // are compared.
        until(() -> ((TextView) details.findViewById(R.id.instructor_name_txt)).length() > 0);
        assertEquals("Chem", ((TextView) details.findViewById(R.id.course_name_txt)).getText().toString());
        assertEquals("Dr. Smith", ((TextView) details.findViewById(R.id.instructor_name_txt)).getText().toString());

        // The tab strip's first child holds one view per tab. Five are expected, titled in page
        // order, so a tab's index is also its pager position.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) details.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        String[] titles = {"Overview", "Schedule", "Homework", "Notes", "Tasks"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
        // Clicking the fourth tab, Notes, must move the pager to item 3.
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());

        // Edit in the toolbar menu must start AddEditCourseActivity with the shown course
        // parcelled under the "cOuRseTaBlE" extra, checked here by its name.
        Fixtures.menu(details, R.id.toolbar, R.id.action_edit);
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(AddEditCourseActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Chem", ((CourseModel) edit.getParcelableExtra("cOuRseTaBlE")).getCourseName());
    }

    @Test
    public void detailsOpenOnTheTabAnEditorsUpIntentNames() {
        // The course gets 0 where other tests pass a teacher. The MainActivityNew is built without
        // setup and serves only as the context createLaunchIntent needs.
        CourseModel chem = Fixtures.course("Chem", Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026"), 0);
        Intent up = CourseDetailActivityNew.createLaunchIntent(Robolectric.buildActivity(MainActivityNew.class).get(), chem, "Fall");
        // An editor's up intent names the tab to return to in "page"; 2 must open the pager on
        // Homework, the third tab, instead of the first.
        up.putExtra("page", 2);
        CourseDetailActivityNew details = Robolectric.buildActivity(CourseDetailActivityNew.class, up).setup().get();
        assertEquals(2, ((ViewPager) details.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void anOverviewShowsItsOwnCourseAfterAnotherInTheSameActivity() {
        long fall = Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        CourseModel chem = Fixtures.course("Chem", fall, Fixtures.teacher("Dr. Smith"));
        CourseModel bio = Fixtures.course("Bio", fall, Fixtures.teacher("Dr. Jones"));
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // One activity shows Chem's overview and then Bio's. commitNow attaches each at once, and
        // the wait inside the loop lets Chem's data arrive before Bio replaces it.
        for (CourseModel course : new CourseModel[] {chem, bio}) {
            main.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, CourseOverViewFragment.newInstance(course, "Fall")).commitNow();
            until(() -> ((TextView) main.findViewById(R.id.course_name_txt)).getText().toString().equals(course.getCourseName()));
        }
        // Both name and teacher must be Bio's, so nothing loaded for the first fragment may end up
        // on the second.
        assertEquals("Bio", ((TextView) main.findViewById(R.id.course_name_txt)).getText().toString());
        assertEquals("Dr. Jones", ((TextView) main.findViewById(R.id.instructor_name_txt)).getText().toString());
    }

    @Test
    public void rotatedCourseDetailsShowTheOverviewAndListNewRows() {
        long fall = Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        CourseModel chem = Fixtures.course("Chem", fall, 0);
        ActivityController<CourseDetailActivityNew> details = Robolectric.buildActivity(CourseDetailActivityNew.class,
                CourseDetailActivityNew.createLaunchIntent(RuntimeEnvironment.getApplication(), chem, "Fall")).setup();
        until(() -> ((TextView) details.get().findViewById(R.id.course_name_txt)).length() > 0);
        // The details are rebuilt as on rotation only after the first overview has loaded, and the
        // new overview must load the course again.
        details.recreate();
        until(() -> ((TextView) details.get().findViewById(R.id.course_name_txt)).length() > 0);
        assertEquals("Chem", ((TextView) details.get().findViewById(R.id.course_name_txt)).getText().toString());

        // Four rows are inserted after the rotation, one each for schedules, homework, notes and
        // tasks, so the rebuilt list pages must still pick up changes to their content URIs.
        Fixtures.resolver().insert(LectureTimeTable.CONTENT_URI, new LectureTimeTable(chem.getId(), fall, "09:00 AM",
                "10:00 AM", "Monday", 1, 2, "Hall A", "Chem").createContentValues());
        Fixtures.resolver().insert(Homework.CONTENT_URI, new Homework(chem.getId(), fall, "Sheet 4", "", "Assignment",
                "Mar 04, 2030", "10:00 AM", "Mar 04, 2030", "09:00 AM", 3, "false").createContentValues());
        Fixtures.resolver().insert(CourseNote.CONTENT_URI, new CourseNote("", "Acids", "Mar 04, 2030", "", "", "",
                chem.getId(), fall).createContentValues());
        Fixtures.resolver().insert(TaskModel.CONTENT_URI, new TaskModel(chem.getId(), fall, "Buy paper", "", "false",
                "Off", "Off", 0).createContentValues());
        // The fragments are expected in page order: the overview at index 0, then the four lists.
        // Only the last list is waited on, after which the loop requires the other three to have
        // rows too and names any empty one in the failure message.
        List<Fragment> pages = details.get().getSupportFragmentManager().getFragments();
        until(() -> ((ListFragment) pages.get(4)).getListAdapter().getCount() > 0);
        for (Fragment list : pages.subList(1, 5)) {
            assertTrue(list.toString(), ((ListFragment) list).getListAdapter().getCount() > 0);
        }
    }
}
