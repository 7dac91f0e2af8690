/*
 * Shows one note image full screen in a zoomable view and lets the user rotate it, delete it or go
 * up. createIntent packs path, picture, course, note, title and method into extras under the keys
 * onCreate reads back. navigateUp puts the same values on the parent intent, so the parent screen
 * gets its context back. Rotation steps of 90 degrees are tracked in the rotation field and
 * applied to the view.
 */
package com.taldavan.my_study_manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.CourseNote;
import com.taldavan.my_study_manager.models.CourseNotePicture;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.meldazo.android_framework.dialogs.MyDialogUtils;

import java.io.File;

public class FullScreenImageActivity extends BaseActivity {
    private SubsamplingScaleImageView imageView;
    private ImageLoader imageLoader;
    private String imagePath;
    private int rotation;
    private ActionBar actionBar;
    private String title, method;
    private CourseModel course;
    CourseNotePicture picture;
    private CourseNote note;
    private ImageLoadingListener loadingListener = new FadeInImageLoadingListener();
    private Toolbar toolbar;

    public static Intent createIntent(Context context, String imagePath, CourseNotePicture picture, CourseModel course, CourseNote note, String title, String method) {
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        intent.putExtra("image", imagePath);
        intent.putExtra("Title", title);
        intent.putExtra("cOuRseTaBlE", course);
        intent.putExtra("method", method);
        intent.putExtra("cOuRsENoteTable", note);
        intent.putExtra("NotePictureTable", picture);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        imagePath = getIntent().getExtras().getString("image");
        picture = getIntent().getExtras().getParcelable("NotePictureTable");
        course = getIntent().getExtras().getParcelable("cOuRseTaBlE");
        note = getIntent().getExtras().getParcelable("cOuRsENoteTable");
        title = getIntent().getStringExtra("Title");
        method = getIntent().getStringExtra("method");
        imageView = (SubsamplingScaleImageView) findViewById(R.id.imgFullScreen);


        // ImageSource.uri takes the stored path string as the image location.
        imageView.setImage(ImageSource.uri(imagePath));
        // Rotation is kept in degrees, one of the view's orientations 0, 90, 180 and 270.
        rotation = 0;
        imageLoader = ImageLoader.getInstance();
        actionBar = getSupportActionBar();
        // The title is the file name, the part of the path after the last separator; a path ending
        // in /notes/page1.jpg shows page1.jpg.
        actionBar.setTitle(new File(imagePath).getName());
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_zoom_image, menu);
        return true;
    }

    private void navigateUp() {
        // getParentActivityIntent uses the parent activity declared for this activity in the
        // manifest.
        Intent upIntent = NavUtils.getParentActivityIntent(FullScreenImageActivity.this);
        upIntent.putExtra("Title", title);
        upIntent.putExtra("cOuRseTaBlE", course);
        upIntent.putExtra("method", method);

        upIntent.putExtra("NotePictureTable", picture);
        upIntent.putExtra("cOuRsENoteTable", note);

        // If the parent is not on this task's back stack, a new stack with its parents is built;
        // otherwise navigateUpTo returns to it, and any exception from that is only printed.
        if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
            TaskStackBuilder.create(FullScreenImageActivity.this).addNextIntentWithParentStack(upIntent).startActivities();
        } else {

            try {
                NavUtils.navigateUpTo(this, upIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ///Option menu
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.action_edit:
                break;
            case R.id.action_delete_imge:
                // On OK the dialog calls NoteImageDeleteClickListener, built with this activity;
                // cancel has no listener.
                MyDialogUtils.showOkCancelDialog(this, "Sure?", "Are you sure to delete the picture?", new NoteImageDeleteClickListener(this), null);

                break;
            case R.id.action_rotate_counter_clockwise:

                // Adding 270 modulo 360 turns 90 degrees counter-clockwise without going negative:
                // 0 becomes 270, 90 becomes 0.
                rotation = (rotation + 270) % 360;
                imageView.setOrientation(rotation);
                break;
            case R.id.action_rotate_clockwise:

                // Adding 90 modulo 360 turns clockwise and wraps: 270 becomes 0.
                rotation = (rotation + 90) % 360;
                imageView.setOrientation(rotation);
                break;
            case android.R.id.home:

                navigateUp();
                break;

            default: //do nothing
                break;
        }
        // Every item, including unknown ones, is reported as handled.
        return true;

    }

}
