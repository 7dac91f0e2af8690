/*
 * Inflates fragment_all_courses_new_activity into the container without attaching it, leaving the
 * fragment manager to add the view; it does nothing else.
 */
package com.taldavan.my_study_manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AllCoursesActivityNewFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_all_courses_new_activity,
				container, false);
	}

}
