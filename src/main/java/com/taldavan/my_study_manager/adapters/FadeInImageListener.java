/*
 * Fades in an image only the first time its URI finishes loading. Every faded URI is kept in a
 * static list shared by all instances, so later loads of the same URI show at once without
 * animation.
 */
package com.taldavan.my_study_manager.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends SimpleImageLoadingListener {

	/**
	 * Synchronized because load callbacks from several listener instances reach this one list;
	 * contains() scans it entry by entry.
	 */
	static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // A null bitmap leaves the URI unrecorded, so a later successful load of it still fades
        // in.
        if (loadedBitmap != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500); // 500ms
                loadedUris.add(imageUri);
            }
        }
    }
}
