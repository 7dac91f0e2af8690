package com.taldavan.my_study_manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import com.taldavan.my_study_manage.fragments.AddEditNotePicturesFragment;
import com.taldavan.my_study_manage.fragments.AddEditNoteTextFragment;
import com.taldavan.my_study_manager.helpers.MyUtils;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.CourseNote;
import com.meldazo.android_framework.dialogs.MyDialogUtils;
import com.meldazo.android_framework.dialogs.MyGalleryOrCameraPickerDialog;
import com.meldazo.android_framework.utils.FileUtils;
import com.meldazo.android_framework.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Screen for adding or editing one course note: a text tab and a pictures tab, and a course
 * spinner. The "method" extra selects add or edit mode; edit mode also reads the note.
 */
public class AddEditNoteActivityNew extends BaseActivity implements
		MyGalleryOrCameraPickerDialog.OnGalleryOrCameraActionTakenListner,
		MediaScannerConnection.OnScanCompletedListener, AdapterView.OnItemSelectedListener {

	static final int CAMERA_REQUEST = 99;
	static final int GALLERY_REQUEST = 100;

	String method;
	String title;
	CourseModel course;
	CourseNote note;
	CourseNote newNote;
	AddEditNoteTextFragment mTextFragment;
	AddEditNotePicturesFragment mPicturesFrag;
	ArrayList<String> mImagesPathsList = new ArrayList<String>();
	String[] tabTitle;
	SimpleCursorAdapter courseAdapter;
	Spinner courseSpinner;
	View headerView;
	View footerView;
	private boolean courseShown;
	private Uri imageUri;

	/**
	 * The add intent carries no note, only the course (null lists every course in the spinner).
	 */
	public static Intent createIntentForAdd(Context context, String title, CourseModel course) {
		Intent intent = new Intent(context, AddEditNoteActivityNew.class);
		intent.putExtra("method", "add");
		intent.putExtra("Title", title);
		intent.putExtra("cOuRseTaBlE", course);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_edit_note);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		adId = "YOUR_PLACEMENT_ID_EDIT_NOTE";
		adViewContainer = (RelativeLayout) findViewById(R.id.add_edit_note_fb_ad_container);

		Bundle extras = getIntent().getExtras();
		method = extras.getString("method");
		title = extras.getString("Title");
		course = extras.getParcelable("cOuRseTaBlE");
		if (method.equals("edit")) {
			note = extras.getParcelable("cOuRsENoteTable");
		}
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getString(method.equals("edit") ? R.string.menu_title_edit_note
				: R.string.menu_title_add_note));
		actionBar.setDisplayHomeAsUpEnabled(true);

		// The handler fills these in its callback, so they exist before the query starts.
		headerView = findViewById(R.id.add_edit_note_header);
		findViewById(R.id.add_edit_note_add_course).setOnClickListener(new SaveButtonClickListener(this));
		footerView = findViewById(R.id.add_edit_note_footer);
		courseSpinner = (Spinner) findViewById(R.id.add_edit_note_course_spinner);
		courseAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, null,
				new String[] { "Name" }, new int[] { android.R.id.text1 },
				CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		courseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		courseSpinner.setAdapter(courseAdapter);
		courseSpinner.setOnItemSelectedListener(this);
		new CoursesQueryHandler(this, getContentResolver()).startQuery(0, null, CourseModel.CONTENT_URI,
				CourseModel.allColumns, null, null, null);

		tabTitle = new String[] { getString(R.string.note_tab_text), getString(R.string.note_tab_pictures) };
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new NotePagerAdapter(this, getSupportFragmentManager()));
		((TabLayout) findViewById(R.id.add_edit_note_sliding_tab)).setupWithViewPager(pager);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(method.equals("edit") ? R.menu.edit_note_menu : R.menu.add_note_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home || id == R.id.menu_addEdit_note_cancel) {
			navigateUp();
		} else if (id == R.id.menu_addEdit_note_save) {
			saveNote();
		} else if (id == R.id.menu_addEdit_note_delete) {
			MyDialogUtils.showOkCancelDialog(this, "Delete Note", "Are you sure to delete the Note?",
					new DeleteConfirmListener(this), null);
		} else if (id == R.id.menu_addEdit_note_attach) {
			MyGalleryOrCameraPickerDialog.newInstance(this, this, "Choose Image from")
					.show(getFragmentManager(), "picker");
		}
		return true;
	}

	/**
	 * The title is required. The note is stored under the course chosen in the spinner; the
	 * handler then stores the pictures and leaves the screen.
	 */
	private void saveNote() {
		String noteTitle = mTextFragment.getNoteTitle();
		if (noteTitle.equals("")) {
			MyUtils.showErrorMessage(mTextFragment.getTitleEditText(), "Title is required!");
			return;
		}
		if (course == null) {
			ToastUtil.showShortToast(this, getString(R.string.note_no_course));
			return;
		}
		String date = MyConstants.mDateFormatter.format(mTextFragment.getCreationTime().getTime());
		String description = Html.toHtml(mTextFragment.getDescriptionEditText().getText());
		PicturesQueryHandler handler = new PicturesQueryHandler(this, getContentResolver());
		if (method.equals("edit")) {
			String[] keys = new String[] { String.valueOf(note.getId()),
					String.valueOf(note.getCourseID_FK()), String.valueOf(note.getSemesterID_FK()) };
			note.setNoteTitle(noteTitle);
			note.setNoteDescription(description);
			note.setCreationDate(date);
			note.setCourseID_FK(course.getId());
			note.setSemesterID_FK(course.getSemesterID());
			handler.startUpdate(2, null, CourseNote.CONTENT_URI, note.createContentValues(),
					"_id = ? and courseNoteTableCourseId = ? and semesterID_Fk = ?", keys);
		} else {
			newNote = new CourseNote(description, noteTitle, date, "", "", "",
					course.getId(), course.getSemesterID());
			handler.startInsert(0, null, CourseNote.CONTENT_URI, newNote.createContentValues());
		}
	}

	/**
	 * Passes "Title", "page" and the course back to the course screen, whose tab 3 lists notes.
	 */
	void navigateUp() {
		Intent upIntent = NavUtils.getParentActivityIntent(this);
		upIntent.putExtra("Title", title);
		upIntent.putExtra("page", 3);
		upIntent.putExtra("cOuRseTaBlE", course);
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

	@Override
	public void onGalleryOrCamerActionTaken(boolean fromCamera) {
		if (fromCamera) {
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the picture to this file through a content URI; the result is
			// scanned from the file's path.
			imageUri = FileUtils.generateTimeStampPhotoFileUri();
			if (imageUri != null) {
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
						"com.taldavan.my_study_manager.fileprovider", new File(imageUri.getPath())));
			}
			if (cameraIntent.resolveActivity(getPackageManager()) != null) {
				startActivityForResult(cameraIntent, CAMERA_REQUEST);
			}
		} else {
			startActivityForResult(new Intent("com.example.studymanager.ACTION_MULTIPLE_PICK"), GALLERY_REQUEST);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == CAMERA_REQUEST) {
			try {
				MediaScannerConnection.scanFile(this, new String[] { imageUri.getPath() }, null, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == GALLERY_REQUEST) {
			mPicturesFrag.notifyAdapter(data.getStringArrayListExtra("all_path"));
		}
	}

	/**
	 * Called on the scanner's thread, so the picture is handed to the pictures tab on the UI thread.
	 */
	@Override
	public void onScanCompleted(String path, Uri uri) {
		runOnUiThread(new ScanCompleteRunnable(this, path));
	}

	/**
	 * The spinner's row becomes the note's course. Its first own selection is moved to the course
	 * this screen was opened with.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (!courseShown && course != null) {
			courseShown = true;
			for (int i = 0; i < courseAdapter.getCount(); i++) {
				if (courseAdapter.getItemId(i) == course.getId() && i != position) {
					courseSpinner.setSelection(i);
					return;
				}
			}
		}
		courseShown = true;
		course = CourseModel.createFromCursor((Cursor) courseSpinner.getItemAtPosition(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
