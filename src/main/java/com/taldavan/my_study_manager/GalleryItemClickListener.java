/*
 * Forwards each tap on a gallery grid item to the adapter's changeSelection with the tapped view
 * and position, so the adapter can update its selection state.
 */
package com.taldavan.my_study_manager;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    final MyCustomPhotoGalleryActivity activity;

    GalleryItemClickListener(final MyCustomPhotoGalleryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final android.view.View view, final int position, final long id) {

        activity.adapter.changeSelection(view, position);
    }

}
