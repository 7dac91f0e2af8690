/*
 * List-backed counterpart of the note cursor adapter: each CourseNote becomes a row in the same
 * note_list_item layout, showing its title, creation date and description. Views are recycled,
 * with their three TextViews kept in a ViewHolder tag so they are looked up only once per inflated
 * row.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.models.CourseNote;

import java.util.List;

public class NoteListAdapter extends BaseAdapter {
	
	private List<CourseNote> notes;
	private LayoutInflater inflater;
	/**
	 * The viewHolder field is overwritten at the start of every getView call, so it carries no
	 * state from one row to the next.
	 */
	private ViewHolder viewHolder;
	
	public NoteListAdapter(Context context, List<CourseNote> notes) {
		inflater = LayoutInflater.from(context);
		this.notes = notes;
	}

	@Override
	public int getCount() {
		return notes.size();
	}

	@Override
	public CourseNote getItem(int position) {
		return notes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every note reports id 0, so ids cannot tell notes apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view == null)
		{
			// Inflating with a null root drops any layout params set on the item's root element in
			// XML.
			view = inflater.inflate(R.layout.note_list_item, null);
			
			viewHolder = new ViewHolder();
			
			viewHolder.title = (TextView)view.findViewById(R.id.note_title);
			viewHolder.creationDate = (TextView)view.findViewById(R.id.note_creation_date);
			viewHolder.description = (TextView)view.findViewById(R.id.note_description);
			
			view.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder) view.getTag();
		}
				
		CourseNote note = notes.get(position);
		
		viewHolder.title.setText(note.getNoteTitle());
		viewHolder.creationDate.setText(note.getCreationDate());
		viewHolder.description.setText(note.getNoteDescriptoin());
		
		return view;
	}

	public static class ViewHolder{
		TextView title;
		TextView creationDate;
		TextView description;
	}
}
