package com.taldavan.my_study_manage.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.meldazo.android_framework.utils.SharedPreferencesUtils;

/**
 * ListFragment counterpart of BaseFragment, with the same keyboard and ad handling.
 */
public class BaseListFragment extends ListFragment {

	private AdView adView;
	protected RelativeLayout adViewContainer;
	protected String adId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	

	@Override
	public void onStart() {
		// Premium status is checked again on every start.
		super.onStart();
		if (SharedPreferencesUtils.isPremiumUser(getActivity())) {
			disableAds();
		} else {
			enableAds();
		}
	}
	

	/**
	 * Both ad methods do nothing until a subclass assigns adViewContainer.
	 */
	protected void disableAds() {
		if ( adViewContainer != null ) {
			adViewContainer.setVisibility( View.GONE );
		}
	}
	
	protected void enableAds() {
		if ( adViewContainer != null ) {
			adViewContainer.setVisibility( View.VISIBLE );
			// Replace the banner of an earlier start.
			if ( adView != null ) {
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

}
