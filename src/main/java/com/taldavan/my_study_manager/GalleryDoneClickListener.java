/*
 * Done button for the multi-select gallery. It copies the paths of the adapter's selected items
 * into the activity's selectedPaths and returns them as the "all_path" extra with RESULT_OK, or
 * just finishes when none are selected.
 */
package com.taldavan.my_study_manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taldavan.my_study_manager.models.CustomGallery;

import java.util.ArrayList;

class GalleryDoneClickListener implements android.view.View.OnClickListener {

    final MyCustomPhotoGalleryActivity activity;

    GalleryDoneClickListener(final MyCustomPhotoGalleryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final android.view.View v) {

        ArrayList<CustomGallery> selected = activity.adapter.getSelected();

        for (int i = 0; i < selected.size(); i++) {

            // Each path is inserted at index i, so the new paths keep their selection order at the
            // start of the list.
            activity.selectedPaths.add(i, selected.get(i).sdcardPath);
        }

        // An empty list finishes without calling setResult here.
        if (activity.selectedPaths.size() == 0) {

            activity.finish();

        } else {

            Intent i = new Intent().putExtra("all_path", activity.selectedPaths);
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();

        }
    }

}
