/*
 * Finishes the asynchronous course delete started by CourseDeleteConfirmListener, reaching the
 * list fragment through that listener to show a confirmation toast.
 */
package com.taldavan.my_study_manage.fragments;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.taldavan.my_study_manager.R;
import com.meldazo.android_framework.utils.ToastUtil;

class CourseDeleteQueryHandler extends AsyncQueryHandler {

	final CourseDeleteConfirmListener deleteListener;

	CourseDeleteQueryHandler(CourseDeleteConfirmListener deleteListener,
			ContentResolver cr) {
		super(cr);
		this.deleteListener = deleteListener;

	}

	@Override
	protected void onDeleteComplete(int token, Object cookie, int result) {
		// Only exactly one deleted row shows the toast; zero rows shows nothing.
		if (result == 1)
			ToastUtil
					.showShortToast(
							deleteListener.fragment.getActivity(),
							deleteListener.fragment.getResources().getString(
									R.string.msg_course_deleted));
	}

}
