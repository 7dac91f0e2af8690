/*
 * Binds semester rows from a cursor into semester_item views. newView inflates a row and bindView
 * copies the Title, StartDate and EndDate columns as text into its three labels.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavan.my_study_manager.R;

public class SemesterCursorAdapter extends CursorAdapter{

	public SemesterCursorAdapter(Context context, Cursor cursor, boolean autoRequery) {
		super(context, cursor, autoRequery);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView semesterName = (TextView)view.findViewById(R.id.semesterTitle);
		// The query must select Title, StartDate and EndDate under exactly these names, or
		// getColumnIndex returns -1.
		semesterName.setText(cursor.getString(cursor.getColumnIndex("Title")));
		
		TextView startDate = (TextView)view.findViewById(R.id.semesterStartDate);
		startDate.setText(cursor.getString(cursor.getColumnIndex("StartDate")));
		
		TextView endDate = (TextView)view.findViewById(R.id.semesterEndDate);
		endDate.setText(cursor.getString(cursor.getColumnIndex("EndDate")));
		 
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// attachToRoot is false so the list attaches the view itself while the parent's layout
		// params still apply.
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.semester_item, parent, false);
	}

}
