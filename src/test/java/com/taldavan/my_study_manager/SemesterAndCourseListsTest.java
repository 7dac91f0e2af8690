/*
 * Hosts the semester and course list fragments in MainActivityNew's container and checks their
 * ordering, their grouping, the screens their buttons and rows open, long-press deletion and the
 * empty view. Rows are read by inflating each adapter position fresh and joining the row texts
 * with commas, so a whole list can be compared as one string. Loading is asynchronous, so each
 * test polls with until before reading the adapter.
 */
package com.taldavan.my_study_manager;

import static com.taldavan.my_study_manager.Fixtures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavan.my_study_manage.fragments.CoursesListFragment;
import com.taldavan.my_study_manage.fragments.SemestersListFragment;
import com.taldavan.my_study_manager.event.SearchEvent;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.Semester;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/**
 * The semester and course lists, hosted in MainActivityNew's container as the drawer does.
 */
@RunWith(RobolectricTestRunner.class)
public class SemesterAndCourseListsTest {

    @Rule
    public final LoadsFinish loads = new LoadsFinish();

    /**
     * Builds the activity through its full setup lifecycle, then swaps the fragment in with
     * commitNow, which runs the transaction synchronously, so the fragment's views can be found as
     * soon as this returns.
     */
    private static MainActivityNew host(Fragment list) {
        MainActivityNew a = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().replace(R.id.container, list).commitNow();
        return a;
    }

    /** The texts the list shows, row by row (semester rows show their title first). */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the recycled view makes the adapter inflate a new row for each
            // position, independent of what the ListView has laid out on screen.
            View row = list.getAdapter().getView(i, null, list);
            // A row that is itself a TextView is read directly; otherwise the course name view is
            // used if present, and the semester title view if not.
            TextView text = row instanceof TextView ? (TextView) row
                    : (TextView) row.findViewById(row.findViewById(R.id.courseName) != null ? R.id.courseName : R.id.semesterTitle);
            // For example, three rows produce "Autumn,Spring,Winter", with no leading comma.
            out.append(i == 0 ? "" : ",").append(text.getText());
        }
        return out.toString();
    }

    @Test
    public void semestersSortedByTitleAndAddButtonOpensEditor() {
        // Inserted as Winter, Autumn, Spring, with dates that do not follow title order, so the
        // expected "Autumn,Spring,Winter" shows that the list orders by title.
        Fixtures.semester("Winter", "Jan 05, 2027", "Mar 20, 2027");
        Fixtures.semester("Autumn", "Sep 01, 2026", "Dec 20, 2026");
        Fixtures.semester("Spring", "Apr 01, 2027", "Jun 30, 2027");
        MainActivityNew a = host(new SemestersListFragment());
        ListView list = (ListView) a.findViewById(android.R.id.list);
        until(() -> list.getAdapter().getCount() == 3);
        assertEquals("Autumn,Spring,Winter", rows(list));

        a.findViewById(R.id.add).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddEditSemesterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("add", next.getStringExtra("method"));
    }

    @Test
    public void semesterRowOpensItsCoursesWhichCloseForTheSemesterEditor() {
        long fall = Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        Fixtures.course("Algebra", fall, 0);
        Fixtures.course("Biology", Fixtures.semester("Spring", "Jan 10, 2027", "May 20, 2027"), 0);
        MainActivityNew a = host(new SemestersListFragment());
        ListView semesters = (ListView) a.findViewById(android.R.id.list);
        until(() -> semesters.getAdapter().getCount() == 2);
        // Position 0 is Fall, the first title in order, so its course list is the one that opens.
        shadowOf(semesters).performItemClick(0);

        Intent open = shadowOf(a).getNextStartedActivity();
        AllCoursesActivityNew courses = Robolectric.buildActivity(AllCoursesActivityNew.class, open).setup().get();
        ListView list = (ListView) courses.findViewById(R.id.lstAllCourses);
        until(() -> list.getAdapter().getCount() == 2);
        // The course screen shows only the chosen semester: its header "Fall" and its one course,
        // with Spring's Biology left out.
        assertEquals("Fall,Algebra", rows(list));

        Fixtures.menu(courses, R.id.toolBar, R.id.action_edit);
        Intent edit = shadowOf(courses).getNextStartedActivity();
        assertEquals(AddEditSemesterActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries the semester as a Parcelable under the extra key exactly as
        // spelled here.
        assertEquals("Fall", ((Semester) edit.getParcelableExtra("seMesTerTable")).getTitle());

        // Starting the editor also finishes the course screen.
        assertTrue(courses.isFinishing());
    }

    @Test
    public void allCoursesGroupedBySemesterWithAddButtonAndLongPressDelete() {
        long fall = Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        Fixtures.course("Biology", Fixtures.semester("Spring", "Jan 10, 2027", "May 20, 2027"), 0);
        Fixtures.course("Algebra", fall, 0);
        Fixtures.course("Chem", fall, 0);
        MainActivityNew a = host(new CoursesListFragment());
        ListView list = (ListView) a.findViewById(R.id.lstAllCourses);
        // Five rows: two semester headers plus three courses, with each semester's courses listed
        // under its header.
        until(() -> list.getAdapter().getCount() == 5);
        assertEquals("Fall,Algebra,Chem,Spring,Biology", rows(list));

        a.findViewById(R.id.add_button).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(AddEditCourseActivity.class.getName(), add.getComponent().getClassName());
        // The default of 0 passed to getLongExtra differs from the expected -1, so the assertion
        // also proves the extra was actually put on the intent.
        assertEquals(-1, add.getLongExtra("courseSemesterID", 0));

        // Position 2 is Chem (Fall, Algebra, Chem). The listener is called directly with a null
        // view. The test then waits for the delete action to appear before clicking it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, list.getItemIdAtPosition(2));
        until(() -> a.findViewById(R.id.action_delete_course) != null);
        a.findViewById(R.id.action_delete_course).performClick();
        assertEquals("Delete Course", ((TextView) Fixtures.dialog().findViewById(R.id.alertTitle)).getText().toString());
        Fixtures.confirm();
        // One row fewer once the delete has gone through and the list has reloaded.
        until(() -> list.getAdapter().getCount() == 4);

        assertEquals("Fall,Algebra,Spring,Biology", rows(list));
        assertEquals("Course deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsShowNothingButTheirEmptyViewForAnEmptyResult() {
        Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        Fixtures.course("Chem", Fixtures.semester("Spring", "Jan 10, 2027", "May 20, 2027"), 0);
        MainActivityNew a = host(new SemestersListFragment());
        ListView semesters = (ListView) a.findViewById(android.R.id.list);
        until(() -> semesters.getAdapter().getCount() == 2);
        // A search that matches no title empties the adapter and shows the empty layout.
        EventBus.getDefault().post(new SearchEvent("no such title"));
        until(() -> a.findViewById(R.id.emptyLayout).isShown());
        assertEquals(0, semesters.getAdapter().getCount());

        MainActivityNew b = host(new CoursesListFragment());
        ListView courses = (ListView) b.findViewById(R.id.lstAllCourses);
        // Two rows: the Spring header and Chem. Fall has no courses, so it contributes no header.
        until(() -> courses.getAdapter().getCount() == 2);
        // Deleting every course straight through the resolver, outside the screen, must be enough
        // for the list to reload and show its empty view.
        Fixtures.resolver().delete(CourseModel.CONTENT_URI, null, null);
        until(() -> b.findViewById(R.id.emptyLayout).isShown());
        assertEquals(0, courses.getAdapter().getCount());
    }
}
