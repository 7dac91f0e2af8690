/*
 * Handles the color picker's OK button: it sends the chosen color as the decimal string of its int
 * value, together with the request key, then dismisses.
 */
package com.taldavan.my_study_manager.Dialogs;

import android.content.DialogInterface;

class ColorPositiveListener implements DialogInterface.OnClickListener {
    final ColorPickerDialog dialog;

    ColorPositiveListener(ColorPickerDialog colorPickerDialog) {
        this.dialog = colorPickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.mListner.OnColorSelected(true, String.valueOf(this.dialog.colorPicker.getColor()), this.dialog.requestKey);
        this.dialog.dismissAllowingStateLoss();
    }
}
