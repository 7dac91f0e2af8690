/*
 * Seeds two courses, each with one lecture, one homework and one task, then hosts the schedule,
 * homework and task list fragments in turn. For each list it checks that a posted SearchEvent
 * narrows it to the matching course, that a query with no match empties it, and that an empty
 * query restores the original rows in order. Each list redraws asynchronously, so every step polls
 * with waitFor instead of asserting at once.
 */
package com.taldavan.my_study_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.ListFragment;

import com.taldavan.my_study_manager.event.SearchEvent;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.Homework;
import com.taldavan.my_study_manager.models.LectureTimeTable;
import com.taldavan.my_study_manager.models.TaskModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SearchListsTest extends AreaTestBase {

    @Test
    public void aSearchNarrowsEachListAndAnEmptyOneShowsAllAgain() throws Exception {
        CourseModel algebra = course("Algebra");
        CourseModel physics = course("Physics");
        for (CourseModel course : Arrays.asList(algebra, physics)) {
            // Only the Physics entries (room "Lab 3", homework "Lab notes", task "Book the lab")
            // contain "lab", so a search for "LAB" should match exactly one item per list,
            // whatever the letter case.
            String room = course == algebra ? "Hall A" : "Lab 3";
            insert(LectureTimeTable.CONTENT_URI, new LectureTimeTable(course.getId(), semesterId, "09:00 AM",
                    "10:00 AM", "Monday", 1, 2, room, course.getCourseName()).createContentValues());
            insert(Homework.CONTENT_URI, new Homework(course.getId(), semesterId, course == algebra ? "Sheet 4" : "Lab notes",
                    "", "Assignment", "Mar 04, 2030", "10:00 AM", "Mar 04, 2030", "09:00 AM", 3, "false").createContentValues());
            insert(TaskModel.CONTENT_URI, new TaskModel(course.getId(), semesterId, course == algebra ? "Buy paper" : "Book the lab",
                    "", "false", "Off", "Off", 0).createContentValues());
        }

        // The second argument is the Physics item text that the filtered item row must contain.
        check(new CourseSchedueListFragment(), "Lab 3");
        check(new HomeworkListFragmet(), "Lab notes");
        check(new CourseTaskListFragment(), "Book the lab");
    }

    private void check(final ListFragment fragment, final String hit) throws Exception {
        host(fragment);
        // Four rows means one course header row plus one item row for each of the two courses, so
        // the seeded data has loaded. Only then is the unfiltered list captured for the comparison
        // at the end.
        waitFor(() -> rows(fragment).size() == 4);
        final List<String> everything = rows(fragment);

        EventBus.getDefault().post(new SearchEvent("LAB"));
        // Two rows left: the "Physics" header followed by its single matching item.
        waitFor(() -> rows(fragment).size() == 2);
        assertEquals("Physics", rows(fragment).get(0));
        assertTrue(rows(fragment).get(1), rows(fragment).get(1).contains(hit));

        EventBus.getDefault().post(new SearchEvent("no such thing"));
        waitFor(() -> rows(fragment).isEmpty());

        EventBus.getDefault().post(new SearchEvent(""));
        // An empty query must bring back the same rows in the same order that were captured before
        // any search.
        waitFor(() -> rows(fragment).equals(everything));
    }
}
