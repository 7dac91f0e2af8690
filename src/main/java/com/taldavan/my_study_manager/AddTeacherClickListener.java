/*
 * Click listener for the course screen that opens the add-teacher screen for the activity's
 * courseId and title, leaving the course screen open underneath.
 */
package com.taldavan.my_study_manager;

import android.view.View;

class AddTeacherClickListener implements android.view.View.OnClickListener {

    final AddEditCourseActivity activity;

    AddTeacherClickListener(final AddEditCourseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final android.view.View v) {

        activity.startActivity(AddEditTeacherActivity.createIntentForAdd(activity, activity.courseId, activity.title));

    }

}
