/*
 * The single path is wrapped in a new list because notifyAdapter takes a list. mPicturesFrag must
 * already exist when run executes.
 */
package com.taldavan.my_study_manager;

import java.util.ArrayList;

/**
 * Adds a newly attached picture path to the pictures fragment
 * 
 * 
 */
class ScanCompleteRunnable implements Runnable {
	final AddEditNoteActivityNew noteActivity;
	final String picturePath;

	ScanCompleteRunnable(AddEditNoteActivityNew noteActivity, String path) {

		this.noteActivity = noteActivity;
		this.picturePath = path;
	}

	@Override
	public void run() {
		ArrayList<String> tempPath = new ArrayList<String>();
		tempPath.add(picturePath);
		noteActivity.mPicturesFrag.notifyAdapter(tempPath);
	}
}
