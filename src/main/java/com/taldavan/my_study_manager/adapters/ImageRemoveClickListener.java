/*
 * Reports a fixed grid position to the adapter's remove listener when its view is clicked.
 */
package com.taldavan.my_study_manager.adapters;

import android.view.View;

class ImageRemoveClickListener implements View.OnClickListener {

	final ImageGridAdapter adapter;
    /**
     * Captured at construction, so the position reported is the one given when this listener was
     * made.
     */
    final int position;

    ImageRemoveClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.removeListener.onRemoveClicked(position);
    }
}
