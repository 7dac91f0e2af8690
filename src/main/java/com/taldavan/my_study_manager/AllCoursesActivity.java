/*
 * Lists the courses of one semester, whose id and title come from the "_id" and "Title" extras, by
 * loading them through a CursorLoader into a SimpleCursorAdapter. The loader's selection uses
 * semesterId, so the extras must be read before initLoader runs, and each finished load swaps its
 * cursor into the adapter. Row clicks and long clicks go to listener classes that receive this
 * activity. The contextual action mode inflates its own menu but acts on no item.
 */
package com.taldavan.my_study_manager;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.app.TaskStackBuilder;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;

import com.taldavan.my_study_manager.models.CourseModel;

public class AllCoursesActivity extends BaseActivity implements
		LoaderManager.LoaderCallbacks<Cursor>, ActionMode.Callback {
	/**
	 * API 11 is the boundary below which onKeyUp opens the options menu from the menu key.
	 */
	public static final int DEVICE_HONEYCOMB = 11;
	public static final int DEVICE_VERSION = Build.VERSION.SDK_INT;
	@SuppressWarnings("unused")
	public LinearLayout courseHeaderProgress;
	public String toastMsg;
	private Bundle intentExtras;
	private long semesterId;
	private ListView courseListView;
	SimpleCursorAdapter courseAdapter;
	protected int dialogOkCancel;
	private LoaderManager loaderManager;
	private CursorLoader courseLoader;
	CharSequence title;
	private ActionBar actionBar;
	private Toolbar toolbar;
	private int loaderId = 1;
	ActionMode actionMode = null;

	protected long longClickedId;
	protected String longClickedCourseTitle;
	protected String longClickedCourseCode;
	protected long longClickedCourseTeacherId;
	protected String longClickedCreditHourse;
	protected long longClickedCourseId;
	protected long longClickedRingerMode;
	protected int longClickedCoursePosition;
	protected int longClickedPosition;
	protected Intent mIntent;
	protected Cursor mCursor;

	Handler handler = new CourseDeleteMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_courses);
		toolbar = (Toolbar) findViewById(R.id.toolBar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		courseListView = (ListView) findViewById(R.id.coursesListView);

		adId = "YOUR_PLACEMENT_ID_ALL_COURSES";
		adViewContainer = (RelativeLayout) findViewById(R.id.all_course_ad_view_container);

		// The adapter starts without a cursor and binds only the Name column to the row's title
		// text.
		courseAdapter = new SimpleCursorAdapter(this,
				R.layout.course_list_row2, null, new String[] { "Name" },
				new int[] { R.id.courseTitleText }, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		courseListView.setAdapter(courseAdapter);
		loaderManager = getLoaderManager();
		courseListView.setOnItemClickListener(new CourseItemClickListener(this));
		courseListView.setOnItemLongClickListener(new CourseItemLongClickListener(this));
		intentExtras = getIntent().getExtras();
		if (intentExtras != null) {
			// Without extras, semesterId stays 0 and title stays null. The add action calls
			// title.toString(), so it needs the title.
			semesterId = intentExtras.getLong("_id");
			title = intentExtras.getString("Title");
			actionBar.setTitle(title);
		}
		// forceLoad makes the loader that initLoader returns, new or reused, run its query now.
		loaderManager.initLoader(loaderId, null, this).forceLoad();
	}

	// --------------------for menu------------------------------------
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean processed = false;
		// Only before API 11 does releasing the menu key open the options menu here. Every other
		// key, and every key on newer devices, goes to super.
		if (DEVICE_VERSION < DEVICE_HONEYCOMB) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				if (keyCode == KeyEvent.KEYCODE_MENU) {
					this.openOptionsMenu();
					processed = true;
				}
			}
		}
		if (!processed) {
			processed = super.onKeyUp(keyCode, event);
		}
		return processed;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any items here.
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// Up rebuilds the parent back stack when NavUtils says the parent must be recreated,
			// and otherwise returns to the existing parent.
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
				TaskStackBuilder.create(this)
						.addNextIntentWithParentStack(upIntent).startActivities();
			} else {
				NavUtils.navigateUpTo(this, upIntent);
			}
		} else if (itemId == R.id.action_addCourse) {
			// The course editor gets this screen's semester id and title.
			Intent intent = AddEditCourseActivity.createIntentForAdd(this,
					semesterId, title.toString());
			startActivity(intent);
		}
		return true;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Selects only courses whose courseSemesterID equals semesterId, passed as a string
		// argument; for example 3 becomes "3".
		String selection = "courseSemesterID = ? ";
		String[] selectionArgs = new String[] { String.valueOf(semesterId) };

		courseLoader = new CursorLoader(this, CourseModel.CONTENT_URI,
				CourseModel.allColumns, selection, selectionArgs, null);
		return courseLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// An empty result is swapped in too, so the list clears, and the empty view is shown.
		if (courseAdapter != null && cursor.moveToFirst()) {
			courseAdapter.swapCursor(cursor);
		} else {
			courseAdapter.swapCursor(cursor);
			courseListView.setEmptyView(findViewById(R.id.coursesEmptyView));
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Clearing the adapter's cursor on reset stops it from reading a cursor the loader is
		// releasing.
		if (courseAdapter != null) {
			courseAdapter.swapCursor(null);
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.all_courses_long_click_menu, menu);
		// The started mode is stored in actionMode, and onDestroyActionMode does not clear it.
		actionMode = mode;
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		mode.setTitle("Choose an Action");
		return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// Every item click is reported as handled without doing anything, and the mode is not
		// finished.
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
	}
}
