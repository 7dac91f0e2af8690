package com.taldavan.my_study_manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.taldavan.my_study_manage.fragments.CoursesListFragment;
import com.taldavan.my_study_manager.models.Semester;

/**
 * Hosts CoursesListFragment for the Semester passed in the "seMesTerTable" extra.
 */
public class AllCoursesActivityNew extends ActionBarActivity {
	private Toolbar toolbar;
	private ActionBar actionBar;
	private Semester semester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_courses_new);
		toolbar = (Toolbar) findViewById(R.id.toolBar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		semester = getIntent().getParcelableExtra("seMesTerTable");
		// The fragment is added only on a fresh start. After recreation the FragmentManager
		// restores it, so adding it again would create a duplicate.
		if (savedInstanceState == null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.allCourseFragmentContainer,
					CoursesListFragment.newInstance(semester));
			ft.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.all_courses_activity_actions, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isProcessed;
		int id = item.getItemId();

		// Opens the semester editor with the same Semester and closes this screen, so a save or
		// delete returns to the semester list. Any other item goes to super, which decides whether
		// it was handled.
		if (id == R.id.action_edit) {// edit action
			Intent editSemesterIntent = AddEditSemesterActivity
					.createIntentForEdit(this, semester);
			startActivity(editSemesterIntent);
			finish();
			isProcessed = true;
		} else {
			isProcessed = super.onOptionsItemSelected(item);
		}
		return isProcessed;
	}
}
