/*
 * Creates or edits one instructor row from four text fields, chosen by the "method" extra.
 * onCreate reads the mode and, in edit mode, the instructor id and current values from the extras.
 * saveTeacher builds ContentValues from the fields, starts an async update or insert through
 * TeacherQueryHandler, and closes the screen without waiting for the result. Delete goes through a
 * confirmation dialog whose listener is given this activity.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.taldavan.my_study_manager.helpers.MyUtils;
import com.taldavan.my_study_manager.models.Instructor;
import com.meldazo.android_framework.dialogs.MyDialogUtils;

public class AddEditTeacherActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener {
	private EditText nameEdit;
	private EditText emailEdit;
	private EditText phoneEdit;
	private EditText officeEdit;
	private Bundle intentExtras;
	private String method;
	private long courseSemesterId;
	private AsyncQueryHandler queryHandler;
	/**
	 * Set only in edit mode, where it picks the row that saveTeacher updates.
	 */
	long instructorId;
	private long courseId;
	private ActionBar actionBar;
	private Toolbar toolbar;
	private String title;

	private int defaultMode = 1;

	/**
	 * Only the add intent is built here. The edit path in onCreate reads "InsID", "tName",
	 * "tEmail", "tPhone" and "tOffice" extras that the caller must put.
	 */
	public static Intent createIntentForAdd(Context context,
			long courseSemesterId, String title) {
		Intent intent = new Intent(context, AddEditTeacherActivity.class);
		putAddExtras(intent, courseSemesterId, title);
		return intent;
	}

	private static void putAddExtras(Intent intent, long courseSemesterId,
			String title) {
		intent.putExtra("method", "add");
		intent.putExtra("courseSemesterID", courseSemesterId);
		intent.putExtra("Title", title);
	}

	Handler handler = new TeacherDeleteMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_edit_teacher);
		toolbar = (Toolbar) findViewById(R.id.toolBar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		bindViews();
		queryHandler = new TeacherQueryHandler(this, getContentResolver());
		intentExtras = getIntent().getExtras();
		method = intentExtras.getString("method");
		courseSemesterId = intentExtras.getLong("courseSemesterID");
		title = intentExtras.getString("Title");
		// getLong returns 0 when this extra is absent, as it is in intents built by
		// createIntentForAdd.
		courseId = intentExtras.getLong("cOuRseTaBlE");
		if (method.equals("edit")) {
			actionBar.setTitle(getString(R.string.title_edit_teacher));
			instructorId = intentExtras.getLong("InsID");
			nameEdit.setText(intentExtras.getString("tName"));
			emailEdit.setText(intentExtras.getString("tEmail"));
			phoneEdit.setText(intentExtras.getString("tPhone"));
			officeEdit.setText(intentExtras.getString("tOffice"));
		} else {
			actionBar.setTitle(getString(R.string.title_add_teacher));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, after the mode-specific title that onCreate set.
		setTitle(getString(R.string.title_add_edit_teacher));
	}

	private void bindViews() {
		nameEdit = (EditText) findViewById(R.id.teacherNameEdit);
		emailEdit = (EditText) findViewById(R.id.teacherEmailEdit);
		phoneEdit = (EditText) findViewById(R.id.teacherPhoneEdit);
		officeEdit = (EditText) findViewById(R.id.teacherOfficeEdit);
		// adId and adViewContainer are not declared in this class and are filled here for
		// BaseActivity.
		adId = "YOUR_PLACEMENT_ID_ADD_EDIT_TEACHER";
		adViewContainer = (RelativeLayout) findViewById(R.id.add_edit_instructor_ad_view_container);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (method.equals("add")) {
			getMenuInflater().inflate(R.menu.add_teacher_menu, menu);
		} else {
			getMenuInflater().inflate(R.menu.edit_teacher_menu, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// Home plays the back animation, while cancel closes without it.
			finish();
			overridePendingTransition(R.anim.in_back, R.anim.out_back);
			return true;
		} else if (id == R.id.action_save_teacher) {
			saveTeacher();
			return true;
		} else if (id == R.id.action_cancel_teacher) {
			finish();
			return true;
		} else if (id == R.id.action_delete_teacher) {
			MyDialogUtils.showOkCancelDialog(this, "Delete Teacher","Are you sure to delete Teacher?",
					new TeacherDeleteListener(this), null);
			return true;
		}
		// Unrecognised items are also reported as handled.
		return true;
	}

	/**
	 * All four fields are collected before the check. Only the name is required, and email, phone
	 * and office may be empty.
	 */
	private void saveTeacher() {
		String name = nameEdit.getText().toString();
		ContentValues values = new ContentValues();
		values.put("Name", name);
		values.put("email", emailEdit.getText().toString());
		values.put("officeLocation", officeEdit.getText().toString());
		values.put("PhoneNumber", phoneEdit.getText().toString());
		if (!name.equals("") && !name.equals(null)) {
			if (method.equals("edit")) {
				// finish runs right after the async call starts, so the write completes after the
				// screen has closed.
				queryHandler.startUpdate(
						1,
						null,// cookie
						Instructor.CONTENT_URI,
						values,
						"_id = ? ",
						new String[] { String.valueOf(instructorId) });
				finish();
				overridePendingTransition(R.anim.in_back, R.anim.out_back);
			} else if (method.equals("add")) {
				queryHandler.startInsert(1, new Object(), // cookie
						Instructor.CONTENT_URI, values);
				finish();
				overridePendingTransition(R.anim.in_back, R.anim.out_back);
			}
		} else {
			MyUtils.showErrorMessage(nameEdit, "Teacher name required!");
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.in_back, R.anim.out_back);
	}
}
