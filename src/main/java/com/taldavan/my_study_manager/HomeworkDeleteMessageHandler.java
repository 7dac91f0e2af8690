/*
 * Acts on a delete-confirmation answer delivered as a message. Answer 1 queues an async delete of
 * the selected homework row and removes its reminder. Any other value deletes nothing. In every
 * case an open action mode is then finished.
 */
package com.taldavan.my_study_manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.taldavan.my_study_manager.models.Homework;

class HomeworkDeleteMessageHandler extends Handler {

    final HomeworkListFragmet fragment;

    HomeworkDeleteMessageHandler(final HomeworkListFragmet fragment) {

        // super() binds this handler to the looper of the thread that constructs it.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message msg) {

        Bundle bundle = msg.getData();

        // A message with an empty bundle reuses the fragment's previous dialogOkCancel. A bundle
        // without "deleteNote" sets it to 2, which means cancel.
        if (!bundle.isEmpty()) {

            fragment.dialogOkCancel = bundle.getInt("deleteNote", 2);
        }
        if (fragment.dialogOkCancel == 1) {

            // user has selected ok, delete the homework
            HomeworkDeleteQueryHandler homeworkDeleteQueryHandler = new HomeworkDeleteQueryHandler(this, fragment.getActivity().getContentResolver());

            // fragment.selectedId is used as the homework _id, and the course and semester must
            // match as well.
            homeworkDeleteQueryHandler.startDelete(1,
                    new Object(),
                    Homework.CONTENT_URI,
                    "_id = ? AND courseID_FK = ? and semesterID_FK = ? ",
                    new String[]{String.valueOf(fragment.selectedId),
                            String.valueOf(fragment.course.getId()),
                            String.valueOf(fragment.course.getSemesterID())});

            // The reminder is removed right after the delete is queued, without waiting for it to
            // finish. fragment.homework must be non-null.
            fragment.homework.deleteReminder(fragment.getActivity());

        } else if (fragment.dialogOkCancel == 2) {

            // user has selected cancel, do nothing here.
        }

        if (fragment.actionMode != null) {

            fragment.actionMode.finish();
        }

    }

}
