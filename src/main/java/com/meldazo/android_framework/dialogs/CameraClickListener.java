/*
 * Reports a camera choice by calling the dialog's listener with true, then dismisses that dialog.
 */
package com.meldazo.android_framework.dialogs;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final MyGalleryOrCameraPickerDialog dialog;

    CameraClickListener(MyGalleryOrCameraPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.listener.onGalleryOrCamerActionTaken(true);

        dialog.getDialog().dismiss();
    }
}
