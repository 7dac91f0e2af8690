/*
 * Rebuilds CourseModel objects from a Parcel for Android's Parcelable machinery; each interface
 * method hands off to a public helper that calls the Parcel constructor or allocates an array.
 */
package com.taldavan.my_study_manager.models;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseModelCreator implements Parcelable.Creator<CourseModel>{

	@Override
	public CourseModel createFromParcel(Parcel source) {
		return createCourseModel(source);
	}

	@Override
	public CourseModel[] newArray(int size) {
		return newCourseModelArray(size);
	}

	public CourseModel createCourseModel(Parcel source) {
		return new CourseModel(source);
	}

	public CourseModel[] newCourseModelArray(int size) {
		return new CourseModel[size];
	}
}
