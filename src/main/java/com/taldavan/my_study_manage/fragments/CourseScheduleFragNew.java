/*
 * Shows a week calendar of events and reacts to taps, long presses, scrolling and an add button.
 * After the view exists, a cursor loader reads semester rows into a map keyed by id. Only when
 * rows come back does a CourseScheduleQueryHandler start a query over all lecture times. The week
 * view pulls events through onMonthChange, which filters the shared events list by year and month
 * and records the year and month asked for. addMonthEvents appends sample events in the recorded
 * year. Taps, long presses and day changes only show toasts, and the add button opens
 * AddEditSchedule.
 */
package com.taldavan.my_study_manage.fragments;

import android.content.AsyncQueryHandler;
import android.database.Cursor;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.taldavan.my_study_manager.AddEditSchedule;
import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.db.SemesterTable;
import com.taldavan.my_study_manager.helpers.AnimatedFloatingActionButton;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.LectureTimeTable;
import com.taldavan.my_study_manager.models.Semester;
import com.meldazo.android_framework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CourseScheduleFragNew extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener
        , WeekView.EventClickListener, WeekView.EventLongPressListener, MonthLoader.MonthChangeListener, WeekView.ScrollListener {

    WeekView weekView;
    private AnimatedFloatingActionButton addButton;
    private AsyncQueryHandler queryHandler;
    private LoaderManager loaderManager;
    private CursorLoader cursorLoader;
    /**
     * Semesters by id, rebuilt on each non-empty load; for a duplicate id, the row read last wins.
     */
    HashMap<Long, Semester> semesters;
    /**
     * Ends up holding the last semester read in onLoadFinished.
     */
    Semester semester;
    protected LectureTimeTable mSchedule;
    /**
     * Every event known to the fragment across all months. onMonthChange selects from it and
     * addMonthEvents appends to it.
     */
    ArrayList<WeekViewEvent> events;
    long lectureSpanDays;
    int month;
    /**
     * Year of the latest onMonthChange call; addMonthEvents places its events in this year.
     */
    private int year;
    Calendar firstLecture;
    Calendar lastLecture;
    WeekViewEvent event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per instance; onMonthChange hands out the events of the month asked for.
        events=new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_course_schedule_week, container,false);
        weekView = (WeekView) view.findViewById(R.id.weekView);
        weekView.setOnEventClickListener(this);

        addButton=(AnimatedFloatingActionButton) view.findViewById(R.id.add_schedule_button);
        addButton.setOnClickListener(this);
        weekView.setMonthChangeListener(this);

        weekView.setScrollListener(this);
        weekView.setEventLongPressListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaderManager = getActivity().getSupportLoaderManager();
        // restartLoader drops any earlier loader under the same id, so each new view reloads. The
        // id is the hash of a fixed string, and forceLoad asks the new loader to run its query
        // now.
        loaderManager.restartLoader("seMesTerTable".hashCode(),
                null, this).forceLoad();
    }

    @Override
    public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        // Kept for addMonthEvents. Since several months are asked for in turn, these fields hold
        // the values of the last call.
        this.year=newYear;
        this.month=newMonth;
        // The week view asks for three months at a time and shows each event it gets, so a month
        // gets only the events that start in it (newMonth is 1-based).
        List<WeekViewEvent> monthEvents = new ArrayList<>();
        for (WeekViewEvent e : events) {
            // Calendar.MONTH counts from 0, so newMonth 3 matches MONTH 2. An event is matched by
            // its start only, even when its end falls in another month.
            if (e.getStartTime().get(Calendar.YEAR) == newYear && e.getStartTime().get(Calendar.MONTH) == newMonth - 1) {
                monthEvents.add(e);
            }
        }
        return monthEvents;
    }

    // Adds a fixed set of sample events to the given month of the current year.
    void addMonthEvents(int month){
        // Each sample starts from the current time, so the day, seconds and milliseconds carry
        // over unless set below. Here only hour, minute, month and year are replaced.
        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, 3);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.MONTH, month-1);
        startTime.set(Calendar.YEAR, year);
        Calendar endTime = (Calendar) startTime.clone();
        // One hour later: 03:00 to 04:00, with the same date taken from the clone.
        endTime.add(Calendar.HOUR, 1);
        endTime.set(Calendar.MONTH, month-1);
        WeekViewEvent event = new WeekViewEvent(1, formatEventTitle(startTime), startTime, endTime);
        event.setColor(getResources().getColor(R.color.event_color_1));
        events.add(event);

        Calendar startTime1 = Calendar.getInstance();
        startTime1.set(Calendar.HOUR_OF_DAY, 3);
        startTime1.set(Calendar.MINUTE, 30);
        startTime1.set(Calendar.MONTH, month-1);
        startTime1.set(Calendar.YEAR, year);
        Calendar endTime1 = (Calendar) startTime1.clone();
        // Ends at 04:30, an hour after the 03:30 start, because the clone keeps the date.
        endTime1.set(Calendar.HOUR_OF_DAY, 4);
        endTime1.set(Calendar.MINUTE, 30);
        endTime1.set(Calendar.MONTH, month-1);
        WeekViewEvent event1 = new WeekViewEvent(10, formatEventTitle(startTime1), startTime1, endTime1);
        event1.setColor(getResources().getColor(R.color.event_color_2));
        events.add(event1);

        Calendar startTime2 = Calendar.getInstance();
        startTime2.set(Calendar.HOUR_OF_DAY, 4);
        startTime2.set(Calendar.MINUTE, 20);
        startTime2.set(Calendar.MONTH, month - 1);
        startTime2.set(Calendar.YEAR, year);
        Calendar endTime2 = (Calendar) startTime2.clone();
        endTime2.set(Calendar.HOUR_OF_DAY, 5);
        endTime2.set(Calendar.MINUTE, 0);
        // Runs 04:20 to 05:00; the clone already has the month and year set above.
        WeekViewEvent event2 = new WeekViewEvent(10, formatEventTitle(startTime2), startTime2, endTime2);
        event2.setColor(getResources().getColor(R.color.event_color_3));
        events.add(event2);

        Calendar startTime3 = Calendar.getInstance();
        startTime3.set(Calendar.HOUR_OF_DAY, 5);
        startTime3.set(Calendar.MINUTE, 30);
        startTime3.set(Calendar.MONTH, month-1);
        startTime3.set(Calendar.YEAR, year);
        Calendar endTime3 = (Calendar) startTime3.clone();
        // Two hours: 05:30 to 07:30.
        endTime3.add(Calendar.HOUR_OF_DAY, 2);
        endTime3.set(Calendar.MONTH, month-1);
        WeekViewEvent event3 = new WeekViewEvent(2, formatEventTitle(startTime3), startTime3, endTime3);
        event3.setColor(getResources().getColor(R.color.event_color_2));
        events.add(event3);

        Calendar startTime4 = Calendar.getInstance();
        startTime4.set(Calendar.HOUR_OF_DAY, 5);
        startTime4.set(Calendar.MINUTE, 0);
        startTime4.set(Calendar.MONTH, month-1);
        startTime4.set(Calendar.YEAR, year);
        // Moves one day past today's day number in the chosen month, then runs three hours from
        // 05:00.
        startTime4.add(Calendar.DATE, 1);
        Calendar endTime4 = (Calendar) startTime4.clone();
        endTime4.add(Calendar.HOUR_OF_DAY, 3);
        endTime4.set(Calendar.MONTH, month-1);
        WeekViewEvent event4 = new WeekViewEvent(3, formatEventTitle(startTime4), startTime4, endTime4);
        event4.setColor(getResources().getColor(R.color.event_color_3));
        events.add(event4);

        Calendar startTime5 = Calendar.getInstance();
        // Day 15, from 03:00 to 06:00.
        startTime5.set(Calendar.DATE, 15);
        startTime5.set(Calendar.HOUR_OF_DAY, 3);
        startTime5.set(Calendar.MINUTE, 0);
        startTime5.set(Calendar.MONTH, month-1);
        startTime5.set(Calendar.YEAR, year);
        Calendar endTime5 = (Calendar) startTime5.clone();
        endTime5.add(Calendar.HOUR_OF_DAY, 3);
        WeekViewEvent event5 = new WeekViewEvent(4, formatEventTitle(startTime5), startTime5, endTime5);
        event5.setColor(getResources().getColor(R.color.event_color_4));
        events.add(event5);

        // Add events on first date of month.
        Calendar startTime6 = Calendar.getInstance();
        startTime6.set(Calendar.DATE, 1);
        startTime6.set(Calendar.HOUR_OF_DAY, 3);
        startTime6.set(Calendar.MINUTE, 0);
        startTime6.set(Calendar.MONTH, month-1);
        startTime6.set(Calendar.YEAR, year);
        Calendar endTime6 = (Calendar) startTime6.clone();
        endTime6.add(Calendar.HOUR_OF_DAY, 3);
        WeekViewEvent event6 = new WeekViewEvent(5, formatEventTitle(startTime6), startTime6, endTime6);
        event6.setColor(getResources().getColor(R.color.event_color_1));
        events.add(event6);

        // Add events on last date of month
        Calendar startTime7 = Calendar.getInstance();
        startTime7.set(Calendar.DATE, startTime7.getActualMaximum(Calendar.DATE));
        startTime7.set(Calendar.HOUR_OF_DAY, 15);
        startTime7.set(Calendar.MINUTE, 0);
        startTime7.set(Calendar.MONTH, month-1);
        startTime7.set(Calendar.YEAR, year);
        Calendar endTime7 = (Calendar) startTime7.clone();
        endTime7.add(Calendar.HOUR_OF_DAY, 3);
        WeekViewEvent event7 = new WeekViewEvent(5, formatEventTitle(startTime7), startTime7, endTime7);
        event7.setColor(getResources().getColor(R.color.event_color_2));
        events.add(event7);

    }

    /**
     * Calendar.MONTH is 0-based, hence the +1: 03:00 on day 15 with MONTH 2 gives "Event of 03:00
     * 3/15".
     */
    String formatEventTitle(Calendar startTime){
        return String.format("Event of %02d:%02d %s/%d", startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE), startTime.get(Calendar.MONTH) + 1, startTime.get(Calendar.DATE));
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        Toast.makeText(getActivity(), "Clicked " + event.getName(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
        Toast.makeText(getActivity(), "Long pressed event: " + event.getName(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()== addButton.getId()) {
            // Opens the add screen with "sem" as the semester and a CourseModel built from fixed
            // literals. The transition override comes right after startActivity so that it applies
            // to this launch.
            startActivity(AddEditSchedule.createIntentForAdd(getActivity(), "sem", new CourseModel(1L, "s", "c", "g", 2L, 2L, 3L, "")));
            getActivity().overridePendingTransition(R.anim.schedule_enter, R.anim.schedule_exit);
        }

    };

    @Override
    public void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay) {
        // Fires on every change of the first visible day, so each scroll that changes it shows a
        // toast.
        ToastUtil.showShortToast(getActivity(),"Day changed to " + newFirstVisibleDay.getTime());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A null projection asks for every column; no selection arguments or sort order are given.
        cursorLoader = new CursorLoader(getActivity(), SemesterTable.CONTENT_SEMESTER_FILTER_URI, null,
                "", null, null);
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor leaves the map and the lecture query untouched, so lecture times
        // are queried only once at least one semester row exists.
        if (data != null && data.moveToFirst()) {
            semesters=new HashMap<>();
            do {
                semester = Semester.createFromCursor(data);
                semesters.put(semester.getId(),semester);
            } while (data.moveToNext());

            // A new handler is made for each load. Its query has token 0 and cookie 0 and no
            // selection, so it asks for all lecture time rows.
            queryHandler = new CourseScheduleQueryHandler(this,
                    getActivity().getContentResolver());
            queryHandler.startQuery(0, 0,
                    LectureTimeTable.CONTENT_URI, LectureTimeTable.allColumns, null, null, null);
        }
    }

    /**
     * The cursor is only read inside onLoadFinished and never stored, so no reference has to be
     * dropped here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
