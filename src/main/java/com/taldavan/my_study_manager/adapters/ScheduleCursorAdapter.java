/*
 * Cursor adapter for schedule entries. Each row shows the location, a start-to-end time range and
 * the day of the week, and the day label is restyled on each bind.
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

public class ScheduleCursorAdapter extends CursorAdapter {

	private TextView locationView;
	private TextView dayView;
	private TextView timeView;
	private Context context;

	public ScheduleCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		// The constructor's context is kept for the setTextAppearance call in bindView.
		this.context = context;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.schedule_list_item, parent, false);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		locationView = (TextView) view.findViewById(R.id.scheduleLocation);
		locationView.setText(cursor.getString(cursor.getColumnIndex("location")));

		timeView = (TextView) view.findViewById(R.id.scheduleTiming);
		// The two times are joined with a hyphen: startTime 10:00 and endTime 11:30 show as
		// 10:00-11:30. A null column appears as the text null.
		timeView.setText(cursor.getString(cursor.getColumnIndex("startTime")) + "-"
				+ cursor.getString(cursor.getColumnIndex("endTime")));

		dayView = (TextView) view.findViewById(R.id.scheduleDay);
		dayView.setText(cursor.getString(cursor.getColumnIndex("dayOfTheWeek")));
		// Style and background are applied on every bind, so every row, recycled or new, gets the
		// same look for its day label.
		dayView.setTextAppearance(this.context, R.style.SpinnerText);
		dayView.setBackgroundResource(R.drawable.actionbar_part_bg);
	}

}
