package com.taldavan.my_study_manage.fragments;

import com.taldavan.my_study_manager.adapters.ImageGridAdapter;
import com.taldavan.my_study_manager.models.CourseNotePicture;
import com.meldazo.android_framework.dialogs.MyDialogUtils;

/**
 * Confirms before a picture is removed from the grid of AddEditNotePicturesFragment. In "edit"
 * mode the database row of a stored picture is deleted. Otherwise the picture is only dropped from
 * the fragment's lists.
 */
class NotePictureRemoveListener implements ImageGridAdapter.onRemoveClickedListner {

    final AddEditNotePicturesFragment fragment;

    NotePictureRemoveListener(AddEditNotePicturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRemoveClicked(int position) {

        // If we are in edit mode, then delete a stored picture permanently from database. Newly
        // attached pictures come first in the grid and are only dropped from the lists.
        int newCount = fragment.getRecentlyAttachedPictures().size();
        if(fragment.mode.equals("edit") && position >= newCount){
            try{
                // A position past the end of mPictureNotes throws IndexOutOfBoundsException, and
                // then no dialog is shown.
                final CourseNotePicture picture = fragment.mPictureNotes.get(position - newCount);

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
