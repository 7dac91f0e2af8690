/*
 * Creator Android uses to unparcel Semester objects; both interface methods forward to helpers
 * that call the Semester Parcel constructor or allocate an empty array.
 */
package com.taldavan.my_study_manager.models;

import android.os.Parcel;
import android.os.Parcelable;

final class SemesterCreator implements Parcelable.Creator<Semester>{

	@Override
	public Semester createFromParcel(Parcel source) {
		return createSemester(source);
	}

	@Override
	public Semester[] newArray(int size) {
		return newSemesterArray(size);
	}

	public Semester createSemester(Parcel source) {
		return new Semester(source);
	}

	public Semester[] newSemesterArray(int size) {
		return new Semester[size];
	}

}
