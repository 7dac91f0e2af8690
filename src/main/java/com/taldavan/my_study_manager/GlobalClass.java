/*
 * Sets up process-wide services when the app starts and hands out analytics trackers on request.
 * onCreate starts crash reporting through Fabric and initializes the shared ImageLoader.
 * getTracker creates one Tracker per TrackerName the first time it is asked for and returns that
 * same Tracker afterwards.
 */
package com.taldavan.my_study_manager;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

public class GlobalClass extends Application {

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	/**
	 * Cache of created trackers; it is filled only by getTracker, which is synchronized to guard
	 * it.
	 */
	HashMap<TrackerName, Tracker> trackers = new HashMap<GlobalClass.TrackerName, Tracker>();

	/**
	 * Lazily builds the tracker for trackerId and caches it. Every TrackerName is built from the
	 * same MyConstants.GOOGLE_ANALYTICS_ID, so each id gets its own Tracker object for one
	 * property.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!trackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

			Tracker t = analytics.newTracker(MyConstants.GOOGLE_ANALYTICS_ID);
			trackers.put(trackerId, t);

		}
		return trackers.get(trackerId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Fabric.with(this, new Crashlytics());
		// The ImageLoader singleton is initialized once here, before any screen can use it.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
		ImageLoader.getInstance().init(config);
	}

}
