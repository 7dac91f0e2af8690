/*
 * Receives an asynchronous course query, keeps its cursor on the list fragment and then runs the
 * adapter's filter with the text given at construction.
 */
package com.taldavan.my_study_manage.fragments;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.meldazo.android_framework.utils.ToastUtil;

class CourseFilterQueryHandler extends AsyncQueryHandler {

	final CoursesListFragment fragment;
	final String filterText;

	CourseFilterQueryHandler(CoursesListFragment fragment, ContentResolver cr,
			String filterText) {
		super(cr);
		this.fragment = fragment;
		this.filterText = filterText;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie,
			Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);
		// An empty or null result clears mFilteredCursor whatever its token; a non-empty one is
		// used only when its token is QUERY_COURSE_TOKEN.
		if (cursor != null && cursor.moveToFirst()) {
			if (token != fragment.QUERY_COURSE_TOKEN) {
				return;
			}
			ToastUtil.showShortToast(fragment.getActivity(), ""
					+ cursor.getCount());

			fragment.mFilteredCursor = cursor;

			fragment.adapter.getFilter().filter(filterText);
		} else {
			fragment.mFilteredCursor = null;
		}
	}

}
