/*
 * Creator that lets Android rebuild LectureTimeTable objects from a Parcel; the two interface
 * methods forward to public helpers, one calling the Parcel constructor and one allocating an
 * empty array of the given size.
 */
package com.taldavan.my_study_manager.models;

import android.os.Parcel;
import android.os.Parcelable;

final class LectureTimeTableCreator implements Parcelable.Creator<LectureTimeTable>{

	@Override
	public LectureTimeTable createFromParcel(Parcel source) {
		return createLectureTimeTable(source);
	}

	@Override
	public LectureTimeTable[] newArray(int size) {
		return newLectureTimeTableArray(size);
	}

	public LectureTimeTable createLectureTimeTable(Parcel source) {
		return new LectureTimeTable(source);
	}

	public LectureTimeTable[] newLectureTimeTableArray(int size) {
		return new LectureTimeTable[size];
	}

}
