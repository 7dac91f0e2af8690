/*
 * Asynchronous handler for queued picture row inserts. It keeps the PicturesQueryHandler that
 * created it and overrides no callbacks.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

class NoteInsertPictureHandler extends AsyncQueryHandler {

	final PicturesQueryHandler parentHandler;

	NoteInsertPictureHandler(PicturesQueryHandler parent, ContentResolver cr) {
		super(cr);
		this.parentHandler = parent;
	}
}
