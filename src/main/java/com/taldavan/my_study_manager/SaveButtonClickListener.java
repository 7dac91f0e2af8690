/*
 * Opens the add-course screen with -1 and null, then finishes the note activity so it is not left
 * on the back stack.
 */
package com.taldavan.my_study_manager;

import android.view.View;

class SaveButtonClickListener implements View.OnClickListener {
	final AddEditNoteActivityNew noteActivity;

	SaveButtonClickListener(AddEditNoteActivityNew noteActivity) {
		this.noteActivity = noteActivity;
	}

	@Override
	public void onClick(View v) {
		noteActivity.startActivity(AddEditCourseActivity.createIntentForAdd(
				noteActivity, -1, null));
		noteActivity.finish();
	}
}
