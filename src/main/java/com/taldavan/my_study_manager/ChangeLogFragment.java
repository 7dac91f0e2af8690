/*
 * A dialog fragment whose content is the inflated fragment_change_log layout, returned unattached
 * so the dialog adds it itself.
 */
package com.taldavan.my_study_manager;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ChangeLogFragment extends DialogFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_change_log, container, false);
	}

}
