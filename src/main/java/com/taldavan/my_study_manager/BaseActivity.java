package com.taldavan.my_study_manager;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.taldavan.my_study_manager.GlobalClass.TrackerName;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.meldazo.android_framework.utils.SharedPreferencesUtils;

/**
 * Base for screens that report to the app tracker and show a banner unless the user is premium. A
 * subclass sets adViewContainer and adId before onStart, otherwise no banner is shown.
 */
public class BaseActivity extends AppCompatActivity {
	protected RelativeLayout adViewContainer;
	private AdView bannerAd;
	protected String adId;

	/**
	 * Sends an event to the app tracker on the application object, which must be a GlobalClass.
	 */
	protected void sendEvent(String category, String action, String label) {
		((GlobalClass) getApplication()).getTracker(
				TrackerName.APP_TRACKER).send(
				new HitBuilders.EventBuilder().setCategory(category)
						.setAction(action).setLabel(label)
						.build());
	}

	protected void sendEvent(String category, String action) {
		((GlobalClass) getApplication()).getTracker(
				TrackerName.APP_TRACKER).send(
				new HitBuilders.EventBuilder().setCategory(category)
						.setAction(action).build());
	}

	/**
	 * Does nothing while adViewContainer is null. Otherwise it shows the container and, on the
	 * first start only, builds a banner with adId, adds it to the container and loads it.
	 */
	protected void enableAds() {
		if (adViewContainer != null) {
			adViewContainer.setVisibility(View.VISIBLE);
			adViewContainer.setVisibility(View.VISIBLE);
			// A later start keeps the banner already in the container.
			if (bannerAd != null)
				return;
			// Create a banner ad
			bannerAd = new AdView(this, adId, AdSize.BANNER_320_50);
			// Add the ad view to your activity layout
			adViewContainer.addView(bannerAd);
			// Request an ad
			bannerAd.loadAd();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens, even if a field takes focus.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		// Premium state is checked on every start, so a change shows the next time the activity
		// starts.
		if (SharedPreferencesUtils.isPremiumUser(BaseActivity.this)) {
			disableAds();
		} else {
			enableAds();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	protected void disableAds() {
		if (adViewContainer != null) {
			adViewContainer.setVisibility(View.GONE);
		}
	}
}
