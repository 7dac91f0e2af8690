/*
 * Click listener for the end date button that forwards every tap to
 * AddEditSemesterDialog.setEndDate, which opens the date picker.
 */
package com.taldavan.my_study_manager.Dialogs;

import android.view.View;

class EndDateClickListener implements View.OnClickListener {
    final AddEditSemesterDialog dialog;

    EndDateClickListener(AddEditSemesterDialog addEditSemesterDialog) {
        this.dialog = addEditSemesterDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.setEndDate();
    }
}
