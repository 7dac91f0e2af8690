/*
 * Lists notes from a cursor under section headers, where each row's section is its "Name" column.
 * The section-cursor base class calls getSectionFromCursor for each row, then the section and item
 * methods here to inflate and fill header views and note rows. Each note row shows title, creation
 * date and content rendered from HTML.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavan.my_study_manager.R;
import com.twotoasters.sectioncursoradapter.SectionCursorAdapter;

public class SectionedNotesAdapter extends SectionCursorAdapter {
	
	private LayoutInflater inflater;
    public SectionedNotesAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected Object getSectionFromCursor(Cursor cursor) {
        // This string becomes the item handed to bindSectionView, which casts it back to String;
        // the query must select a column named exactly "Name".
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
        return inflater.inflate(R.layout.note_item, parent, false);
    }
	
	/**
	 * Shared fields overwritten on every bind; they only point at the views of the last bound row.
	 */
	private TextView titleView, dateView, contentView;

	@Override
	protected void bindItemView(View view, Context context, Cursor cursor) {
		 if (cursor != null) {
			 titleView = (TextView) view.findViewById(R.id.noteTitle);
			 titleView.setText(cursor.getString(cursor.getColumnIndex("title")));
			 dateView = (TextView) view.findViewById(R.id.creationDateTime);
			 dateView.setText(cursor.getString(cursor.getColumnIndex("creationDate")));
			 contentView = (TextView) view.findViewById(R.id.noteContent);
			 // Content holds HTML markup, so its tags render as styled text instead of showing
			 // literally.
			 contentView.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("content"))));
		 }
	}


    @Override
    protected int getMaxIndexerLength() {
        return 10;
    }
}
