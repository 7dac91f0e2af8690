/*
 * Shows a fixed list of three library names in the inflated fragment_libraries_used layout. Row
 * clicks go to a LibrariesItemClickListener that receives this fragment. newInstance takes no
 * arguments, because the list is built inside the fragment.
 */
package com.taldavan.my_study_manager;

import android.app.Fragment;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class LibrariesUsedListFragment extends ListFragment {

	public static Fragment newInstance() {
		Fragment fragment = new LibrariesUsedListFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_libraries_used, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The list is filled in onViewCreated because getListView needs the inflated view; the
		// order of entries sets the positions that the click listener receives.
		List<String> librariesList = new ArrayList<String>();
		librariesList.add("DateTimePicker library");
		librariesList.add("TimeSquare Library");
		librariesList.add("AppRater Library");

		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
				android.R.id.text1, librariesList);
		// The adapter is set directly on the ListView rather than through setListAdapter.
		getListView().setAdapter(adapter);
		getListView().setOnItemClickListener(new LibrariesItemClickListener(LibrariesUsedListFragment.this));
	}

}
