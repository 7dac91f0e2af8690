/*
 * Shows a one-row list that points to another app and opens its store listing when the row is
 * tapped. newInstance saves the caller's package name in the fragment arguments. onCreateView
 * reads it back, chooses the row by comparing it with the single stored package name, and binds
 * the row through NetworkListAdapter. onViewCreated then registers the click listener. onItemClick
 * looks the tapped position up in packageNames, so that list and the adapter rows share indexes.
 */
package com.meldazo.android_framework.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meldazo.android_framework.R;
import com.meldazo.android_framework.adapters.NetworkListAdapter;
import com.meldazo.android_framework.models.ContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * My Other Applications
 */
public class OtherAppsFragment extends ListFragment implements
        AdapterView.OnItemClickListener {

    /**
     * Package names indexed by row position; built in onCreateView and read in onItemClick.
     */
    private List<String> packageNames;
    private NetworkListAdapter adapter;
    private String currentPackage;

    public static OtherAppsFragment newInstance(String currentPackageName) {
        OtherAppsFragment fragment = new OtherAppsFragment();
        Bundle args = new Bundle();
        // Saved under the key "current", which onCreateView reads back. Fragment arguments are
        // restored when the fragment is re-created, unlike constructor parameters.
        args.putString("current", currentPackageName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        packageNames = new ArrayList<String>();
        packageNames.add("com.taldavan.my_study_manager");
        currentPackage = getArguments().getString("current");
        List<ContactModel> models = new ArrayList<ContactModel>();
        // Which single row is shown depends on whether the host's package equals the first stored
        // name.
        if (currentPackage.equals(packageNames.get(0))) {
            models.add(new ContactModel("Cricket - News & Highlights", "1.0",
                    R.drawable.cricket));
        } else {
            models.add(new ContactModel("Study Manager", "2.8.7",
                    R.drawable.sm_one));
        }

        adapter = new NetworkListAdapter(getActivity(), models);
        setListAdapter(adapter);
        // Returns the list view built by ListFragment, which getListView relies on in
        // onViewCreated.
        return (super.onCreateView(inflater, container, savedInstanceState));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ListView listview = getListView();
        listview.setOnItemClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position,
                            long id) {
        try {
            // Tries the store app's market scheme first. If no activity handles it, the catch
            // opens the web listing for the same package id.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + packageNames.get(position))));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + packageNames.get(position))));
        }

    }

}
