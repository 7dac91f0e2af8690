/*
 * Backs a picture grid with a list of CustomGallery items that addAll replaces as a whole. getView
 * reuses rows through a ViewHolder stored as the view tag, loads each picture from its sdcardPath
 * as a file URI and draws the selection mark. changeSelection flips an item's isSeleted flag and
 * redraws the mark on the row it is given; getSelected then collects the flagged items in list
 * order. The mark is visible only while multiple pick is on, but the flags flip either way.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.models.CustomGallery;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of the device's pictures for MyCustomPhotoGalleryActivity. In multiple pick mode a tap
 * toggles the picture's selection mark.
 */
public class GalleryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<CustomGallery> data = new ArrayList<CustomGallery>();
	private ImageLoader imageLoader;
	private boolean isActionMultiplePick;

	public GalleryAdapter(Context context, ImageLoader imageLoader) {
		inflater = LayoutInflater.from(context);
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public CustomGallery getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an item's id changes whenever addAll replaces the list.
		return position;
	}

	public void setMultiplePick(boolean isMultiplePick) {
		this.isActionMultiplePick = isMultiplePick;
	}

	public ArrayList<CustomGallery> getSelected() {
		ArrayList<CustomGallery> selected = new ArrayList<CustomGallery>();
		for (CustomGallery item : data) {
			if (item.isSeleted) {
				selected.add(item);
			}
		}
		return selected;
	}

	public void addAll(ArrayList<CustomGallery> files) {
		// Clearing first makes this a replacement, not an append; notifyDataSetChanged makes the
		// grid rebind every row from the new data.
		data.clear();
		data.addAll(files);
		notifyDataSetChanged();
	}

	/**
	 * v must be a row made by getView, since its tag is cast to ViewHolder; a position past the
	 * end throws.
	 */
	public void changeSelection(View v, int position) {
		data.get(position).isSeleted = !data.get(position).isSeleted;
		showSelection((ViewHolder) v.getTag(), data.get(position));
	}

	private void showSelection(ViewHolder holder, CustomGallery item) {
		// Also runs on every rebind, so a reused row drops a mark left over from the item it
		// showed before.
		holder.imgQueueMultiSelected.setVisibility(isActionMultiplePick && item.isSeleted ? View.VISIBLE : View.GONE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_item, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.imgQueue);
			holder.imgQueueMultiSelected = (ImageView) convertView.findViewById(R.id.imgQueueMultiSelected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CustomGallery item = data.get(position);
		imageLoader.displayImage("file://" + item.sdcardPath, holder.imageView,
				new GalleryImageLoadingListener(this, holder));
		showSelection(holder, item);
		return convertView;
	}

	static class ViewHolder {
		ImageView imageView;
		ImageView imgQueueMultiSelected;
	}
}
