/*
 * Close button for the photo gallery. It finishes the gallery without setting a result here.
 */
package com.taldavan.my_study_manager;

import android.view.View;

class GalleryCloseClickListener implements android.view.View.OnClickListener {

    final MyCustomPhotoGalleryActivity activity;

    GalleryCloseClickListener(final MyCustomPhotoGalleryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final android.view.View v) {

        activity.finish();
    }

}
