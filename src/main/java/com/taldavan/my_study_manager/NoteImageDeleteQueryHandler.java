/*
 * Completes a note picture delete by closing the full-screen image activity, whatever the deleted
 * row count. No message is shown.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

class NoteImageDeleteQueryHandler extends AsyncQueryHandler {

    final NoteImageDeleteClickListener listener;

    NoteImageDeleteQueryHandler(final NoteImageDeleteClickListener listener, final ContentResolver cr) {

        super(cr);
        this.listener = listener;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {

        listener.activity.finish();
    }

}
