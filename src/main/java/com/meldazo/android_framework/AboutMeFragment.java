package com.meldazo.android_framework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * About pages (network, contact, other apps) in a pager with a title strip. The package name given
 * to newInstance is the app whose other apps are listed.
 */
public class AboutMeFragment extends Fragment {
    private static final String KEY_PACKAGE_NAME = "package_name";

    String currentPackageName;

    public static AboutMeFragment newInstance(String currentPackageName) {
        AboutMeFragment fragment = new AboutMeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PACKAGE_NAME, currentPackageName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentPackageName = getArguments().getString(KEY_PACKAGE_NAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_me, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        pager.setAdapter(new AboutMePagerAdapter(this, getChildFragmentManager()));
        return view;
    }
}
