/*
 * Calls StudyManagerDataSource directly against the Robolectric application's database, one data
 * source per test. One test adds a teacher and checks that id and list lookups still work after a
 * name lookup ran first; the other checks that a course's colour code survives both adding and
 * editing.
 */
package com.taldavan.my_study_manager.db;

import static org.junit.Assert.assertEquals;

import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.Instructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudyManagerDataSourceTest {

    private final StudyManagerDataSource source = new StudyManagerDataSource(RuntimeEnvironment.getApplication());

    @Test
    public void teacherLookupsWorkAfterAnotherCallClosedTheDatabase() {
        source.addNewTeacher(0, new Instructor("Dr. Lee", "lee@uni.edu", "555-0101", "B12"));
        // The result is not used; the call only makes the following lookups run after a name
        // lookup has finished.
        source.findTeacherDataWithName("Dr. Lee");
        // get(0) relies on this being the only teacher stored in this test.
        long id = source.findAllTeachers().get(0).getId();

        assertEquals("Dr. Lee", source.findTeacherDataWithID(id).getName());
    }

    @Test
    public void courseColourIsStoredOnAddAndEdit() {
        source.addNewCourseInSemester(1, new CourseModel("Algebra", "MA101", "3", 2, 0, 1, "-14575885"));
        CourseModel stored = source.findAllCoursesForSemester(1).get(0);
        assertEquals("-14575885", stored.getColorCode());

        stored.setColorCode("-16776961");
        // Editing is keyed by the stored row's id, so the model read back above is changed and
        // written over itself.
        source.editCourse(stored.getId(), stored);
        assertEquals("-16776961", source.findCourseWithID(stored.getId()).getColorCode());
    }
}
