package com.taldavan.my_study_manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/*
 * TEMPORARY, issue 4 branch only. The real AddEditCourseActivity belongs to issue 6 and is still
 * excluded here; this stand-in only lets the three "add a course first" listeners
 * (ScheduleButtonClickListener, AddCourseFromHomeworkListener, AddCourseClickListener) and so the
 * three editors compile. Delete this file when issue 6 is merged (javac then reports a duplicate
 * class AddEditCourseActivity).
 */
class AddEditCourseActivity extends Activity {

	static Intent createIntentForAdd(Context context, long semesterId, String semesterName) {
		return new Intent(context, AddEditCourseActivity.class);
	}
}
