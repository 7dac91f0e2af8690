/*
 * Click listener for the course screen that starts the add-semester screen, then finishes the
 * course screen so it leaves the back stack.
 */
package com.taldavan.my_study_manager;

import android.view.View;

class AddSemesterClickListener implements android.view.View.OnClickListener {

    final AddEditCourseActivity activity;

    AddSemesterClickListener(final AddEditCourseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final android.view.View v) {

        activity.startActivity(AddEditSemesterActivity.createIntentForAdd(activity));
        activity.finish();

    }

}
