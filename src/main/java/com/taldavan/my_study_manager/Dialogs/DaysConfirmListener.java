/*
 * On confirm, stores the day index last recorded by DaysSelectionListener under selectedDayKey in
 * the fragment's result Bundle, then sends the fragment's result Message through the static
 * resultHandler.
 */
package com.taldavan.my_study_manager.Dialogs;

import android.content.DialogInterface;

class DaysConfirmListener implements DialogInterface.OnClickListener {
    final DaysDialogFragment fragment;

    DaysConfirmListener(DaysDialogFragment daysDialogFragment) {
        this.fragment = daysDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.resultBundle.putInt("selectedDayKey", this.fragment.selectedDay);
        this.fragment.resultMessage.setData(this.fragment.resultBundle);
        DaysDialogFragment.resultHandler.sendMessage(this.fragment.resultMessage);
    }
}
