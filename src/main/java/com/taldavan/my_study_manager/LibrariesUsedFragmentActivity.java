/*
 * Hosts LibrariesUsedListFragment in R.id.root_container under an action bar with a title and an
 * Up button. Up navigation returns to the parent activity declared for this one. It rebuilds the
 * parent's back stack when that parent is not already in the current task.
 */
package com.taldavan.my_study_manager;

import android.support.v7.app.ActionBar;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

public class LibrariesUsedFragmentActivity extends BaseActivity {

	public LibrariesUsedFragmentActivity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar is set up before setContentView.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getString(R.string.libraries_used));
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_libraries_used);

		// The fragment is added only on a fresh start; after re-creation the fragment manager
		// restores the existing one, so replacing it again would discard its state.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(R.id.root_container, LibrariesUsedListFragment.newInstance())
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean ret = false;
		switch (menuItem.getItemId()) {
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			Intent parentActivityIntent = NavUtils.getParentActivityIntent(this);
			// When the parent belongs to another task, TaskStackBuilder starts the parent together
			// with its own parents; otherwise navigateUpTo returns to the existing parent.
			if (NavUtils.shouldUpRecreateTask(this, parentActivityIntent)) {
				TaskStackBuilder.create(this).addNextIntentWithParentStack(parentActivityIntent).startActivities();
			} else {
				NavUtils.navigateUpTo(this, parentActivityIntent);
			}
			ret = true;
			break;

		default:
			// Other items return false without calling super, leaving them unhandled here.
			break;
		}
		return ret;
	}

}
