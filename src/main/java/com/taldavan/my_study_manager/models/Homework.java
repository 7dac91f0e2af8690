/*
 * Holds one homework row, maps it to and from the homework table, and schedules or cancels its
 * reminder alarm. Rows come in through createFromCursor and go out through createContentValues.
 * Both are keyed by the COL_ constants that TABLE_CREATE also uses, so a renamed column must
 * change in both places. The object travels between components as a Parcelable string array that
 * writeToParcel writes and the Parcel constructor reads back in the same order. createReminder and
 * deleteReminder share one key, reminderUniqueId, used as the PendingIntent request code, so it
 * must stay the same between scheduling and cancelling.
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

import java.text.ParseException;
import java.util.Calendar;

public class Homework implements Parcelable {

	public static final int HOMEWORKS = 711;
	public static final int HOMEWORK_ID = 722;

	/**
	 * Single-row and directory MIME types, built on the ContentResolver item and dir base types
	 * with a homework suffix.
	 */
	public final static String SINGLE_RECORD_MIME_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
			+ "/vnd.gcuf.my_study_manager.homework";
	public final static String MULTIPLE_RECORD_MIME_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
			+ "/vnd.gcuf.my_study_manager.homework";

	public final static String BASE_PATH = "homework";
	public static final Uri CONTENT_URI = Uri.parse("content://com.taldavan.my_study_manager.app.ContentProvider/homework");

	public final static String HOMEWORK_COURSES_JOIN = "homework_courses_join";
	public final static int HOMEWORK_COURSES_JOIN_ID = 20104;
	public final static Uri HOMEWORK_COURSE_JOIN_URI = Uri
			.parse("content://com.taldavan.my_study_manager.app.ContentProvider/homework_courses_join");

	public static final String TABLE_NAME = "homework";

	/**
	 * Creates the table only if it is absent. _id autoincrements, both foreign keys point at the
	 * cOuRseTaBlE table, and the UNIQUE clause covers _id together with the semester and course
	 * keys. Every value except the ids and the reminder id is stored as TEXT, including
	 * isCompleted.
	 */
	public final static String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, desciption TEXT, type TEXT, dueDate TEXT, dueTime TEXT, "
			+ "isCompleted TEXT, reminderDay TEXT, reminderTime TEXT, reminderUniqeId INTEGER, courseID_FK INTEGER, "
			+ "semesterID_FK INTEGER, FOREIGN KEY (courseID_FK) REFERENCES " + "cOuRseTaBlE" + " ("
			+ "_id" + "),FOREIGN KEY (semesterID_FK) REFERENCES " + "cOuRseTaBlE" + " ("
			+ "courseSemesterID" + "), UNIQUE (" + Homework._ID + ", " + Homework.COL_SEMESTER_ID_FK + ", "
			+ Homework.COL_COURSE_ID_FK + ")" + ");";

	public static final String _ID = BaseColumns._ID;
	public static final String COL_COURSE_ID_FK = "courseID_FK";
	public static final String COL_SEMESTER_ID_FK = "semesterID_FK";
	public static final String COL_TITLE = "title";
	/**
	 * Holds the exact column name written in TABLE_CREATE, desciption, so queries should reference
	 * this constant rather than a retyped literal.
	 */
	public static final String COL_DESCRIPTION = "desciption";
	public static final String COL_TYPE = "type";
	public static final String COL_DUE_DATE = "dueDate";
	public static final String COL_DUE_TIME = "dueTime";
	public static final String COL_REMINDER_DAY = "reminderDay";
	public static final String COL_REMINDER_TIME = "reminderTime";
	public static final String COL_REMINDER_UNIQUE_ID = "reminderUniqeId";
	public static final String COL_IS_COMPLETED = "isCompleted";

	/**
	 * Projection listing every column that createFromCursor looks up by name; with a narrower
	 * projection, getColumnIndex returns -1 for the missing column there.
	 */
	public final static String[] allColumns = { _ID, COL_COURSE_ID_FK, COL_TITLE, COL_DESCRIPTION, COL_TYPE,
			COL_SEMESTER_ID_FK, COL_DUE_DATE, COL_DUE_TIME, COL_REMINDER_DAY, COL_REMINDER_TIME,
			COL_REMINDER_UNIQUE_ID, COL_IS_COMPLETED };

	public static final Parcelable.Creator<Homework> CREATOR = new HomeworkCreator();

	private long id;
	private long courseId;
	private long semesterId;
	private long reminderUniqueId;
	private String title;
	private String description;
	private String type;
	private String dueDate;
	private String dueTime;
	private String reminderDay;
	private String reminderTime;
	private String isCompleted;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// Flattens all twelve fields into one string array, with longs passed through
		// String.valueOf. The order here, with reminderTime before reminderDay, is the order the
		// Parcel constructor reads back.
		dest.writeStringArray(
				new String[] { String.valueOf(id), String.valueOf(courseId), String.valueOf(semesterId), title,
						description, type, dueDate, dueTime, reminderTime, reminderDay,
						String.valueOf(reminderUniqueId), isCompleted });
	}

	public Homework(Parcel p) {
		// The array length must equal the twelve entries written by writeToParcel, and indices 0,
		// 1, 2 and 10 must hold decimal numbers for Long.parseLong.
		String[] data = new String[12];

		p.readStringArray(data);
		this.id = Long.parseLong(data[0]);
		this.courseId = Long.parseLong(data[1]);
		this.semesterId = Long.parseLong(data[2]);
		this.title = data[3];
		this.description = data[4];
		this.type = data[5];
		this.dueDate = data[6];
		this.dueTime = data[7];
		this.reminderTime = data[8];
		this.reminderDay = data[9];
		this.reminderUniqueId = Long.parseLong(data[10]);
		this.isCompleted = data[11];

	}

	public Homework(long id, long courseId, long semesterId, String title, String description, String type,
			String dueDate, String dueTime, String reminderDay, String reminderTime, long reminderUniqueId,
			String isCompleted) {
		this.id = id;
		this.semesterId = semesterId;
		this.courseId = courseId;
		this.title = title;
		this.description = description;
		this.type = type;
		this.dueDate = dueDate;
		this.dueTime = dueTime;
		this.reminderDay = reminderDay;
		this.reminderTime = reminderTime;
		this.reminderUniqueId = reminderUniqueId;
		this.isCompleted = isCompleted;
	}

	public Homework() {
	}

	/**
	 * Constructor for a row that is not yet stored; id keeps its default of 0 until setId sets it.
	 */
	public Homework(long courseId, long semesterId, String title, String description, String type, String dueDate,
			String dueTime, String reminderDay, String reminderTime, long reminderUniqueId, String isCompleted) {
		this.courseId = courseId;
		this.semesterId = semesterId;
		this.title = title;
		this.description = description;
		this.type = type;
		this.dueDate = dueDate;
		this.dueTime = dueTime;
		this.reminderDay = reminderDay;
		this.reminderTime = reminderTime;
		this.reminderUniqueId = reminderUniqueId;
		this.isCompleted = isCompleted;
	}

	/**
	 * @return the isCompleted
	 */
	public String getIsCompleted() {
		return isCompleted;
	}

	/**
	 * @param isCompleted
	 *            the isCompleted to set
	 */
	public void setIsCompleted(String isCompleted) {
		this.isCompleted = isCompleted;
	}

	public long getSemesterID_FK() {
		return semesterId;
	}

	public void setSemesterID_FK(long semesterId) {
		this.semesterId = semesterId;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCourseID_FK() {
		return courseId;
	}

	public void setCourseID_FK(long courseId) {
		this.courseId = courseId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getDueTime() {
		return dueTime;
	}

	public void setDueTime(String dueTime) {
		this.dueTime = dueTime;
	}

	public String getRemiderDay() {
		return reminderDay;
	}

	public void setRemiderDay(String reminderDay) {
		this.reminderDay = reminderDay;
	}

	public String getReminderTime() {
		return reminderTime;
	}

	public void setReminderTime(String reminderTime) {
		this.reminderTime = reminderTime;
	}

	public long getReminderUniqueId() {
		return reminderUniqueId;
	}

	public void setReminderUniqueId(long reminderUniqueId) {
		this.reminderUniqueId = reminderUniqueId;
	}

	/**
	 * Builds a Homework from the cursor's current row by looking up each column by name.
	 * Projection order therefore does not matter, but every name in allColumns must be present and
	 * the cursor must sit on a valid row.
	 */
	public final static Homework createFromCursor(Cursor c) {
		return new Homework(c.getLong(c.getColumnIndex(_ID)), c.getLong(c.getColumnIndex(COL_COURSE_ID_FK)),
				c.getLong(c.getColumnIndex(COL_SEMESTER_ID_FK)), c.getString(c.getColumnIndex(COL_TITLE)),
				c.getString(c.getColumnIndex(COL_DESCRIPTION)), c.getString(c.getColumnIndex(COL_TYPE)),
				c.getString(c.getColumnIndex(COL_DUE_DATE)), c.getString(c.getColumnIndex(COL_DUE_TIME)),
				c.getString(c.getColumnIndex(COL_REMINDER_DAY)), c.getString(c.getColumnIndex(COL_REMINDER_TIME)),
				c.getLong(c.getColumnIndex(COL_REMINDER_UNIQUE_ID)),
				c.getString(c.getColumnIndex(COL_IS_COMPLETED)));
	}

	/**
	 * Puts every field except id into the values. An insert therefore lets the autoincrement key
	 * choose _id, and an update leaves the existing _id alone; longs go in as numbers and the rest
	 * as strings.
	 */
	public ContentValues createContentValues() {
		ContentValues values = new ContentValues();
		values.put(COL_TITLE, title);
		values.put(COL_COURSE_ID_FK, getCourseID_FK());
		values.put(COL_SEMESTER_ID_FK, getSemesterID_FK());
		values.put(COL_DESCRIPTION, getDescription());
		values.put(COL_TYPE, getType());
		values.put(COL_DUE_DATE, getDueDate());
		values.put(COL_DUE_TIME, getDueTime());
		values.put(COL_REMINDER_DAY, getRemiderDay());
		values.put(COL_REMINDER_TIME, getReminderTime());
		values.put(COL_REMINDER_UNIQUE_ID, getReminderUniqueId());
		values.put(COL_IS_COMPLETED, getIsCompleted());
		return values;
	}

	/**
	 * Schedules a one-shot alarm that starts ReminderService at the reminder day and time, passing
	 * this homework, the course and the title as extras.
	 */
	public void createReminder(Context context, String title, CourseModel mCourse) {

		// Only an id of -1 skips scheduling; objects built without an id carry 0 and still pass
		// this check.
		if (getId() != -1) {

			// Starts at the current time, so if the reminder text fails to parse, the delay below
			// comes out near zero and the alarm fires almost at once.
			Calendar mInitialReminderTime = Calendar.getInstance();

			Intent intent = new Intent(context, ReminderService.class);
			intent.putExtra(Homework.TABLE_NAME, Homework.this);
			intent.putExtra("callingClass", 1);
			intent.putExtra("cOuRseTaBlE", mCourse);
			intent.putExtra("Title", title);

			// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code and a
			// matching intent, so rescheduling replaces the old extras with this object's current
			// state.
			PendingIntent pendingIntent = PendingIntent.getService(context, (int) getReminderUniqueId(), intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			try {
				// The day and time strings are joined with a space and together must fit
				// MyConstants.mCompleteDateFormatter.
				String mDate = getRemiderDay() + " " + getReminderTime();
				java.util.Date date = MyConstants.mCompleteDateFormatter.parse(mDate);

				mInitialReminderTime.setTime(date);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			long delaytime = mInitialReminderTime.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();

			// Splits the delay into hours, minutes and seconds only for the log line. For
			// 9,000,000 ms this gives 2 hours, 150 % 60 = 30 minutes and 9,000 % 60 = 0 seconds,
			// logged as 2:30:0. Because hours wrap at 24, a delay of 25 hours logs as 1:0:0.
			long minutes = (delaytime / (1000 * 60));
			long hours = (delaytime / (1000 * 60 * 60));
			long seconds = delaytime / 1000;
			hours = hours % 24;
			minutes = minutes % 60;
			seconds = seconds % 60;
			Log.i("studymanager", "Remind after (" + delaytime + ")" + hours + ":" + minutes + ":" + seconds);
			// Adding the delay back to the current clock gives the reminder moment as wall-clock
			// time, and RTC_WAKEUP wakes the device for it.
			alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delaytime, pendingIntent);

		} // end of if

	}

	/**
	 * Cancels the alarm set by createReminder, matched by the same service component and request
	 * code. Extras are not part of intent matching, so the empty Homework extra does not prevent
	 * the match.
	 */
	public void deleteReminder(Context context) {
		Intent intent = new Intent(context, ReminderService.class);
		intent.putExtra(Homework.TABLE_NAME, new Homework());
		intent.putExtra("callingClass", 1);

		// FLAG_NO_CREATE returns null instead of creating a PendingIntent when none exists, which
		// the null check below turns into a no-op.
		PendingIntent pendingIntent = PendingIntent.getService(context, (int) getReminderUniqueId(), intent,
				PendingIntent.FLAG_NO_CREATE);

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (pendingIntent != null) {
			alarmManager.cancel(pendingIntent);
		}
	}

} // end of class
