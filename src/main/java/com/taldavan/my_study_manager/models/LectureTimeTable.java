/*
 * Holds one weekly class slot, maps it to and from the LectureTimeTable table, and schedules
 * alarms for the class start and end. Rows enter through createFromCursor and leave through
 * createContentValues, both keyed by the COL_ constants that TABLE_CREATE uses. The object is
 * passed to ReminderService as a Parcelable string array, so writeToParcel and the Parcel
 * constructor must keep the same ten-entry order. The two reminder uids are the request codes that
 * tie createReminder or createReminder2 to deleteReminder, so they must not change between
 * scheduling and cancelling.
 */
package com.taldavan.my_study_manager.models;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.util.Log;

import com.taldavan.my_study_manager.MyConstants;
import com.taldavan.my_study_manager.services.ReminderService;
import com.meldazo.android_framework.utils.LogUtils;

import java.text.ParseException;
import java.util.Calendar;

public class LectureTimeTable implements Parcelable {
	public final static int TIME_TABLES = 795;
	public final static int TIME_TABLE_ID = 895;

	/**
	 * Single-row and directory MIME types built on the ContentResolver base types.
	 */
	public final static String SINGLE_RECORD_MIME_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
			+ "/vnd.gcuf.my_study_manager.lecture_time_table";
	public final static String MULTIPLE_RECORD_MIME_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
			+ "/vnd.gcuf.my_study_manager.lecture_time_table";
	public final static String LECTURE_COURSES_JOIN = "lecture_courses_join";
	public final static int LECTURE_COURSES_JOIN_ID = 20234;
	public final static String BASE_PATH = "LectureTimeTable";
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.taldavan.my_study_manager.app.ContentProvider/LectureTimeTable");
	/**
	 * URI for the lecture-course join path, distinct from CONTENT_URI for the plain table.
	 */
	public final static Uri CONTENT_LECTURE_COURSE_JOIN_URI = Uri
			.parse("content://com.taldavan.my_study_manager.app.ContentProvider/lecture_courses_join");

	public static final String TABLE_NAME = BASE_PATH;

	/**
	 * Creates the table only if it is absent. Times and the day are TEXT, the two reminder uids
	 * are INTEGER, and both foreign keys point into cOuRseTaBlE.
	 */
	public final static String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, startTime TEXT, endTime TEXT, dayOfTheWeek TEXT, subject_title TEXT, "
			+ "start_reminderUID INTEGER, end_reminderUID INTEGER, location TEXT, semester_ID_FK INTEGER, course_ID_FK INTEGER, FOREIGN KEY (course_ID_FK) REFERENCES "
			+ "cOuRseTaBlE" + " (" + "_id" + "), FOREIGN KEY (semester_ID_FK) REFERENCES "
			+ "cOuRseTaBlE" + " (" + "courseSemesterID" + "), UNIQUE (" + LectureTimeTable._ID + ", "
			+ LectureTimeTable.COL_SEMESTER_ID_FK + ", " + LectureTimeTable.COL_COURSE_ID_FK + "));";

	public final static String _ID = BaseColumns._ID;
	public final static String COL_COURSE_ID_FK = "course_ID_FK";
	public final static String COL_SEMESTER_ID_FK = "semester_ID_FK";
	public final static String COL_START_TIME = "startTime";
	public final static String COL_END_TIME = "endTime";
	public final static String COL_DAY = "dayOfTheWeek";
	public final static String COL_COURSE_TITLE = "subject_title";
	public final static String COL_CLASS_START_REMINDER_UID = "start_reminderUID";
	public final static String COL_CLASS_END_REMINDER_UID = "end_reminderUID";
	public final static String COL_LOCATION = "location";
	/**
	 * Every column that createFromCursor looks up by name; a projection lacking one makes
	 * getColumnIndex return -1 there.
	 */
	public final static String[] allColumns = { _ID, COL_COURSE_ID_FK, COL_SEMESTER_ID_FK, COL_START_TIME, COL_END_TIME,
			COL_CLASS_START_REMINDER_UID, COL_CLASS_END_REMINDER_UID, COL_DAY, COL_COURSE_TITLE, COL_LOCATION };

	public static final Parcelable.Creator<LectureTimeTable> CREATOR = new LectureTimeTableCreator();

	private String location;
	private long id;
	private long classStartReminderUniqueId;
	private long classEndReminderUniqueId;
	private long courseId;
	private long semesterId;
	private String startTime;
	private String endTime;
	private String day;
	private String courseTitle;

	@Override
	public int describeContents() {
		return 0;
	}

	public LectureTimeTable() {
	}

	public LectureTimeTable(long id, long courseId, long semesterId, String startTime, String endTime, String day,
			long classStartReminderUniqueId, long classEndReminderUniqueId, String location, String courseTitle) {
		this.id = id;
		this.courseId = courseId;
		this.semesterId = semesterId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.day = day;
		this.classStartReminderUniqueId = classStartReminderUniqueId;
		this.classEndReminderUniqueId = classEndReminderUniqueId;
		this.location = location;
		this.courseTitle = courseTitle;

	}

	/**
	 * Constructor for a slot that is not yet stored; id stays 0.
	 */
	public LectureTimeTable(long courseId, long semesterId, String startTime, String endTime, String day,
			long classStartReminderUniqueId, long classEndReminderUniqueId, String location, String courseTitle) {
		this.courseId = courseId;
		this.semesterId = semesterId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.day = day;
		this.classStartReminderUniqueId = classStartReminderUniqueId;
		this.classEndReminderUniqueId = classEndReminderUniqueId;
		this.location = location;
		this.courseTitle = courseTitle;

	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// Writes ten strings in the order the Parcel constructor reads them: three ids, start,
		// end, day, both reminder uids, location and course title.
		dest.writeStringArray(new String[] { String.valueOf(id), String.valueOf(courseId), String.valueOf(semesterId),
				startTime, endTime, day, String.valueOf(classStartReminderUniqueId),
				String.valueOf(classEndReminderUniqueId), location, courseTitle });
	}

	public LectureTimeTable(Parcel p) {
		// The array length must match the ten entries written, and indices 0, 1, 2, 6 and 7 must
		// be decimal numbers for Long.parseLong.
		String[] data = new String[10];

		p.readStringArray(data);
		this.id = Long.parseLong(data[0]);
		this.courseId = Long.parseLong(data[1]);
		this.semesterId = Long.parseLong(data[2]);
		this.startTime = data[3];
		this.endTime = data[4];
		this.day = data[5];
		this.classStartReminderUniqueId = Long.parseLong(data[6]);
		this.classEndReminderUniqueId = Long.parseLong(data[7]);
		this.location = data[8];
		this.courseTitle = data[9];

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getStartTime() {
		return startTime;
	}

	public long getCourseID_FK() {
		return courseId;
	}

	public void setCourseID_FK(long courseId) {
		this.courseId = courseId;
	}

	public long getSemesterID_FK() {
		return semesterId;
	}

	public void setSemesterID_FK(long semesterId) {
		this.semesterId = semesterId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public long getClassStartReminderUniqeID() {
		return classStartReminderUniqueId;
	}

	public void setClassStartReminderUniqeID(long classStartReminderUniqueId) {
		this.classStartReminderUniqueId = classStartReminderUniqueId;
	}

	public long getClassEndReminderUniqeID() {
		return classEndReminderUniqueId;
	}

	public void setClassEndReminderUniqeID(long classEndReminderUniqueId) {
		this.classEndReminderUniqueId = classEndReminderUniqueId;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Leaves out _id, so inserts take the autoincrement key and updates keep the existing one.
	 */
	public ContentValues createContentValues() {
		ContentValues values = new ContentValues();
		values.put(COL_COURSE_ID_FK, getCourseID_FK());
		values.put(COL_SEMESTER_ID_FK, getSemesterID_FK());

		values.put(COL_START_TIME, getStartTime());
		values.put(COL_END_TIME, getEndTime());
		values.put(COL_DAY, getDay());
		values.put(COL_CLASS_START_REMINDER_UID, getClassStartReminderUniqeID());
		values.put(COL_CLASS_END_REMINDER_UID, getClassEndReminderUniqeID());
		values.put(COL_LOCATION, getLocation());
		values.put(COL_COURSE_TITLE, getCourseTitle());
		return values;
	}

	/**
	 * @param courseTitle
	 *            the courseTitle to set
	 */
	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	/**
	 * @return the courseTitle
	 */
	public String getCourseTitle() {
		return courseTitle;
	}

	/**
	 * Schedules a one-shot alarm at this week's or next week's class start and a weekly repeating
	 * alarm at the class end. It then returns a message with the computed start time.
	 */
	public String createReminder(Context context, String title, CourseModel mCourse) {

		// Both start at the current moment and keep it if anything below fails. They also keep it
		// when id is -1, in which case the returned message shows the current time.
		Calendar mStartTime = Calendar.getInstance();
		Calendar mEndTime = Calendar.getInstance();

		if (getId() != -1) {

			Calendar mCurrentDate = Calendar.getInstance();
			Calendar mClassStartTime = Calendar.getInstance();
			Calendar mClassEndTime = Calendar.getInstance();
			// Captures now once, so the start and end checks below compare against the same
			// moment.
			Calendar mToCompareTime = Calendar.getInstance();

			Intent startIntent = new Intent(context, ReminderService.class);
			startIntent.putExtra(LectureTimeTable.TABLE_NAME, LectureTimeTable.this);
			startIntent.putExtra("callingClass", 0);
			startIntent.putExtra("cOuRseTaBlE", mCourse);
			startIntent.putExtra("Title", title);

			// Both PendingIntents wrap the same intent, so only the request code separates them:
			// the start and end reminder uids.
			PendingIntent pendingIntent = PendingIntent.getService(context, (int) getClassStartReminderUniqeID(), startIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);

			PendingIntent endPendingIntent = PendingIntent.getService(context, (int) getClassEndReminderUniqeID(),
					startIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			// Moves the date to the named weekday within the current calendar week, which can lie
			// before or after today. A day string outside these seven names leaves today's date,
			// and a null day throws.
			String day = getDay();
			if (day.equals("Monday")) {
				mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			} else if (day.equals("Tuesday")) {
				mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
			} else if (day.equals("Wednesday")) {
				mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
			} else if (day.equals("Thursday")) {
				mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
			} else if (day.equals("Friday")) {
				mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
			} else if (day.equals("Saturday")) {
				mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
			} else if (day.equals("Sunday")) {
				mCurrentDate.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			}

			try {
				// If either parse fails, that calendar keeps the current moment, and its formatted
				// time is what gets used below.
				mClassStartTime.setTime(MyConstants.mTimeFormatter.parse(getStartTime()));

				mClassEndTime.setTime(MyConstants.mTimeFormatter.parse(getEndTime()));

			} catch (ParseException e) {
				e.printStackTrace();
			}

			try {
				// Joins the chosen weekday's date with each formatted time and parses the pair
				// with mCompleteDateFormatter, giving the start and end moments on that day.
				String mDate = MyConstants.mDateFormatter.format(mCurrentDate.getTime());

				String mTime = MyConstants.mTimeFormatter.format(mClassStartTime.getTime());

				String mClassEndTimeFormatted = MyConstants.mTimeFormatter.format(mClassEndTime.getTime());
				mDate = mDate.concat(" ").concat(mTime);
				java.util.Date date = MyConstants.mCompleteDateFormatter.parse(mDate);
				mStartTime.setTime(date);

				LogUtils.d("studymanager",
						"Class Start Time: " + MyConstants.mCompleteDateFormatter.format(mStartTime.getTime()));

				mDate = MyConstants.mDateFormatter.format(mCurrentDate.getTime());

				mDate = mDate.concat(" ").concat(mClassEndTimeFormatted);
				date = MyConstants.mCompleteDateFormatter.parse(mDate);
				mEndTime.setTime(date);

			} catch (ParseException e) {
				e.printStackTrace();
				LogUtils.d("studymanager", e.getMessage());
			} catch (Exception e) {
				// Any other failure is logged here and leaves whichever of the start and end was
				// not yet set at the current moment.
				e.printStackTrace();
				LogUtils.d("studymanager", e.getMessage());
			}
			// A class start or end already past this week moves to next week's class.
			if (mStartTime.before(mToCompareTime)) {
				mStartTime.add(Calendar.WEEK_OF_YEAR, 1);
			}
			if (mEndTime.before(mToCompareTime)) {
				mEndTime.add(Calendar.WEEK_OF_YEAR, 1);
			}

			// For example, if the class is at 09:00 on this week's date and it is now 10:00 on
			// that same date, the start moves ahead one week, giving a delay of 167 hours.
			long delaytime = mStartTime.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
			// endDelay feeds the repeating end alarm; the hours, minutes and seconds below
			// describe only the start delay and exist only for the log line.
			long endDelay = mEndTime.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
			long minutes = (delaytime / (1000 * 60));
			long hours = (delaytime / (1000 * 60 * 60));
			long seconds = delaytime / 1000;
			hours = hours % 24;
			minutes = minutes % 60;
			seconds = seconds % 60;
			Log.i("studymanager", "Remind after (" + delaytime + ")" + hours + ":" + minutes + ":" + seconds);
			// The start alarm fires once. The end alarm first fires at the class end and then
			// repeats every INTERVAL_DAY * 7 milliseconds, which is one week.
			alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delaytime, pendingIntent);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + endDelay,
					AlarmManager.INTERVAL_DAY * 7, endPendingIntent);

		} // end of if

		// Returned whether or not scheduling ran.
		return "First Wish will be sent at: " + MyConstants.mCompleteDateFormatter.format(mStartTime.getTime());

	}

	/**
	 * Variant that schedules only the start alarm. It reads the weekday through
	 * MyConstants.mDayFormatter instead of the fixed English names, and joins the raw start time
	 * string without reformatting it.
	 */
	public void createReminder2(Context context, String title, CourseModel mCourse) {

		// A start uid of 0 skips scheduling, as does an id of -1, so slots built without a start
		// reminder uid get no alarm.
		if ((getClassStartReminderUniqeID() != 0) && (getId() != -1)) {

			Calendar mClassStartTime = Calendar.getInstance();
			Calendar mCurrentDate = Calendar.getInstance();

			Intent startIntent = new Intent(context, ReminderService.class);
			startIntent.putExtra(LectureTimeTable.TABLE_NAME, LectureTimeTable.this);
			startIntent.putExtra("callingClass", 0);
			startIntent.putExtra("cOuRseTaBlE", mCourse);
			startIntent.putExtra("Title", title);
			PendingIntent pendingIntent = PendingIntent.getService(context, (int) getClassStartReminderUniqeID(),
					startIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			try {
				// The English day name gives this week's class day, joined with the start time.
				Calendar mDay = Calendar.getInstance();
				mDay.setTime(MyConstants.mDayFormatter.parse(getDay()));
				// Only the weekday of the parsed day is kept; it is then set on the current date,
				// moving that date within this week.
				mCurrentDate.set(Calendar.DAY_OF_WEEK, mDay.get(Calendar.DAY_OF_WEEK));
				String mDate = MyConstants.mDateFormatter.format(mCurrentDate.getTime()) + " " + getStartTime();
				java.util.Date date = MyConstants.mCompleteDateFormatter.parse(mDate);
				mClassStartTime.setTime(date);

			} catch (ParseException e) {
				e.printStackTrace();
			}
			// A class start already past this week moves to next week's class.
			if (mClassStartTime.before(Calendar.getInstance())) {
				mClassStartTime.add(Calendar.WEEK_OF_YEAR, 1);
			}

			// Delay to the next class start in milliseconds; as in createReminder, the split below
			// only formats the log line.
			long delaytime = mClassStartTime.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();

			long minutes = (delaytime / (1000 * 60));
			long hours = (delaytime / (1000 * 60 * 60));
			long seconds = delaytime / 1000;
			hours = hours % 24;
			minutes = minutes % 60;
			seconds = seconds % 60;
			Log.i("studymanager", "Remind after (" + delaytime + ")" + hours + ":" + minutes + ":" + seconds);
			alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delaytime, pendingIntent);

		} // end of if

	}

	/**
	 * Cancels the start and end alarms set by either createReminder method. Matching uses the
	 * service component and each request code, not the extras, so the empty LectureTimeTable extra
	 * still matches.
	 */
	public void deleteReminder(Context context) {
		Intent startIntent = new Intent(context, ReminderService.class);
		startIntent.putExtra(LectureTimeTable.TABLE_NAME, new LectureTimeTable());
		startIntent.putExtra("callingClass", 0);

		// FLAG_NO_CREATE yields null when no such PendingIntent exists, so each cancel runs only
		// for an alarm that was actually registered.
		PendingIntent startPendingIntent = PendingIntent.getService(context, (int) getClassStartReminderUniqeID(),
				startIntent, PendingIntent.FLAG_NO_CREATE);

		PendingIntent endPendingIntent = PendingIntent.getService(context, (int) getClassEndReminderUniqeID(),
				startIntent, PendingIntent.FLAG_NO_CREATE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (startPendingIntent != null) {
			alarmManager.cancel(startPendingIntent);
		}
		if (endPendingIntent != null) {
			alarmManager.cancel(endPendingIntent);
		}
	}

	/**
	 * Reads each column by name from the cursor's current row and passes the values in constructor
	 * order, which differs from allColumns order. For example, day comes before the reminder uids
	 * here and after them there, and location and title swap places.
	 */
	public static LectureTimeTable createFromCursor(Cursor cursor) {
		return new LectureTimeTable(cursor.getLong(cursor.getColumnIndex(_ID)),
				cursor.getLong(cursor.getColumnIndex(COL_COURSE_ID_FK)),
				cursor.getLong(cursor.getColumnIndex(COL_SEMESTER_ID_FK)),
				cursor.getString(cursor.getColumnIndex(COL_START_TIME)),
				cursor.getString(cursor.getColumnIndex(COL_END_TIME)), cursor.getString(cursor.getColumnIndex(COL_DAY)),
				cursor.getLong(cursor.getColumnIndex(COL_CLASS_START_REMINDER_UID)),
				cursor.getLong(cursor.getColumnIndex(COL_CLASS_END_REMINDER_UID)),
				cursor.getString(cursor.getColumnIndex(COL_LOCATION)),
				cursor.getString(cursor.getColumnIndex(COL_COURSE_TITLE)));
	}

}
