/*
 * Fades in each image the first time its URI finishes loading. Later loads of the same URI show
 * without animation.
 */
package com.taldavan.my_study_manager;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageLoadingListener extends SimpleImageLoadingListener {

    /**
     * Static, so the record of shown URIs is shared by every instance for the life of the process.
     * Entries are only added, one per distinct URI, and contains scans the list linearly.
     */
    static final List<String> displayedImageUris = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {

        if (loadedBitmap != null) {

            // The target view must be an ImageView, or the cast throws.
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImageUris.contains(imageUri);
            if (firstDisplay) {
                // 500 is the fade duration in milliseconds.
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImageUris.add(imageUri);
            }
        }
    }
}
