/*
 * Hosts the library's about fragment in a single fragment container beneath a toolbar, whose up
 * button just closes the activity.
 */
package com.taldavan.my_study_manager;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.meldazo.android_framework.AboutMeFragment;

public class AboutActivity extends BaseActivity {

	private Toolbar toolbar;
	private ActionBar actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_single_fragment_container);

		// The toolbar becomes the action bar, so clicks on its up button arrive as
		// android.R.id.home below.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();

		// Enable the up navigation on the app icon
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// Only a first launch adds the fragment; after recreation the fragment manager has already
		// restored it.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(
							R.id.fragment_container,
							AboutMeFragment.newInstance("com.taldavan.my_study_manager"))
					.commit();
		}

	}

	@Override
		    public boolean onOptionsItemSelected(MenuItem item) {
		        switch (item.getItemId()) {
		            case android.R.id.home:
		                // Up closes this screen and returns to whatever lies beneath rather than
		                // rebuilding a parent.
		                finish();
		                return true;

		            default:
		                return super.onOptionsItemSelected(item);
		        }
		    }
}
