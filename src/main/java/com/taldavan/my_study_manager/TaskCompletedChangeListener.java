package com.taldavan.my_study_manager;

import android.content.ContentValues;
import android.widget.CompoundButton;

import com.taldavan.my_study_manager.models.TaskModel;

/**
 * Saves a task's completed state when its checkbox in the sectioned list is toggled.
 */
class TaskCompletedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CourseTaskListFragment owner;

    TaskCompletedChangeListener(CourseTaskListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ContentValues values = new ContentValues();
        // Stored as the text "true" or "false", not as 1 or 0.
        values.put("isCompleted", String.valueOf(isChecked));

        try {
            // Get a list item view that contains CB
            int itemPosition = owner.getListView()
                    .getPositionForView(buttonView);
            // Get a cursor position
            int cursorPosition = owner.taskAdapter
                    .getCursorPositionWithoutSections(itemPosition);
            if (cursorPosition != -1) { // We have record
                // The list position is passed as the cookie. -1 means no record behind the row,
                // so nothing is updated.
                owner.queryHandler.startUpdate(1, itemPosition,
                        TaskModel.CONTENT_URI, values, "_id = ? ",
                        new String[]{String.valueOf(owner.getListView()
                                .getItemIdAtPosition(itemPosition))});
            }
        } catch (Exception e) {
            // A failure is only logged, and the checkbox keeps its new state.
            e.printStackTrace();
        }

    }

}
