/*
 * Stores attached pictures after a note save. When the note insert with token 0 completes, each
 * path from the pictures fragment becomes a CourseNotePicture row. That row links to the new
 * note's id, taken from the returned URI, and to newNote's course and semester. After an update
 * with token 2, the recently attached paths are inserted against the edited note. In both cases
 * the inserts are only queued, and the screen shows a toast and navigates up without waiting for
 * them.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;

import com.taldavan.my_study_manager.models.CourseNotePicture;
import com.meldazo.android_framework.utils.ToastUtil;

import java.util.List;

class PicturesQueryHandler extends AsyncQueryHandler {

	final AddEditNoteActivityNew noteActivity;

	PicturesQueryHandler(AddEditNoteActivityNew noteActivityNew,
			ContentResolver cr) {
		super(cr);
		this.noteActivity = noteActivityNew;
	}

	@Override
	protected void onInsertComplete(int token, Object cookie, Uri uri) {
		super.onInsertComplete(token, cookie, uri);
		// Other tokens fall through with no action.
		switch (token) {
		case 0: {
			NoteInsertPictureHandler handler = new NoteInsertPictureHandler(
					this, noteActivity.getContentResolver());
			List<String> mediaPaths = noteActivity.mPicturesFrag
					.getPicturesPaths();
			Log.i("picture", "Going To Save Picture with Following information");
			for (int i = 0; i < mediaPaths.size(); i++) {
				ContentValues values = new ContentValues();
				// The new note's id is the last path segment of the inserted row's URI; a URI
				// ending in /15 gives "15".
				values.put("noteId",
						uri.getLastPathSegment());
				values.put("courseNoteTableCourseId",
						noteActivity.newNote.getCourseID_FK());
				// The same path string is stored as both the name and the path.
				values.put("imageName", mediaPaths.get(i));
				values.put("imagePath", mediaPaths.get(i));
				values.put("semesterID_Fk",
						noteActivity.newNote.getSemesterID_FK());
				Log.i("picture", "\n\n" + values.toString());
				// Each row is a separate asynchronous insert with token 1002 and no cookie. An
				// empty path list inserts nothing but still shows the toast.
				handler.startInsert(
						1002, null,
						CourseNotePicture.CONTENT_URI, values);
			}

			ToastUtil.showShortToast(
					noteActivity,
					noteActivity.getResources().getString(
							R.string.record_inserted_successfully));
			noteActivity.navigateUp();
		}
		}
	}

	@Override
	protected void onUpdateComplete(int token, Object cookie, int result) {
		super.onUpdateComplete(token, cookie, result);
		switch (token) {
		// This flow links pictures to noteActivity.note, the note being edited, rather than
		// newNote.
		case 2: {
			NoteUpdatePictureHandler handler = new NoteUpdatePictureHandler(
					this, noteActivity.getContentResolver());
			// Reads the fragment's recently attached list instead of the full path list used after
			// an insert.
			List<String> mediaPaths = noteActivity.mPicturesFrag
					.getRecentlyAttachedPictures();
			Log.i("picture", "Going To Save Picture with Following information");
			for (int i = 0; i < mediaPaths.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("noteId", noteActivity.note.getId());
				values.put("courseNoteTableCourseId",
						noteActivity.note.getCourseID_FK());
				values.put("imageName", mediaPaths.get(i));
				values.put("imagePath", mediaPaths.get(i));
				values.put("semesterID_Fk",
						noteActivity.note.getSemesterID_FK());
				Log.i("picture", "\n\n" + values.toString());
				handler.startInsert(
						1002, null,
						CourseNotePicture.CONTENT_URI, values);
			}

			ToastUtil.showShortToast(
					noteActivity,
					noteActivity.getResources().getString(
							R.string.record_inserted_successfully));
			noteActivity.navigateUp();
			// Here finish follows navigateUp; the insert branch only navigates up.
			noteActivity.finish();
		}
		}
	}
}
