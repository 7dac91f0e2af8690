/*
 * Cursor adapter for the project list: each row shows the Title, Desc, StartDate and EndDate
 * columns as text in project_list_item.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.taldavan.my_study_manager.R;

public class ProjectCursorAdapter extends CursorAdapter {

	/**
	 * These fields only hold the views of the row being bound; each bindView call reassigns all
	 * four, so nothing in them carries over between rows.
	 */
	private TextView titleView;
	private TextView descriptionView;
	private TextView startDateView;
	private TextView endDateView;

	public ProjectCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		titleView = (TextView) view.findViewById(R.id.projectTitle);
		// Column names must match the query exactly, case included, and dates appear in whatever
		// text form the database stores.
		titleView.setText(cursor.getString(cursor.getColumnIndex("Title")));

		descriptionView = (TextView) view.findViewById(R.id.projectDescription);
		descriptionView.setText(cursor.getString(cursor.getColumnIndex("Desc")));

		startDateView = (TextView) view.findViewById(R.id.projectStartDate);
		startDateView.setText(cursor.getString(cursor.getColumnIndex("StartDate")));

		endDateView = (TextView) view.findViewById(R.id.projectEndDate);
		endDateView.setText(cursor.getString(cursor.getColumnIndex("EndDate")));

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// attachToRoot false keeps the list's layout params for the row without adding it to the
		// parent, which the list does itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.project_list_item, parent, false);

		return view;
	}

}
