/*
 * Keeps task reminders in step with a task's completion flag. An update with token 1, whose cookie
 * holds a list position, is followed by a token-2 query for that row's id. Each query result then
 * deletes the task's reminder if it is completed, or creates one otherwise. The cursor is closed
 * afterwards.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.taldavan.my_study_manager.models.TaskModel;
import com.meldazo.android_framework.utils.LogUtils;

class CourseTaskQueryHandler extends AsyncQueryHandler {

    final CourseTaskListFragment fragment;

    CourseTaskQueryHandler(final CourseTaskListFragment fragment, final ContentResolver cr) {

        super(cr);
        this.fragment = fragment;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {

        super.onQueryComplete(token, cookie, cursor);

        LogUtils.d("Query completed!");

        // Only the first row is read. An empty cursor skips straight to close.
        if (cursor.moveToFirst() && cursor.getCount() >= 1) {

            TaskModel taskModel = TaskModel.createFromCursor(cursor);

            // isCompleted is text. Boolean.valueOf is true only for "true" in any letter case, so
            // null or other text counts as not completed and a reminder is created.
            if (Boolean.valueOf(taskModel.getIsCompleted())) {

                LogUtils.d("Going to delete reminder because Task is marked as completed!");

                // Task is marked as completed so do not ring the alarm against that task.
                taskModel.deleteReminder(fragment.getActivity());

            } else {

                LogUtils.d("Going to create reminder because Task is un-marked as not-completed!");

                taskModel.createReminder(fragment.getActivity(), null, fragment.course);
            }
        }
        // The cursor is only used to build the model, so it is closed here in both branches.
        cursor.close();

    }

    @Override
    protected void onUpdateComplete(int token, Object cookie, int result) {

        super.onUpdateComplete(token, cookie, result);

        LogUtils.d("onUpdateComplete Called!");

        // Only token 1 triggers the follow-up read. Any other update token ends here.
        if (token == 1) {

            LogUtils.d("Going to query the updated course Called!");

            // The cookie carries the list position as text, for example "3". The list's item id at
            // position 3 becomes the selection argument for re-reading that task.
            String selectId = String.valueOf(fragment.getListView().getItemIdAtPosition(Integer.valueOf(cookie.toString())));
            LogUtils.d("Going to query for: " + selectId);
            // now lets query the updated task.
            fragment.queryHandler.startQuery(2,
                    new Object(),
                    TaskModel.CONTENT_URI,
                    TaskModel.allColumns,
                    "_id = ? ",
                    new String[]{selectId},
                    null);
        }

    }

}
