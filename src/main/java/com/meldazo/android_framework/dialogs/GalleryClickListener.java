/*
 * Reports a gallery choice by calling the dialog's listener with false, then dismisses that
 * dialog.
 */
package com.meldazo.android_framework.dialogs;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final MyGalleryOrCameraPickerDialog dialog;

    GalleryClickListener(MyGalleryOrCameraPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.listener.onGalleryOrCamerActionTaken(false);
        dialog.getDialog().dismiss();
    }
}
