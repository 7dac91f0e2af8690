/*
 * Shows a grid of local image files, one cell per path string, each with a remove icon. getView
 * recycles cells through a ViewHolder tag and points the remove icon at an
 * ImageRemoveClickListener for the position being shown. It then hands the file path to Universal
 * Image Loader, which loads the image asynchronously and reports loading events to
 * FadeInImageListener. The caller's onRemoveClickedListner is stored so that removals can be
 * reported by grid position.
 */
package com.taldavan.my_study_manager.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldavan.my_study_manager.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	private List<String> paths;
	private Context context;
	private String currentPath;
	private DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader;
	
	onRemoveClickedListner removeListener;	
	private ImageLoadingListener loadingListener  = new FadeInImageListener();
	
    public ImageGridAdapter(onRemoveClickedListner l , Context context, List<String> paths) {
		super();
		removeListener = l;
		this.context = context;
		this.paths = paths;
		
		// Any state other than a loaded image, whether still loading, an empty URI or a failure,
		// shows the stock gallery thumbnail. Decoded images are cached in memory and on disk, and
		// EXIF orientation is taken into account.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(android.R.drawable.gallery_thumb) // resource or drawable			
		.showImageForEmptyUri(android.R.drawable.gallery_thumb) // resource or drawable 
		.showImageOnFail(android.R.drawable.gallery_thumb) // resource or drawable
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)		
		.build();
		
		// ImageLoader is a process-wide singleton, so the default configuration set here is shared
		// by every user of the library in the app; init runs on each construction of this adapter.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	public int getCount() {
		return paths.size();
	}

	public String getItem(int position) {
		return paths.get(position).toString();
	}

	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			
			holder = new ViewHolder();

            // Inflating with a null root drops any layout params set on the cell's root element in
            // XML.
            convertView = inflater.inflate(R.layout.grid_item, null);
            holder.grid_image = (ImageView) convertView
                    .findViewById(R.id.grid_element_iv);
            holder.remove_picture_iv = (ImageView) convertView.findViewById(R.id.remove_picture_iv);

            convertView.setTag(holder);
            
        } else {
            holder = (ViewHolder) convertView.getTag();
        }		

        // recycled views must report the position they currently show
        holder.remove_picture_iv.setOnClickListener(new ImageRemoveClickListener(this, position));

        currentPath = paths.get(position);
    	
        imageLoader.displayImage("file:///" + currentPath, holder.grid_image, displayOptions,loadingListener);
        
		return convertView;
	}
	
	public static class ViewHolder {
        public ImageView grid_image;
        public ImageView remove_picture_iv;
    }
	 
	/**
	 * Implemented by the adapter's owner to learn which grid position's remove icon was tapped.
	 */
	public interface onRemoveClickedListner
	{
		public void onRemoveClicked(int position);
	}

}
