/*
 * List-backed adapter for Project objects. It uses the same project_list_item layout as the cursor
 * version but fills only title, start date and end date, so the description view keeps whatever
 * text the layout defines. Rows are recycled with their views kept in a ViewHolder tag.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.models.Project;

import java.util.ArrayList;
import java.util.List;

public class ProjectListAdapter extends BaseAdapter {

	private List<Project> projects = new ArrayList<Project>();
	private LayoutInflater inflater;
	/**
	 * The viewHolder field is overwritten at the start of each getView call and holds no state
	 * between rows.
	 */
	ViewHolder viewHolder;

	public ProjectListAdapter(Context context, List<Project> projects) {
		inflater = LayoutInflater.from(context);
		this.projects = projects;
	}

	@Override
	public int getCount() {
		return projects.size();
	}

	@Override
	public Project getItem(int position) {
		return projects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every project reports id 0, so ids cannot tell projects apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflating with a null root drops any layout params set on the row's root element in
			// XML.
			view = inflater.inflate(R.layout.project_list_item, null);

			viewHolder = new ViewHolder();

			viewHolder.title = (TextView) view.findViewById(R.id.projectTitle);
			viewHolder.startDate = (TextView) view
					.findViewById(R.id.projectStartDate);
			viewHolder.endDate = (TextView) view
					.findViewById(R.id.projectEndDate);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		Project project = projects.get(position);

		viewHolder.title.setText(project.getTitle());
		// Both dates are shown through toString, so the displayed format is whatever that type
		// produces; a null start or end date throws NullPointerException here.
		viewHolder.startDate.setText(project.getStartDate().toString());
		viewHolder.endDate.setText(project.getEndDate().toString());

		return view;
	}

	public static class ViewHolder {
		TextView title;
		TextView startDate;
		TextView endDate;
	}

}
