/*
 * Dialog button listener that, whichever button fires it, starts an asynchronous delete of the
 * fragment's last long-clicked course, matched by _id, and leaves the outcome to
 * CourseDeleteQueryHandler.
 */
package com.taldavan.my_study_manage.fragments;

import android.content.DialogInterface;

import com.taldavan.my_study_manager.models.CourseModel;

class CourseDeleteConfirmListener implements DialogInterface.OnClickListener {

	final CoursesListFragment fragment;

	CourseDeleteConfirmListener(CoursesListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		new CourseDeleteQueryHandler(this, fragment.getActivity()
				.getContentResolver()).startDelete(1, new Object(),
				CourseModel.CONTENT_URI, "_id = ? ",
				new String[] { String.valueOf(fragment.mLongClickedCourse
						.getId()) });

	}

}
