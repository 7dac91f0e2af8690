package com.taldavan.my_study_manager.Dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;

/**
 * Day picker dialog. DaysSelectionListener keeps the tapped day, DaysConfirmListener sends it to
 * resultHandler under "selectedDayKey", DismissOnClickListener closes the dialog.
 */
public class DaysDialogFragment extends DialogFragment {

	static Handler resultHandler;
	Bundle resultBundle = new Bundle();
	Message resultMessage = Message.obtain();
	int selectedDay;
}
