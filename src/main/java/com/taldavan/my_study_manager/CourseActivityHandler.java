/*
 * Handler that keeps the course screen it was built with and reads an int choice from each
 * message's data bundle under "deleteNote".
 */
package com.taldavan.my_study_manager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Handles the delete choice sent to the course screen
 */
@SuppressLint("HandlerLeak")
class CourseActivityHandler extends Handler {

	final AddEditCourseActivity courseActivity;

	CourseActivityHandler(AddEditCourseActivity courseActivity) {
		this.courseActivity = courseActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Stays -1 for an empty bundle. A non-empty bundle without the key yields 2.
		int userChoice = -1;
		Bundle b = msg.getData();
		if (!b.isEmpty()) {
			userChoice = b.getInt("deleteNote", 2);
		}
		// 1 means delete
		if (userChoice == 1) {

		}
	}
}
