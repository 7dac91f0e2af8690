/*
 * Records the long-pressed course row on the activity: its position, its id and several column
 * values. It then starts contextual action mode with the activity as the callback.
 * CourseDeleteMessageHandler later deletes by the id saved here, so the long press must come
 * before the delete dialog's answer.
 */
package com.taldavan.my_study_manager;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class CourseItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final AllCoursesActivity owner;

    CourseItemLongClickListener(AllCoursesActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Remember the long clicked course
        owner.longClickedCoursePosition = position;
        owner.longClickedCourseId = id;

        // This reuses owner.mCursor and replaces whatever the tap listener left there.
        owner.mCursor = (Cursor) owner.courseAdapter.getItem(position);
        owner.longClickedCourseTitle = owner.mCursor.getString(owner.mCursor
                .getColumnIndex("Name")); // course title
        owner.longClickedCourseCode = owner.mCursor.getString(owner.mCursor
                .getColumnIndex("Code")); // course code
        owner.longClickedCreditHourse = owner.mCursor.getString(owner.mCursor
                .getColumnIndex("Hours")); // credit hour
        owner.longClickedRingerMode = owner.mCursor.getLong(owner.mCursor
                .getColumnIndex("Ringer")); // ringer mode
        owner.longClickedCourseTeacherId = owner.mCursor.getLong(owner.mCursor
                .getColumnIndex("courseTeacherID_FK"));  //  teacher id

        // Returning true consumes the long press, so no item click follows it.
        owner.startActionMode(owner);
        return true;
    }
}
