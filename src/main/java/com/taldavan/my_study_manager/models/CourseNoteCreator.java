/*
 * Recreates CourseNote objects from a Parcel; createFromParcel and newArray delegate to helpers
 * that call CourseNote's Parcel constructor or allocate an array of nulls of the given size.
 */
package com.taldavan.my_study_manager.models;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseNoteCreator implements Parcelable.Creator<CourseNote>{

	@Override
	public CourseNote createFromParcel(Parcel source) {
		return createCourseNote(source);
	}

	@Override
	public CourseNote[] newArray(int size) {
		return newCourseNoteArray(size);
	}

	public CourseNote createCourseNote(Parcel source) {
		return new CourseNote(source);
	}

	public CourseNote[] newCourseNoteArray(int size) {
		return new CourseNote[size];
	}

}
