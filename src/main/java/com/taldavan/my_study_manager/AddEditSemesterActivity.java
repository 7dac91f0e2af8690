/*
 * Shows a form for adding a semester or editing an existing one, with a title and start and end
 * dates; the "method" extra chooses the mode. onCreate first sets the dates to today and the same
 * day three months later. Saved state replaces them on recreation, and in edit mode a fresh start
 * replaces them with the stored semester dates. The date buttons open a picker that reports
 * through onDatePickerDialogComplete, which keeps each calendar and its button text in step.
 * saveSemester validates the title and the date order, then queues an async update or insert
 * through queryHandler.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.taldavan.my_study_manager.Dialogs.MyDatePickerDialog;
import com.taldavan.my_study_manager.Dialogs.HandlerDatePickerDialog;
import com.taldavan.my_study_manager.db.SemesterTable;
import com.taldavan.my_study_manager.helpers.MyUtils;
import com.taldavan.my_study_manager.models.Semester;
import com.meldazo.android_framework.dialogs.MyDialogUtils;
import com.meldazo.android_framework.utils.ToastUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class AddEditSemesterActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
		MyDatePickerDialog.OnDatePickerCompleteListener {

	private EditText titleInput;
	Button startDateButton;
	Button endDateButton;
	Calendar startCalendar;
	Calendar endCalendar;
	private Drawable background;
	private Bundle extras;
	String method;
	private AsyncQueryHandler queryHandler;
	private ActionBar actionBar;
	Semester semester;
	private Toolbar toolbar;
	Handler dateHandler = new DatePickerResultHandler(this);
	Bundle dialogArgs;
	private Calendar endDateCalendar;
	private Calendar parsedStartCalendar;
	int startYear;
	int startMonth;
	int startDay;
	Handler handler = new SemesterDeleteMessageHandler(this);

	public static Intent createIntentForAdd(Context context) {
		Intent in = new Intent(context, AddEditSemesterActivity.class);
		in.putExtra("method", "add");
		return in;
	}

	public static Intent createIntentForEdit(Context context, Semester obj) {
		Intent in = new Intent(context, AddEditSemesterActivity.class);
		in.putExtra("method", "edit");
		// onCreate reads the semester back under this key in edit mode.
		in.putExtra("seMesTerTable", obj);
		return in;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_edit_semester);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		background = toolbar.getBackground();

		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Saves and updates are queued here, and their completion is handled by
		// SemesterSaveHandler.
		queryHandler = new SemesterSaveHandler(this, getContentResolver());

		initViews();

		startCalendar = new GregorianCalendar();
		endCalendar = new GregorianCalendar();
		parsedStartCalendar = new GregorianCalendar();
		endDateCalendar = new GregorianCalendar();

		// Replaces the GregorianCalendar above with the current date and time; startYear,
		// startMonth and startDay are read from it.
		startCalendar = Calendar.getInstance();

		startYear = startCalendar.get(startCalendar.YEAR);
		startMonth = startCalendar.get(startCalendar.MONTH);
		startDay = startCalendar.get(startCalendar.DAY_OF_MONTH);

		// Month is zero-based and the calendar is lenient. Example: November 30 (month 10) becomes
		// month 13, day 30, which rolls to February 30 of the next year and then into early March.
		endCalendar.set(startYear, startMonth + 3, startDay);

		extras = getIntent().getExtras();
		method = extras.getString("method");

		if (savedInstanceState == null) {
			// On a fresh start both buttons show the default dates formatted with mDateFormatter.
			startDateButton.setText(MyConstants.mDateFormatter.format(startCalendar.getTime()));
			try {
				parsedStartCalendar.setTime(MyConstants.mDateFormatter.parse(startDateButton.getText().toString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			endDateButton.setText(MyConstants.mDateFormatter.format(endCalendar.getTime()));
			try {
				endDateCalendar.setTime(MyConstants.mDateFormatter.parse(endDateButton.getText().toString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			// The strings written by onSaveInstanceState are shown as they are. If one fails to
			// parse, its calendar keeps the default date while the button shows the restored text.
			String startDate = savedInstanceState.getString("startDate");
			startDateButton.setText(startDate);
			try {
				startCalendar.setTime(MyConstants.mDateFormatter.parse(startDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String endDate = savedInstanceState.getString("endDate");
			endDateButton.setText(endDate);
			try {
				endCalendar.setTime(MyConstants.mDateFormatter.parse(endDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		// In edit mode a fresh start takes the stored semester dates; a recreation keeps the
		// restored ones.
		if (method.equals("edit")) {
			// On every create, including recreation, the title field and action bar title are set
			// from the semester passed in the intent.
			semester = extras.getParcelable("seMesTerTable");
			titleInput.setText(semester.getTitle());
			actionBar.setTitle(getString(R.string.edit_semester) + semester.getTitle());
			// Restored dates win on recreation; only a fresh start loads the stored semester's
			// dates.
			if (savedInstanceState == null) {
				try {
					startCalendar.setTime(MyConstants.mDateFormatter.parse(semester.getStartDate()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				try {
					endCalendar.setTime(MyConstants.mDateFormatter.parse(semester.getEndDate()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Show the dates that will be saved.
				startDateButton.setText(MyConstants.mDateFormatter.format(startCalendar.getTime()));
				endDateButton.setText(MyConstants.mDateFormatter.format(endCalendar.getTime()));
			}
		} else if (method.equals("add")) {
			actionBar.setTitle(getString(R.string.add_semester));
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		String startDate = startDateButton.getText().toString();
		outState.putString("startDate", startDate);

		String endDate = endDateButton.getText().toString();
		outState.putString("endDate", endDate);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Any method other than "add" gets the edit menu.
		if (getIntent().getExtras().get("method").equals("add")) {
			getMenuInflater().inflate(R.menu.menu_add_semester, menu);
		} else {
			getMenuInflater().inflate(R.menu.menu_edit_semester, menu);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == android.R.id.home) {
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			// When this activity runs in another task, the parent stack is rebuilt before going
			// up.
			if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
				TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
			} else {
				NavUtils.navigateUpTo(this, upIntent);
			}
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else if (id == R.id.action_save_semester) {
			saveSemester();
		} else if (id == R.id.action_cancel_edit_semester) {
			// Cancel only finishes, unlike home, which goes through the parent intent.
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else if (id == R.id.action_delete_semester) {
			// Deletion happens only after the user confirms; the action is handled by
			// SemesterDeleteListener.
			MyDialogUtils.showOkCancelDialog(this, "Delete Semester",
					"Are you sure to delete the Semester?", new SemesterDeleteListener(this), null);

		}

		return true;
	}

	private void initViews() {
		titleInput = (EditText) findViewById(R.id.add_semester_title_EditText);
		titleInput.addTextChangedListener(this);
		startDateButton = (Button) findViewById(R.id.add_semester_startDate_buttonField);
		startDateButton.setOnClickListener(this);
		endDateButton = (Button) findViewById(R.id.add_semester_endDate_buttonField);
		endDateButton.setOnClickListener(this);

		adId = "YOUR_SEMESTER_PLACEMENT_ID";
		adViewContainer = (RelativeLayout) findViewById(R.id.add_semester_ad_view_container);

	}

	/**
	 * Puts the "setStartDate" marker and startCalendar's year, zero-based month and day into
	 * dialogArgs, and attaches them to a HandlerDatePickerDialog that reports to dateHandler. The
	 * button text is then refreshed from startCalendar.
	 */
	protected void setStartDate() {
		dialogArgs.putString("calling_method", "setStartDate");
		dialogArgs.putInt("set_year", startCalendar.get(startCalendar.YEAR));
		dialogArgs.putInt("set_month", startCalendar.get(startCalendar.MONTH));
		dialogArgs.putInt("set_day", startCalendar.get(startCalendar.DAY_OF_MONTH));
		HandlerDatePickerDialog dialogFragment = HandlerDatePickerDialog.newInstance(this.dateHandler);
		dialogFragment.setArguments(dialogArgs);
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction();
		startDateButton.setText(MyConstants.mDateFormatter.format(startCalendar.getTime()));
	}

	/**
	 * Same as setStartDate, using endCalendar and the "setEndDate" marker.
	 */
	protected void setEndDate() {
		dialogArgs.putString("calling_method", "setEndDate");
		dialogArgs.putInt("set_year", endCalendar.get(endCalendar.YEAR));
		dialogArgs.putInt("set_month", endCalendar.get(endCalendar.MONTH));
		dialogArgs.putInt("set_day", endCalendar.get(endCalendar.DAY_OF_MONTH));
		HandlerDatePickerDialog dialogFragment = HandlerDatePickerDialog.newInstance(this.dateHandler);
		dialogFragment.setArguments(dialogArgs);
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction();
		this.endDateButton.setText(MyConstants.mDateFormatter.format(endCalendar.getTime()));
	}

	private void saveSemester() {
		String title = titleInput.getText().toString();

		// The values are built before validation, but they are used only when every check passes.
		ContentValues values = new ContentValues();
		values.put("Title", title);
		values.put("StartDate",
				MyConstants.mDateFormatter.format(startCalendar.getTime()));
		values.put("EndDate",
				MyConstants.mDateFormatter.format(endCalendar.getTime()));

		if (title.equals("") || title.equals(null)) {
			MyUtils.showErrorMessage(titleInput, "Title is required!");
		} else {

			// Calendar.equals compares the exact instant and the calendar settings, not just the
			// day. Two dates parsed from the same text compare equal, so picking the same day for
			// both dates is rejected here.
			if (startCalendar.equals(endCalendar)) {
				ToastUtil.showShortToast(this, this.getResources().getString(R.string.start_end_date_eq));
			} else if (startCalendar.after(endCalendar)) {
				ToastUtil.showShortToast(this, this.getResources().getString(R.string.start_date_err));
			} else if (method.equals("edit")) {

				// An edit updates the row with the semester's id and leaves the activity open;
				// what happens next depends on queryHandler.
				queryHandler.startUpdate(1, new Object(), SemesterTable.CONTENT_URI, values, "_id = ? ",
						new String[] { String.valueOf(semester.getId()) });
			} else {
				// An add queues the insert and finishes at once, without waiting for the insert to
				// complete.
				queryHandler.startInsert(1, new Object(), SemesterTable.CONTENT_URI, values);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Clears any error set on the title field once it has text again.
		if (!titleInput.getText().toString().equals("")) {
			titleInput.setError(null);
		}
	}

	@Override
	public void onDatePickerDialogComplete(String date, int viewID) {
		// viewID is the button id that onClick passed to the picker. A date that fails to parse
		// leaves the calendar and button unchanged.
		if (viewID == R.id.add_semester_startDate_buttonField) {
			try {
				startCalendar.setTime(MyConstants.mDateFormatter.parse(date));
				startDateButton.setText(MyConstants.mDateFormatter.format(startCalendar.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else if (viewID == R.id.add_semester_endDate_buttonField) {
			try {
				endCalendar.setTime(MyConstants.mDateFormatter.parse(date));
				endDateButton.setText(MyConstants.mDateFormatter.format(endCalendar.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.add_semester_startDate_buttonField) {
			// The picker opens on the calendar's current date, and each button uses its own tag.
			MyDatePickerDialog.showDatePickerDialog(this, getSupportFragmentManager(), "semesterStartDateTag",
					startCalendar.getTime(), R.id.add_semester_startDate_buttonField);
		} else if (id == R.id.add_semester_endDate_buttonField) {
			MyDatePickerDialog.showDatePickerDialog(this, getSupportFragmentManager(), "semEndDateBT",
					endCalendar.getTime(), R.id.add_semester_endDate_buttonField);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The toolbar colour is reset to the primary colour on every resume.
		toolbar.setBackgroundColor(this.getResources().getColor(R.color.color_primary));
	}

	@Override
	public void onBackPressed() {
		// Uses the same slide animation as the up and cancel actions.
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

}
