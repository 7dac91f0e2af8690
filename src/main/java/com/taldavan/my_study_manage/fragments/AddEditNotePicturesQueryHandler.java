package com.taldavan.my_study_manage.fragments;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.util.Log;

import com.taldavan.my_study_manager.models.CourseNotePicture;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs the picture-note query off the main thread and fills the fragment's picture notes and image
 * paths when the result arrives.
 */
class AddEditNotePicturesQueryHandler extends AsyncQueryHandler {
	
	final AddEditNotePicturesFragment fragment;
	
	AddEditNotePicturesQueryHandler(AddEditNotePicturesFragment fragment, ContentResolver cr) {
		super(cr);
		this.fragment = fragment;

	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);
		if (cursor!=null) {
			switch (token) {
			// Token 1001 marks the picture-note query; any other token is ignored.
			case 1001:
				int n = cursor.getCount();
				cursor.moveToFirst();
				ArrayList<String> paths = new ArrayList<String>();
				// Both lists are rebuilt on every result; in picturesPaths only the recently attached
				// pictures ahead of the stored ones stay.
				fragment.mPictureNotes = new ArrayList<CourseNotePicture>();
				for (int i = 0; i < cursor.getCount(); i++) {
					CourseNotePicture cc  = CourseNotePicture.createFromCursor(cursor);
					paths.add(cc.getImagePath());
					fragment.mPictureNotes.add(cc);
					cursor.moveToNext();
				}
				cursor.close();
				
				fragment.picturesPaths.subList(fragment.getRecentlyAttachedPictures().size(),
						fragment.picturesPaths.size()).clear();
				// newest pictures first
				Collections.reverse(paths);
				fragment.picturesPaths.addAll(paths);
				
				// Reversed together with paths so that index i in both lists refers to the same
				// stored picture.
				Collections.reverse(fragment.mPictureNotes);
				
				fragment.adapter.notifyDataSetChanged();
				
				break;

			default:
				break;
			}
		}else{
			Log.e("picture", "No picture retrieved!");
		}
	
	}

}
