/*
 * Tracks the course picked in the homework screen's spinner by rebuilding activity.course from the
 * selected cursor row's name, id and semester id.
 */
package com.taldavan.my_study_manager;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.taldavan.my_study_manager.models.CourseModel;

class CourseSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public Cursor cursor;
    final AddEditHomeWorkActivity activity;

    CourseSpinnerSelectionListener(final AddEditHomeWorkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

        // The spinner item is the adapter's cursor. It is kept in the public field and moved to
        // the selected position before its columns are read.
        cursor = (Cursor) activity.courseSpinner.getItemAtPosition(position);

        if (cursor != null) {

            // If moveToPosition fails for an out-of-range position, activity.course keeps its
            // previous value.
            if (cursor.moveToPosition(position)) {

                activity.course = new CourseModel();
                // getColumnIndex returns -1 for a missing column, so each of these names must
                // exist in the query's projection.
                activity.course.setCourseName(cursor.getString(cursor.getColumnIndex("Name")));
                activity.course.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                activity.course.setSemesterID(cursor.getInt(cursor.getColumnIndex("courseSemesterID")));
            }

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }

}
