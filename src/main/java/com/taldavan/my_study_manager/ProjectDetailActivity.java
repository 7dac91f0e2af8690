package com.taldavan.my_study_manager;

import android.os.Bundle;
import android.view.Menu;

public class ProjectDetailActivity extends BaseActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_detail);
	}


	/**
	 * Returning true makes the inflated menu visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_project_detail, menu);
		return true;
	}

}
