/*
 * AsyncQueryHandler whose delete callback removes the picture from the fragment reached through
 * the listener chain. It drops the path by position and the model by object, then refreshes the
 * grid adapter, without reading the result count.
 */
package com.taldavan.my_study_manage.fragments;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

class PictureDeleteQueryHandler extends AsyncQueryHandler {

    final DeletePictureDialogListener owner;

    PictureDeleteQueryHandler(DeletePictureDialogListener owner, ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        // Update local dataset and adapter
        owner.owner.fragment.picturesPaths.remove(owner.position);
        owner.owner.fragment.mPictureNotes.remove(owner.picture);
        owner.owner.fragment.adapter.notifyDataSetChanged();
    }
}
