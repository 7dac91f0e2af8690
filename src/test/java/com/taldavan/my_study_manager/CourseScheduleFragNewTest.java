/*
 * Seeds one weekly Monday lecture, hosts the week-view fragment, and asks it for each month's
 * events as the calendar widget would, keeping only the Algebra ones as short text. The toast
 * count marks each finished data load of the fragment. Inserting the second semester makes it load
 * again, and October must then come back with the same four entries, not doubled.
 */
package com.taldavan.my_study_manager;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.alamkanak.weekview.WeekViewEvent;
import com.taldavan.my_study_manage.fragments.CourseScheduleFragNew;
import com.taldavan.my_study_manager.models.LectureTimeTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The week view of lectures, hosted in MainActivityNew's container. */
@RunWith(RobolectricTestRunner.class)
public class CourseScheduleFragNewTest extends AreaTestBase {

    /** The lectures the week view gets for a month, as "start-end". */
    private static List<String> lectures(CourseScheduleFragNew week, int year, int month) {
        // Both formatters use the default locale, so expected strings such as "Mon Oct 5 09:00"
        // need English day and month names.
        SimpleDateFormat day = new SimpleDateFormat("EEE MMM d HH:mm");
        List<String> out = new ArrayList<String>();
        for (WeekViewEvent e : week.onMonthChange(year, month)) {
            // Only events named after the course are kept, so any other events the fragment
            // returns for the month leave the lists unchanged.
            if (e.getName().startsWith("Algebra")) {
                out.add(day.format(e.getStartTime().getTime()) + "-" + new SimpleDateFormat("HH:mm").format(e.getEndTime().getTime()));
            }
        }
        return out;
    }

    @Test
    public void lecturesShowOnTheirWeekdayEachWeekOfTheirSemesterOnceAfterAReload() throws Exception {
        Fixtures.semester("Spring", "Jan 10, 2027", "May 20, 2027");
        ContentValues lecture = new ContentValues();
        lecture.put(LectureTimeTable.COL_COURSE_ID_FK, course("Algebra").getId());
        lecture.put(LectureTimeTable.COL_SEMESTER_ID_FK, semesterId);
        lecture.put(LectureTimeTable.COL_COURSE_TITLE, "Algebra");
        lecture.put(LectureTimeTable.COL_DAY, "Monday");
        // The times are stored in the text form MyConstants.mTimeFormatter produces, the same
        // formatter the app uses for lecture times.
        lecture.put(LectureTimeTable.COL_START_TIME, MyConstants.mTimeFormatter.format(new SimpleDateFormat("HH:mm").parse("09:00")));
        lecture.put(LectureTimeTable.COL_END_TIME, MyConstants.mTimeFormatter.format(new SimpleDateFormat("HH:mm").parse("10:30")));
        insert(LectureTimeTable.CONTENT_URI, lecture);

        CourseScheduleFragNew week = host(new CourseScheduleFragNew());
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // In the year asked for, October starts on a Thursday, so its Mondays are the 5th, 12th,
        // 19th and 26th.
        List<String> october = Arrays.asList("Mon Oct 5 09:00-10:30", "Mon Oct 12 09:00-10:30",
                "Mon Oct 19 09:00-10:30", "Mon Oct 26 09:00-10:30");
        assertEquals(october, lectures(week, 2026, 10));
        // The semester runs from Tuesday 1 September to Sunday 20 December.
        assertEquals("Mon Sep 7 09:00-10:30", lectures(week, 2026, 9).get(0));
        // December stops at the 14th because the next Monday, the 21st, falls after the semester's
        // last day, the 20th.
        assertEquals(Arrays.asList("Mon Dec 7 09:00-10:30", "Mon Dec 14 09:00-10:30"), lectures(week, 2026, 12));

        Fixtures.semester("Summer", "Jun 01, 2027", "Aug 20, 2027");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(october, lectures(week, 2026, 10));
    }
}
