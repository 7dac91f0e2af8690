/*
 * Serves as the Parcelable.Creator for CourseNotePicture: unparceling goes through
 * createCourseNotePicture, which calls the Parcel constructor, and newArray returns an empty array
 * of the requested length for the Parcel framework to fill.
 */
package com.taldavan.my_study_manager.models;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseNotePictureCreator implements Parcelable.Creator<CourseNotePicture>{

	@Override
	public CourseNotePicture createFromParcel(Parcel source) {
		return createCourseNotePicture(source);
	}

	@Override
	public CourseNotePicture[] newArray(int size) {
		return newCourseNotePictureArray(size);
	}

	public CourseNotePicture createCourseNotePicture(Parcel source) {
		return new CourseNotePicture(source);
	}

	public CourseNotePicture[] newCourseNotePictureArray(int size) {
		return new CourseNotePicture[size];
	}

}
