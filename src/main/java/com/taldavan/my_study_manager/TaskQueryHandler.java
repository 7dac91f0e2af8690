/*
 * Fills the task editor's course spinner from an asynchronous course query and selects the course
 * that the task, or else the given course, belongs to. When there are no courses or no adapter, it
 * hides the form and shows another container instead.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;

class TaskQueryHandler extends AsyncQueryHandler {

    final AddEditTaskActivity owner;

    TaskQueryHandler(AddEditTaskActivity owner, ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);

        // A missing adapter and an empty cursor both fall to the else branch, which hides the
        // form.
        if (owner.courseAdapter != null && cursor.moveToFirst()) {
            // After the swap the adapter holds the cursor, so the cursor is closed only in the
            // else branch.
            owner.courseAdapter.swapCursor(cursor);
            if (owner.task != null || owner.course != null) { // Existing task, or the list's course
                cursor.moveToPosition(0);
                // A linear scan for the row whose _id matches. For example, rows with ids 4, 7 and
                // 9 and a task course of 7 select position 1; with no match the spinner keeps its
                // current selection.
                for (int i = 0; i < cursor.getCount(); ++i) {
                    // Compare the course id in the cursor with the task's course, else the given one
                    if (cursor.getLong(cursor
                            .getColumnIndex("_id")) == (owner.task != null ? owner.task
                            .getCourseID_FK() : owner.course.getId())) {
                        // Course matches, select it in the spinner
                        owner.courseSpinner.setSelection(i);
                        break;
                    } else {
                        cursor.moveToNext();
                    }
                }
            }
            owner.adViewContainer.setVisibility(View.VISIBLE);
        } else {
            owner.rootView.setVisibility(View.GONE);
            owner.adViewContainer.setVisibility(View.INVISIBLE);
            owner.containerView.setVisibility(View.VISIBLE);
            // On this path the cursor was never handed to the adapter, so it is closed here.
            cursor.close();
        }
    }

}
