/*
 * Shows each task row from a cursor as a checked text view, with the name column as text and the
 * check mark set from the isCompleted column.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import com.taldavan.my_study_manager.R;

public class TaskListAdapter extends CursorAdapter {

    public TaskListAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
    }
    
    /**
     * Shared field overwritten on every bind; it points only at the last bound row's view.
     */
    private CheckedTextView nameView;
    
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		 // The cast needs the view with id text1 in task_item to be a CheckedTextView.
		 nameView = (CheckedTextView) view.findViewById(android.R.id.text1);
		 nameView.setText(cursor.getString(cursor.getColumnIndex("name")));
		 // Boolean.valueOf on a string is true only for "true" in any letter case, so null or
		 // other text leaves the row unchecked.
		 boolean completed = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("isCompleted")));
		 nameView.setChecked(completed);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.task_item, parent, false);
	}

}
