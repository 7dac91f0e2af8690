/*
 * Writes a course to a Parcel and reads it back through CREATOR, checking that the semester id,
 * teacher id and name survive.
 */
package com.taldavan.my_study_manager.models;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseModelTest {

    @Test
    public void parcelKeepsTheSemester() {
        Parcel parcel = Parcel.obtain();
        new CourseModel(3, "Algebra", "MA101", "3", 2, 4, 5, "-14575885").writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is reset to 0 before the copy reads from
        // the start.
        parcel.setDataPosition(0);
        CourseModel copy = CourseModel.CREATOR.createFromParcel(parcel);
        assertEquals(5, copy.getSemesterID());
        assertEquals(4, copy.getTeacherID_FK());
        assertEquals("Algebra", copy.getCourseName());
    }
}
