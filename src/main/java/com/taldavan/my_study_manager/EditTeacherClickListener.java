/*
 * Opens the teacher screen in edit mode for the teacher selected on the course screen, passing the
 * teacher's id and contact fields plus the course id as extras.
 */
package com.taldavan.my_study_manager;

import android.content.Intent;
import android.view.View;

class EditTeacherClickListener implements android.view.View.OnClickListener {

    final AddEditCourseActivity activity;

    EditTeacherClickListener(final AddEditCourseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final android.view.View v) {

        // The intent is stored in the activity's launchIntent field, replacing any earlier one.
        // selectedTeacher and courseModel must be non-null here.
        activity.launchIntent = new Intent(activity, AddEditTeacherActivity.class);
        // The receiving screen can only find these values under the same extra keys, such as
        // "InsID" and "tName".
        activity.launchIntent.putExtra("method", "edit");
        activity.launchIntent.putExtra("InsID", activity.selectedTeacher.getId());
        activity.launchIntent.putExtra("courseID", activity.courseModel.getId());
        activity.launchIntent.putExtra("tName", activity.selectedTeacher.getName());
        activity.launchIntent.putExtra("tOffice", activity.selectedTeacher.getOfficeLocation());
        activity.launchIntent.putExtra("tPhone", activity.selectedTeacher.getPhoneNumber());
        activity.launchIntent.putExtra("tEmail", activity.selectedTeacher.getEmailAddress());
        activity.startActivity(activity.launchIntent);

    }

}
