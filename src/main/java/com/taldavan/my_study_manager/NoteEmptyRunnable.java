/*
 * A Runnable bound to an AddEditNoteActivity whose run method does nothing.
 */
package com.taldavan.my_study_manager;

class NoteEmptyRunnable implements Runnable {
    final AddEditNoteActivity activity;

    NoteEmptyRunnable(AddEditNoteActivity addEditNoteActivity) {
        this.activity = addEditNoteActivity;
    }

    @Override
    public void run() {
    }
}
