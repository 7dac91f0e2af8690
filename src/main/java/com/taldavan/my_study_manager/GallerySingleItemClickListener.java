/*
 * Single-pick mode for the photo gallery. A tap returns the tapped item's sdcardPath to the caller
 * as the "single_path" extra with RESULT_OK and closes the gallery.
 */
package com.taldavan.my_study_manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taldavan.my_study_manager.models.CustomGallery;

class GallerySingleItemClickListener implements AdapterView.OnItemClickListener {

    final MyCustomPhotoGalleryActivity activity;

    GallerySingleItemClickListener(final MyCustomPhotoGalleryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final android.view.View view, final int position, final long id) {

        // The item is looked up by the tapped position, so the adapter order must match the grid
        // order.
        CustomGallery item = activity.adapter.getItem(position);

        Intent i = new Intent().putExtra("single_path", item.sdcardPath);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }

}
