package com.taldavan.my_study_manager;

import android.content.DialogInterface;

import com.taldavan.my_study_manager.models.CourseNote;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final AddEditNoteActivityNew noteActivity;

	DeleteConfirmListener(AddEditNoteActivityNew noteActivity) {
		this.noteActivity = noteActivity;
	}

	/**
	 * The row is deleted only when the id, course and semester all match. The course and semester
	 * come from the note itself.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		NoteDeleteConfirmHandler handler = new NoteDeleteConfirmHandler(this,
				noteActivity.getContentResolver());
		Object dbCommand = new Object();
		int finishToken = 1;
		final String noteUriWhere = "_id = ? and courseNoteTableCourseId = ? and semesterID_Fk = ?";

		String[] WhereParams = new String[] {
				String.valueOf(noteActivity.note.getId()),
				String.valueOf(noteActivity.note.getCourseID_FK()),
				String.valueOf(noteActivity.note.getSemesterID_FK()) };
		handler.startDelete(finishToken, dbCommand, CourseNote.CONTENT_URI,
				noteUriWhere, WhereParams);
	}
}
