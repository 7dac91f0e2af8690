/*
 * Confirms deletion of the picture shown full screen. It starts an async delete with token 111 and
 * no cookie, and the bound handler closes the screen when the delete completes.
 */
package com.taldavan.my_study_manager;

import android.content.DialogInterface;

import com.taldavan.my_study_manager.models.CourseNotePicture;

class NoteImageDeleteClickListener implements DialogInterface.OnClickListener {

    final FullScreenImageActivity activity;

    NoteImageDeleteClickListener(final FullScreenImageActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        NoteImageDeleteQueryHandler noteImageDeleteQueryHandler = new NoteImageDeleteQueryHandler(this, activity.getContentResolver());

        // The row must match all four keys taken from activity.picture: id, note id, course id and
        // semester id. If any of them differs, nothing is deleted.
        noteImageDeleteQueryHandler.startDelete(111,
                null,
                CourseNotePicture.CONTENT_URI,
                "_id = ? and noteId = ? and courseNoteTableCourseId = ? and semesterID_Fk = ? ",
                new String[]{String.valueOf(activity.picture.getId()),
                        String.valueOf(activity.picture.getNoteId()),
                        String.valueOf(activity.picture.getCourseId_Fk()),
                        String.valueOf(activity.picture.getSemesterId_Fk())});
    }

}
