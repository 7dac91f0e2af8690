package com.taldavan.my_study_manager.Dialogs;

import android.view.View;

/**
 * Opens the semester dialog's start-date picker when its button is clicked.
 */
class StartDateClickListener implements View.OnClickListener {
    final AddEditSemesterDialog dialog;

    StartDateClickListener(AddEditSemesterDialog addEditSemesterDialog) {
        this.dialog = addEditSemesterDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.setStartDate();
    }
}
