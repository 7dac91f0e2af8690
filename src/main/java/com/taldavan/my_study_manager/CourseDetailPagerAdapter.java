/*
 * Supplies the five tabs of CourseDetailActivityNew: overview, schedule, homework, notes and
 * tasks, in that order. Each fragment is built from the activity's course on first request and
 * cached in the matching activity field, so the activity and the adapter share one instance per
 * tab.
 */
package com.taldavan.my_study_manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class CourseDetailPagerAdapter extends FragmentStatePagerAdapter {
	final CourseDetailActivityNew detailActivity;

	public CourseDetailPagerAdapter(CourseDetailActivityNew activity,FragmentManager fm) {
		super(fm);
		this.detailActivity = activity;
	}

	/**
	 * Positions 0 to 4 map to the cases below. For position 1, the first call builds
	 * CourseSchedueListFragment from courseModel and later calls return the stored one. Positions
	 * outside that range return the overview field as it stands.
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		switch (position) {
		case 0:// Course Overview

			if (detailActivity.overViewFragment == null) {
				detailActivity.overViewFragment = CourseOverViewFragment.newInstance(detailActivity.courseModel,detailActivity.courseTitle);

			}
			fragment = detailActivity.overViewFragment;
			break;
		case 1:// Course Schedule Section
			if (detailActivity.scheduleListFragment == null) {
				detailActivity.scheduleListFragment = CourseSchedueListFragment
						.newInstance(detailActivity.courseModel);

			}
			fragment = detailActivity.scheduleListFragment;
			break;
		case 2:// Homework List

			if (detailActivity.homeworkListFragment == null) {
				detailActivity.homeworkListFragment = HomeworkListFragmet
						.newInstance(detailActivity.courseModel);
			}
			fragment = detailActivity.homeworkListFragment;
			break;

		case 3:// Notes List
			if (detailActivity.noteListFragment == null) {
				detailActivity.noteListFragment = CourseNoteListFragment
						.newInstance(detailActivity.courseModel);
			}
			fragment = detailActivity.noteListFragment;
			break;
		case 4:// Task List
			if (detailActivity.taskListFragment == null) {
				detailActivity.taskListFragment = CourseTaskListFragment
						.newInstance(detailActivity.courseModel);
			}
			fragment = detailActivity.taskListFragment;
			break;

		default:
			fragment = detailActivity.overViewFragment;
			break;
		}

		return fragment;
	}

	/**
	 * This count must match the cases in getItem and getPageTitle.
	 */
	@Override
	public int getCount() {
		// Show 5 total pages.
		return 5;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Only the overview title comes from a string resource; the other four are fixed English
		// text, and an unknown position yields null.
		String title = null;
		switch (position) {
		case 0:// Course Overview
			title = detailActivity.getString(R.string.course_detail_overview);
			break;

		case 1:// Course Schedule Section
			title = "Schedule";
			break;
		case 2:// Course Homework List Fragment
			title = "Homework";
			break;

		case 3:// Course Notes List Fragment
			title = "Notes";
			break;
		case 4:// Course Task List Fragment
			title = "Tasks";
			break;
		}
		return title;
	}
}
