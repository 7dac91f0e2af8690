/*
 * Provides the screen for creating or editing one homework entry of a course, with title,
 * description, type, completion flag, due date and time, and reminder date and time. The static
 * intent builders set the extras that onCreate reads, and "method" decides whether the form is
 * filled from the given Homework or with default times. The picker buttons open date and time
 * dialogs whose results come back through the two completion callbacks and update both a Calendar
 * field and the button text. saveHomework then either updates the row and replaces the reminder,
 * or builds a new Homework, sets its reminder and inserts it, both through an AsyncQueryHandler.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import com.taldavan.my_study_manager.Dialogs.MyDatePickerDialog;
import com.taldavan.my_study_manager.Dialogs.MyDatePickerDialog.OnDatePickerCompleteListener;
import com.taldavan.my_study_manager.Dialogs.MyTimePickerDialog;
import com.taldavan.my_study_manager.Dialogs.MyTimePickerDialog.OnTimePickerCompleteListener;
import com.taldavan.my_study_manager.helpers.MyUtils;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.Homework;
import com.meldazo.android_framework.dialogs.MyDialogUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Form activity that handles clicks on its picker buttons and receives picker results itself,
 * matching each result to a button by view id.
 */
public class AddEditHomeWorkActivity extends BaseActivity implements
		View.OnClickListener, OnDatePickerCompleteListener,
		OnTimePickerCompleteListener {

	// interface widgets
	private EditText titleInput, descriptionInput;
	private Spinner typeSpinner;
	/**
	 * Bound to courseAdapter; its cursor comes from the Name, _id and courseSemesterID query
	 * started in initViews.
	 */
	Spinner courseSpinner;
	private Button dueDateButton, dueTimeButton, reminderDateButton,
			reminderTimeButton;

	// ActionBar
	private ActionBar actionBar;
	private Toolbar toolbar;

	/**
	 * Set only in edit mode; in add mode the "homework" extra is absent and this stays null, so
	 * only the edit branches may dereference it.
	 */
	Homework homework;
	/**
	 * Course the homework belongs to; its id and semester id become the foreign keys written on
	 * save, and it is passed back to the parent in navigateUp.
	 */
	CourseModel course;

	/**
	 * dueDate and reminderDate hold only a date (read and written with mDateFormatter); dueTime
	 * and reminderTime hold only a time (mTimeFormatter).
	 */
	private Calendar dueDate, dueTime, reminderDate, reminderTime;

	/**
	 * Its checked state is stored as the string "true" or "false", which onCreate turns back into
	 * a boolean with Boolean.parseBoolean.
	 */
	private CheckBox completedCheckBox;

	// widgets entries
	String[] typeNames;

	// useful command values
	private String method;
	/**
	 * Kept from onCreate so saveHomework can read "method" again when choosing between update and
	 * insert.
	 */
	private Bundle extras;
	private String title;

	// Listeners
	private AsyncQueryHandler writeHandler;

	LinearLayout layout;
    View rootView;

	// buttons
	private Button actionButton;
	SimpleCursorAdapter courseAdapter;
	private AsyncQueryHandler courseQueryHandler;
	/**
	 * Homework type written on save; onCreate sets it to the first type name, and the type
	 * spinner's selection listener is registered with this activity.
	 */
	String selectedType = "";

	/**
	 * Builds the intent for a new homework; "Title" and "cOuRseTaBlE" are carried so navigateUp
	 * can send them back to the parent screen.
	 */
	public static Intent createIntentForAdd(Context callingActivity, String title, CourseModel object) {
		Intent addCourseIntent = new Intent(callingActivity,
				AddEditHomeWorkActivity.class);
		addCourseIntent.putExtra("method", "add");
		addCourseIntent.putExtra("Title", title);
		addCourseIntent.putExtra("cOuRseTaBlE", object);
		return addCourseIntent;
	}

	/**
	 * Builds the intent for editing; the Homework extra must be non-null because the edit branch
	 * of onCreate reads its fields without a check.
	 */
	public static Intent createIntentForEdit(Context callingActivity, CourseModel course,String title, Homework object) {
		Intent editCourseIntent = new Intent(callingActivity,
				AddEditHomeWorkActivity.class);
		editCourseIntent.putExtra("method", "edit");
		editCourseIntent.putExtra("cOuRseTaBlE", course);
		editCourseIntent.putExtra("Title", title);
		editCourseIntent.putExtra("homework", object);
		return editCourseIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before initViews, whose findViewById calls need this layout.
		setContentView(R.layout.activity_add_edit_homework);

		// Calendar objects
		dueDate = new GregorianCalendar();
		dueTime = new GregorianCalendar();
		reminderDate = new GregorianCalendar();
		reminderTime = new GregorianCalendar();

		// add the homeworks to action bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

		// The null check guards only these two calls; setTitle below calls actionBar without a
		// check.
		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}

		// homework type initializations
		typeNames = new String[3];
		typeNames[0] = getResources().getString(R.string.type_assignment);
		typeNames[1] = getResources().getString(R.string.type_lab);
		typeNames[2] = getResources().getString(R.string.type_presentation);

		// Deciding default selection for spinner type
		selectedType = typeNames[0];

		// initialize necessary view objects
		initViews();

		// initialize handlers
		writeHandler = new HomeworkSaveQueryHandler(this,
				getContentResolver());

		// get intent extra for processing
		extras = getIntent().getExtras();
		// Extras must be present: a launch that did not use one of the two intent builders makes
		// getString throw a NullPointerException here.
		method = extras.getString("method");
		course = extras.getParcelable("cOuRseTaBlE");
		title = extras.getString("Title");
		// get the homework's info (edit mode; also after a recreation)
		homework = extras.getParcelable("homework");

		// A null state means a fresh launch, so the form is filled from the intent; on recreation
		// only the four picker values are restored, from onSaveInstanceState.
		if (savedInstanceState == null) {
			if (method.equals("edit")) {
				// putting the activity title
				actionBar.setTitle(getString(R.string.title_activity_edit_homework));

				// setting widgets values accordingly
				titleInput.setText(homework.getTitle());
				descriptionInput.setText(homework.getDescription());
				// isCompleted is stored as text, so any value other than a case-insensitive "true"
				// leaves the box unchecked.
				completedCheckBox.setChecked(Boolean
						.parseBoolean(homework.getIsCompleted()));

				// Assigning spinner selected value
				if (homework.getType().equals(typeNames[0]))
					typeSpinner.setSelection(0);
				else if (homework.getType().equals(typeNames[1]))
					typeSpinner.setSelection(1);
				else if (homework.getType().equals(typeNames[2]))
					typeSpinner.setSelection(2);

				// Assigning due date
				try {
					// On a parse failure the calendar keeps the current moment from onCreate and
					// the button text is never set, because setText is inside the same try.
					dueDate.setTime(MyConstants.mDateFormatter.parse(homework
							.getDueDate()));
					dueDateButton.setText(MyConstants.mDateFormatter
							.format(dueDate.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// Assigning reminder date
				try {
					reminderDate.setTime(MyConstants.mDateFormatter
							.parse(homework.getRemiderDay()));
					reminderDateButton.setText(MyConstants.mDateFormatter
							.format(reminderDate.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// Assigning due time
				try {
					dueTime.setTime(MyConstants.mTimeFormatter.parse(homework
							.getDueTime()));
					dueTimeButton.setText(MyConstants.mTimeFormatter
							.format(dueTime.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// Assigning reminder time
				try {
					reminderTime.setTime(MyConstants.mTimeFormatter
							.parse(homework.getReminderTime()));
					reminderTimeButton.setText(MyConstants.mTimeFormatter
							.format(reminderTime.getTime()));
				} catch (ParseException e) {
					// Unlike the other three, this failure is swallowed without printing a stack
					// trace.
					e.getLocalizedMessage();
				}
			}
			// if the activity has been called by intent to add a new homework
			else if (method.equals("add")) {
				// putting the activity title
				actionBar.setTitle(getString(R.string.title_activity_new_homework));

				// Fresh instances replace the calendars created at the top of onCreate, so each
				// default starts from the current moment.
				dueDate = Calendar.getInstance();
				reminderDate = Calendar.getInstance();
				dueTime = Calendar.getInstance();
				reminderTime = Calendar.getInstance();

				// Calendar is lenient by default, so day + 1 rolls over, e.g. 31 January becomes 1
				// February.
				dueDate.set(Calendar.DATE, dueDate.get(Calendar.DATE) + 1);
				reminderDate.set(Calendar.DATE, reminderDate.get(Calendar.DATE) + 1);
				
				// Rounds the default time up to the next full hour: 14:37 becomes 15:00, while
				// 14:00 becomes 15:00 in the else branch. At 23:xx the hour becomes 24, which a
				// lenient calendar rolls to 00:00 of the next day; only the time part is
				// formatted, so the button shows 00:00.
				if (dueTime.get(Calendar.MINUTE)!=0){
					dueTime.set(Calendar.HOUR_OF_DAY, dueTime.get(Calendar.HOUR_OF_DAY) + 1);
					dueTime.set(Calendar.MINUTE, 0);
					
					// Seconds and milliseconds are not reset; only hour and minute are adjusted.
					reminderTime.set(Calendar.MINUTE, 0);
					reminderTime.set(Calendar.HOUR_OF_DAY, reminderTime.get(Calendar.HOUR_OF_DAY) + 1);
				} else {
					dueTime.set(Calendar.HOUR_OF_DAY, dueTime.get(Calendar.HOUR_OF_DAY) + 1);
				
					reminderTime.set(Calendar.HOUR_OF_DAY, reminderTime.get(Calendar.HOUR_OF_DAY) + 1);
				}
				
				dueDateButton.setText(MyConstants.mDateFormatter
						.format(dueDate.getTime()));
				dueTimeButton.setText(MyConstants.mTimeFormatter
						.format(dueTime.getTime()));
				reminderDateButton.setText(MyConstants.mDateFormatter
						.format(reminderDate.getTime()));
				reminderTimeButton.setText(MyConstants.mTimeFormatter
						.format(reminderTime.getTime()));
			}

		} else {
			// if the activity is re-creating itself
            String duedate = savedInstanceState.getString("DUE_DAY_KEY");
            // The text saved in onSaveInstanceState is shown as is and then parsed back with the
            // same formatter that produced it.
            dueDateButton.setText(duedate);
            try {
                dueDate.setTime(MyConstants.mDateFormatter.parse(duedate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String duetime = savedInstanceState.getString("DUE_TIME_KEY");
            dueTimeButton.setText(duetime);
            try {
                dueTime.setTime(MyConstants.mTimeFormatter.parse(duetime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String reminderDay = savedInstanceState.getString("REMINDER_DAY_KEY");
            reminderDateButton.setText(reminderDay);
            try {
                reminderDate.setTime(MyConstants.mDateFormatter.parse(reminderDay));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String remindertime = savedInstanceState.getString("REMINDER_TIME_KEY");
            reminderTimeButton.setText(remindertime);
            try {
                reminderTime.setTime(MyConstants.mTimeFormatter.parse(remindertime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
		}
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the four picker button texts are saved; onCreate parses them back into the Calendar
        // fields on recreation.
        outState.putString("DUE_DAY_KEY", dueDateButton.getText().toString());
        outState.putString("DUE_TIME_KEY", dueTimeButton.getText().toString());
        outState.putString("REMINDER_DAY_KEY", reminderDateButton.getText().toString());
        outState.putString("REMINDER_TIME_KEY", reminderTimeButton.getText().toString());
    }

    private void initViews() {
        layout = (LinearLayout) findViewById(R.id.activity_add_edit_homework);
        // Only the root layout and this view are looked up here; nothing else in this class uses
        // layout or rootView.
        rootView = findViewById(R.id.swipe);

		// add course button
		actionButton = (Button) findViewById(R.id.addCourseButton);
		// The add-course button gets its own listener object that holds a reference to this
		// activity.
		actionButton
				.setOnClickListener(new AddCourseFromHomeworkListener(this));

		// editTexts
		titleInput = (EditText) findViewById(R.id.titleEditText);
		descriptionInput = (EditText) findViewById(R.id.descriptionInput);

		// Date Buttons
		dueDateButton = (Button) findViewById(R.id.dueDateButton);
		// All four picker buttons share this activity as listener; onClick tells them apart by
		// view id.
		dueDateButton.setOnClickListener(this);
		dueTimeButton = (Button) findViewById(R.id.dueTimeButton);
		dueTimeButton.setOnClickListener(this);

		// Reminder Buttons
		reminderDateButton = (Button) findViewById(R.id.reminderDayButton);
		reminderDateButton.setOnClickListener(this);
		reminderTimeButton = (Button) findViewById(R.id.reminderTimeButton);
		reminderTimeButton.setOnClickListener(this);

		// type spinner
		typeSpinner = (Spinner) findViewById(R.id.typeSpinner);
		// The type spinner's listener gets this activity.
		typeSpinner.setOnItemSelectedListener(new HomeworkSpinnerSelectionListener(this));

		// completed checkbox
		completedCheckBox = (CheckBox) findViewById(R.id.finishedCheckBox);

		// adId and adViewContainer are not declared in this class, so they are inherited from
		// BaseActivity.
		adId = "YOUR_AD_PLACEMENT_ID";
        adViewContainer = (RelativeLayout) findViewById(R.id.adViewlayout);

		// course spinner
        courseAdapter = new SimpleCursorAdapter(this,
                R.layout.fragment_course,
        null,
                new String[]{"Name"},
                new int[]{android.R.id.text1},
        SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        // The adapter starts with a null cursor, so the course spinner stays empty until the query
        // below returns a cursor to the adapter.
        courseAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        courseSpinner = (Spinner) findViewById(R.id.coursesSpinner);
        courseSpinner.setAdapter(courseAdapter);
        courseSpinner.setOnItemSelectedListener(new CourseSpinnerSelectionListener(this));
        // Token 0 and a null cookie; the projection must include "_id", which SimpleCursorAdapter
        // requires, and "Name", which the adapter maps to text1.
        courseQueryHandler = new HomeWorkQueryHandler(this, getContentResolver());
        courseQueryHandler.startQuery(0, 0, CourseModel.CONTENT_URI, new String[]{"Name", "_id", "courseSemesterID"}, null,
                null, null);
	}

	/**
	 * Reads "method" from the intent again: "add" shows only the save menu, any other value shows
	 * save plus delete.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Hook menu to activity for use
		String method = getIntent().getExtras().getString("method");
		// Inflate the menu; this adds items to the action bar if it is present.
		if (method.equals("add"))
			getMenuInflater().inflate(R.menu.save_homework, menu);
		else
			getMenuInflater().inflate(R.menu.save_delete_homework, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The checks are separate ifs, not else-ifs; the ids differ, so at most one runs. True is
		// returned even for unhandled items.
		int action = item.getItemId();

		if (action == android.R.id.home) {
			navigateUp();
            overridePendingTransition(R.anim.stay_still,
                    R.anim.move_back_to_right);
		}
		if (action == R.id.saveHomeworkOption) {
			saveHomework();
		}

		if (action == R.id.deleteHomeworkOption)

		{
			// Deletion happens only if the user confirms; the OK action goes to
			// HomeWorkDeleteListener and Cancel has no listener.
			MyDialogUtils.showOkCancelDialog(this, getString(R.string.alert), getString(R.string.delete_homework_message), new HomeWorkDeleteListener(this), null);
		}

		if (action == R.id.cancelHomeworkOption) {
			navigateUp();
            overridePendingTransition(R.anim.stay_still,R.anim.move_back_to_right);
		}

		return true;
	}
	
	/**
	 * Sends Title, page and course back so the parent screen can rebuild its state. When the app's
	 * own task holds the parent, navigateUpTo is used; otherwise a new back stack is built.
	 */
	final void navigateUp() {
		Intent upIntent = NavUtils.getParentActivityIntent(this);
		upIntent.putExtra("Title", title);
		upIntent.putExtra("page", 2);
		upIntent.putExtra("cOuRseTaBlE", course);
		if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
			// This activity is NOT part of this app's task, so create a new task
			// when navigating up, with a synthesized back stack.
			TaskStackBuilder.create(this)
			// Add all of this activity's parents to the back stack
					.addNextIntentWithParentStack(upIntent)
					// Navigate up to the closest parent
					.startActivities();
		} else {
			// This activity is part of this app's task, so simply navigate up to
			// the logical parent activity.
			try {
				NavUtils.navigateUpTo(this, upIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void saveHomework() {
		// checking for homework details
		String title = titleInput.getText().toString();
		// An empty title stops the save and shows an inline error on the title field; nothing is
		// written and the activity stays open.
		if (title.equals("") || title.equals(null)) {
			MyUtils.showErrorMessage(titleInput, "Title is required!");
		} else {
			// if the activity was called to update the homework
			if (extras.getString("method").equals("edit")) {
				// Each field is written both into ContentValues for the database and into the
				// in-memory homework, which is then used to reschedule the reminder.
				ContentValues values = new ContentValues();
				
				// assign new Title
				values.put("title", title);
				homework.setTitle(title);
				
				// assign new due date
				final String dueDateString = MyConstants.mDateFormatter
						.format(dueDate.getTime());
				values.put("dueDate", dueDateString);
				homework.setDueDate(dueDateString);
				
				// assign new Description
				String description = descriptionInput.getText().toString();
				values.put("desciption", description);
				homework.setDescription(description);
				
				// assign new type
				values.put("type", selectedType);
				homework.setType(selectedType);
				
				// assign new due time
				final String dueTimeString = MyConstants.mTimeFormatter
						.format(dueTime.getTime());
				values.put("dueTime", dueTimeString);
				homework.setDueTime(dueTimeString);
				
				// assign new Reminder Day
				final String remiderDay = MyConstants.mDateFormatter
						.format(reminderDate.getTime());
				values.put("reminderDay", remiderDay);
				homework.setRemiderDay(remiderDay);
				
				// assign new Reminder Time
				final String reminderTimeString = MyConstants.mTimeFormatter
						.format(reminderTime.getTime());
				values.put("reminderTime", reminderTimeString);
				homework.setReminderTime(reminderTimeString);
				// Stored as "true" or "false", matching what onCreate parses back.
				values.put("isCompleted", String.valueOf(completedCheckBox.isChecked()));
				
				// assign course and semester
				values.put("courseID_FK", course.getId());
				values.put("semesterID_FK", course.getSemesterID());
				
				// start async update operation
				writeHandler.startUpdate(2, new Object(), 
						Homework.CONTENT_URI, values, 
						"_id = ? and courseID_FK = ? and semesterID_FK = ? ", 
						new String[]{String.valueOf(homework.getId()), String.valueOf(homework.getCourseID_FK()), String.valueOf(homework.getSemesterID_FK())});
				
				// delete the homework reminder of the old object
				homework.deleteReminder(this);
				
				// set the new Alarm with new values
				homework.createReminder(this, title, course);
				
				// Called right after the update is queued, so the activity does not wait for the
				// update to finish.
				this.finish();

			}
			// if the activity was called to insert a new homework
			else if (extras.getString("method").equals("add")) {

				// creating new object
				Homework newHomework = new Homework(course.getId(), course.getSemesterID(), title, descriptionInput
						.getText().toString(), selectedType, MyConstants.mDateFormatter.format(dueDate.getTime()),
						MyConstants.mTimeFormatter.format(dueTime.getTime()), MyConstants.mDateFormatter.format(reminderDate
								.getTime()), MyConstants.mTimeFormatter.format(reminderTime.getTime()), System.currentTimeMillis(),
						String.valueOf(completedCheckBox.isChecked()));
				
				// set the Alarm
				newHomework.createReminder(this, title, course);

				// insert data in database
				writeHandler.startInsert(7, new Object(),
						Homework.CONTENT_URI, newHomework.createContentValues());
			}
		}
	}

	// OnClick Listener(s)
	@Override
	public void onClick(View v) {
		// Each dialog is seeded with the current calendar value and given the id of the button
		// that opened it; that id comes back as viewId in the completion callbacks.
		int buttonId = v.getId();
		if (buttonId == dueDateButton.getId()) {
			MyDatePickerDialog.showDatePickerDialog(this, getSupportFragmentManager(),
					"homeworkDueDate", dueDate.getTime(), R.id.dueDateButton);
		} else if (buttonId == dueTimeButton.getId()) {
			MyTimePickerDialog.showTimePickerDialog(this, getSupportFragmentManager(),
					"homeworkDueTime", dueTime.getTime(), R.id.dueTimeButton);
		} else if (buttonId == reminderDateButton.getId()) {
			// The reminder day picker is seeded from reminderDate, the date-only calendar.
			MyDatePickerDialog.showDatePickerDialog(this, getSupportFragmentManager(),
					"reminderDateTag", reminderDate.getTime(), R.id.reminderDayButton);
		} else if (buttonId == reminderTimeButton.getId()) {
			MyTimePickerDialog.showTimePickerDialog(this, getSupportFragmentManager(),
					"reminderTimeTag", reminderTime.getTime(), R.id.reminderTimeButton);
		}
	}

	// Dialog OnComplete Listener
	@Override
	public void onDatePickerDialogComplete(String dateInString, int viewId) {

		// Routes the result by the view id passed to the dialog. The button text is rebuilt from
		// the calendar, so after a parse failure it still shows the previous date.
		if (viewId == dueDateButton.getId()) {
			// hold the date

			try {
				dueDate.setTime(MyConstants.mDateFormatter.parse(dateInString));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// set the date
			dueDateButton.setText(MyConstants.mDateFormatter.format(dueDate
					.getTime()));
		} else if (viewId == reminderDateButton.getId()) {
			// hold the date
			try {
				reminderDate.setTime(MyConstants.mDateFormatter
						.parse(dateInString));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// set the date
			reminderDateButton.setText(MyConstants.mDateFormatter
					.format(reminderDate.getTime()));
		}

	}

	@Override
	public void onTimePickerDialogComplete(String dateInString, int viewId) {

		// Same routing as for dates; the parameter holds a time string in mTimeFormatter format
		// despite its name.
		if (viewId == dueTimeButton.getId()) {
			// hold the time
			try {
				// On a parse failure dueTime keeps its old value and the button shows that old
				// value again.
				dueTime.setTime(MyConstants.mTimeFormatter.parse(dateInString));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// set the time
			dueTimeButton.setText(MyConstants.mTimeFormatter.format(dueTime
					.getTime()));

		} else if (viewId == reminderTimeButton.getId()) {
			// hold the time
			try {
				reminderTime.setTime(MyConstants.mTimeFormatter
						.parse(dateInString));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// set the time
			reminderTimeButton.setText(MyConstants.mTimeFormatter
					.format(reminderTime.getTime()));
		}

	}

	@Override
	public void onBackPressed() {
		// The animation override after super gives back navigation the same exit animation as the
		// Up and cancel actions.
		super.onBackPressed();
        overridePendingTransition(R.anim.stay_still,R.anim.move_back_to_right);
	}
}
