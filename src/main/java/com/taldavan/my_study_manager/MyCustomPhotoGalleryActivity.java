/*
 * Grid screen listing images from the external media store, newest first, for picking one or
 * several. The intent action chooses the mode: no action closes the screen at once; the
 * multiple-pick action shows the action panel with a multi-select item listener; the single-pick
 * action hides the panel. Images are drawn through a Universal Image Loader instance set up in
 * onCreate. The list itself is filled by a GalleryLoaderThread started at the end of view setup.
 * Click behavior lives in separate listener classes that each keep a reference to this activity.
 */
package com.taldavan.my_study_manager;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.taldavan.my_study_manager.adapters.GalleryAdapter;
import com.taldavan.my_study_manager.models.CustomGallery;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A Custom Photo Gallery Activity for Multiple Images Selection from SD Card
 */
public class MyCustomPhotoGalleryActivity extends BaseActivity {

    GridView gridView;
    GalleryAdapter adapter;
    ImageView emptyView;
    Button doneButton;
    Button cameraButton;
    Intent intent = null;
    Bundle extras = new Bundle();
    ArrayList<String> selectedPaths = new ArrayList<String>();
    String action;
    Handler handler;

    private ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_photo_gallery_activity);

        // The action selects single or multiple pick mode
        action = getIntent().getAction();
        // A null action would make the equalsIgnoreCase checks in initViews throw, so the screen
        // finishes before any setup.
        if (action == null) {
            finish();
            return;
        }

        // The loader must be initialized first because initViews passes it to the adapter and to
        // the scroll listener.
        initImageLoader();
        initViews();
    }

    @SuppressWarnings("deprecation")
    private void initImageLoader() {
        try {

            // Cache folder under the external storage root. mkdirs creates it when needed, and its
            // result is ignored.
            String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp_tmp";
            new File(CACHE_DIR).mkdirs();

            File cacheDir = StorageUtils.getOwnCacheDirectory(getBaseContext(), CACHE_DIR);

            // Defaults: disk caching on, images scaled to exactly the target size, and decoding as
            // RGB_565, which uses 2 bytes per pixel instead of the 4 of ARGB_8888.
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();

            // The disk cache has no size limit. The memory cache holds weak references, so bitmaps
            // can be reclaimed under memory pressure.
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
                    getBaseContext())
                    .defaultDisplayImageOptions(defaultOptions)
                    .discCache(new UnlimitedDiscCache(cacheDir))
                    .memoryCache(new WeakMemoryCache());

            ImageLoaderConfiguration config = builder.build();
            // getInstance returns the shared loader singleton, which init then configures.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);

        } catch (Exception e) {
        }
    }

    private void initViews() {
        // Built on the main thread during onCreate, so runnables posted to it execute on the main
        // thread.
        handler = new Handler();
        gridView = (GridView) findViewById(R.id.gv_imagelist);
        gridView.setFastScrollEnabled(true);
        adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
        // The two true flags pause image loading both while the grid scrolls and while it flings.
        PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, true, true);
        gridView.setOnScrollListener(listener);

        // The action is compared ignoring case. An action matching neither string sets no item
        // listener and never calls setMultiplePick.
        if (action
                .equalsIgnoreCase("com.example.studymanager.ACTION_MULTIPLE_PICK")) {
            findViewById(R.id.panel_actions).setVisibility(View.VISIBLE);

            // Multiple Picks
            gridView.setOnItemClickListener(multiplePickListener);
            adapter.setMultiplePick(true);

        } else if (action
                .equalsIgnoreCase("com.example.studymanager.ACTION_PICK")) {
            findViewById(R.id.panel_actions).setVisibility(View.GONE);

            // Single Pick
            gridView.setOnItemClickListener(singlePickListener);
            adapter.setMultiplePick(false);

        }

        gridView.setAdapter(adapter);
        emptyView = (ImageView) findViewById(R.id.iv_empty);
        cameraButton = (Button) findViewById(R.id.bt_instant_picture);
        // The camera button's listener receives this activity.
        cameraButton.setOnClickListener(new GalleryCloseClickListener(this));
        doneButton = (Button) findViewById(R.id.bt_done);
        doneButton.setOnClickListener(doneListener);

        // Started last, after adapter and emptyView are assigned.
        new GalleryLoaderThread(this).start();
    }

    /**
     * Shows the empty-state image when the adapter has no items and hides it otherwise. Both
     * adapter and emptyView must already be set by initViews.
     */
    final void updateEmptyView() {
        if (adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so these listeners hold the
     * activity before its views exist.
     */
    View.OnClickListener doneListener = new GalleryDoneClickListener(this);

    /**
     * When In Multiple Selection Mode, Image Selection
     */
    AdapterView.OnItemClickListener multiplePickListener = new GalleryItemClickListener(this);

    /***
     * When In Single Selection Mode Via ACTION_PICK, Image Selection
     */
    AdapterView.OnItemClickListener singlePickListener = new GallerySingleItemClickListener(this);

    /**
     * Returns All Images Present In SD Card
     */
    final ArrayList<CustomGallery> loadGalleryImages() {
        ArrayList<CustomGallery> galleryList = new ArrayList<CustomGallery>();

        try {
            // Only the DATA column, the file path, is read per row; _ID is used for ordering.
            final String[] columns = {Media.DATA, Media._ID};
            // Ascending _ID order, which the final reverse flips: ids 3, 8, 12 come out as 12, 8,
            // 3.
            final String orderBy = Media._ID;

            // managedQuery lets the activity manage the cursor's lifecycle, so it is not closed
            // here.
            Cursor imagecursor = managedQuery(Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, orderBy);

            // A null or empty cursor skips the loop, and an empty list is returned.
            if (imagecursor != null && imagecursor.getCount() > 0) {
                while (imagecursor.moveToNext()) {
                    CustomGallery item = new CustomGallery();

                    int dataColumnIndex = imagecursor.getColumnIndex(Media.DATA);

                    item.sdcardPath = imagecursor.getString(dataColumnIndex);

                    galleryList.add(item);
                }
            }

        } catch (Exception e) {
            // Errors are printed, and the items read so far are still reversed and returned.
            e.printStackTrace();
        }
        // show newest photo at beginning of the list
        Collections.reverse(galleryList);
        return galleryList;
    }
}
