package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

class NoteImageDeleteQueryHandler extends AsyncQueryHandler {

    final NoteImageDeleteClickListener listener;

    NoteImageDeleteQueryHandler(final NoteImageDeleteClickListener listener1, final ContentResolver cr) {

        super(cr);
        listener = listener1;
    }

    /**
     * Closes the image screen after any delete, even when no row matched.
     */
    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {

        listener.activity.finish();
    }

}
