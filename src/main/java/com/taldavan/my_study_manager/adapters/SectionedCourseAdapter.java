/*
 * Lists courses grouped under headers using SectionCursorAdapter. The cursor's Title column gives
 * the header for each row, and its Name column fills each course row. The base class asks this
 * class for the section value of each row and then separately creates and binds the header views
 * and the item views.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavan.my_study_manager.R;
import com.twotoasters.sectioncursoradapter.SectionCursorAdapter;

public class SectionedCourseAdapter extends SectionCursorAdapter {

	private LayoutInflater inflater;
	private TextView nameView;

	public SectionedCourseAdapter(Context context, Cursor c) {
		super(context, c, 0);

		inflater = LayoutInflater.from(context);
	}

	@Override
	protected Object getSectionFromCursor(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndex("Title"));
	}

	@Override
	protected View newSectionView(Context context, Object section,
			ViewGroup parent) {
		return inflater.inflate(R.layout.section_view_layout, parent, false);
	}

	/**
	 * The header layout's root must itself be a TextView, because the view is cast directly; the
	 * section object is always the String returned by getSectionFromCursor.
	 */
	@Override
	protected void bindSectionView(View view, Context context, int position,
			Object section) {
		((TextView) view).setText((String) section);
	}

	@Override
	protected View newItemView(Context context, Cursor cursor, ViewGroup parent) {
		// attachToRoot false lets the list add the row itself while the parent's layout params
		// still apply.
		return inflater.inflate(R.layout.class_list, parent, false);
	}

	@Override
	protected void bindItemView(View view, Context context, Cursor cursor) {
		// With a null cursor the row keeps whatever text it had before.
		if (cursor != null) {

			nameView = (TextView) view.findViewById(R.id.courseName);
			nameView.setText(cursor.getString(cursor.getColumnIndex("Name")));

		}

	}

	@Override
	protected int getMaxIndexerLength() {
		// Passes 10 to the base class as the maximum indexer length.
		return 10;
	}
}
