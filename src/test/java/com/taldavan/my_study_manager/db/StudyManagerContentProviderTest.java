/*
 * Tests the study manager content provider through the application's ContentResolver, as other
 * components would reach it. One test inserts a semester and a course that points to it, reads
 * them back through the joined course-and-semester URI, renames the course, and deletes both rows.
 * Another stores, updates, reads and deletes an assignment row, and the last checks the MIME types
 * for the task list and single-task URIs.
 */
package com.taldavan.my_study_manager.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;

import com.taldavan.my_study_manager.models.Assignment;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.TaskModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudyManagerContentProviderTest {

    @Test
    public void semesterAndCourseInsertQueryJoinUpdateDelete() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues semester = new ContentValues();
        semester.put(SemesterTable.COL_TITLE, "Fall");
        semester.put(SemesterTable.COL_START_DATE, "Sep 01, 2026");
        semester.put(SemesterTable.COL_END_DATE, "Dec 20, 2026");
        // insert returns the new row's URI and parseId reads the id at its end; a positive id
        // shows a row was written.
        long semesterId = ContentUris.parseId(resolver.insert(SemesterTable.CONTENT_URI, semester));
        assertTrue(semesterId > 0);

        ContentValues course = new ContentValues();
        course.put(CourseModel.COL_COURSE_NAME, "Algebra");
        // The colour is stored as the text form of a signed int colour value.
        course.put(CourseModel.COL_COLOR_CODE, "-14575885");
        // The semester id foreign key is what lets the join query below find this course under the
        // Fall semester.
        course.put(CourseModel.COL_SEMESTER_ID_FK, semesterId);
        long courseId = ContentUris.parseId(resolver.insert(CourseModel.CONTENT_URI, course));

        // The selection carries its own where keyword, so this test depends on the join URI adding
        // the selection to its query as given.
        Cursor join = resolver.query(CourseModel.CONTENT_COURSES_SEMESTER_JOIN_URI, null,
                "where courseSemesterID=" + semesterId, null, null);
        assertTrue(join.moveToFirst());
        // Name comes from the course row and Title from the semester row, so both sides of the
        // join are checked in one result.
        assertEquals("Algebra", join.getString(join.getColumnIndex("Name")));
        assertEquals("Fall", join.getString(join.getColumnIndex("Title")));
        join.close();

        ContentValues rename = new ContentValues();
        rename.put(CourseModel.COL_COURSE_NAME, "Geometry");
        // update returns the number of rows changed; 1 shows the _id selection matched just this
        // course.
        assertEquals(1, resolver.update(CourseModel.CONTENT_URI, rename, "_id = ?",
                new String[]{String.valueOf(courseId)}));
        Cursor stored = resolver.query(CourseModel.CONTENT_URI, null, "_id = ?",
                new String[]{String.valueOf(courseId)}, null);
        assertTrue(stored.moveToFirst());
        // Reading through createFromCursor also checks that the model maps the stored column back
        // to its name field.
        assertEquals("Geometry", CourseModel.createFromCursor(stored).getCourseName());
        stored.close();

        // The course goes first since it refers to the semester; each delete must report exactly
        // one row.
        assertEquals(1, resolver.delete(CourseModel.CONTENT_URI, "_id = ?", new String[]{String.valueOf(courseId)}));
        assertEquals(1, resolver.delete(SemesterTable.CONTENT_URI, "_id = ?", new String[]{String.valueOf(semesterId)}));
        Cursor left = resolver.query(SemesterTable.CONTENT_URI, null, null, null, null);
        // A count of 0 relies on the database starting empty for this test, so the semester
        // deleted above was the only one.
        assertEquals(0, left.getCount());
        left.close();
    }

    @Test
    public void assignmentRowsAreStoredReadUpdatedAndDeleted() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues assignment = new ContentValues();
        assignment.put(Assignment.TITLE, "Essay");
        // No course with id 3 is stored; the insert still returns an id, so the test depends on
        // the assignment insert not requiring the course to exist.
        assignment.put(Assignment.COURSE_ID_FK, 3);
        long id = ContentUris.parseId(resolver.insert(Assignment.CONTENT_URI, assignment));
        String[] row = {String.valueOf(id)};

        // The same values object is reused, so the update writes the course id again together with
        // the new title.
        assignment.put(Assignment.TITLE, "Long essay");
        assertEquals(1, resolver.update(Assignment.CONTENT_URI, assignment, "_id = ?", row));
        Cursor stored = resolver.query(Assignment.CONTENT_URI, null, "_id = ?", row, null);
        assertTrue(stored.moveToFirst());
        assertEquals("Long essay", stored.getString(stored.getColumnIndex(Assignment.TITLE)));
        stored.close();
        assertEquals(1, resolver.delete(Assignment.CONTENT_URI, "_id = ?", row));
    }

    @Test
    public void taskUrisHaveTheTaskTypes() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertEquals(TaskModel.MULTIPLE_RECORD_MIME_TYPE, resolver.getType(TaskModel.CONTENT_URI));
        // Appending an id turns the list URI into a single-row URI, which must report the
        // single-record type.
        assertEquals(TaskModel.SINGLE_RECORD_MIME_TYPE, resolver.getType(ContentUris.withAppendedId(TaskModel.CONTENT_URI, 1)));
    }
}
