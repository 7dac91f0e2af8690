/*
 * Records the index of the tapped day item in the fragment's selectedDay, which
 * DaysConfirmListener later sends on confirm.
 */
package com.taldavan.my_study_manager.Dialogs;

import android.content.DialogInterface;

class DaysSelectionListener implements DialogInterface.OnClickListener {
    final DaysDialogFragment fragment;

    DaysSelectionListener(DaysDialogFragment daysDialogFragment) {
        this.fragment = daysDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.selectedDay = which;
    }
}
