/*
 * Binds note rows from a Cursor to list items showing title, creation date and content. The
 * content column holds HTML, which Html.fromHtml turns into styled text before display.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.taldavan.my_study_manager.R;

public class NoteCursorAdapter extends CursorAdapter {

	public NoteCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View layout = LayoutInflater.from(parent.getContext()).inflate(
		        R.layout.note_list_item, parent, false);
		
		return layout;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView title = (TextView) view.findViewById(R.id.note_title);
		// Column indexes are looked up by name on every bind. A column missing from the query
		// gives index -1, and the getString call then fails.
		title.setText(cursor.getString(cursor.getColumnIndex("title")));
		
		TextView creation = (TextView) view.findViewById(R.id.note_creation_date);
		creation.setText(cursor.getString(cursor.getColumnIndex("creationDate")));
		
		TextView desc = (TextView) view.findViewById(R.id.note_description);
		// Tags in the stored content, such as bold, become spans, so the description keeps simple
		// formatting instead of showing raw markup.
		desc.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("content"))));
	}

}
