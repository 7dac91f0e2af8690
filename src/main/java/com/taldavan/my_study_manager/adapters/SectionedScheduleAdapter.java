/*
 * Lists schedule entries from a cursor under section headers taken from the "Name" column. The
 * base class groups rows through getSectionFromCursor and builds headers and rows through the
 * section and item overrides. Each row shows a location, a start-end time range and a day label
 * styled as a badge.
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

public class SectionedScheduleAdapter extends SectionCursorAdapter {

		private LayoutInflater inflater;
		private Context context;

		public SectionedScheduleAdapter(Context context, Cursor cursor) {
			super(context, cursor, 0);
			inflater = LayoutInflater.from(context);
			this.context = context;
		}

	    @Override
	    protected Object getSectionFromCursor(Cursor cursor) {
	        return cursor.getString(cursor.getColumnIndex("Name"));
	    }

	    @Override
	    protected View newSectionView(Context context, Object item, ViewGroup parent) {
	        return inflater.inflate(R.layout.section_header, parent, false);
	    }

	    @Override
	    protected void bindSectionView(View view, Context context, int section, Object item) {
	        TextView textView = (TextView) view;
	        textView.setText((String)item);
	    }

	    @Override
	    protected View newItemView(Context context, Cursor cursor, ViewGroup parent) {
	        return inflater.inflate(R.layout.schedule_item, parent, false);
	    }
		
		/**
		 * Shared fields overwritten on every bind; they refer only to the views of the last bound
		 * row.
		 */
		private TextView locationView, timeView, dayView;

		@SuppressWarnings("deprecation")
		@Override
		protected void bindItemView(View view, Context context, Cursor cursor) {
			 if (cursor != null) {
				 locationView = (TextView) view.findViewById(R.id.location);
				 locationView.setText(mCursor.getString(mCursor.getColumnIndex("location")));
				 timeView = (TextView) view.findViewById(R.id.time);
				 // Start and end times are joined with a hyphen, e.g. "09:00" and "10:30" show as
				 // "09:00-10:30".
				 timeView.setText(mCursor.getString(mCursor.getColumnIndex("startTime"))+"-"+mCursor.getString(mCursor.getColumnIndex("endTime")));
				 dayView = (TextView) view.findViewById(R.id.day);
				 dayView.setText(mCursor.getString(mCursor.getColumnIndex("dayOfTheWeek")));
				 // setTextAppearance(Context, int) is the deprecated overload, hence the
				 // suppression; style and badge background are set again on each bind because row
				 // views get reused.
				 dayView.setTextAppearance(context, R.style.ScheduleDayText);
				 dayView.setBackgroundResource(R.drawable.day_badge_bg);
			}
		}


	    @Override
	    protected int getMaxIndexerLength() {
	        return 10;
	    }
}
