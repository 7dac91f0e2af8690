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
 * Turns each lecture time table row into week-view events on the lecture's weekday, one a week
 * from the semester's start date to its end date, at the lecture's times, then asks the fragment
 * to redraw.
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
		// Each result replaces the events of the last one.
		fragment.events.clear();
		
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

				fragment.lastLecture = Calendar.getInstance();
				fragment.firstLecture = Calendar.getInstance();
				try {
					// semester end date combined with the lecture end time
					fragment.lastLecture.setTime(MyConstants.semesterStartTimeFormatter
							.parse(fragment.semester.getEndDate()));
					calendar.setTime(MyConstants.mTimeFormatter.parse(fragment.mSchedule
							.getEndTime()));

					// Only the time-of-day fields are taken from the parsed end time; the date
					// stays the semester end date.
					fragment.lastLecture.set(Calendar.HOUR_OF_DAY,
							calendar.get(Calendar.HOUR_OF_DAY));
					fragment.lastLecture.set(Calendar.MINUTE,
							calendar.get(Calendar.MINUTE));
					fragment.lastLecture.set(Calendar.SECOND,
							calendar.get(Calendar.SECOND));

					// Moves the date back to the lecture's weekday, the last one in the semester.
					calendar.setTime(MyConstants.mDayFormatter.parse(fragment.mSchedule.getDay()));
					fragment.lastLecture.add(Calendar.DATE, -((fragment.lastLecture
							.get(Calendar.DAY_OF_WEEK) - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7));

					// semester start date combined with the lecture start time
					fragment.firstLecture.setTime(MyConstants.semesterStartTimeFormatter
							.parse(fragment.semester.getStartDate()));
					calendar.setTime(MyConstants.mTimeFormatter.parse(fragment.mSchedule
							.getStartTime()));
					fragment.firstLecture.set(Calendar.HOUR_OF_DAY,
							calendar.get(Calendar.HOUR_OF_DAY));
					fragment.firstLecture.set(Calendar.MINUTE,
							calendar.get(Calendar.MINUTE));
					fragment.firstLecture.set(Calendar.SECOND,
							calendar.get(Calendar.SECOND));

					// Moves the date on to the lecture's weekday, the first one in the semester.
					calendar.setTime(MyConstants.mDayFormatter.parse(fragment.mSchedule.getDay()));
					fragment.firstLecture.add(Calendar.DATE, (calendar.get(Calendar.DAY_OF_WEEK)
							- fragment.firstLecture.get(Calendar.DAY_OF_WEEK) + 7) % 7);

				// Whole days between the first and last lecture, rounded down; for example, 90
				// days and 23 hours gives 90.
				fragment.lectureSpanDays = TimeUnit.DAYS.convert(fragment.lastLecture.getTime()
						.getTime()
						- fragment.firstLecture.getTime().getTime(),
						TimeUnit.MILLISECONDS);

				// One event a week, each on its own day from the lecture's start to its end time.
				for (Calendar start = fragment.firstLecture; !start.after(fragment.lastLecture);
						start = (Calendar) start.clone(), start.add(Calendar.DATE, 7)) {
					Calendar end = (Calendar) start.clone();
					end.set(Calendar.HOUR_OF_DAY, fragment.lastLecture.get(Calendar.HOUR_OF_DAY));
					end.set(Calendar.MINUTE, fragment.lastLecture.get(Calendar.MINUTE));
					fragment.event = new WeekViewEvent(
							1,
							fragment.mSchedule.getCourseTitle() + " "
									+ fragment.formatEventTitle(start),
							start, end);

					fragment.event.setColor(fragment.getResources()
							.getColor(R.color.accent));
					fragment.events.add(fragment.event);
				}

				} catch (ParseException e) {
					e.printStackTrace();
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
