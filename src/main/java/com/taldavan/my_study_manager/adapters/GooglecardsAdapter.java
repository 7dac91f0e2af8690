/*
 * Cursor-backed adapter that inflates a card layout for each row and keeps an LRU cache of bitmaps
 * keyed by integer.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.taldavan.my_study_manager.R;

public class GooglecardsAdapter extends CursorAdapter {
	private Context context;
	private LruCache<Integer, Bitmap> thumbnailCache;

	public GooglecardsAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c,autoRequery);
		this.context = context;
		
        // maxMemory is in bytes, so dividing by 1024 gives the heap limit in kilobytes; a 64 MB
        // limit yields 65536. BitmapSizeCache receives that figure along with this adapter.
        final int memClass = (int)(Runtime.getRuntime().maxMemory()/1024L);
        
        thumbnailCache = new BitmapSizeCache(this, memClass);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImageView pic = (ImageView) view.findViewById(R.id.current_google_card_picture);
		ImageView titleview = (ImageView) view.findViewById(R.id.google_card_title_icon);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// attachToRoot false keeps the parent's layout params for the card without adding it to
		// the parent, which the list does itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(
		        R.layout.google_card_item, parent, false);
		
		
		return view;
	}
	

}
