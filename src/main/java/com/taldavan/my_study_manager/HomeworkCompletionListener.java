/*
 * Saves a homework checkbox change. The new state is written as the text "true" or "false" to
 * isCompleted for the row under the checkbox, through an async update with token 1.
 */
package com.taldavan.my_study_manager;

import android.content.ContentValues;
import android.widget.CompoundButton;

import com.taldavan.my_study_manager.models.Homework;

class HomeworkCompletionListener implements CompoundButton.OnCheckedChangeListener {

    final HomeworkListFragmet fragment;

    HomeworkCompletionListener(final HomeworkListFragmet fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        ContentValues cv = new ContentValues();
        cv.put("isCompleted", String.valueOf(isChecked));
        try {

            // The callback gives no row index, so the list position is found from the checkbox
            // view itself.
            int position = fragment.getListView().getPositionForView(buttonView);
            // List positions include section headers. This maps a position onto the underlying
            // cursor, skipping header rows.
            final int querypos = fragment.adapter.getCursorPositionWithoutSections(position);
            // -1 marks a section header row
            if (querypos != -1) {

                // The row's _id is the list's item id at the original, section-inclusive position.
                fragment.queryHandler.startUpdate(1,
                        new Object(),
                        Homework.CONTENT_URI,
                        cv,
                        "_id = ? ",
                        new String[]{String.valueOf(fragment.getListView().getItemIdAtPosition(position))});

            }

        } catch (final Exception e) {

            // Any exception during lookup or while starting the update is only printed, and no
            // update is sent for that change.
            e.printStackTrace();
        }

    }

}
