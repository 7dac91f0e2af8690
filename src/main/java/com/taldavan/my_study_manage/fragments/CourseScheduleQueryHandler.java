package com.taldavan.my_study_manage.fragments;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.alamkanak.weekview.WeekViewEvent;
import com.taldavan.my_study_manager.MyConstants;
import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.models.LectureTimeTable;
import com.meldazo.android_framework.utils.ToastUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Turns each lecture time table row into a week-view event spanning the semester's start and end
 * dates at the lecture's times, then asks the fragment to redraw.
 */
class CourseScheduleQueryHandler extends AsyncQueryHandler {
	
	final CourseScheduleFragNew fragment;
	
	CourseScheduleQueryHandler(CourseScheduleFragNew fragment, ContentResolver cr) {
		super(cr);
		this.fragment = fragment;

	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);
		
		// moveToFirst also rejects an empty result; the toast and redraw below still run in that
		// case.
		if (cursor != null && cursor.moveToFirst()) {
			
			Calendar calendar = Calendar.getInstance();
			for (int i = 0; i < cursor.getCount(); i++) {

				// Each row overwrites mSchedule, semester and event, so after the loop the
				// fragment holds only the last row's values.
				fragment.mSchedule = LectureTimeTable.createFromCursor(cursor);
				// semesters is looked up by the row's semester foreign key.
				fragment.semester = fragment.semesters.get(fragment.mSchedule
						.getSemesterID_FK());

				fragment.lastVisibleDay = Calendar.getInstance();
				fragment.firstVisibleDay = Calendar.getInstance();
				try {
					// semester end date combined with the lecture end time
					fragment.lastVisibleDay.setTime(MyConstants.semesterStartTimeFormatter
							.parse(fragment.semester.getEndDate()));
					calendar.setTime(MyConstants.mTimeFormatter.parse(fragment.mSchedule
							.getEndTime()));

					// Only the time-of-day fields are taken from the parsed end time; the date
					// stays the semester end date.
					fragment.lastVisibleDay.set(Calendar.HOUR_OF_DAY,
							calendar.get(Calendar.HOUR_OF_DAY));
					fragment.lastVisibleDay.set(Calendar.MINUTE,
							calendar.get(Calendar.MINUTE));
					fragment.lastVisibleDay.set(Calendar.SECOND,
							calendar.get(Calendar.SECOND));

					// Moves the date within its week to the weekday of the parsed time value.
					fragment.lastVisibleDay.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK));

					// semester start date combined with the lecture start time
					fragment.firstVisibleDay.setTime(MyConstants.semesterStartTimeFormatter
							.parse(fragment.semester.getStartDate()));
					calendar.setTime(MyConstants.mTimeFormatter.parse(fragment.mSchedule
							.getStartTime()));
					fragment.firstVisibleDay.set(Calendar.HOUR_OF_DAY,
							calendar.get(Calendar.HOUR_OF_DAY));
					fragment.firstVisibleDay.set(Calendar.MINUTE,
							calendar.get(Calendar.MINUTE));
					fragment.firstVisibleDay.set(Calendar.SECOND,
							calendar.get(Calendar.SECOND));

					fragment.firstVisibleDay.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK));

					fragment.event = new WeekViewEvent(
							1,
							fragment.mSchedule.getCourseTitle() + " "
									+ fragment.formatEventTitle(fragment.firstVisibleDay),
							fragment.firstVisibleDay, fragment.lastVisibleDay);

					fragment.event.setColor(fragment.getResources()
							.getColor(R.color.accent));
				int s = fragment.firstVisibleDay.get(Calendar.HOUR);
				int e = fragment.lastVisibleDay.get(Calendar.HOUR);
				int d = fragment.firstVisibleDay.get(Calendar.DAY_OF_WEEK);
				int d1 = fragment.lastVisibleDay.get(Calendar.DAY_OF_WEEK);
				// Whole days between the first and last visible day, rounded down; for example, 90
				// days and 23 hours gives 90.
				fragment.selectedId = TimeUnit.DAYS.convert(fragment.lastVisibleDay.getTime()
						.getTime()
						- fragment.firstVisibleDay.getTime().getTime(),
						TimeUnit.MILLISECONDS);

				for (int j = 0; j < fragment.selectedId; j++) {
					fragment.firstVisibleDay.add(Calendar.DAY_OF_WEEK, (fragment.firstVisibleDay
							.get(Calendar.DAY_OF_WEEK) + 7));

				}

				} catch (ParseException e1) {
					e1.printStackTrace();
				}

				cursor.moveToNext();
			}

		}

		// These run whether or not any row was loaded.
		ToastUtil.showShortToast(fragment.getActivity(), "Loaded schedules."
				);
		fragment.addMonthEvents(fragment.month);
		fragment.weekView.notifyDatasetChanged();
		
	}

}
