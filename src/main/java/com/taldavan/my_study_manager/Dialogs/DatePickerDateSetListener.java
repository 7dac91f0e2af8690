/*
 * Relays a date picked in the picker dialog back to its owner. It first copies year, month and day
 * onto the shared HandlerDatePickerDialog, then sends them through that dialog's handler in a
 * Bundle, together with the dialog's callingMethod string.
 */
package com.taldavan.my_study_manager.Dialogs;

import android.os.Bundle;
import android.os.Message;

import com.fourmob.datetimepicker.date.DatePickerDialog;

class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final HandlerDatePickerDialog dialog;
	DatePickerDateSetListener(HandlerDatePickerDialog dialog) {
	 this.dialog = dialog;
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int month, int day) {
		dialog.year = year;
		dialog.month = month;
		dialog.day = day;
		
		Bundle bundle = new Bundle();
		bundle.putInt("set_year", dialog.year);
		bundle.putInt("set_month", dialog.month);
		bundle.putInt("set_day", dialog.day);
		bundle.putString("calling_method", dialog.callingMethod);
		
		// The receiving handler reads the date from this Message's data Bundle, under the keys
		// set_year, set_month and set_day, and uses calling_method to tell which request it
		// answers.
		Message message = new Message();
		message.setData(bundle);
		dialog.handler.sendMessage(message);
		
	}

}
