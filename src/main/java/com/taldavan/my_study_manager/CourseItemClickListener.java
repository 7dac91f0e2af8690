/*
 * Turns a tap on a course row into a CourseModel built from the adapter's cursor row, then opens
 * the course detail screen with that model and the activity's title. The row is written to
 * owner.mCursor, the same field the long-click listener uses, so each listener overwrites what the
 * other left there.
 */
package com.taldavan.my_study_manager;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.taldavan.my_study_manager.models.CourseModel;

class CourseItemClickListener implements AdapterView.OnItemClickListener {

    final AllCoursesActivity owner;

    CourseItemClickListener(AllCoursesActivity owner) {
        this.owner = owner;
    }

    private CourseModel selectedCourse;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The item is cast to Cursor, so the adapter must hand out cursors; the reads below take
        // the row that cursor is placed on.
        owner.mCursor = (Cursor) owner.courseAdapter.getItem(position);

        // The course id comes from the list's row id, not from a cursor column. The other fields
        // are read by column name, in the order the constructor takes them.
        selectedCourse = new CourseModel(id, // course id
                owner.mCursor.getString(owner.mCursor
                        .getColumnIndex("Name")), // course title
                owner.mCursor.getString(owner.mCursor
                        .getColumnIndex("Code")), // course code
                owner.mCursor.getString(owner.mCursor
                        .getColumnIndex("Hours")), // credit hours
                owner.mCursor.getLong(owner.mCursor
                        .getColumnIndex("Ringer")), // ringer mode
                owner.mCursor.getLong(owner.mCursor
                        .getColumnIndex("courseTeacherID_FK")), //  teacher id
                owner.mCursor.getLong(owner.mCursor
                        .getColumnIndex("courseSemesterID")),  // semester id
                owner.mCursor.getString(owner.mCursor
                        .getColumnIndex("Color_Code")));
        // title is cast to String, so it must hold a String or null here.
        owner.startActivity(CourseDetailActivityNew.
                createLaunchIntent(owner, selectedCourse, (String) owner.title));

        // Dismiss contextual action mode
        if (owner.actionMode != null)
            owner.actionMode.finish();


    }

}
