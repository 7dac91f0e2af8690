/*
 * Edits one task or creates a new one, depending on the "method" extra ("add" or "edit") that the
 * two intent factories put. onCreate reads the course, title and task from the extras, fills the
 * form, and starts an async course query for the course spinner; each spinner selection rebuilds
 * the course field from the selected cursor row. The due date and time are held in two Calendars
 * that are mirrored as button text, and the picker callbacks and the reminder checkbox keep the
 * two in step. The button text is what gets saved to the task and kept across recreation. saveTask
 * writes the row through an AsyncQueryHandler and removes or creates the reminder around that
 * write.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import com.taldavan.my_study_manager.Dialogs.MyDatePickerDialog;
import com.taldavan.my_study_manager.Dialogs.MyTimePickerDialog;
import com.taldavan.my_study_manager.helpers.MyUtils;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.TaskModel;
import com.meldazo.android_framework.dialogs.MyDialogUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Acts as its own listener for the two due buttons, the course spinner, the reminder checkbox and
 * the results of both picker dialogs.
 */
public class AddEditTaskActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener,
		MyDatePickerDialog.OnDatePickerCompleteListener, MyTimePickerDialog.OnTimePickerCompleteListener {
	private EditText taskNameEdit;
	private EditText taskDetailEdit;
	private CheckBox completedCheckBox;
	private Button dueDateButton;
	private Button dueTimeButton;
	private CheckBox reminderCheckBox;
	/**
	 * Only the date part of dueDate and the time part of dueTime are shown, each through its own
	 * formatter from MyConstants.
	 */
	private Calendar dueDate;
	private Calendar dueTime;
	private Bundle intentExtras;
	/**
	 * Holds "add" or "edit". It is set once in onCreate and then read by the menu and by saveTask,
	 * and any value other than "add" gets the edit menu.
	 */
	private String method;
	/**
	 * Starts as the course from the extras and is replaced on each spinner selection. The add
	 * branch of saveTask takes its course id and semester id from here.
	 */
	CourseModel course;
	private AsyncQueryHandler taskQueryHandler;
	private AsyncQueryHandler courseQueryHandler;
	View rootView;
	private Button actionButton;
	TaskModel task;
	Spinner courseSpinner;
	SimpleCursorAdapter courseAdapter;
	View containerView;
	private Spinner spinner;
	private Toolbar toolbar;
	private Toolbar activityToolbar;
	private ActionBar actionBar;
	private String title;
	private int defaultMode = 1;
	private Cursor courseCursor;

	/**
	 * onCreate reads the course and task back with getParcelable under these same keys.
	 */
	public static Intent createIntentForEdit(Context context, CourseModel course,
			String title, TaskModel task) {
		Intent intent = new Intent(context, AddEditTaskActivity.class);
		intent.putExtra("method", "edit");
		intent.putExtra("Title", title);
		intent.putExtra("cOuRseTaBlE", course);
		intent.putExtra("TaskTable", task);
		return intent;
	}

	/**
	 * The add intent carries no "TaskTable" extra, so the task that onCreate reads stays null in
	 * add mode.
	 */
	public static Intent createIntentForAdd(Context context,
			String title, CourseModel course) {
		Intent intent = new Intent(context, AddEditTaskActivity.class);
		intent.putExtra("method", "add");
		intent.putExtra("Title", title);
		intent.putExtra("cOuRseTaBlE", course);
		return intent;
	}

	Handler handler = new TaskDeleteMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_edit_task);
		bindViews();
		setSupportActionBar(toolbar);
		reminderCheckBox.setOnCheckedChangeListener(this);
		adId = "YOUR_PLACEMENT_ID_EDIT_HOMEWORK";
		adViewContainer = (RelativeLayout) findViewById(R.id.edit_homework_ad_view_container);

		// Receives the async update and insert that saveTask starts.
		taskQueryHandler = new TaskSaveHandler(this, getContentResolver());
		// Both Calendars start at the current time, so the pickers and the restore path always
		// have a value to write into, even when no branch below sets them.
		dueDate = new GregorianCalendar();
		dueTime = new GregorianCalendar();
		// toolBar is looked up again here and is the same view that bindViews stored in toolbar,
		// so this call installs the same bar.
		activityToolbar = (Toolbar) findViewById(R.id.toolBar);
		setSupportActionBar(activityToolbar);
		actionBar = getSupportActionBar();
		if (null != actionBar) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
		// The method extra must be present, because the equals checks below and in the menu are
		// called on it.
		intentExtras = getIntent().getExtras();
		method = intentExtras.getString("method");
		course = intentExtras.getParcelable("cOuRseTaBlE");
		title = intentExtras.getString("Title");
		task = intentExtras.getParcelable("TaskTable");
		// Fields are filled from the extras only on a fresh start. After recreation the due fields
		// come back from the texts saved in onSaveInstanceState.
		if (savedInstanceState == null) {

			if (method.equals("add")) {
				if (actionBar != null) {
					actionBar.setTitle(getString(R.string.title_add_edit_task));
				}
				// If this changes the box's state, onCheckedChanged fires and enableDueFields
				// writes text from the unrounded Calendars. The lines below then overwrite that
				// text with the rounded values.
				reminderCheckBox.setChecked(true);
				dueTime = Calendar.getInstance();
				dueDate = Calendar.getInstance();
				// Rounds the default due time up to the next whole hour: 14:25 becomes 15:00, and
				// 14:00 becomes 15:00. At 23:xx the lenient Calendar rolls dueTime into the next
				// day, and dueDate follows it there.
				if (dueTime.get(Calendar.MINUTE) != 0) {
					dueTime.set(Calendar.HOUR_OF_DAY,
							dueTime.get(Calendar.HOUR_OF_DAY) + 1);
					dueTime.set(Calendar.MINUTE, 0);
				} else {
					dueTime.set(Calendar.HOUR_OF_DAY,
							dueTime.get(Calendar.HOUR_OF_DAY) + 1);
				}
				dueDate.setTime(dueTime.getTime());
				dueTimeButton.setText(MyConstants.mTimeFormatter.format(dueTime.getTime()));
				dueDateButton.setText(MyConstants.mDateFormatter.format(dueDate.getTime()));
			} else if (method.equals("edit")) {
				actionBar.setTitle(getString(R.string.title_add_edit_task));
				taskNameEdit.setText(task.getName());
				taskDetailEdit.setText(task.getTaskDetail());
				// The completed flag is stored as text, and any string other than "true" (ignoring
				// case) parses as false.
				completedCheckBox.setChecked(Boolean.parseBoolean(task
						.getIsCompleted()));
				// A reminder id of 0 marks a task without a reminder, and its due buttons show
				// "Off" and are disabled.
				if (task.getReminderId() == 0) {
					reminderCheckBox.setChecked(false);
					disableDueFields();
				} else {
					reminderCheckBox.setChecked(true);
					enableDueFields();
					if (dueTime.get(Calendar.MINUTE) != 0) {
						dueTime.set(Calendar.HOUR_OF_DAY,
								dueTime.get(Calendar.HOUR_OF_DAY) + 1);
						dueTime.set(Calendar.MINUTE, 0);
					} else {
						dueTime.set(Calendar.HOUR_OF_DAY,
								dueTime.get(Calendar.HOUR_OF_DAY) + 1);
					}
				}
				// On a parse failure setText is skipped, so the button keeps the text that
				// enableDueFields wrote from the current Calendar.
				try {
					if (task.getReminderId() != 0) {
						dueDate.setTime(MyConstants.mDateFormatter.parse(task.getDueDate()));
						dueDateButton.setText(task.getDueDate());
					} else {
						dueDateButton.setText("Off");
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				try {
					if (task.getReminderId() != 0) {
						dueTime.setTime(MyConstants.mTimeFormatter.parse(task.getDueTime()));
						dueTimeButton.setText(task.getDueTime());
					} else {
						dueTimeButton.setText("Off");
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		} else {
			// The Calendars are rebuilt from these saved texts, so the text and the Calendar agree
			// again after recreation.
			dueDateButton.setText(savedInstanceState.getString("DUE_DATE_KEY"));
			dueTimeButton.setText(savedInstanceState.getString("DUE_TIME_KEY"));
			// "Off" does not parse, and the calendars then keep the current time.
			try {
				dueDate.setTime(MyConstants.mDateFormatter.parse(dueDateButton.getText().toString()));
				dueTime.setTime(MyConstants.mTimeFormatter.parse(dueTimeButton.getText().toString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// The adapter starts with a null cursor and shows the Name column, so the spinner stays
		// empty until a cursor is swapped in.
		courseAdapter = new SimpleCursorAdapter(this,
				R.layout.fragment_courses_spinner, null,
				new String[] { "Name" }, new int[] { android.R.id.text1 },
				CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		courseAdapter
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		courseSpinner.setAdapter(courseAdapter);
		courseQueryHandler = new TaskQueryHandler(this, getContentResolver());
		// The query has no selection, so courses from every semester are listed. CursorAdapter
		// needs the "_id" column, and "courseSemesterID" is read when a row becomes the course.
		courseQueryHandler.startQuery(0, 0,
				CourseModel.CONTENT_URI, new String[] { "Name", "_id",
						"courseSemesterID" }, null, null, null);
		dueDateButton.setOnClickListener(this);
		dueTimeButton.setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The button text is saved rather than the Calendars, so "Off" survives recreation as
		// text.
		outState.putString("DUE_DATE_KEY", dueDateButton.getText().toString());
		outState.putString("DUE_TIME_KEY", dueTimeButton.getText().toString());
	}

	/**
	 * Looks up every view and wires the spinner and add-course listeners. It must run before
	 * anything else in onCreate touches these fields.
	 */
	private void bindViews() {
		taskNameEdit = (EditText) findViewById(R.id.homeworkNameEdit);
		taskDetailEdit = (EditText) findViewById(R.id.homeworkDetailEdit);
		completedCheckBox = (CheckBox) findViewById(R.id.homeworkCompletedCheckBox);
		dueDateButton = (Button) findViewById(R.id.homeworkDueDateButton);
		dueTimeButton = (Button) findViewById(R.id.homeworkDueTimeButton);
		reminderCheckBox = (CheckBox) findViewById(R.id.homeworkReminderCheckBox);
		toolbar = (Toolbar) findViewById(R.id.toolBar);
		rootView = findViewById(R.id.homeworkDetailScrollView);
		spinner = (Spinner) findViewById(R.id.coursesSpinner1);
		courseSpinner = (Spinner) findViewById(R.id.homeworkDetailCourses);
		courseSpinner.setOnItemSelectedListener(this);
		containerView = findViewById(R.id.homeworkDetailActivityContainer);
		actionButton = (Button) findViewById(R.id.addCourseButton);
		actionButton.setOnClickListener(new AddCourseClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (method.equals("add")) {
			getMenuInflater().inflate(R.menu.add_homework_menu, menu);
		} else {
			getMenuInflater().inflate(R.menu.edit_homework_menu, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Home and cancel both go up through navigateUp and play the same back animation.
		if (id == android.R.id.home) {
			this.navigateUp();
			overridePendingTransition(R.anim.in_back, R.anim.out_back);
			return true;
		} else if (id == R.id.action_save_homework) {
			saveTask();
			return true;
		} else if (id == R.id.action_cancel_homework) {
			this.navigateUp();
			overridePendingTransition(R.anim.in_back, R.anim.out_back);
			return true;
		} else if (id == R.id.action_delete_homework) {
			// The delete happens only after the user confirms, inside TaskDeleteListener. The
			// cancel side gets no listener.
			MyDialogUtils.showOkCancelDialog(this, "Delete Homework", "Are you sure to delete Task?",
					new TaskDeleteListener(this), null);
			return true;
		}
		// Unrecognised items are also reported as handled, so super never sees them.
		return true;
	}

	/**
	 * Puts the title, the course and a "page" value of 4 on the parent intent. When NavUtils says
	 * the parent must be recreated, a new back stack is built. Otherwise it returns to the
	 * existing parent, and a failure there is only logged.
	 */
	final void navigateUp() {
		Intent upIntent = NavUtils.getParentActivityIntent(this);
		upIntent.putExtra("Title", title);
		upIntent.putExtra("page", 4);
		upIntent.putExtra("cOuRseTaBlE", course);
		if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
			TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent)
					.startActivities();
		} else {
			try {
				NavUtils.navigateUpTo(this, upIntent);
			} catch (Exception err) {
				err.printStackTrace();
			}
		}
	}

	/**
	 * Checks the name, then either updates the existing task row or inserts a new one. Both calls
	 * return at once, and their result goes to the handler built in onCreate. The due fields store
	 * the button text as shown, so a task without a reminder stores "Off".
	 */
	private void saveTask() {
		String name = taskNameEdit.getText().toString();
		// Only an empty name is rejected; a name made of spaces passes.
		if (taskNameEdit.getText().toString().equals("")) {
			MyUtils.showErrorMessage(taskNameEdit, "Task text is missing");
		} else if (method.equals("edit")) {
			// In edit mode the course is read straight from the spinner's selected cursor row, so
			// the task moves to whatever course is selected. This needs the course cursor to be
			// loaded into the adapter.
			courseCursor = (Cursor) courseSpinner.getSelectedItem();
			course = new CourseModel();
			course.setCourseName(courseCursor.getString(courseCursor
					.getColumnIndex("Name")));
			course.setId(courseCursor.getLong(courseCursor
					.getColumnIndex("_id")));
			course.setSemesterID(courseCursor.getInt(courseCursor
					.getColumnIndex("courseSemesterID")));
			task.setName(name);
			task.setTaskDetail(taskDetailEdit.getText().toString());
			task.setIsCompleted(String.valueOf(completedCheckBox.isChecked()));
			task.setDueDate(dueDateButton.getText().toString());
			task.setDueTime(dueTimeButton.getText().toString());
			task.setCourseID_FK(course.getId());
			task.setSemesterID_FK(course.getSemesterID());
			// Any existing reminder is removed first, while the task still holds its old reminder id.
			task.deleteReminder(this);

			if (!reminderCheckBox.isChecked()) {
				// 0 means no reminder, which matches the check in onCreate. Otherwise the current
				// time in milliseconds becomes the new reminder id, so every save gets a fresh
				// one.
				task.setReminderID(0L);
			} else {
				task.setReminderID(System
						.currentTimeMillis());
			}

			// The update is matched on the task's _id.
			taskQueryHandler.startUpdate(
					1,
					null,// cookie
					TaskModel.CONTENT_URI,
					task.createContentValues(),
					"_id = ? ",
					new String[] { String.valueOf(task.getId()) });
			// A new reminder is created only for an incomplete task whose reminder box is checked.
			if (!completedCheckBox.isChecked() && reminderCheckBox.isChecked()) {
				task.createReminder(this,title, course);
			}
		} else {
			// The course and semester ids come from the course field, which holds either the
			// extras course or the last spinner selection. The current time is passed as the last
			// constructor value, and when the reminder box is off the reminder id is set to 0
			// afterwards.
			String taskDueTime = dueTimeButton.getText().toString();
			TaskModel taskModel = new TaskModel(
					course.getId(),
					course.getSemesterID(), 
					name,
					taskDetailEdit.getText().toString(),
					String.valueOf(completedCheckBox.isChecked()),
					dueDateButton.getText().toString(),
					taskDueTime, 
					System.currentTimeMillis());

			if (!reminderCheckBox.isChecked()) {
				taskModel
						.setReminderID(0L);
			}
			// Here the reminder is created before the insert starts, while in edit mode it is
			// created after the update starts.
			if (!completedCheckBox.isChecked() && reminderCheckBox.isChecked()) {
				taskModel.createReminder(this,title, course);
			}

			taskQueryHandler.startInsert(1,
					null, // cookie
					TaskModel.CONTENT_URI,
					taskModel.createContentValues());
		}
	}

	@Override
	public void onClick(View v) {
		// Each picker opens at the current Calendar value. It carries the button id so its
		// callback can check which button it answers.
		switch (v.getId()) {
		case R.id.homeworkDueDateButton:
			MyDatePickerDialog.showDatePickerDialog(this,
					getSupportFragmentManager(),
					"homeworkDueDate", dueDate.getTime(),
					dueDateButton.getId());
			break;
		case R.id.homeworkDueTimeButton:
			MyTimePickerDialog.showTimePickerDialog(this,
					getSupportFragmentManager(),
					"homeworkDueTime", dueTime.getTime(),
					dueTimeButton.getId());
			break;
		}
	}

	@Override
	public void onDatePickerDialogComplete(String date, int viewId) {
		// Results for any other view id are ignored. The text is formatted again from the
		// Calendar, so when parsing fails the previous value stays and is shown again.
		if (viewId == dueDateButton.getId()) {
			try {
				dueDate.setTime(MyConstants.mDateFormatter.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			dueDateButton.setText(MyConstants.mDateFormatter.format(dueDate.getTime()));
		}
	}

	@Override
	public void onTimePickerDialogComplete(String time, int viewId) {
		if (viewId == dueTimeButton.getId()) {
			try {
				dueTime.setTime(MyConstants.mTimeFormatter.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			dueTimeButton.setText(MyConstants.mTimeFormatter.format(dueTime.getTime()));
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking the box restores the button text from the Calendars, so a value picked before
		// the box was cleared comes back.
		if (isChecked) {
			enableDueFields();
		} else {
			disableDueFields();
		}
	}

	private void enableDueFields() {
		dueDateButton.setText(MyConstants.mDateFormatter.format(dueDate.getTime()));
		dueTimeButton.setText(MyConstants.mTimeFormatter.format(dueTime.getTime()));
		dueDateButton.setEnabled(true);
		dueTimeButton.setEnabled(true);
	}

	/**
	 * The Calendars are left untouched, which is what lets enableDueFields bring the earlier
	 * values back.
	 */
	private void disableDueFields() {
		dueDateButton.setText("Off");
		dueTimeButton.setText("Off");
		dueDateButton.setEnabled(false);
		dueTimeButton.setEnabled(false);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The spinner item is the adapter's cursor itself. It is moved to the position so that the
		// column reads below come from the selected row, and a failed move leaves course
		// unchanged.
		courseCursor = (Cursor) courseSpinner.getItemAtPosition(position);
		if (courseCursor != null) {
			if (courseCursor.moveToPosition(position)) {
				course = new CourseModel();
				course.setCourseName(courseCursor.getString(courseCursor
						.getColumnIndex("Name")));
				course.setId(courseCursor.getLong(courseCursor
						.getColumnIndex("_id")));
				course.setSemesterID(courseCursor.getInt(courseCursor
						.getColumnIndex("courseSemesterID")));
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onBackPressed() {
		// The back animation is set after super has finished the activity.
		super.onBackPressed();
		overridePendingTransition(R.anim.in_back, R.anim.out_back);
	}
}
