/*
 * Handles the note editor's asynchronous operations and tells them apart by token. Token 0 is the
 * insert of a new note: the new row id is stamped on every pending picture row, those rows are
 * bulk-inserted, and the screen closes with a toast. Token 2 is the update of an existing note,
 * which links pending pictures to the note's current id and shows a toast without leaving. Token 1
 * is a picture query whose rows each trigger an image id lookup by path.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.taldavan.my_study_manager.models.CourseNotePicture;
import com.meldazo.android_framework.utils.ToastUtil;

class NotePictureInsertHandler extends AsyncQueryHandler {
    final AddEditNoteActivity activity;

    NotePictureInsertHandler(AddEditNoteActivity addEditNoteActivity, ContentResolver cr) {
        super(cr);
        this.activity = addEditNoteActivity;
    }

    @Override
    protected void onInsertComplete(int token,Object cookie, Uri uri) {
        super.onInsertComplete(token, cookie, uri);
        switch (token) {
            case 0:
                // ContentUris.parseId reads the trailing number of the returned Uri, so a content
                // Uri ending in /42 links the pictures to note 42.
                linkPicturesToNote(ContentUris.parseId(uri));
                ToastUtil.showShortToast(this.activity, this.activity.getResources().getString(R.string.note_added));
                this.activity.navigateUp();
                this.activity.overridePendingTransition(R.anim.anim_2, R.anim.anim_1);
                return;
            default:
                return;
        }
    }

    private void linkPicturesToNote(long noteId) {
        for (ContentValues values : this.activity.contentValuesList) {
            values.put("noteId", noteId);
        }
        // An empty list skips bulkInsert, so no provider call is made when the note has no
        // pictures.
        if (this.activity.contentValuesList.size() > 0) {
            this.activity.getContentResolver().bulkInsert(CourseNotePicture.CONTENT_URI, this.activity.contentValuesList.toArray(new ContentValues[this.activity.contentValuesList.size()]));
        }
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);
        switch (token) {
            case 1:
                while (cursor.moveToNext()) {
                    String imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
                    long notePictureId = cursor.getLong(cursor.getColumnIndex("_id"));
                    this.activity.queryImageIdByPath(imagePath);
                }
                cursor.close();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onUpdateComplete(int token, Object cookie, int result) {
        super.onUpdateComplete(token, cookie, result);
        switch (token) {
            case 2:
                linkPicturesToNote(this.activity.courseNote.getId());
                ToastUtil.showShortToast(this.activity, this.activity.getResources().getString(R.string.note_updated));
                return;
            default:
                return;
        }
    }
}
