/*
 * Dialog button handler that deletes the course loaded in the course screen by its _id. Completion
 * is reported through a DeleteCourseQueryHandler bound back to this listener.
 */
package com.taldavan.my_study_manager;

import android.content.DialogInterface;

import com.taldavan.my_study_manager.models.CourseModel;

class DeleteCourseClickListener implements android.content.DialogInterface.OnClickListener {

    final AddEditCourseActivity activity;

    DeleteCourseClickListener(final AddEditCourseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final android.content.DialogInterface dialog, final int which) {

        // A new handler is created per click. It reaches the activity through this listener's
        // activity field.
        DeleteCourseQueryHandler deleteCourseQueryHandler = new DeleteCourseQueryHandler(this, activity.getContentResolver());

        deleteCourseQueryHandler.startDelete(1,
                new Object(),
                CourseModel.CONTENT_URI,
                "_id = ? ",
                new String[]{String.valueOf(activity.courseModel.getId())});

    }

}
