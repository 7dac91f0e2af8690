/*
 * Click listener for the homework screen that starts the add-course screen and then finishes the
 * homework screen, so Back from the new screen does not return to it.
 */
package com.taldavan.my_study_manager;

import android.view.View;

class AddCourseFromHomeworkListener implements android.view.View.OnClickListener {

    final AddEditHomeWorkActivity activity;

    AddCourseFromHomeworkListener(final AddEditHomeWorkActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(final android.view.View v) {

        activity.startActivity(AddEditCourseActivity.createIntentForAdd(activity, -1L, null));
        activity.finish();

    }

}
