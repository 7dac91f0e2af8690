/*
 * Activity for adding or editing one course note, with images attached from the camera or a
 * multi-image picker. onCreate reads the course, a title and a mode string ("add" or "edit") from
 * the intent extras; the mode then decides the action bar title, the options menu and what
 * saveNote writes. In edit mode the inputs are filled from the passed note, and its pictures are
 * queried through an AsyncQueryHandler. Camera shots are saved to imageUri, scanned into the media
 * store, and then thumbnailed in addNoteImage. Picker results are added to the path list that the
 * image grid adapter was built with.
 */
package com.taldavan.my_study_manager;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavan.my_study_manager.adapters.ImageGridAdapter;
import com.taldavan.my_study_manager.helpers.MyUtils;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.CourseNote;
import com.taldavan.my_study_manager.models.CourseNotePicture;
import com.meldazo.android_framework.dialogs.MyDialogUtils;
import com.meldazo.android_framework.dialogs.MyGalleryOrCameraPickerDialog;
import com.meldazo.android_framework.dialogs.MyGalleryOrCameraPickerDialog.OnGalleryOrCameraActionTakenListner;
import com.meldazo.android_framework.utils.FileUtils;
import com.meldazo.android_framework.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Listens for media scan completion, view clicks and long clicks, and the gallery-or-camera
 * choice, so each of those callbacks comes back to this activity.
 */
public class AddEditNoteActivity extends BaseActivity implements
        MediaScannerConnection.OnScanCompletedListener,
        OnClickListener, OnLongClickListener,
        OnGalleryOrCameraActionTakenListner {

    /**
     * Token for the note insert; the picture query uses token 1 and the note update uses token 2
     * on the same handler.
     */
    protected static final int INSERT_NOTE_TOKEN = 0;
    private File imageFile;
    /**
     * Image paths from the multi-pick result; the same list object is handed to the grid adapter
     * in onCreate.
     */
    private ArrayList<String> selectedImagePaths;
    CourseModel courseModel;
    CourseNote courseNote;
    private LinearLayout imageContainer;
    private LayoutParams imageLayoutParams;
    ImageView imageView;
    protected List<ImageView> mImagesToShowList;
    /**
     * One ContentValues per image added through the camera path, built in addNoteImage.
     */
    List<ContentValues> contentValuesList;
    public List<Bitmap> thumbnails;
    private EditText contentInput, titleInput;
    private Intent pickerIntent;
    private String method;
    private ActionBar actionBar;
    private String courseTitle;
    private SimpleDateFormat dateFormat;
    private int sampleCount = 1;
    private Bundle noteExtras;
    /**
     * Holds the camera's output file URI between the capture request and its result, and is then
     * replaced by the media store URI from the scan.
     */
    private Uri imageUri;
    private String imagePath;
    /**
     * Cookie passed with the update and insert calls.
     */
    private Object tokenObject;
    private AsyncQueryHandler queryHandler;
    /**
     * Onto this calendar's time the saved creation date is formatted; onCreate sets it to the
     * current time in both modes, so an edit writes the save-time date.
     */
    private Calendar noteCalendar;
    private boolean isNewNote = false;
    private ImageGridAdapter imageGridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_edit_note_activity);
        selectedImagePaths = new ArrayList<String>();
        imageContainer = (LinearLayout) findViewById(R.id.note_images_container);
        thumbnails = new ArrayList<>();

        initViews();

        // The grid shows selectedImagePaths, so that list must exist before this line;
        // onActivityResult changes it and then notifies this adapter.
        imageGridAdapter = new ImageGridAdapter(new NoteRemoveClickedListener(this), this, selectedImagePaths);
        mImagesToShowList = new ArrayList<>();
        contentValuesList = new ArrayList<>();

        actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.title_activity_add_edit_note));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        noteCalendar = new GregorianCalendar();
        // One shared layout params object, with 10-pixel margins on every side and centred, is
        // given to each thumbnail ImageView.
        imageLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = 10;
        imageLayoutParams.setMargins(margin, margin, margin, margin);
        imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        tokenObject = new Object();
        // The edit path stores the creation date in the same format as new notes.
        dateFormat = MyConstants.mDateFormatter;
        // Reused for the picture query, the note update and the note insert; the calls are told
        // apart by their tokens.
        queryHandler = new NotePictureInsertHandler(this, getContentResolver());
        noteExtras = getIntent().getExtras();
        // The course must be present in the extras: its id and semester id are used for new notes,
        // new pictures and up navigation.
        courseModel = noteExtras.getParcelable("cOuRseTaBlE");
        courseTitle = noteExtras.getString("Title");
        method = noteExtras.getString("method");
        // An extra "method" other than "edit" or "add" leaves the default title and no note
        // loaded, and saveNote then does nothing after the title check.
        if (method.equals("edit")) {
            actionBar.setTitle(getString(R.string.menu_title_edit_note));
            courseNote = noteExtras.getParcelable("cOuRsENoteTable");
            titleInput.setText(courseNote.getNoteTitle());
            contentInput.setText(Html.fromHtml(courseNote.getNoteDescriptoin()));
            // Loads every picture row whose noteId matches this note, with token 1 and no cookie;
            // the handler receives the cursor.
            queryHandler.startQuery(1,
                    null, CourseNotePicture.CONTENT_URI, CourseNotePicture.allColumns, "noteId = ? ",
                    new String[]{String.valueOf(courseNote.getId())}, null);
            noteCalendar = Calendar.getInstance();
        } else if (method.equals("add")) {
            actionBar.setTitle(getString(R.string.menu_title_add_note));
            noteCalendar = Calendar.getInstance();
        }
    }

    /**
     * Looks up the media store _ID of a file by its DATA column. The path is the whole LIKE
     * pattern, so it matches only that path unless it contains % or _.
     */
    final void queryImageIdByPath(String path) {
        String[] projection = new String[]{
                MediaStore.Images.Media._ID};
        String[] selectionArgs = new String[]{
                path};
        new NoteThumbnailQueryHandler(this, getContentResolver()).startQuery(1, null,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.DATA + " like ? ",
                selectionArgs, null);

    }

    private void initViews() {
        titleInput = (EditText) findViewById(R.id.edit_text_title);
        contentInput = (EditText) findViewById(R.id.edit_text_content);
        adId = "YOUR_AD_PLACEMENT_ID";
        adViewContainer = (RelativeLayout) findViewById(R.id.ad_container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Add mode gets its own menu; every other mode, edit included, gets the menu with the
        // delete action.
        if (method.equals("add"))
            getMenuInflater().inflate(R.menu.menu_add_note, menu);
        else
            getMenuInflater().inflate(R.menu.menu_add_edit_note_acivity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home and share both navigate up with a fade; the method returns false for every item,
        // handled or not.
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            navigateUp();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else if (itemId == R.id.action_share) {
            navigateUp();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else if (itemId == R.id.action_save_note) {
            saveNote();
        } else if (itemId == R.id.action_delete_note) {
            MyDialogUtils.showOkCancelDialog(this, "Delete Note", "Are you sure to delete the Note?", new NoteDeleteListener(this), null);
        } else if (itemId == R.id.action_add_image) {
            MyGalleryOrCameraPickerDialog.newInstance(this, AddEditNoteActivity.this, "Choose Image from").show(getFragmentManager(), "tag");
        }
        return false;
    }

    /**
     * Builds the parent intent with the extras the parent screen reads back: course title, page 3
     * and the course.
     */
    final void navigateUp() {
        Intent upIntent = NavUtils.getParentActivityIntent(AddEditNoteActivity.this);
        upIntent.putExtra("Title", courseTitle);
        upIntent.putExtra("page", 3);
        upIntent.putExtra("cOuRseTaBlE", courseModel);
        // True when this activity was opened in another app's task; the parent stack is then
        // rebuilt rather than popped to.
        if (NavUtils.shouldUpRecreateTask(AddEditNoteActivity.this, upIntent)) {
            // This activity is NOT part of this app's task, so create a new task
            // when navigating up, with a synthesized back stack.
            TaskStackBuilder.create(AddEditNoteActivity.this)
                    // Add all of this activity's parents to the back stack
                    .addNextIntentWithParentStack(upIntent)
                            // Navigate up to the closest parent
                    .startActivities();
        } else {
            // This activity is part of this app's task, so simply
            // navigate up to the logical parent activity.
            try {
                NavUtils.navigateUpTo(AddEditNoteActivity.this, upIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            // The camera writes to imageUri and may return no data.
            if (requestCode == 99) {
                try {
                    // Request 99 comes from the camera branch in onGalleryOrCamerActionTaken. The
                    // file path is taken from the stored imageUri rather than from the returned
                    // intent.
                    scanImageFile(imageUri.getPath());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (requestCode == 100) {
                Bundle bundle = data.getExtras();
                ArrayList<String> extra_path = bundle.getStringArrayList("all_path");
                // Each picked path goes in at index i, so the new batch lands in front of the
                // earlier entries in pick order. For example, [a] plus picks [x, y] gives [x, y,
                // a].
                for (int i = 0; i < extra_path.size(); i++) {
                    //continues adding the selected images to main array
                    selectedImagePaths.add(i, extra_path.get(i));
                }

                imageGridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks the media scanner to index the file; no MIME type is given, so the scanner infers it,
     * and onScanCompleted is called back with the new content URI.
     */
    void scanImageFile(String path) {
        MediaScannerConnection.scanFile(this, new String[]{path}, null, this);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        addNoteImage(path, uri);
    }

    /**
     * Records the scanned file, builds a thumbnail view for it and queues a picture row. The media
     * id parsed from the URI serves both as the thumbnail key and as the view id.
     */
    private void addNoteImage(String path, Uri uri) {
        imagePath = path;
        imageFile = new File(path);
        imageUri = uri;
        // Reads the trailing numeric segment of the media store URI, for example 42 from
        // ".../images/media/42".
        long imageId = ContentUris.parseId(imageUri);
        Bitmap realBitmap = null;
        try {
            // The sampled decode here only feeds the size toast and log; the bitmap is not kept.
            realBitmap = decodeSampledBitmap(imageUri);
            ToastUtil.showShortToast(this, "Width: " + String.valueOf(realBitmap.getWidth()) + " Height: " + String.valueOf(realBitmap.getHeight()));
            Log.i("size", "Width: " + String.valueOf(realBitmap.getWidth()) + " Height: " + String.valueOf(realBitmap.getHeight()));
        } catch (IOException e1) {
            e1.printStackTrace();
            ToastUtil.showShortToast(this, "Exception");
        }


        // Asks the media store for its MINI_KIND thumbnail by image id, without a decode options
        // argument.
        Bitmap miniThumbnail = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), imageId, MediaStore.Images.Thumbnails.MINI_KIND, null);
        Log.i("MICRO Kind size", "Width: " + String.valueOf(miniThumbnail.getWidth()) + " Height: " + String.valueOf(miniThumbnail.getHeight()));

        // Shrinks the thumbnail to two thirds on each side; a 512x384 thumbnail becomes 341x256,
        // because the int cast truncates 341.33. The height is passed before the width, matching
        // getResizedBitmap's parameter order.
        Bitmap compressedThumb = getResizedBitmap(miniThumbnail, (int) (miniThumbnail.getHeight() / 1.5), (int) (miniThumbnail.getWidth() / 1.5));
        if (compressedThumb != null) {
            imageView = new ImageView(AddEditNoteActivity.this);
            // The media id is narrowed to int and stored as the view id, which onClick reads back
            // to open the image.
            imageView.setId((int) imageId);
            imageView.setOnLongClickListener(this);
            imageView.setLayoutParams(imageLayoutParams);
            imageView.setScaleType(ScaleType.CENTER_CROP);
            imageView.setImageBitmap(compressedThumb);
            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
            runOnUiThread(new NoteEmptyRunnable(this));
        }
        String name = imageFile.getName();
        // The row takes id 0 and the course's ids, plus the full path and the bare file name; it
        // is only kept in contentValuesList here.
        final CourseNotePicture course_picture = new CourseNotePicture(0L, courseModel.getId(), courseModel.getSemesterID(), imagePath, name);
        contentValuesList.add(course_picture.createContentValues());
    }


    /**
     * Requires a non-empty title, then writes the note in the background through queryHandler: an
     * update of the passed note in edit mode, or an insert of a new note in add mode.
     */
    private void saveNote() {
        ContentValues editNoteValues = new ContentValues();
        String title = titleInput.getText().toString();
        // An empty title shows an error on the title field and saves nothing.
        if (title.equals("") || title.equals(null)) {
            MyUtils.showErrorMessage(titleInput, "Title is required!");
        } else {
            if (method.equals("edit")) {
                editNoteValues.put("audio", "");
                // The body is stored as HTML from the styled text, and it is read back with
                // Html.fromHtml in onCreate.
                editNoteValues.put("creationDate", dateFormat.format(noteCalendar.getTime()));
                editNoteValues.put("content", Html.toHtml(contentInput.getText()));
                editNoteValues.put("pic", "");
                editNoteValues.put("title", title);
                editNoteValues.put("video", "");
                // The where clause matches the note's id, course and semester ids together, so a
                // note whose ids don't all match is not updated.
                queryHandler.startUpdate(2, tokenObject,
                        CourseNote.CONTENT_URI, editNoteValues,
                        // where
                        "_id = ? and courseNoteTableCourseId = ? and semesterID_Fk = ? ",
                        new String[]{String.valueOf(courseNote.getId()), String.valueOf(courseNote.getCourseID_FK()), String.valueOf(courseNote.getSemesterID_FK())});
                // The activity closes right after the update starts, without waiting for it to
                // complete.
                finish();
            } else if (method.equals("add")) {
                final CourseNote note = new CourseNote(Html.toHtml(contentInput.getText()), title,
                        MyConstants.mDateFormatter.format(noteCalendar.getTime()), "", "", "",
                        courseModel.getId(), courseModel.getSemesterID());
                // Unlike the edit branch, this branch does not finish the activity here.
                queryHandler.startInsert(INSERT_NOTE_TOKEN, tokenObject, CourseNote.CONTENT_URI, note.createContentValues());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof ImageView) {
            v.setSelected(true);
            // The view id holds the media store image id set in addNoteImage, not a path.
            String imagePath = String.valueOf(v.getId());
            viewImage(imagePath);
        }
    }

    /**
     * Scales with a Matrix by newWidth/width and newHeight/height. For example, 512x384 to 341x256
     * gives factors of about 0.666 and 0.667. Filtering is off, so pixels are sampled without
     * smoothing.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Appends the id to the external images URI, for example EXTERNAL_CONTENT_URI/42, and asks any
     * viewer app to show it.
     */
    private void viewImage(String imageResourcePath) {
        final Uri imageResourceUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                .buildUpon().appendPath(imageResourcePath).build();
        Intent view = new Intent(Intent.ACTION_VIEW, imageResourceUri);
        startActivity(view);
    }

    /**
     * Decodes in two passes. The first pass reads only the bounds, and the second decodes at a
     * power-of-two sample size; the stream is opened again because the first pass uses it up.
     */
    private Bitmap decodeSampledBitmap(Uri uri) throws IOException {
        int MAX_SIZE = 300;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();

        int image_height = options.outHeight;
        int image_Width = options.outWidth;
        int scale = 1;

        // Halves while both halved sides stay above 300. For 4000x3000 this stops at scale 8,
        // giving about 500x375. For 1200x500 the 250 half fails at once, so the scale stays 1.
        while ((image_Width / 2) > MAX_SIZE && (image_height / 2) > MAX_SIZE) {
            image_Width /= 2;
            image_height /= 2;
            scale *= 2;
        }

        BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
        sampledOptions.inSampleSize = scale;

        in = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, sampledOptions);
        in.close();
        return bitmap;
    }

    /**
     * List adapter over ImageItem entries; the constructor adds exactly one item, built from the
     * given bitmap.
     */
    public static class ImageAdapter extends BaseAdapter {
        private List<ImageItem> items = new ArrayList<ImageItem>();
        private LayoutInflater inflater;
        private View cachedView;
        private Context context;
        final AddEditNoteActivity activity;

        public ImageAdapter(AddEditNoteActivity activity, Context context, Bitmap bitmap) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
            this.context = context;
            items.add(new ImageItem(this, "sam taylor", bitmap));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every position reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A view is inflated whenever cachedView is null; convertView is not used.
            View view = cachedView;
            if (view == null) {
                view = inflater.inflate(R.layout.list_item_icon_text, parent, false);
                // The child views are stored as tags on the row, so later lookups skip
                // findViewById.
                view.setTag(R.id.icon, view.findViewById(R.id.icon));
                view.setTag(R.id.text, view.findViewById(R.id.text));
            }

            ImageView icon = (ImageView) view.getTag(R.id.icon);
            TextView text = (TextView) view.getTag(R.id.text);

            ImageItem item = (ImageItem) getItem(position);

            icon.setImageBitmap(item.bitmap);
            text.setText(item.name);

            return view;
        }
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    @Override
    public boolean onLongClick(View v) {
        return true;
    }

    @Override
    public void onGalleryOrCamerActionTaken(boolean isCamera) {
        if (isCamera) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The target URI is stored before launch because the camera may return no data;
            // onActivityResult reads the path from this field.
            imageUri = FileUtils.generateTimeStampPhotoFileUri();
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // The capture starts only if some app can handle it; otherwise nothing happens and no
            // message is shown.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(cameraIntent, 99);
            }
        } else {
            // A custom pick action; its result must carry the "all_path" string list read in
            // onActivityResult.
            pickerIntent = new Intent("com.example.studymanager.ACTION_MULTIPLE_PICK");
            startActivityForResult(pickerIntent, 100);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same fade used for up navigation to the back press.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
