/*
 * Dismisses the picker dialog without calling its listener, so a cancel produces no callback.
 */
package com.meldazo.android_framework.dialogs;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MyGalleryOrCameraPickerDialog dialog;

    CancelClickListener(MyGalleryOrCameraPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.getDialog().dismiss();
    }
}
