/*
 * Hides the soft keyboard on creation and, on each start, shows or hides a banner ad according to
 * the stored premium flag. Subclasses opt in by setting adViewContainer and adId before onStart.
 * With no container, both ad methods do nothing.
 */
package com.taldavan.my_study_manage.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.meldazo.android_framework.utils.LogUtils;
import com.meldazo.android_framework.utils.SharedPreferencesUtils;

public class BaseFragment extends Fragment {
    private AdView adView;
    protected RelativeLayout adViewContainer;
    protected String adId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode is set on the host activity's window, so it covers every view of the activity,
        // not only this fragment.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onStart() {
        LogUtils.i("onStart from BaseListFrag");
        super.onStart();
        if (SharedPreferencesUtils.isPremiumUser(getActivity())) {
            disableAds();
        } else {
            enableAds();
        }
    }

    /**
     * Hides the container only. A banner from an earlier start is kept until the next enableAds
     * replaces it.
     */
    protected void disableAds() {
        if (adViewContainer != null) {
            adViewContainer.setVisibility(View.GONE);
        }
    }

    protected void enableAds() {
        if (adViewContainer != null) {
            adViewContainer.setVisibility(View.VISIBLE);
            // Replace the banner of an earlier start.
            if (adView != null) {
                adView.destroy();
                adViewContainer.removeView(adView);
            }
            // Create an ad.
            adView = new AdView(getActivity(), adId, AdSize.BANNER_320_50);
            // Add the ad view to the container
            adViewContainer.addView(adView);
            // Initiate a generic request to load it with an ad
            adView.loadAd();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
}
