/*
 * Receives an asynchronous semester query, keeps its cursor on the semester list fragment and then
 * runs the adapter's filter with the text given at construction.
 */
package com.taldavan.my_study_manage.fragments;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.meldazo.android_framework.utils.ToastUtil;

class SemesterFilterQueryHandler extends AsyncQueryHandler {

	final SemestersListFragment fragment;
	final String filterText;

	SemesterFilterQueryHandler(SemestersListFragment fragment, ContentResolver cr,
			String filterText) {
		super(cr);
		this.fragment = fragment;
		this.filterText = filterText;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie,
			Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);
		// An empty or null result clears mFilteredSemesterCursor whatever its token; a non-empty
		// one is used only when its token matches the fragment's queryToken.
		if (cursor != null && cursor.moveToFirst()) {
			if (token != fragment.queryToken) {
				return;
			}
			ToastUtil.showShortToast(fragment.getActivity(), ""
					+ cursor.getCount());

			fragment.mFilteredSemesterCursor = cursor;

			
			fragment.adapter.getFilter().filter(filterText);

		} else {
			fragment.mFilteredSemesterCursor = null;
		}
	}

}
