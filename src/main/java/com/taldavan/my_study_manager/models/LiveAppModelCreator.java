/*
 * Rebuilds LiveAppModel instances from a Parcel; createFromParcel and newArray each delegate to a
 * public helper that calls the Parcel constructor or allocates an empty array of the requested
 * size.
 */
package com.taldavan.my_study_manager.models;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveAppModelCreator implements Parcelable.Creator<LiveAppModel>{

	@Override
	public LiveAppModel createFromParcel(Parcel source) {
		return createLiveAppModel(source);
	}

	@Override
	public LiveAppModel[] newArray(int size) {
		return newLiveAppModelArray(size);
	}

	public LiveAppModel createLiveAppModel(Parcel source) {
		return new LiveAppModel(source);
	}

	public LiveAppModel[] newLiveAppModelArray(int size) {
		return new LiveAppModel[size];
	}

}
