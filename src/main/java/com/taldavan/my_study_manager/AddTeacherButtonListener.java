package com.taldavan.my_study_manager;

import android.view.View;

/**
 * Starts the same add-teacher intent as AddTeacherClickListener, for a separate button.
 */
class AddTeacherButtonListener implements android.view.View.OnClickListener {

    final AddEditCourseActivity activity;

    AddTeacherButtonListener(final AddEditCourseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final android.view.View v) {

        // Initialize intent for calling AddEditTeacher Activity to save
        // new teacher against the course.
        activity.startActivity(AddEditTeacherActivity.createIntentForAdd(activity, activity.courseId, activity.title));
    }

}
