/*
 * Click listener whose onClick does nothing; NotePictureRemoveListener passes it as the second
 * listener of the dialog for a stored picture.
 */
package com.taldavan.my_study_manage.fragments;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final NotePictureRemoveListener owner;

    CancelDialogListener(NotePictureRemoveListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
