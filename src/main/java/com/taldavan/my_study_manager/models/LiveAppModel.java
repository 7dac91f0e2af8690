/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so every instance goes through a Parcel empty.
 */
package com.taldavan.my_study_manager.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable model built by LiveAppModelCreator.
 */
public class LiveAppModel implements Parcelable {
	public static final Parcelable.Creator<LiveAppModel> CREATOR = new LiveAppModelCreator();

	public LiveAppModel() {
	}

	LiveAppModel(Parcel source) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
