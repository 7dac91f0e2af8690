/*
 * Describes the task table (URIs, MIME types, columns, CREATE statement) and represents one task
 * row that can be parceled, turned into ContentValues, rebuilt from a cursor, and scheduled as an
 * alarm. A task read with createFromCursor or built by a constructor is written through
 * createContentValues and can be carried to ReminderService inside the PendingIntent built by
 * createReminder. The reminder id, used as that PendingIntent's request code, ties the row to its
 * alarm, and deleteReminder relies on it to cancel the same alarm.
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
import android.util.Log;

import com.taldavan.my_study_manager.MyConstants;
import com.taldavan.my_study_manager.services.ReminderService;

import java.text.ParseException;
import java.util.Calendar;

public class TaskModel implements Parcelable{

	public final static String TABLE_NAME = "TaskTable";
	public final static String BASE_PATH = TABLE_NAME;
	public final static String TASKS_COURSES_JOIN = "tasks_course_join";
	public final static Uri CONTENT_URI = Uri.parse("content://com.taldavan.my_study_manager.app.ContentProvider/"	+ BASE_PATH);
	/**
	 * A second URI under the same authority, with the path tasks_course_join in place of the table
	 * name.
	 */
	public final static Uri CONTENT_COURSE_TASKS_JOIN_URI = Uri.parse("content://com.taldavan.my_study_manager.app.ContentProvider/"	+ TASKS_COURSES_JOIN);
	
	// CONTENT URI TYPES
	public static final String SINGLE_RECORD_MIME_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
			+ "/vnd.gcuf.my_study_manager.task";

	public static final String MULTIPLE_RECORD_MIME_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
			+ "/vnd.gcuf.my_study_manager.task";
	
	public final static String _ID = "_id";
	public final static String COL_NAME = "name";
	public final static String COL_TASK_DETAIL = "Task_Detail";
	/**
	 * Completion is stored as TEXT; the static createContentValues writes the boolean as "true" or
	 * "false".
	 */
	public final static String COL_IS_COMPLETED = "isCompleted";
	public final static String COL_SEMESTER_ID_FK = "semID_FK";
	public final static String COL_COURSE_ID_FK = "courseID_FK";
	public final static String COL_DUE_DATE = "due_date";
	public final static String COL_DUE_TIME = "due_time";	
	/**
	 * Also serves as the PendingIntent request code for this task's alarm; 0 means no reminder,
	 * and createReminder and deleteReminder both return at once on it.
	 */
	public final static String COL_REMINDER_UNIQUE_ID = "reminder_id";
		
	
	/**
	 * Projection order differs from the CREATE order, which does not affect createFromCursor
	 * because it looks columns up by name.
	 */
	public static final String[] allColumns = {
			_ID,  
			COL_COURSE_ID_FK,
			COL_SEMESTER_ID_FK,
			COL_NAME, 
			COL_TASK_DETAIL, 
			COL_IS_COMPLETED, 
			COL_DUE_DATE,
			COL_DUE_TIME,
			COL_REMINDER_UNIQUE_ID
    };
	
	/**
	 * COL_COURSE_ID_FK references the _id column of cOuRseTaBlE.
	 * 
	 * COL_SEMESTER_ID_FK references the courseSemesterID column of cOuRseTaBlE.
	 */
	public final static String  TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + 
				_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
				COL_NAME + " TEXT, " + 
				COL_TASK_DETAIL + " TEXT, " + 
				COL_IS_COMPLETED + " TEXT, " +
				COL_SEMESTER_ID_FK + " INTEGER, " + // this column can only take values from the courseSemesterID column in cOuRseTaBlE
				COL_COURSE_ID_FK + " INTEGER, " + // this column can only take values from the _ID column in cOuRseTaBlE
				COL_REMINDER_UNIQUE_ID + " INTEGER, " + 
				COL_DUE_DATE + " TEXT, " + 
				COL_DUE_TIME + " TEXT, " +
				"FOREIGN KEY (" + COL_COURSE_ID_FK + ") REFERENCES cOuRseTaBlE (_id)" +	
				", FOREIGN KEY (" + COL_SEMESTER_ID_FK + ") REFERENCES cOuRseTaBlE (courseSemesterID)" +
				", UNIQUE" + " (" + _ID + ", " + COL_SEMESTER_ID_FK + ", " + COL_COURSE_ID_FK + ")" + 
				");";
	
	public static final int TASKS = 789;
	public static final int TASK_ID = 689;
	public static final int TASKS_COURSE_JOIN_ID = 20023;

	private long     id;
	private long    reminderId;
	private long   courseIdFk;
	private long   semesterIdFk;
	private String   name;
    private String   taskDetail;
    private String   isCompleted;
    /**
     * Due date and time are stored apart and only joined, with one space, when createReminder
     * parses them.
     */
    private String   dueDate;
    private String   dueTime;
    
  
    /**
     * Parameter order here (course, semester, name, detail, completed, date, time, reminder)
     * differs from the Parcel order, so positional callers must follow this list.
     */
    public TaskModel(long id, long courseId_FK, long semID_FK, String name,
			String task_Detail, String isCompleted, String dueDate, String dueTime, long reminder_id) {
		super();
		this.reminderId = reminder_id;
		this.id = id;
		this.courseIdFk = courseId_FK;
		this.name = name;
		this.taskDetail = task_Detail;
		this.isCompleted = isCompleted;
		this.semesterIdFk = semID_FK;
		this.dueDate = dueDate;
		this.dueTime = dueTime;
	}
  
    /**
     * Leaves id, both foreign keys and reminder id at 0 and all strings null; deleteReminder uses
     * such an empty task as its placeholder extra.
     */
    public TaskModel(){
    }

	/**
	 * Builds a task whose id stays 0 until setId; createReminder's id check rejects only -1, so an
	 * id of 0 does not stop scheduling.
	 */
	public TaskModel(long courseId_FK, long semID_FK, String name,
			String task_Detail, String isCompleted, String dueDate, String dueTime, long reminder_id) {
		super();
		this.reminderId = reminder_id;
		this.courseIdFk = courseId_FK;
		this.name = name;
		this.taskDetail = task_Detail;
		this.isCompleted = isCompleted;
		this.semesterIdFk = semID_FK;
		this.dueDate = dueDate;
		this.dueTime = dueTime;
	}
	
	/**
	 * Reads nine strings in writeToParcel's order: id, course, name, completed, semester, detail,
	 * date, time, reminder. The numeric slots are written with String.valueOf, so they parse back;
	 * reordering either side shifts every later slot.
	 */
	public TaskModel(Parcel in) {
		String task[] = new String[9];
		in.readStringArray(task);
		id = Long.parseLong(task[0]);
		courseIdFk = Long.parseLong(task[1]);
		name = task[2];
		isCompleted = task[3];
		semesterIdFk = Long.parseLong(task[4]);
		taskDetail = task[5];
		dueDate = task[6];
		dueTime = task[7];
		reminderId = Long.parseLong(task[8]);
	}
	
	/** CREATOR : by which we can make object of the class */
	public static final Parcelable.Creator<TaskModel> CREATOR = new TaskModelCreator();

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Example: id 5, course 2, semester 1 and reminder 7 fill slots 0, 1, 4 and 8 with "5",
		// "2", "1" and "7"; null strings stay null in the array.
		dest.writeStringArray(new String[] { String.valueOf(id),
				String.valueOf(courseIdFk), name, isCompleted, String.valueOf(semesterIdFk), taskDetail, dueDate, dueTime, 
				String.valueOf(reminderId) });
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCourseID_FK() {
		return courseIdFk;
	}

	public void setCourseID_FK(long courseID_FK) {
		this.courseIdFk = courseID_FK;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsCompleted() {
		return isCompleted;
	}
	
	public long getSemesterID_FK() {
		return semesterIdFk;
	}

	public void setSemesterID_FK(long semesterID_FK) {
		this.semesterIdFk = semesterID_FK;
	}
	
	public void setIsCompleted(String isCompleted) {
		this.isCompleted = isCompleted;
	}

	public String getTaskDetail() {
		return taskDetail;
	}

	public void setTaskDetail(String taskDetail) {
		this.taskDetail = taskDetail;
	}
	
	public String getDueTime() {
		return dueTime;
	}

	public void setDueTime(String dueTime) {
		this.dueTime = dueTime;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}
	
	
	public void setReminderID(long reminderId) {
		this.reminderId = reminderId;
	}
	
	public long getReminderId() {
		return reminderId;
	}

	/**
	 * Leaves out _ID so an insert lets AUTOINCREMENT assign it; the foreign keys and reminder id
	 * go in as longs.
	 */
	public ContentValues createContentValues(){
		ContentValues values = new ContentValues();
		values.put(COL_NAME, getName());
		values.put(COL_COURSE_ID_FK, getCourseID_FK());
		values.put(COL_SEMESTER_ID_FK, getSemesterID_FK());
		values.put(COL_IS_COMPLETED, getIsCompleted());
		values.put(COL_TASK_DETAIL, getTaskDetail());
		values.put(COL_DUE_DATE, getDueDate());
		values.put(COL_DUE_TIME, getDueTime());
		values.put(COL_REMINDER_UNIQUE_ID, getReminderId());
		return values;
	}
	
	/**
	 * Builds the same column set from raw arguments: isCompleted becomes "true" or "false" and the
	 * course id is put as decimal text (12 becomes "12"), while the semester and reminder ids stay
	 * numeric.
	 */
	public final static ContentValues createContentValues( long courseId_FK, long semID_FK, String name, boolean isCompleted, 
			String task_Detail, String dueDate, String dueTime, long reminder_id){
		ContentValues values = new ContentValues();
		values.put(COL_NAME, name);
		values.put(COL_IS_COMPLETED, String.valueOf(isCompleted));
		values.put(COL_COURSE_ID_FK, String.valueOf(courseId_FK));
		values.put(COL_SEMESTER_ID_FK, semID_FK);
		values.put(COL_TASK_DETAIL, task_Detail);
		values.put(COL_DUE_DATE, dueDate);
		values.put(COL_DUE_TIME, dueTime);
		values.put(COL_REMINDER_UNIQUE_ID, reminder_id);
		
		return values;
	}
	
	/**
	 * Takes the row id from the caller instead of the cursor; every other field comes from the
	 * current row by column name.
	 */
	static public TaskModel createFromCursor(long id, Cursor data)
	{
		  return new TaskModel(id, data.getLong(data.getColumnIndex(COL_COURSE_ID_FK)),
				  								    data.getLong(data.getColumnIndex(COL_SEMESTER_ID_FK)),
				   								    data.getString(data.getColumnIndex(COL_NAME)), 
				   								    data.getString(data.getColumnIndex(COL_TASK_DETAIL)), 
				   								    data.getString(data.getColumnIndex(COL_IS_COMPLETED)),
				   								    data.getString(data.getColumnIndex(COL_DUE_DATE)),
				   								    data.getString(data.getColumnIndex(COL_DUE_TIME)),
				   								    data.getLong(data.getColumnIndex(COL_REMINDER_UNIQUE_ID)));
	}
	
	/**
	 * Same as the overload above, but the id comes from the cursor's _id column, so the cursor
	 * must include it.
	 */
	static public TaskModel createFromCursor(Cursor data)
	{
		  return new TaskModel(data.getLong(data.getColumnIndex(_ID)),
				  			   data.getLong(data.getColumnIndex(COL_COURSE_ID_FK)),
								data.getLong(data.getColumnIndex(COL_SEMESTER_ID_FK)),
								data.getString(data.getColumnIndex(COL_NAME)),
								data.getString(data.getColumnIndex(COL_TASK_DETAIL)),
								data.getString(data.getColumnIndex(COL_IS_COMPLETED)),
								data.getString(data.getColumnIndex(COL_DUE_DATE)),
								data.getString(data.getColumnIndex(COL_DUE_TIME)),
								data.getLong(data.getColumnIndex(COL_REMINDER_UNIQUE_ID)));
	}
	
	/**
	 * Schedules a one-shot alarm that starts ReminderService at the task's due date and time. The
	 * intent carries this task under the key TaskTable, the value 101 under callingClass, the
	 * course model and the course title; the reminder id cast to int is the request code, and
	 * FLAG_CANCEL_CURRENT drops any earlier PendingIntent with that code so the new extras are the
	 * ones delivered.
	 */
	public void createReminder (Context context, String courseTitle, CourseModel courseModel)
	{
		// Skips tasks with no reminder (reminder id 0) or an id of -1.
		if (getReminderId() == 0|| getId() == -1)
			return;
		// Starts at the current time; if parsing below fails it stays there, so the delay comes
		// out near 0 and the alarm fires almost at once.
		Calendar remindCalendar = Calendar.getInstance();
		
		Intent intent = new Intent(context, ReminderService.class);
		intent.putExtra(TABLE_NAME, this); 
		intent.putExtra("callingClass", 101);
		intent.putExtra("cOuRseTaBlE", courseModel);
		intent.putExtra("Title", courseTitle);
		PendingIntent pendingIntent = PendingIntent.getService(context, (int)getReminderId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		try {
			String date = this.getDueDate() + " " + this.getDueTime();
			// Date and time are joined with one space and parsed as a single string by the shared
			// formatter in MyConstants.
			remindCalendar.setTime(MyConstants.mCompleteDateFormatter.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Delay in milliseconds; for example 7,530,000 logs as 2:5:30. Hours are taken modulo 24,
		// so a delay of 26 hours also logs 2 hours.
		long futiure = remindCalendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis(); 
		Log.i("studymanager", "Remind after (" + futiure + ")" +
				(futiure/(1000*60*60))%24 + ":" +
				(futiure/(1000*60))%60 + ":" +
				(futiure/1000)%60);
		// Adding the current time back turns the delay into an absolute wall-clock time, as
		// RTC_WAKEUP expects; a due time already past gives a trigger time in the past, which
		// AlarmManager delivers right away.
		alarmManager.set(AlarmManager.RTC_WAKEUP, futiure + System.currentTimeMillis(), pendingIntent); 
	}
	
	/**
	 * Cancels the alarm set by createReminder. PendingIntent matching compares the intent's target
	 * and the request code but not its extras, so the placeholder task and the missing course
	 * extras still match.
	 */
	public void deleteReminder (Context context)
	{
		if (getReminderId() == 0)
			return;
		
		Intent intent = new Intent(context, ReminderService.class);
		intent.putExtra(TABLE_NAME, new TaskModel());
		intent.putExtra("callingClass", 101);
		// FLAG_NO_CREATE returns null instead of creating a PendingIntent when no matching one
		// exists, which the null check below relies on.
		PendingIntent pendingIntent = PendingIntent.getService(context, (int)getReminderId(), 
				intent, PendingIntent.FLAG_NO_CREATE);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		if (pendingIntent != null)
			alarmManager.cancel(pendingIntent);
	}

}
