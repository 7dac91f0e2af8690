/*
 * Shows a form for adding or editing a course, with the mode taken from the "method" extra that
 * the two static intent builders set. onCreate binds the views, fills the fields from the
 * parcelled course in edit mode, starts a loader for all instructors that drives the teacher
 * spinner, and, unless a semester name came with the intent, starts an asynchronous semester query
 * through CourseQueryHandler. Picking a teacher rebuilds selectedTeacher from the chosen row, and
 * the save action hands the field values to CourseSaveHandler as an insert or an update.
 */
package com.taldavan.my_study_manager;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.app.TaskStackBuilder;
import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.taldavan.my_study_manager.db.SemesterTable;
import com.taldavan.my_study_manager.helpers.MyUtils;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.Instructor;
import com.meldazo.android_framework.dialogs.MyDialogUtils;

/**
 * Add or Edit Course
 * 
 *
 */
public class AddEditCourseActivity extends BaseActivity implements
		LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener {

	Button colorButton;

	private AsyncQueryHandler semesterQueryHandler;
	private SimpleCursorAdapter teacherAdapter;
	protected Instructor selectedTeacher;
	/**
	 * The teacher adapter's own cursor as positioned by the last onItemSelected, not a separate
	 * copy.
	 */
	protected Cursor mCursor;
	private Toolbar toolbar;
	private TextView semesterLabel;
	private Spinner semesterSpinner;
	private ActionBar actionBar;
	LinearLayout buttonBarLayout;
	private CursorLoader instructorLoader;
	private Spinner teacherSpinner;
	private Button bannerButton;
	View bannerView;
	/**
	 * Color as a decimal integer string: parsed with Integer.valueOf for the button background and
	 * saved unchanged in Color_Code.
	 */
	String colorCode;
	CourseModel courseModel;
	long courseId;
	/**
	 * method is "add" or "edit"; title is read only in add mode, and whether it is null decides
	 * both whether semesters are queried and where the saved semester id comes from.
	 */
	String method, title;
	Intent launchIntent;
	private Bundle intentExtras;
	private ImageButton teacherSelectButton;
	Handler courseHandler = new CourseActivityHandler(this);
	private long teacherId;
	/**
	 * Semester to preselect in the spinner, or, in add mode with a title, the one the course is
	 * saved under; selectSemester ignores -1.
	 */
	private long courseSemesterId;
	private Button addInstructorButton;
	private ImageButton teacherClearButton;
	private LoaderManager loaderManager;
	private EditText courseNameField;
	private EditText courseCodeField;
	private EditText creditHoursField;
	private AsyncQueryHandler courseWriteHandler;
	SimpleCursorAdapter semesterAdapter;
	private int requestCode = 111;

	/**
	 * Add mode for one semester; passing the semester name as "Title" makes onCreate skip its
	 * semester query.
	 */
	public static Intent createIntentForAdd(Context context, long semesterId,
			String semesterName) {
		Intent intent = new Intent(context, AddEditCourseActivity.class);
		intent.putExtra("method", "add");
		intent.putExtra("courseSemesterID", semesterId);
		intent.putExtra("Title", semesterName);
		return intent;

	}

	/**
	 * Edit mode carries the whole course as a parcelable, read back in onCreate under the same
	 * exact key spelling.
	 */
	public static Intent createIntentFoEdit(Context context, CourseModel course) {
		Intent intent = new Intent(context, AddEditCourseActivity.class);
		intent.putExtra("method", "edit");
		intent.putExtra("cOuRseTaBlE", course);
		return intent;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_edit_course);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();

		// Enable the up navigation on the app icon
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		bindViews();
		selectedTeacher = null;
		teacherId = 0;
		courseWriteHandler = new CourseSaveHandler(this, getContentResolver());
		// any extra data passed with the intent for activity
		intentExtras = getIntent().getExtras();
		// Launching without extras or without a "method" extra makes this line or the equals calls
		// below throw NullPointerException.
		method = intentExtras.getString("method");

		semesterSpinner.setVisibility(View.VISIBLE);
		semesterLabel.setVisibility(View.VISIBLE);
		// The cursor starts as null and is supplied later.
		semesterAdapter = new SimpleCursorAdapter(this,
				R.layout.two_line_spinner_item, null, new String[] {
						"Title", }, new int[] {
						android.R.id.text1 }, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		semesterAdapter
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

		semesterSpinner.setAdapter(semesterAdapter);

		// Adapter for Instructors
		teacherAdapter = new SimpleCursorAdapter(this,
				R.layout.two_line_spinner_item, null,
				new String[] { "Name" }, new int[] {
						android.R.id.text1 }, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		teacherAdapter
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		teacherSpinner.setAdapter(teacherAdapter);
		if (method.equals("edit")) {

			actionBar.setTitle(getString(R.string.msg_edit_course));

			courseModel = intentExtras.getParcelable("cOuRseTaBlE");
			// title stays null in edit mode, so the semester query below always runs for edits,
			// and this id is what selectSemester looks for.
			courseSemesterId = courseModel.getSemesterID();

			courseNameField.setText(courseModel.getCourseName());
			courseCodeField.setText(courseModel.getCourseCode());
			creditHoursField.setText(courseModel.getCreditHourse());

			colorCode = courseModel.getColorCode();
			// A color code that is not a decimal integer throws NumberFormatException here.
			colorButton.setBackgroundColor(Integer.valueOf(colorCode));
		} else {
			title = intentExtras.getString("Title");
			this.courseSemesterId = intentExtras.getLong("courseSemesterID");
			// The default constant is turned into its decimal string so colorCode has the same
			// form in both modes.
			colorCode = String.valueOf(MyConstants.COURSE_COLOR_DEFAULT);
			colorButton.setBackgroundColor(Integer.valueOf(colorCode));
			// A new course has no teacher to clear.
			teacherClearButton.setVisibility(View.GONE);
		}
		// Called after the button visibilities are set so the labels match them.
		showTeacherLabels();
		teacherSpinner.setOnItemSelectedListener(this);

		loaderManager = getLoaderManager();
		// Loader 0 loads every instructor; its result arrives in onLoadFinished, which chooses
		// between the teacher spinner and the add button.
		loaderManager.initLoader(0, null, this);

		if (title == null) {
			semesterQueryHandler = new CourseQueryHandler(this,
					getContentResolver());
			// The projection includes _id because a cursor adapter needs that column, and
			// getItemId returns it for selectSemester to compare.
			semesterQueryHandler
					.startQuery(0, 0, SemesterTable.CONTENT_URI, new String[] {
							"Title",
							"_id" }, null, null, null);
		}
	}

	/**
	 * Walks the semester adapter for the row whose _id equals courseSemesterId; for example, rows
	 * with ids 3, 7 and 9 and an id of 7 select position 1. With -1 or no match the selection is
	 * left alone.
	 */
	void selectSemester() {
		if (courseSemesterId != -1) {
			for (int i = 0; i < semesterAdapter.getCount(); i++) {
				long itemId = semesterAdapter.getItemId(i);
				if (itemId == courseSemesterId) {
					semesterSpinner.setSelection(i);
					break;
				}
			}
		}
	}

	/**
	 * Binds the views.
	 */
	private void bindViews() {
		buttonBarLayout = (LinearLayout) findViewById(R.id.buttonbar);
		bannerView = findViewById(R.id.banner);
		bannerButton = (Button) findViewById(R.id.btn_banner);
		bannerButton.setOnClickListener(new AddSemesterClickListener(this));
		semesterSpinner = (Spinner) findViewById(R.id.spinner_semester);
		semesterLabel = (TextView) findViewById(R.id.text_semester_label);
		adId = "YOUR_AD_PLACEMENT_ID";
		adViewContainer = (RelativeLayout)findViewById(R.id.ad_view_container);

		courseNameField = (EditText) findViewById(R.id.et_dialog_course_name);
		courseCodeField = (EditText) findViewById(R.id.et_dialog_course_code);
		creditHoursField = (EditText) findViewById(R.id.et_dialog_credit_hours);
		teacherSelectButton = (ImageButton) findViewById(R.id.btn_dialog_select_teacher);
		teacherClearButton = (ImageButton) findViewById(R.id.ib_dialog_select_teacher_clear);
		teacherSpinner = (Spinner) findViewById(R.id.spinner_course_teacher);
		addInstructorButton = (Button) findViewById(R.id.btn_instructor_add);
		addInstructorButton.setOnClickListener(new AddTeacherClickListener(
				this));
		teacherSelectButton
				.setOnClickListener(new AddTeacherButtonListener(this));
		teacherClearButton
				.setOnClickListener(new EditTeacherClickListener(this));
		colorButton = (Button) findViewById(R.id.btn_course_color_dialog);
		colorButton.setOnClickListener(new ColorPickerClickListener(this));
	}

	/*
	 *  (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 * 
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if (getIntent().getExtras().get("method").equals("add")) {
			// Any method other than "add", including "edit", gets the edit course menu.
			MenuInflater inflater = getMenuInflater();

			inflater.inflate(R.menu.activity_add_edit_course_action, menu);
		} else {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu_edit_course, menu);
		}

		return true;
	}

	/*
	 *  (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 * 
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			// The parent intent gets _id and Title extras; shouldUpRecreateTask decides between
			// building a new back stack for a parent in another task and returning to the existing
			// parent.
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			upIntent.putExtra("_id", courseId);
			upIntent.putExtra("Title", title);
			if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
				TaskStackBuilder.create(this).addNextIntentWithParentStack(
						upIntent).startActivities();
			} else {
				NavUtils.navigateUpTo(this, upIntent);
			}
			overridePendingTransition(R.anim.activity_open_scale,
					R.anim.activity_close_translate);
			return true;

		case R.id.action_cancel:
			// Cancel closes without saving, with the same transition as up.
			finish();
			overridePendingTransition(R.anim.activity_open_scale,
					R.anim.activity_close_translate);
			return true;
		case R.id.action_save:
			saveCourse();
			return true;
		case R.id.action_delete:
			MyDialogUtils.showOkCancelDialog(this,"Delete course",
					"Are you sure to delete the course?", new DeleteCourseClickListener(this),
					null);
			return true;
		}

		return true;
	}

	/**
	 * Save Course
	 */
	private void saveCourse() {

		ContentValues values = new ContentValues();
		String courseName = courseNameField.getText().toString();
		
		// This is the _id of the selected semester row. When a semester name was passed, the
		// spinner gets no rows and the semester passed with it is taken.
		long semesterId = title != null ? courseSemesterId : semesterSpinner.getSelectedItemId();
		// The ringer preference is a string defaulting to "0" and becomes a long for the Ringer
		// column; a non-numeric value throws NumberFormatException.
		SharedPreferences sp =PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String ringer=sp.getString(getString(R.string.pref_ringer_alerts), "0");
		values.put("Code", courseCodeField.getText()
				.toString());
		values.put("Name", courseName);
		values.put("Color_Code", colorCode);
		values.put("Hours",
				creditHoursField.getText().toString());
		values.put("Ringer", Long.valueOf(ringer));
		values.put("courseSemesterID", semesterId);
		// With no teacher chosen, the teacher column is left out of values rather than set to
		// null.
		if (selectedTeacher != null)
			values.put("courseTeacherID_FK",selectedTeacher.getId());

		// Only an empty name is refused, with an error on the field and nothing written; a name of
		// spaces passes.
		if (courseName == null || courseName.equals("")) {
			MyUtils.showErrorMessage(courseNameField, "This filed is required!");
		} else {
			// An update matches the course by both its _id and its original semester from
			// courseModel, while values may carry a newly chosen semester.
			if (method.equals("edit")) {

				// UPDATE
				courseWriteHandler.startUpdate(1, new Object(),
						CourseModel.CONTENT_URI, values, "_id = ? and courseSemesterID = ? ",
						new String[] { String.valueOf(courseModel.getId()),
								String.valueOf(courseModel.getSemesterID()) });

				// The update runs asynchronously, so the activity finishes without waiting for it;
				// in add mode the activity stays open and the insert result goes to
				// CourseSaveHandler.
				finish();
			} else if (method.equals("add")) {
				// INSERT
				courseWriteHandler.startInsert(1, new Object(),
						CourseModel.CONTENT_URI, values);
			}
		}

	}

	/*
	 *  (non-Javadoc)
	 * @see android.app.LoaderManager.LoaderCallbacks#onCreateLoader(int, android.os.Bundle)
	 * 
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Create a new CursorLoader with the following query parameters.
		instructorLoader = new CursorLoader(this, Instructor.CONTENT_URI,
				Instructor.allColumns, null, null, null);
		// The same all-instructors loader is built for any id, unfiltered and in the provider's
		// default order; only id 0 is started.
		return instructorLoader;

	}

	/*
	 *  (non-Javadoc)
	 * @see android.app.LoaderManager.LoaderCallbacks#onLoadFinished(android.content.Loader, java.lang.Object)
	 * 
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Show the teacher spinner when instructors exist, else the add button
		if (teacherAdapter != null && data.moveToFirst()) {
			addInstructorButton.setVisibility(View.GONE);
			teacherSpinner.setVisibility(View.VISIBLE);
			// In add mode there is no stored teacher, so the clear button stays hidden.
			if (method.equals("add"))
				teacherClearButton.setVisibility(View.GONE);

			teacherSelectButton.setVisibility(View.VISIBLE);
			// swapCursor leaves the old cursor open, since the loader owns and closes the cursors
			// it delivers.
			teacherAdapter.swapCursor(data);
			// Edit mode selects the row whose _id is the course's teacher.
			if (method.equals("edit")) {
				// If no row's _id matches, the spinner keeps its current selection.
				for (int i = 0; i < teacherAdapter.getCount(); i++)
					if (teacherAdapter.getItemId(i) == courseModel.getTeacherID_FK())
						teacherSpinner.setSelection(i);
			} else
				teacherSpinner.setSelection(0);

		} else {

			// An empty result hides every teacher control except the add button.
			addInstructorButton.setVisibility(View.VISIBLE);
			teacherSpinner.setVisibility(View.GONE);
			teacherClearButton.setVisibility(View.GONE);
			teacherSelectButton.setVisibility(View.GONE);
		}
		// Runs after either branch so the labels follow the final button visibility.
		showTeacherLabels();
	}

	/** The words under the teacher buttons show and hide with their buttons. */
	private void showTeacherLabels() {
		findViewById(R.id.text_add_teacher_label).setVisibility(teacherSelectButton.getVisibility());
		findViewById(R.id.text_edit_teacher_label).setVisibility(teacherClearButton.getVisibility());
	}

	/*
	 *  (non-Javadoc)
	 * @see android.app.LoaderManager.LoaderCallbacks#onLoaderReset(android.content.Loader)
	 * 
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Releases the cursor the loader is about to close so the adapter stops reading it.
		if (teacherAdapter != null)
			teacherAdapter.swapCursor(null);
	}

	/*
	 *  (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
	 * 
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// getItem on a cursor adapter moves the shared cursor to that position and returns it, so
		// the columns below belong to the chosen row and are copied into a new Instructor. A
		// column missing from Instructor.allColumns gives index -1 and a failed read.
		mCursor = (Cursor) teacherAdapter.getItem(position);
		selectedTeacher = new Instructor(mCursor.getLong(mCursor
				.getColumnIndex("_id")), mCursor.getString(mCursor
				.getColumnIndex("Name")), mCursor
				.getString(mCursor
						.getColumnIndex("email")),
				mCursor.getString(mCursor
						.getColumnIndex("PhoneNumber")),
				mCursor.getString(mCursor
						.getColumnIndex("officeLocation")));

	}

	/*
	 *  (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
	 * 
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
