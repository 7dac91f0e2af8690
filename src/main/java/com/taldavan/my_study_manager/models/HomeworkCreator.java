/*
 * Unparcels Homework objects: createFromParcel forwards to createHomework, which calls Homework's
 * Parcel constructor, and newArray forwards to a helper that allocates a null-filled array.
 */
package com.taldavan.my_study_manager.models;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeworkCreator implements Parcelable.Creator<Homework>{

	@Override
	public Homework createFromParcel(Parcel source) {
		return createHomework(source);
	}

	@Override
	public Homework[] newArray(int size) {
		return newHomeworkArray(size);
	}

	public Homework createHomework(Parcel source) {
		return new Homework(source);
	}

	public Homework[] newHomeworkArray(int size) {
		return new Homework[size];
	}

}
