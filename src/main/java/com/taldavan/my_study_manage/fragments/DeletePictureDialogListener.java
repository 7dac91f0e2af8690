/*
 * On confirmation, deletes one stored note picture row through a PictureDeleteQueryHandler, which
 * updates the owning fragment's lists when the delete completes. The grid position and the picture
 * are captured when the dialog is built, and the handler removes exactly that entry.
 */
package com.taldavan.my_study_manage.fragments;

import android.content.DialogInterface;

import com.taldavan.my_study_manager.models.CourseNotePicture;

class DeletePictureDialogListener implements DialogInterface.OnClickListener {

    final NotePictureRemoveListener owner;
    final int position;
    final CourseNotePicture picture;

    DeletePictureDialogListener(NotePictureRemoveListener owner, int position, CourseNotePicture picture) {
        this.owner = owner;
        this.position = position;
        this.picture = picture;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Delete from database
        PictureDeleteQueryHandler pictureDeleteQueryHandler = new PictureDeleteQueryHandler(
                this,
                owner.fragment.getActivity().getContentResolver());

        // A row is deleted only if it matches all four values: its id plus the note, course and
        // semester keys, bound in that order to the four placeholders. The handler does not read
        // the token.
        pictureDeleteQueryHandler.startDelete(111, null, CourseNotePicture.CONTENT_URI,
                "_id = ? and noteId = ? and courseNoteTableCourseId = ? and semesterID_Fk = ? ",
                new String[] {
                        String.valueOf(picture.getId()),
                        String.valueOf(picture.getNoteId()),
                        String.valueOf(picture.getCourseId_Fk()),
                        String.valueOf(picture.getSemesterId_Fk())
                }
        );
    }
}
