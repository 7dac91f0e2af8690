/*
 * Reads only the first row of an image query and uses its _id to request a MediaStore mini
 * thumbnail for the activity's current imageView. Later rows are ignored, and the cursor is closed
 * afterward.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

class NoteThumbnailQueryHandler extends AsyncQueryHandler {
    final AddEditNoteActivity activity;

    NoteThumbnailQueryHandler(AddEditNoteActivity addEditNoteActivity, ContentResolver cr) {
        super(cr);
        this.activity = addEditNoteActivity;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);
        // The column index is looked up before moveToFirst because it depends only on the
        // projection, not on any row.
        int idColumn = cursor.getColumnIndex("_id");
        if (cursor.moveToFirst()) {
            // imageView is added to mImagesToShowList only when a thumbnail
            // comes back. An empty cursor adds nothing.
            if (MediaStore.Images.Thumbnails.getThumbnail(this.activity.getContentResolver(), cursor.getLong(idColumn), MediaStore.Images.Thumbnails.MINI_KIND, null) != null) {
                this.activity.mImagesToShowList.add(this.activity.imageView);
            }
        }
        cursor.close();
    }
}
