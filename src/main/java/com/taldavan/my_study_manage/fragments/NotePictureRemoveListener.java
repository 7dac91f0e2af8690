package com.taldavan.my_study_manage.fragments;

import com.taldavan.my_study_manager.adapters.ImageGridAdapter;
import com.taldavan.my_study_manager.models.CourseNotePicture;
import com.meldazo.android_framework.dialogs.MyDialogUtils;

/**
 * Confirms before a picture is removed from the grid of AddEditNotePicturesFragment. In "edit"
 * mode the database row is deleted. In any other mode the picture is only dropped from
 * picturesPaths.
 */
class NotePictureRemoveListener implements ImageGridAdapter.onRemoveClickedListner {

    final AddEditNotePicturesFragment fragment;

    NotePictureRemoveListener(AddEditNotePicturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRemoveClicked(int position) {

        // If we are in edit mode, then delete it permanently from database
        if(fragment.mode.equals("edit")){
            try{
                // A position past the end of mPictureNotes throws IndexOutOfBoundsException, and
                // then no dialog is shown.
                final CourseNotePicture picture = fragment.mPictureNotes.get(position);

                MyDialogUtils.showOkCancelDialog(
                        fragment.getActivity(),
                        "Sure",
                        "Are you sure to delete the picture?",
                        new DeletePictureDialogListener(this, position, picture),
                        new CancelDialogListener(this));

            }catch (IndexOutOfBoundsException exception){}
        }
        else{
            MyDialogUtils.showOkCancelDialog(
                    fragment.getActivity(),
                    "Sure",
                    "Are you sure to delete the picture?",
                    new RemoveItemDialogListener(this, position),
                    new DismissDialogListener(this));
        }
    }
}
