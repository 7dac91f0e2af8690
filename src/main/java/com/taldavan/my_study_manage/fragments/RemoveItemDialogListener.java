package com.taldavan.my_study_manage.fragments;

import android.content.DialogInterface;

/**
 * Removes the entry only from the in-memory picturesPaths and recently attached pictures, which
 * hold a not yet stored picture at the same position. position must still be valid when OK is
 * pressed.
 */
class RemoveItemDialogListener implements DialogInterface.OnClickListener {

    final NotePictureRemoveListener owner;
    final int position;

    RemoveItemDialogListener(NotePictureRemoveListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Remove this picture from the dataset and update the adapter
        owner.fragment.picturesPaths.remove(position);
        owner.fragment.getRecentlyAttachedPictures().remove(position);
        owner.fragment.adapter.notifyDataSetChanged();
    }
}
