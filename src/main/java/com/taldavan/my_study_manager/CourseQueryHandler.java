/*
 * Delivers an async query result to the course screen's semester adapter. If there are no rows or
 * no adapter yet, it shows the banner and hides the button bar. Otherwise the cursor feeds the
 * adapter, a semester is selected and the ad container is shown.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;

class CourseQueryHandler extends AsyncQueryHandler {

    final AddEditCourseActivity activity;

    CourseQueryHandler(final AddEditCourseActivity activity, final ContentResolver cr) {

        super(cr);
        this.activity = activity;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {

        super.onQueryComplete(token, cookie, cursor);

        if (activity.semesterAdapter == null
                || !cursor.moveToFirst()) {

            activity.bannerView.setVisibility(View.VISIBLE);
            activity.buttonBarLayout.setVisibility(View.GONE);
            // INVISIBLE keeps the ad container's space in the layout, unlike GONE on the button
            // bar.
            activity.adViewContainer.setVisibility(View.INVISIBLE);

        } else {

            activity.semesterAdapter.swapCursor(cursor);
            activity.selectSemester();
            activity.adViewContainer.setVisibility(View.VISIBLE);
        }
    }

}
