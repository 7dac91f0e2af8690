/*
 * Parcelable.Creator for TaskModel; unparceling forwards to a helper calling TaskModel's Parcel
 * constructor, and newArray forwards to one allocating an empty array of the requested size.
 */
package com.taldavan.my_study_manager.models;

import android.os.Parcel;
import android.os.Parcelable;

final class TaskModelCreator implements Parcelable.Creator<TaskModel>{

	@Override
	public TaskModel createFromParcel(Parcel source) {
		return createTaskModel(source);
	}

	@Override
	public TaskModel[] newArray(int size) {
		return newTaskModelArray(size);
	}

	public TaskModel createTaskModel(Parcel source) {
		return new TaskModel(source);
	}

	public TaskModel[] newTaskModelArray(int size) {
		return new TaskModel[size];
	}

}
