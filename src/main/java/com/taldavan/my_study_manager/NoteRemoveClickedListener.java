/*
 * Connects the image grid's remove callback to an AddEditNoteActivity; the callback receives the
 * grid position of the item being removed.
 */
package com.taldavan.my_study_manager;

import com.taldavan.my_study_manager.adapters.ImageGridAdapter;

class NoteRemoveClickedListener implements ImageGridAdapter.onRemoveClickedListner {
    final AddEditNoteActivity activity;

    NoteRemoveClickedListener(AddEditNoteActivity addEditNoteActivity) {
        this.activity = addEditNoteActivity;
    }

    @Override
    public void onRemoveClicked(int pos) {
        // Nothing happens when an image is removed.
    }
}
