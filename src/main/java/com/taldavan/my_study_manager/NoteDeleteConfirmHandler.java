/*
 * Completion side of the note delete. When the asynchronous delete finishes, it shows a short
 * success toast on the note activity, reached through the listener, then navigates up.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

class NoteDeleteConfirmHandler extends AsyncQueryHandler {

	final DeleteConfirmListener listener;

	NoteDeleteConfirmHandler(DeleteConfirmListener listener, ContentResolver cr) {
		super(cr);
		this.listener = listener;
	}

	@Override
	protected void onDeleteComplete(int token, Object cookie, int result) {
		// Runs for any token and any result count, including zero rows.
		ToastUtil.showShortToast(
				listener.noteActivity,
				listener.noteActivity.getResources().getString(
						R.string.record_deleted_successfully));
		listener.noteActivity.navigateUp();
	}
}
