/*
 * Shows a placeholder drawable in a gallery row's image view while that row's image loads, then
 * runs the default start behaviour.
 */
package com.taldavan.my_study_manager.adapters;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.taldavan.my_study_manager.R;

class GalleryImageLoadingListener extends SimpleImageLoadingListener {

	final GalleryAdapter adapter;
    /**
     * Holder whose imageView gets the placeholder; it is the row that asked for this load.
     */
    final GalleryAdapter.ViewHolder holder;

    GalleryImageLoadingListener(GalleryAdapter adapter, GalleryAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        /* Set a loading image during loading */
        holder.imageView.setImageResource(R.drawable.gallery_placeholder);
        super.onLoadingStarted(imageUri, view);
    }
}
