/*
 * Fills the homework screen's course spinner from an asynchronous course query. With no adapter or
 * no rows, it hides the form and the ad container, shows the alternative root view and closes the
 * cursor. Otherwise it hands the cursor to courseAdapter and preselects the matching course. It
 * then shows the form, plus the ad container for users who are not premium.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;

import com.meldazo.android_framework.utils.SharedPreferencesUtils;

class HomeWorkQueryHandler extends AsyncQueryHandler {
    final AddEditHomeWorkActivity activity;

    HomeWorkQueryHandler(AddEditHomeWorkActivity addEditHomeWorkActivity, ContentResolver cr) {
        super(cr);
        this.activity = addEditHomeWorkActivity;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);
        if (this.activity.courseAdapter == null || !cursor.moveToFirst()) {
            this.activity.layout.setVisibility(View.GONE);
            this.activity.rootView.setVisibility(View.VISIBLE);
            this.activity.adViewContainer.setVisibility(View.INVISIBLE);
            // The cursor is closed only on this path; on the other path it goes to the adapter and
            // stays open.
            cursor.close();
            return;
        }
        int pos = 0;
        this.activity.courseAdapter.swapCursor(cursor);
        // Walk the rows until the _id of the edited homework's course (else of the given course)
        // is found and preselect that spinner position. If nothing matches, the selection is left
        // unchanged.
        if (this.activity.course != null || this.activity.homework != null) {
            // Example: with rows whose _id values are 4, 7 and 9 and a target course id of 9, the
            // loop advances pos to 2 and selects that position.
            cursor.moveToPosition(0);
            while (true) {
                if (pos >= cursor.getCount()) {
                    break;
                } else if (cursor.getLong(cursor.getColumnIndex("_id")) == (this.activity.homework != null
                        ? this.activity.homework.getCourseID_FK() : this.activity.course.getId())) {
                    this.activity.courseSpinner.setSelection(pos);
                    break;
                } else {
                    cursor.moveToNext();
                    pos++;
                }
            }
        }
        this.activity.layout.setVisibility(View.VISIBLE);
        this.activity.rootView.setVisibility(View.GONE);
        if (!SharedPreferencesUtils.isPremiumUser(this.activity)) {
            this.activity.adViewContainer.setVisibility(View.VISIBLE);
        }
    }
}
