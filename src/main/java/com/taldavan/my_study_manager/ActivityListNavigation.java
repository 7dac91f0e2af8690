package com.taldavan.my_study_manager;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Shows the list navigation layout and its options menu, with no other behavior.
 */
public class ActivityListNavigation extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_navigation);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_activity_list_navigation, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

}
