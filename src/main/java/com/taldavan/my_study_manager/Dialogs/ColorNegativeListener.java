/*
 * Handles the color picker's cancel button: it reports no selection with an empty color and the
 * dialog's requestKey, then dismisses without saving state.
 */
package com.taldavan.my_study_manager.Dialogs;

import android.content.DialogInterface;

class ColorNegativeListener implements DialogInterface.OnClickListener {
    final ColorPickerDialog dialog;

    ColorNegativeListener(ColorPickerDialog colorPickerDialog) {
        this.dialog = colorPickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.mListner.OnColorSelected(false, "", this.dialog.requestKey);
        this.dialog.dismissAllowingStateLoss();
    }
}
