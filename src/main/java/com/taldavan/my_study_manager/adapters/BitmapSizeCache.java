/*
 * Caps an LRU cache of bitmaps keyed by integer by their memory in kilobytes, so the constructor's
 * limit counts kilobytes rather than entries.
 */
package com.taldavan.my_study_manager.adapters;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapSizeCache extends LruCache<Integer, Bitmap> {

	final GooglecardsAdapter adapter;

    BitmapSizeCache(GooglecardsAdapter adapter, int maxSize) {
        super(maxSize); // maxSize in KB
        this.adapter = adapter;
    }

    @Override
    protected int sizeOf(Integer key, Bitmap value) {
        return sizeInKb(key, value);
    }

    protected int sizeInKb(final Integer key, final Bitmap value) {
        // Row bytes times height is the pixel buffer size, e.g. 400 bytes per row times 100 rows
        // is 40000 bytes, which integer division turns into 39.
        return value.getRowBytes() * value.getHeight() / 1024;
    }
}
