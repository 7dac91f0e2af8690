/*
 * Shows a form for adding a weekly lecture slot to a course, or for editing an existing slot,
 * depending on the "method" extra. onCreate reads the intent extras and fills the day spinner, the
 * location field and the two time buttons. The times come from the edited slot, from a default
 * one-hour slot, or from saved state. It then starts an async query that loads course rows into
 * the course spinner. The time buttons open a picker fragment that reports back through
 * onTimePickerDialogComplete, which updates startCalendar or endCalendar and the matching button
 * text. saveSchedule validates the form and queues an async update or insert through queryHandler,
 * and it also creates the slot's reminder.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import com.taldavan.my_study_manager.Dialogs.MyTimePickerDialog;
import com.taldavan.my_study_manager.helpers.MyUtils;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.LectureTimeTable;
import com.meldazo.android_framework.dialogs.MyDialogUtils;
import com.meldazo.android_framework.utils.ToastUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class AddEditSchedule extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener,
		MyTimePickerDialog.OnTimePickerCompleteListener {

	private Button startTimeButton;
	private Button endTimeButton;
	private Spinner daySpinner;
	private EditText locationInput;
	LinearLayout containerLayout;
	Handler handler = new ScheduleHandler(this);
	View contentView;
	Spinner courseSpinner;
	SimpleCursorAdapter courseAdapter;
	private ArrayAdapter<String> dayAdapter;
	private Calendar startCalendar;
	private Calendar endCalendar;
	private AsyncQueryHandler queryHandler;
	private AsyncQueryHandler courseQueryHandler;
	/**
	 * Set by onItemSelected; saveSchedule refuses to save while this is below zero, so -1 means no
	 * selection has been reported yet.
	 */
	private int selectedCourseIndex = -1;
	private Toolbar toolbar;
	private ActionBar actionBar;
	LectureTimeTable lectureTimeTable;
	CourseModel courseModel;
	private String method;
	private String title;
	private int mode = 1;
	private Button deleteButton;
	private Bundle extras;
	protected String buttonPressed;
	protected Cursor mTempCursor;
	protected String mString;

	/**
	 * Builds the intent for add mode. It carries no "LectureTimeTable" extra, so lectureTimeTable
	 * stays null in add mode.
	 */
	public static Intent createIntentForAdd(Context context, String title, CourseModel obj) {
		Intent in = new Intent(context, AddEditSchedule.class);
		in.putExtra("method", "add");
		in.putExtra("Title", title);
		in.putExtra("cOuRseTaBlE", obj);
		return in;
	}

	/**
	 * Builds the intent for edit mode. onCreate reads all four extras back under the same keys,
	 * and the edit branch needs the time table to be non-null.
	 */
	public static Intent createIntentForEdit(Context context, CourseModel courseModel, String title,
			LectureTimeTable timeTable) {
		Intent in = new Intent(context, AddEditSchedule.class);
		in.putExtra("method", "edit");
		in.putExtra("cOuRseTaBlE", courseModel);
		in.putExtra("Title", title);
		in.putExtra("LectureTimeTable", timeTable);
		return in;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_edit_schedule);

		extras = getIntent().getExtras();
		// The code below calls method.equals without a null check, so the activity must be started
		// with a "method" extra, as both factory methods provide.
		method = extras.getString("method");
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
		getSharedPreferences("temp", MODE_PRIVATE);

		// Must run before the day spinner, time buttons and location field are used below, because
		// initViews is what assigns them.
		initViews();

		queryHandler = new ScheduleInsertHandler(this, getContentResolver());

		// The edit branch maps day names to positions 0 to 6 in Monday-to-Sunday order, so this
		// array must list the days in that same order.
		dayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, getResources().getStringArray(
				R.array.days_of_the_week));
		dayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		daySpinner.setAdapter(dayAdapter);

		// Initialize calendar instances
		startCalendar = new GregorianCalendar();
		// Both calendars start at the current time. They keep it on any path that does not
		// overwrite them, for example when a parse below fails.
		endCalendar = new GregorianCalendar();

		// A fresh start fills the form from the intent. On recreation the two time strings come
		// from the saved state, and the course, title and edited slot from the intent again.
		if (savedInstanceState == null) {

			if (method.equals("edit")) {

				if (actionBar != null) {
					actionBar.setTitle(getString(R.string.edit_schedule));
				}

				title = extras.getString("Title");
				courseModel = extras.getParcelable("cOuRseTaBlE");
				lectureTimeTable = extras.getParcelable("LectureTimeTable");

				// In edit mode the extra time table must be present; its location, day and times
				// seed the form.
				locationInput.setText(lectureTimeTable.getLocation());

				// If the stored day matches none of the seven strings, no selection is made and
				// the spinner stays on its default position.
				if (lectureTimeTable.getDay().equals(getString(R.string.monday))) {
					daySpinner.setSelection(0);
				} else if (lectureTimeTable.getDay().equals(getString(R.string.tuesday))) {
					daySpinner.setSelection(1);
				} else if (lectureTimeTable.getDay().equals(getString(R.string.wednesday))) {
					daySpinner.setSelection(2);
				} else if (lectureTimeTable.getDay().equals(getString(R.string.thursday))) {
					daySpinner.setSelection(3);
				} else if (lectureTimeTable.getDay().equals(getString(R.string.friday))) {
					daySpinner.setSelection(4);
				} else if (lectureTimeTable.getDay().equals(getString(R.string.saturday))) {
					daySpinner.setSelection(5);
				} else if (lectureTimeTable.getDay().equals(getString(R.string.sunday))) {
					daySpinner.setSelection(6);
				}

				// A parse failure is only logged. The calendar then keeps the current time, and
				// that time is what the button shows.
				try {
					startCalendar.setTime(MyConstants.mTimeFormatter.parse(lectureTimeTable.getStartTime()));
				} catch (ParseException pe) {
					pe.printStackTrace();
				}
				try {
					endCalendar.setTime(MyConstants.mTimeFormatter.parse(lectureTimeTable.getEndTime()));
				} catch (ParseException pe) {
					pe.printStackTrace();
				}

			} else if (method.equals("add")) {

				title = extras.getString("Title");
				courseModel = extras.getParcelable("cOuRseTaBlE");

				if (actionBar != null) {
					actionBar.setTitle(getString(R.string.add_schedule));
				}

				// Default to a one-hour slot starting at the next full hour.
				startCalendar = Calendar.getInstance();
				endCalendar = Calendar.getInstance();

				// Example: at 14:20, start becomes 15:00 and end 16:00. At exactly 14:00, start
				// stays 14:00 and end becomes 15:00. At 23:20 the hours 24 and 25 roll over
				// through the default lenient calendar into 00:00 and 01:00 of the next day.
				if (startCalendar.get(Calendar.MINUTE) != 0) {
					startCalendar.set(Calendar.HOUR_OF_DAY, startCalendar.get(Calendar.HOUR_OF_DAY) + 1);
					startCalendar.set(Calendar.MINUTE, 0);
					endCalendar.set(Calendar.HOUR_OF_DAY, endCalendar.get(Calendar.HOUR_OF_DAY) + 2);
					endCalendar.set(Calendar.MINUTE, 0);
				} else {
					endCalendar.set(Calendar.HOUR_OF_DAY, endCalendar.get(Calendar.HOUR_OF_DAY) + 1);
				}
			}
		} else {
			// On recreation, the course, title and edited slot come from the intent again, so
			// saveSchedule still has courseModel and lectureTimeTable.
			title = extras.getString("Title");
			courseModel = extras.getParcelable("cOuRseTaBlE");
			lectureTimeTable = extras.getParcelable("LectureTimeTable");
			// Get calendars
			String startT = savedInstanceState.getString("keyStartTime");
			startTimeButton.setText(startT);
			try {
				startCalendar.setTime(MyConstants.mTimeFormatter.parse(startT));
			} catch (ParseException pe) {
				pe.printStackTrace();
			}
			String endT = savedInstanceState.getString("keyEndTime");
			try {
				endCalendar.setTime(MyConstants.mTimeFormatter.parse(endT));
			} catch (ParseException pe) {
				pe.printStackTrace();
			}
		}

		// Populate the time buttons.
		startTimeButton.setText(MyConstants.mTimeFormatter.format(startCalendar.getTime()));
		// Both buttons are rewritten from the calendars on every path, so button text and
		// calendars match. onSaveInstanceState relies on this because it stores only the text.
		endTimeButton.setText(MyConstants.mTimeFormatter.format(endCalendar.getTime()));

		// Initialize the adapter to populate the course choice menu.
		courseAdapter = new SimpleCursorAdapter(this, R.layout.spinner_item, null, new String[] { "Name" },
				new int[] { android.R.id.text1 }, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		courseAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		// The adapter starts with no cursor; CursorAdapter needs the "_id" column that the query
		// below requests, and "Name" fills text1.
		courseSpinner.setAdapter(courseAdapter);
		courseQueryHandler = new ScheduleQueryHandler(this, getContentResolver());
		// No selection or sort order is given, so every course row is requested. The result
		// arrives at courseQueryHandler, not here.
		courseQueryHandler.startQuery(0, 0, CourseModel.CONTENT_URI, new String[] { "Name",
				"_id", "courseSemesterID" }, null, null, null);
	}

	/**
	 * Only the two time strings are saved; onCreate's recreation branch parses them back into the
	 * calendars with the same formatter.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		String startTime = startTimeButton.getText().toString();
		outState.putString("keyStartTime", startTime);

		String endTime = endTimeButton.getText().toString();
		outState.putString("keyEndTime", endTime);
	}

	/**
	 * Initialize the views in the activity.
	 */
	private void initViews() {
		containerLayout = (LinearLayout) findViewById(R.id.containerLayout);
		contentView = findViewById(R.id.addEditSchedule_content_view);

		deleteButton = (Button) findViewById(R.id.button_delete);
		// The delete button gets its own listener object rather than this activity's onClick,
		// which handles only the two time buttons.
		deleteButton.setOnClickListener(new ScheduleButtonClickListener(this));

		adId = "YOUR_SCHEDULE_PLACEMENT_ID";
		adViewContainer = (RelativeLayout) findViewById(R.id.schedule_ad_view_container);

		locationInput = (EditText) findViewById(R.id.editText_location);
		daySpinner = (Spinner) findViewById(R.id.spinner_day);
		mString = new String();
		daySpinner.setOnItemSelectedListener(this);
		startTimeButton = (Button) findViewById(R.id.button_start_time);
		startTimeButton.setOnClickListener(this);
		endTimeButton = (Button) findViewById(R.id.button_end_time);
		endTimeButton.setOnClickListener(this);
		courseSpinner = (Spinner) findViewById(R.id.spinner_course);
		// The course spinner uses a separate listener, while the day spinner reports to this
		// activity's onItemSelected.
		courseSpinner.setOnItemSelectedListener(new CourseSpinnerSelectListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Any method other than "add" gets the edit menu.
		if (getIntent().getExtras().get("method").equals("add")) {
			getMenuInflater().inflate(R.menu.menu_add_schedule, menu);
		} else {
			getMenuInflater().inflate(R.menu.menu_edit_schedule, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// Up and cancel behave the same: both navigate to the parent with the slide-out
			// animation.
			navigateUp();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else if (id == R.id.action_save_schedule) {
			saveSchedule();
		} else if (id == R.id.action_cancel_edit_schedule) {
			navigateUp();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else if (id == R.id.action_delete_schedule) {
			// Deletion happens only after the user confirms; the action is handled by
			// DeleteScheduleCallback.
			MyDialogUtils.showOkCancelDialog(this, "Delete Schedule",
					"Are you sure to delete the Schedule?", new DeleteScheduleCallback(this), null);
		}

		// Returns true for every item, including ones not matched above.
		return true;
	}

	/**
	 * Sends the title, page 1 and the course back to the parent activity. getParentActivityIntent
	 * returns null when no parent is declared, so a declared parent activity is required.
	 */
	final void navigateUp() {
		Intent upIntent = NavUtils.getParentActivityIntent(this);
		upIntent.putExtra("Title", title);
		upIntent.putExtra("page", 1);
		upIntent.putExtra("cOuRseTaBlE", courseModel);
		// When this activity runs in another task, the parent stack is rebuilt. Otherwise the code
		// returns up to the existing parent, and any exception is only logged.
		if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
			TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
		} else {
			try {
				NavUtils.navigateUpTo(this, upIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void saveSchedule() {

		String location = locationInput.getText().toString();

		// The checks run in order and stop at the first failure: empty location, then start equal
		// to end, then no recorded selection.
		if (location.equals("") || location.equals(null)) {
			MyUtils.showErrorMessage(locationInput, getString(R.string.location_missing));
		} else if (startCalendar.get(Calendar.HOUR_OF_DAY) == endCalendar.get(Calendar.HOUR_OF_DAY)
				&& startCalendar.get(Calendar.MINUTE) == endCalendar.get(Calendar.MINUTE)) {
			ToastUtil.showShortToast(this, this.getResources().getString(R.string.end_time_error));
		} else if (selectedCourseIndex < 0) {
			ToastUtil.showShortToast(this, getString(R.string.course_missing));
		} else if (method.equals("edit")) {

			ContentValues values = new ContentValues();

			// Update the start time of the schedule according to the time set in the button.
			String startTime = MyConstants.mTimeFormatter.format(startCalendar.getTime());
			// Both times are formatted from the calendars, which match the button text shown.
			String endTime = MyConstants.mTimeFormatter.format(endCalendar.getTime());
			values.put("startTime", startTime);
			lectureTimeTable.setStartTime(startTime);

			// Update the end time of the schedule according to the time set in the button.
			values.put("endTime", endTime);
			lectureTimeTable.setEndTime(endTime);

			values.put("location", location);
			lectureTimeTable.setLocation(location);

			// Update the day of the week.
			String date = daySpinner.getSelectedItem().toString();
			values.put("dayOfTheWeek", date);
			lectureTimeTable.setDay(date);

			// The course chosen in the spinner is saved too.
			values.put("course_ID_FK", courseModel.getId());
			// The course and semester keys and the title are taken from courseModel, the course
			// passed in the intent.
			values.put("semester_ID_FK", courseModel.getSemesterID());
			values.put("subject_title", courseModel.getCourseName());

			// The update is limited to this row's id within its stored course and semester. It runs
			// asynchronously, and its result goes to queryHandler.
			queryHandler.startUpdate(1, new Object(), LectureTimeTable.CONTENT_URI, values,
					"_id = ?  and course_ID_FK = ?  and semester_ID_FK = ? ", new String[] {
							String.valueOf(lectureTimeTable.getId()), String.valueOf(lectureTimeTable.getCourseID_FK()),
							String.valueOf(lectureTimeTable.getSemesterID_FK()) });
			// The in-memory foreign keys change only after the update call, because its where
			// arguments must carry the row's old course and semester.
			lectureTimeTable.setCourseID_FK(courseModel.getId());
			lectureTimeTable.setSemesterID_FK(courseModel.getSemesterID());
			lectureTimeTable.setCourseTitle(courseModel.getCourseName());

			// The old reminder is removed before a new one is built from the updated times, day
			// and course, so the setters above must run first.
			lectureTimeTable.deleteReminder(this);
			lectureTimeTable.createReminder(this, title, courseModel);

		} else if (method.equals("add")) {

			// The new slot takes its course and semester from courseModel. Its location text is
			// read again from the input, which has already been checked as non-empty.
			LectureTimeTable newTimeTable = new LectureTimeTable(courseModel.getId(), courseModel.getSemesterID(),
					MyConstants.mTimeFormatter.format(startCalendar.getTime()), MyConstants.mTimeFormatter
							.format(endCalendar.getTime()), daySpinner.getSelectedItem().toString(),
					System.currentTimeMillis(), System.currentTimeMillis() + 1, locationInput.getText().toString(),
					courseModel.getCourseName());
			// Set a reminder for this class.
			newTimeTable.createReminder(this, title, courseModel);

			// The insert is queued asynchronously after the reminder is created; its completion
			// goes to queryHandler.
			queryHandler.startInsert(1, new Object(), LectureTimeTable.CONTENT_URI, newTimeTable.createContentValues());
		}
	}

	/**
	 * Spinner item select listener
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// This listener is attached to daySpinner in initViews, so the position stored here is the
		// day spinner's position.
		selectedCourseIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onTimePickerDialogComplete(String time, int viewID) {

		if (viewID == R.id.button_start_time) {
			try {
				startCalendar.setTime(MyConstants.mTimeFormatter.parse(time));
				startTimeButton.setText(MyConstants.mTimeFormatter.format(startCalendar.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else if (viewID == R.id.button_end_time) {
			try {
				endCalendar.setTime(MyConstants.mTimeFormatter.parse(time));
				endTimeButton.setText(MyConstants.mTimeFormatter.format(endCalendar.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.button_start_time) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// Any earlier picker with the same tag is removed in the same transaction as the new
			// one is added, so at most one start-time picker stays attached.
			Fragment prev = getSupportFragmentManager().findFragmentByTag("courseClassStartTime");
			if (prev != null) {
				ft.remove(prev);
			}
			try {
				// The button text is parsed and reformatted to give the picker its initial time.
				// If the text does not parse, no picker is shown and the error is only logged.
				MyTimePickerDialog dialogFragment = MyTimePickerDialog.newInstance(this,
						MyConstants.mTimeFormatter.format(MyConstants.mTimeFormatter.parse(startTimeButton
								.getText().toString())), R.id.button_start_time);
				ft.add(dialogFragment, "courseClassStartTime").commit();
			} catch (ParseException e) {

				e.printStackTrace();
			}
		} else if (id == R.id.button_end_time) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// Same flow as the start button, using its own tag and the end button's id.
			Fragment prev = getSupportFragmentManager().findFragmentByTag("courseClassEndTime");
			if (prev != null) {
				ft.remove(prev);
			}
			try {
				MyTimePickerDialog dialogFragment = MyTimePickerDialog.newInstance(this,
						MyConstants.mTimeFormatter.format(MyConstants.mTimeFormatter.parse(endTimeButton
								.getText().toString())), R.id.button_end_time);
				ft.add(dialogFragment, "courseClassEndTime").commit();
			} catch (ParseException e) {

				e.printStackTrace();
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Uses the same slide animation as up navigation.
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}
