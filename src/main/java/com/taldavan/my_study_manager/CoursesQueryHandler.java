/*
 * Receives the asynchronous course query for the note screen and shows either the course list or
 * the empty state. With rows, the cursor goes to the course adapter. When a note exists, the
 * spinner is set to the row whose _id equals the note's course foreign key.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.view.View;

class CoursesQueryHandler extends AsyncQueryHandler {

	final AddEditNoteActivityNew noteActivity;

	CoursesQueryHandler(AddEditNoteActivityNew noteActivity, ContentResolver cr) {
		super(cr);
		this.noteActivity = noteActivity;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);
		// When the cursor has no first row or courseAdapter is null, the else branch shows the
		// header view and hides the footer.
		if (noteActivity.courseAdapter != null && cursor.moveToFirst()) {
			noteActivity.footerView.setVisibility(View.VISIBLE);
			noteActivity.headerView.setVisibility(View.GONE);
			noteActivity.courseAdapter.swapCursor(cursor);
			if (noteActivity.note != null) {
				cursor.moveToPosition(0);
				// Linear scan: with course ids 4, 7, 9 and a note course of 7, the selection
				// becomes index 1. With no match the selection is untouched.
				for (int i = 0; i < cursor.getCount(); i++) {
					if (cursor.getLong(cursor
							.getColumnIndex((BaseColumns._ID))) == noteActivity.note
							.getCourseID_FK()) {
						noteActivity.courseSpinner.setSelection(i);
						break;
					}
					cursor.moveToNext();
				}
			}
		} else {
			noteActivity.footerView.setVisibility(View.GONE);
			noteActivity.headerView.setVisibility(View.VISIBLE);
		}
	}
}
