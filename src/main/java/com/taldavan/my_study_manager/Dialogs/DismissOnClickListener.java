/*
 * Dialog button listener that dismisses the DaysDialogFragment it was built with, whichever button
 * was pressed.
 */
package com.taldavan.my_study_manager.Dialogs;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
	
	final DaysDialogFragment dialogFragment;
	
	DismissOnClickListener(DaysDialogFragment dialogFragment){
		this.dialogFragment = dialogFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogFragment.dismiss();

	}

}
