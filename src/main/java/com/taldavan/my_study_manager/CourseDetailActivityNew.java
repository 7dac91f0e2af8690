/*
 * Shows one course across five swiped tabs under a toolbar titled with the course name.
 * createLaunchIntent packs the course and a title into the intent, and onCreate unpacks them into
 * package-visible fields. CourseDetailPagerAdapter reads those fields to build each tab's fragment
 * and caches the fragments back into the fragment fields here. The options menu offers edit, which
 * hands off to the course editor, and up.
 */
package com.taldavan.my_study_manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.taldavan.my_study_manager.models.CourseModel;
import com.meldazo.android_framework.views.SlidingTabLayout;

public class CourseDetailActivityNew extends BaseActivity {
	

	/**
	 * The course travels as a Parcelable under COURSE_TABLE and the title under COLUMN_TITLE.
	 * onCreate reads the same two keys back and calls getCourseName on the course, so the course
	 * extra is required.
	 */
	public static Intent createLaunchIntent(Context context, CourseModel model, String title){
		Intent intent = new Intent(context, CourseDetailActivityNew.class);
		intent.putExtra(AppConstants.COURSE_TABLE, model);
		intent.putExtra(AppConstants.COLUMN_TITLE, title);
		return intent;
	}
	

	/**
	 * The adapter reads courseModel, courseTitle and the five fragment fields directly. It creates
	 * each fragment on first request and stores it back here for reuse.
	 */
	private CourseDetailPagerAdapter sectionsPagerAdapter;
	private ViewPager viewPager;
	private SlidingTabLayout tabLayout;

	// Fragments
	CourseOverViewFragment overViewFragment;
	CourseTaskListFragment taskListFragment;
	CourseNoteListFragment noteListFragment;
	CourseSchedueListFragment scheduleListFragment;
	HomeworkListFragmet homeworkListFragment;
	private Toolbar toolbar;
	private ActionBar actionBar;
	CourseModel courseModel;
	String courseTitle;



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_show_course, menu);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_detail_new_activity);
		courseModel = getIntent().getParcelableExtra(AppConstants.COURSE_TABLE);
		courseTitle = getIntent().getStringExtra(AppConstants.COLUMN_TITLE);
		Log.i("example_dev", "CourseDetailActivity started!");
		toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setTitle(courseModel.getCourseName());
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		if (sectionsPagerAdapter == null) {
			sectionsPagerAdapter = new CourseDetailPagerAdapter(this,
					getSupportFragmentManager());
		}
		viewPager = (ViewPager) findViewById(R.id.pager);
		tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);

		// There are five pages, so a limit of 5 keeps every tab's fragment alive whichever tab is
		// shown, and switching tabs does not rebuild them.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setAdapter(sectionsPagerAdapter);
		// The editors' up intents name the tab they came from.
		viewPager.setCurrentItem(getIntent().getIntExtra("page", 0));
		tabLayout.setBackgroundColor(getResources().getColor(R.color.courses_list_color_primary));
		tabLayout.setViewPager(viewPager);
		tabLayout.setDividerColors(getResources().getColor(R.color.courses_list_color_primary));
		tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.courses_list_item_text_header_color));


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id){
			case R.id.action_edit:
				// This screen finishes after starting the editor, so it is not left on the back
				// stack behind it.
				startActivity(AddEditCourseActivity.createIntentFoEdit(this, courseModel));
				finish();
				break;
			case android.R.id.home:
				finish();
				break;
		}
		// Both handled cases still go on to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}
}
