/*
 * Shows an in-memory list of Semester objects in semester_item rows. Each row's three text views
 * are cached in a ViewHolder kept as the view's tag, so reused rows skip findViewById. Count and
 * items are read straight from the list given to the constructor.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.models.Semester;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SemesterListAdapter extends BaseAdapter{

	private ViewHolder holder;
	private List<Semester> semesters = new ArrayList<Semester>();
	private LayoutInflater inflater;
	private SimpleDateFormat dateFormat;
	
	public SemesterListAdapter(Context context, List<Semester> semesterList) {
		inflater=LayoutInflater.from(context);
		// Holds the caller's list itself, so it must not be null and the caller's later changes
		// show up here.
		this.semesters = semesterList;
		dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view == null){
			// With a null parent, the layout's root layout params are not applied.
			view = inflater.inflate(R.layout.semester_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.semesterTitle);
			holder.startDate = (TextView) view.findViewById(R.id.semesterStartDate);
			holder.endDate = (TextView) view.findViewById(R.id.semesterEndDate);
			view.setTag(holder);
		}else{
			// A reused view already carries the holder made when it was inflated.
			holder = (ViewHolder) view.getTag();
		}
		// position must lie in 0 to getCount() - 1.
		Semester semester = semesters.get(position);
		holder.title.setText(semester.getTitle());
		holder.startDate.setText(semester.getStartDate());
		holder.endDate.setText(semester.getEndDate());
		return view;
	}

	@Override
	public int getCount() {
		
		return semesters.size();
	}

	@Override
	public Semester getItem(int position) {
		return semesters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static class ViewHolder {
		TextView title;
		TextView startDate;
		TextView endDate;
	}

}
