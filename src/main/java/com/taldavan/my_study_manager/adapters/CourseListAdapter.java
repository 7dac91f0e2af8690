/*
 * Feeds a list of CourseModel objects to a ListView, one row per course showing only its name.
 * Rows are inflated once and then recycled: the TextView lookup is kept in a ViewHolder stored as
 * the view's tag, so later calls skip findViewById.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.models.CourseModel;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends BaseAdapter {
	
	private List<CourseModel> courses = new ArrayList<CourseModel>();
	private LayoutInflater inflater;
	ViewHolder viewHolder;
		
	public CourseListAdapter(Context context, List<CourseModel> courses) {
		inflater = LayoutInflater.from(context);
		// The caller's list replaces the empty default, so this adapter reads that same list
		// object and a null argument would make getCount throw.
		this.courses = courses;
	}

	@Override
	public int getCount() {
		return courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell courses apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view == null)
		{
			view = inflater.inflate(R.layout.class_list_item, null);
			
			viewHolder = new ViewHolder();
			
			viewHolder.courseName = (TextView)view.findViewById(R.id.courseName);
			
			view.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder) view.getTag();
		}
				
		CourseModel course = courses.get(position);
		
		viewHolder.courseName.setText(course.getCourseName());
				
		return view;
	}
	
	public static class ViewHolder{
		TextView courseName;
	}

}
