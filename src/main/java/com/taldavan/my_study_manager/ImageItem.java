package com.taldavan.my_study_manager;

import android.graphics.Bitmap;

/**
 * An image attachment in the thumbnails gallery
 * 
 */
class ImageItem {
	/**
	 * Caption and thumbnail stay fixed once constructed.
	 */
	final AddEditNoteActivity.ImageAdapter adapter;
	final String name;
	final Bitmap bitmap;

	/**
	 * Constructs an image attachment item
	 * 
	 * @param name the caption
	 * @param bitmap the thumbnail
	 */
	ImageItem(AddEditNoteActivity.ImageAdapter imageAdapter, String name,
			Bitmap bitmap) {
		super();
		adapter = imageAdapter;
		this.name = name;
		this.bitmap = bitmap;
	}
}
