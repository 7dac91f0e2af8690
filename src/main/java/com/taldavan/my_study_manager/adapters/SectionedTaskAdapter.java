/*
 * Lists tasks from a cursor under section headers from the "Name" column, striking through the
 * names of completed tasks and showing completion in a checkbox. One checked-change listener from
 * the caller is attached to every row's checkbox. Binding sets the checkbox state while that
 * listener is off, so only user taps reach it.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldavan.my_study_manager.R;
import com.twotoasters.sectioncursoradapter.SectionCursorAdapter;

public class SectionedTaskAdapter extends SectionCursorAdapter {

    private LayoutInflater inflater;
	/**
	 * Receives the toggled CompoundButton and its new state, not a row position or cursor.
	 */
	private CompoundButton.OnCheckedChangeListener listener;
    public SectionedTaskAdapter(Context context, Cursor cursor, CompoundButton.OnCheckedChangeListener listener) {
        super(context, cursor, 0);
        this.listener = listener;
        inflater = LayoutInflater.from(context);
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
        return inflater.inflate(R.layout.task_item, parent, false);
    }
	
	private TextView nameView;
	private CheckBox checkBox;
	private boolean completed;
	private Spannable spannable;
	/**
	 * One span instance is put on every completed row's text.
	 */
	private StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
	
	@Override
	protected void bindItemView(View view, Context context, Cursor cursor) {
		 if (cursor != null) {
			 // isCompleted is stored as text; parseBoolean is true only for "true" in any letter
			 // case, so null or any other value counts as not completed.
			 completed = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isCompleted")));
			 nameView = (TextView) view.findViewById(R.id.taskName);
			 String taskName = cursor.getString(cursor.getColumnIndex("name"));
			 if(completed){
				// SPANNABLE makes getText return a Spannable, which the cast on the next line
				// needs.
				nameView.setText(taskName, TextView.BufferType.SPANNABLE);
				spannable = (Spannable) nameView.getText();
				// Span covers the whole name, 0 to its length; EXCLUSIVE_EXCLUSIVE keeps it from
				// spreading to text inserted at either edge.
				spannable.setSpan(strikethroughSpan, 0, nameView.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 }else{
				 // Plain setText drops any strikethrough left from a completed task shown earlier
				 // in this reused view.
				 nameView.setText(taskName);
			 }
			 checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
			 // Detach the listener so setting the state does not fire it
			 checkBox.setOnCheckedChangeListener(null);
			 checkBox.setChecked(completed);
			 // Put back after setChecked so later user taps still reach the caller's listener.
			 checkBox.setOnCheckedChangeListener(listener);
		 }
	}


    @Override
    protected int getMaxIndexerLength() {
        return 10;
    }
}
