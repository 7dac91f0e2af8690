package com.taldavan.my_study_manage.fragments;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

/**
 * Query handler for the text-note fragment; its completion callback closes the result unread, so
 * query results are not used here.
 */
class AddEditNoteTextQueryHandler extends AsyncQueryHandler {
	
	final AddEditNoteTextFragment fragment;
	
	AddEditNoteTextQueryHandler(AddEditNoteTextFragment fragment, ContentResolver cr) {
		super(cr);
		this.fragment = fragment;

	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);
		if (cursor != null) {
			cursor.close();
		}
	}

	
}
