/*
 * Click listener whose onClick does nothing; NotePictureRemoveListener passes it as the second
 * listener of the dialog for a picture that is not yet stored.
 */
package com.taldavan.my_study_manage.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final NotePictureRemoveListener owner;

    DismissDialogListener(NotePictureRemoveListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
