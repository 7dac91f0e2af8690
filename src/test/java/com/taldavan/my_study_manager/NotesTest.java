/*
 * Exercises course notes end to end through the content provider. Every test starts from the same
 * seed: one semester, two courses, three notes and two pictures on Vectors. The test hosts
 * CourseNoteListFragment in a MainActivityNew and reaches the note editor, the photo gallery and
 * the full-screen viewer through the intents they start. Menu picks, dialog buttons and activity
 * results are driven by hand, the main looper is idled after each so posted work runs, and
 * outcomes are read back with resolver queries. waitFor polls for what loaders deliver later.
 */
package com.taldavan.my_study_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.taldavan.my_study_manager.adapters.SectionedNotesAdapter;
import com.taldavan.my_study_manager.db.SemesterTable;
import com.taldavan.my_study_manager.event.SearchEvent;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.CourseNote;
import com.taldavan.my_study_manager.models.CourseNotePicture;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Rule
    public final LoadsFinish loads = new LoadsFinish();
    /**
     * One creation date shared by every seeded note, so expected list rows can be built from it.
     */
    private static final String DATE = "Mar 02, 2026";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private CourseModel algebra, biology;
    private long vectorsId;

    /**
     * Runs before every test. Algebra gets 0 where Biology gets a teacher; Vectors and Matrices
     * belong to Algebra and Cells to Biology. a.jpg is inserted before b.jpg, so its _id is lower,
     * which the _id ordering in query() relies on.
     */
    @Before
    public void seed() {
        ContentValues semester = new ContentValues();
        semester.put(SemesterTable.COL_TITLE, "Fall");
        // The new semester's id is read from the row URI the insert returns.
        long semesterId = ContentUris.parseId(resolver.insert(SemesterTable.CONTENT_URI, semester));
        algebra = Fixtures.course("Algebra", semesterId, 0);
        biology = Fixtures.course("Biology", semesterId, Fixtures.teacher("Ada"));
        vectorsId = note("Vectors", "dot product", algebra);
        note("Matrices", "rank", algebra);
        note("Cells", "cell wall", biology);
        picture("/pics/a.jpg", vectorsId, algebra);
        picture("/pics/b.jpg", vectorsId, algebra);
    }

    /**
     * Inserts one note dated DATE for the course and its semester and returns the new row id;
     * CourseNote takes the content before the title.
     */
    private long note(String title, String content, CourseModel course) {
        CourseNote note = new CourseNote(content, title, DATE, "", "", "", course.getId(), course.getSemesterID());
        return ContentUris.parseId(resolver.insert(CourseNote.CONTENT_URI, note.createContentValues()));
    }

    /**
     * Stores one picture row for the note, passing the same path for both path arguments.
     */
    private void picture(String path, long noteId, CourseModel course) {
        resolver.insert(CourseNotePicture.CONTENT_URI, new CourseNotePicture(noteId, course.getId(),
                course.getSemesterID(), path, path).createContentValues());
    }

    /**
     * The condition is checked before each round, so a true one ends the loop at once. Otherwise
     * the loop idles the main looper and sleeps 10 ms, for up to 300 rounds (about 3 seconds),
     * then asserts once more so a timeout fails the test.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /**
     * Runs tasks already posted to the main looper, so work queued by a click, menu pick or result
     * has happened before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set by hostList and openEditor; a test that hosts a list twice keeps only the later
     * controller.
     */
    private ActivityController<MainActivityNew> host;
    private ActivityController<AddEditNoteActivityNew> editing;

    /**
     * Builds a new main activity on each call; a null course uses the no-argument fragment, which
     * lists every course. commitNow attaches it at once, and the wait needs at least one row, so
     * this only suits lists that have notes.
     */
    private CourseNoteListFragment hostList(CourseModel course) throws Exception {
        host = Robolectric.buildActivity(MainActivityNew.class).setup();
        MainActivityNew main = host.get();
        final CourseNoteListFragment list = course == null ? new CourseNoteListFragment()
                : CourseNoteListFragment.newInstance(course);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, list).commitNow();
        waitFor(() -> list.getListAdapter().getCount() > 0);
        return list;
    }

    /** Section headers as "# name", notes as "title|date|content". */
    private static List<String> rows(CourseNoteListFragment list) {
        List<String> rows = new ArrayList<String>();
        ListAdapter adapter = list.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no view to reuse. A section row is the header TextView
            // itself, and a note row is read through its three fields; for all courses the first
            // rows are "# Algebra" and then the Vectors row.
            View row = adapter.getView(i, null, list.getListView());
            if (((SectionedNotesAdapter) adapter).isSection(i)) {
                rows.add("# " + ((TextView) row).getText());
            } else {
                rows.add(text(row, R.id.noteTitle) + "|" + text(row, R.id.creationDateTime) + "|"
                        + text(row, R.id.noteContent));
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Matches the title plus "|", so a header never matches and "Vector" would not match the
     * Vectors row. A title that is not found throws an AssertionError naming it.
     */
    private static int position(CourseNoteListFragment list, String title) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith(title + "|")) return i;
        }
        throw new AssertionError(title);
    }

    /**
     * Pauses and stops the host as when another activity covers it. It then builds the editor from
     * the started intent and drains work posted during setup.
     */
    private AddEditNoteActivityNew openEditor(Intent intent) {
        host.pause().stop();
        assertEquals(AddEditNoteActivityNew.class.getName(), intent.getComponent().getClassName());
        editing = Robolectric.buildActivity(AddEditNoteActivityNew.class, intent).setup();
        idle();
        return editing.get();
    }

    /**
     * The click only records the launch; its intent is taken from the host activity and handed to
     * openEditor.
     */
    private AddEditNoteActivityNew addFromList(CourseModel course) throws Exception {
        CourseNoteListFragment list = hostList(course);
        list.getView().findViewById(R.id.course_notes_add_button).performClick();
        return openEditor(shadowOf(list.getActivity()).getNextStartedActivity());
    }

    private AddEditNoteActivityNew editFromList(CourseModel course, String title) throws Exception {
        CourseNoteListFragment list = hostList(course);
        ListView listView = list.getListView();
        int position = position(list, title);
        // Passes the adapter's id for that row, as a real tap would, so the list can open the
        // matching note.
        listView.performItemClick(null, position, listView.getAdapter().getItemId(position));
        return openEditor(shadowOf(list.getActivity()).getNextStartedActivity());
    }

    private static void menu(AppCompatActivity activity, int id) {
        Fixtures.menu(activity, R.id.toolbar, id);
        idle();
    }

    private static void confirm() {
        Fixtures.confirm();
        idle();
    }

    /**
     * Opens the attach chooser from the editor menu, then presses the gallery or camera button in
     * the latest dialog.
     */
    private static void pickFrom(AddEditNoteActivityNew editor, int button) {
        menu(editor, R.id.menu_addEdit_note_attach);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.findViewById(button).performClick();
        idle();
    }

    /**
     * Skips the gallery screen: the editor gets its own gallery launch intent back with RESULT_OK
     * and the paths as an "all_path" string list, in the order given.
     */
    private static void attach(AddEditNoteActivityNew editor, String... paths) {
        pickFrom(editor, com.meldazo.android_framework.R.id.gallery_ib);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().putExtra("all_path", new ArrayList<String>(Arrays.asList(paths))));
    }

    /**
     * Sorting by _id returns rows in insertion order. A null where returns every row, and no match
     * gives an empty list.
     */
    private List<String> query(Uri uri, String column, String where, String... args) {
        List<String> values = new ArrayList<String>();
        Cursor cursor = resolver.query(uri, null, where, args, "_id");
        while (cursor.moveToNext()) values.add(cursor.getString(cursor.getColumnIndex(column)));
        cursor.close();
        return values;
    }

    /**
     * Paths stored for one note, oldest first; straight after the seed, vectorsId gives a.jpg then
     * b.jpg.
     */
    private List<String> storedPictures(long noteId) {
        return query(CourseNotePicture.CONTENT_URI, "imagePath", "noteId = ?", String.valueOf(noteId));
    }

    private static GridView grid(AddEditNoteActivityNew editor) {
        return (GridView) editor.mPicturesFrag.getView().findViewById(R.id.pictures_grid);
    }

    /**
     * All courses give one header per course, each followed by its notes in insertion order; the
     * Biology list keeps only its own section.
     */
    @Test
    public void listsNotesGroupedByCourseForAllCoursesOrForOne() throws Exception {
        assertEquals(Arrays.asList("# Algebra", "Vectors|" + DATE + "|dot product", "Matrices|" + DATE + "|rank",
                "# Biology", "Cells|" + DATE + "|cell wall"), rows(hostList(null)));
        assertEquals(Arrays.asList("# Biology", "Cells|" + DATE + "|cell wall"), rows(hostList(biology)));
    }

    /**
     * Searches arrive over the default EventBus. Upper-case "VEC" must match Vectors and leave its
     * header and row. A query matching nothing removes the headers too, and an empty query
     * restores all five rows, two headers and three notes.
     */
    @Test
    public void searchNarrowsByTitleAndAnEmptyQueryShowsAllAgain() throws Exception {
        final CourseNoteListFragment list = hostList(null);
        EventBus.getDefault().post(new SearchEvent("VEC"));
        waitFor(() -> rows(list).size() == 2);
        assertEquals(Arrays.asList("# Algebra", "Vectors|" + DATE + "|dot product"), rows(list));
        EventBus.getDefault().post(new SearchEvent("no such note"));
        waitFor(() -> list.getListAdapter().getCount() == 0);
        EventBus.getDefault().post(new SearchEvent(""));
        waitFor(() -> list.getListAdapter().getCount() == 5);
    }

    @Test
    public void addButtonOpensEditorWhoseSaveStoresTheNoteAndItsPictures() throws Exception {
        // Opened from the Biology list, the editor must preselect that course, so the spinner's
        // selected id equals the course id.
        AddEditNoteActivityNew editor = addFromList(biology);
        assertEquals("Add Note", editor.getSupportActionBar().getTitle());
        assertEquals(biology.getId(), editor.courseSpinner.getSelectedItemId());
        editor.mTextFragment.getTitleEditText().setText("Mitosis");
        editor.mTextFragment.getDescriptionEditText().setText("phases");
        attach(editor, "/pics/m1.jpg", "/pics/m2.jpg");
        menu(editor, R.id.menu_addEdit_note_save);

        assertEquals("Record inserted successfully", ShadowToast.getTextOfLatestToast());
        // The course sent back up to the course details is the whole row, teacher and colour too.
        assertEquals(biology.getTeacherID_FK(), editor.course.getTeacherID_FK());
        assertEquals(biology.getColorCode(), editor.course.getColorCode());
        // Exactly one Mitosis note must exist for Biology, with its pictures stored in the order
        // they were attached.
        List<String> ids = query(CourseNote.CONTENT_URI, "_id", "title = ? and courseNoteTableCourseId = ?",
                "Mitosis", String.valueOf(biology.getId()));
        assertEquals(1, ids.size());
        assertEquals(Arrays.asList("/pics/m1.jpg", "/pics/m2.jpg"), storedPictures(Long.parseLong(ids.get(0))));
    }

    @Test
    public void noteTextShowsAsTypedInTheListAndWhenReopened() throws Exception {
        // Angle brackets and a line break must survive both in the list row and in the reopened
        // editor; both are compared after trimming.
        String typed = "use <u,v> for the inner product\nand its norm";
        AddEditNoteActivityNew editor = addFromList(biology);
        editor.mTextFragment.getTitleEditText().setText("Inner");
        editor.mTextFragment.getDescriptionEditText().setText(typed);
        menu(editor, R.id.menu_addEdit_note_save);
        CourseNoteListFragment list = hostList(biology);
        assertTrue(rows(list).get(position(list, "Inner")).trim().endsWith("|" + typed));
        assertEquals(typed, editFromList(biology, "Inner").mTextFragment.getNoteDescription().trim());
    }

    @Test
    public void saveWithoutTitleIsRefusedOnTheTitleField() throws Exception {
        // Opened from the all-courses list. With the title empty, the save is refused on the field
        // and the three seeded notes stay the only rows.
        AddEditNoteActivityNew editor = addFromList(null);
        menu(editor, R.id.menu_addEdit_note_save);
        assertEquals("Title is required!", editor.mTextFragment.getTitleEditText().getError().toString());
        assertEquals(3, query(CourseNote.CONTENT_URI, "_id", null).size());
    }

    @Test
    public void tappingARowOpensItsNoteWhoseSaveUpdatesItAndAddsNewPictures() throws Exception {
        AddEditNoteActivityNew editor = editFromList(algebra, "Vectors");
        assertEquals("Edit Note", editor.getSupportActionBar().getTitle());
        assertEquals("Vectors", editor.mTextFragment.getNoteTitle());
        assertEquals("dot product", editor.mTextFragment.getNoteDescription());
        // The editor lists pictures newest first, b.jpg before a.jpg, while storedPictures reads
        // them by _id as a.jpg then b.jpg.
        assertEquals(Arrays.asList("/pics/b.jpg", "/pics/a.jpg"), editor.mPicturesFrag.getPicturesPaths());
        editor.mTextFragment.getTitleEditText().setText("Vector spaces");
        attach(editor, "/pics/c.jpg");
        // Two stored pictures plus one attached make three grid cells before the save.
        assertEquals(3, grid(editor).getAdapter().getCount());
        menu(editor, R.id.menu_addEdit_note_save);

        // The update expects the same toast text as an insert, and the editor then finishes. The
        // title changes in place, and c.jpg is stored after the two existing pictures.
        assertEquals("Record inserted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        assertEquals(Arrays.asList("Vector spaces"), query(CourseNote.CONTENT_URI, "title", "_id = ?", String.valueOf(vectorsId)));
        assertEquals(Arrays.asList("/pics/a.jpg", "/pics/b.jpg", "/pics/c.jpg"), storedPictures(vectorsId));
    }

    @Test
    public void galleryListsDeviceImagesNewestFirstAndReturnsThePickedOnes() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<String> device = new ArrayList<String>();
        // Each device path is put at the front of device, so the list ends as [new.jpg's path,
        // old.jpg's path], the newest-first order the gallery must show.
        for (String name : new String[] {"old.jpg", "new.jpg"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), null, null, null, null);
            row.moveToFirst();
            device.add(0, row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
            row.close();
        }
        AddEditNoteActivityNew editor = addFromList(algebra);
        pickFrom(editor, com.meldazo.android_framework.R.id.gallery_ib);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("com.example.studymanager.ACTION_MULTIPLE_PICK", pick.getAction());

        // The gallery is built from a copy of the pick intent, which the editor later receives
        // back along with the gallery's result.
        final MyCustomPhotoGalleryActivity gallery = Robolectric.buildActivity(MyCustomPhotoGalleryActivity.class, new Intent(pick)).setup().get();
        waitFor(() -> gallery.adapter.getCount() == 2);
        assertEquals(device.get(0), gallery.adapter.getItem(0).sdcardPath);
        assertEquals(View.GONE, gallery.emptyView.getVisibility());
        GridView grid = gallery.gridView;
        // Position 1 is old.jpg, so after Done the editor must hold only device.get(1).
        grid.performItemClick(gallery.adapter.getView(1, null, grid), 1, 1);
        gallery.doneButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertTrue(gallery.isFinishing());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        assertEquals(Arrays.asList(device.get(1)), editor.mPicturesFrag.getPicturesPaths());
    }

    @Test
    public void cameraPictureIsScannedThenShownInThePicturesTab() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // As on a device, the public Pictures folder lies in the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // A camera activity is registered for ACTION_IMAGE_CAPTURE so the capture intent resolves
        // and the editor can start it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        AddEditNoteActivityNew editor = addFromList(algebra);
        pickFrom(editor, com.meldazo.android_framework.R.id.camera_ib);

        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes the picture through the content URI it is handed; its file is scanned.
        resolver.openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).write(7);
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        // The single byte written must be in the file the editor had scanned, so its length is 1;
        // the scan callback is then called directly with that path.
        String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertEquals(1, new File(path).length());
        editor.onScanCompleted(path, Uri.parse("content://media/external/images/media/9"));
        idle();
        assertEquals(Arrays.asList(path), editor.mPicturesFrag.getPicturesPaths());
    }

    @Test
    public void storedPictureOpensFullScreenTurnsThereAndDeletedThereLeavesTheGrid() throws Exception {
        final AddEditNoteActivityNew editor = editFromList(algebra, "Vectors");
        // Grid cell 0 holds b.jpg because the editor lists pictures newest first, and the viewer
        // titles the image by its file name.
        grid(editor).performItemClick(null, 0, 0);
        Intent view = shadowOf(editor).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), view.getComponent().getClassName());

        FullScreenImageActivity full = Robolectric.buildActivity(FullScreenImageActivity.class, view).setup().get();
        assertEquals("b.jpg", full.getSupportActionBar().getTitle());
        SubsamplingScaleImageView image = (SubsamplingScaleImageView) full.findViewById(R.id.imgFullScreen);
        // Rotation steps by 90 degrees and wraps around: clockwise gives 90, then two
        // counter-clockwise steps give 0 and then 270.
        menu(full, R.id.action_rotate_clockwise);
        assertEquals(90, image.getOrientation());
        menu(full, R.id.action_rotate_counter_clockwise);
        menu(full, R.id.action_rotate_counter_clockwise);
        assertEquals(270, image.getOrientation());
        // Deleting and confirming finishes the viewer and removes b.jpg from the store.
        menu(full, R.id.action_delete_imge);
        confirm();
        assertTrue(full.isFinishing());
        assertEquals(Arrays.asList("/pics/a.jpg"), storedPictures(vectorsId));
        // Pausing and resuming the editor must make it read the store again, so the grid drops to
        // the one remaining picture.
        editing.pause().resume();
        waitFor(() -> grid(editor).getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("/pics/a.jpg"), editor.mPicturesFrag.getPicturesPaths());
    }

    @Test
    public void removingFromTheGridAfterAttachingReachesThePictureTapped() throws Exception {
        // The attached /pics/new.jpg goes to the front of the grid, ahead of b.jpg and a.jpg.
        // Tapping a picture that is not yet saved shows a toast and starts nothing.
        AddEditNoteActivityNew editor = editFromList(null, "Vectors");
        attach(editor, "/pics/new.jpg");
        GridView grid = grid(editor);
        grid.performItemClick(null, 0, 0);
        assertEquals("Please save the Note first.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // Removing cell 2, the stored a.jpg, deletes its row as soon as the dialog is confirmed.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.remove_picture_iv).performClick();
        confirm();
        assertEquals(Arrays.asList("/pics/b.jpg"), storedPictures(vectorsId));
        assertEquals(Arrays.asList("/pics/new.jpg", "/pics/b.jpg"), editor.mPicturesFrag.getPicturesPaths());

        // Removing cell 0, the unsaved new.jpg, changes only the grid. Cell 0 is then the stored
        // b.jpg, which opens the viewer, and the later save leaves b.jpg alone in the store.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.remove_picture_iv).performClick();
        confirm();
        assertEquals(Arrays.asList("/pics/b.jpg"), editor.mPicturesFrag.getPicturesPaths());
        grid.performItemClick(null, 0, 0);
        assertNotNull(shadowOf(editor).getNextStartedActivity());
        menu(editor, R.id.menu_addEdit_note_save);
        assertEquals(Arrays.asList("/pics/b.jpg"), storedPictures(vectorsId));
    }

    @Test
    public void deleteFromTheEditorMenuRemovesTheNoteAfterConfirming() throws Exception {
        AddEditNoteActivityNew editor = editFromList(algebra, "Vectors");
        // The course spinner is moved to position 1 first. Deleting must still remove Vectors,
        // leaving Matrices and Cells in insertion order.
        editor.courseSpinner.setSelection(1);
        idle();
        menu(editor, R.id.menu_addEdit_note_delete);
        confirm();
        assertEquals("Record deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Matrices", "Cells"), query(CourseNote.CONTENT_URI, "title", null));
    }

    @Test
    public void galleryLoaderThreadEndsOnceTheImagesAreListed() throws Exception {
        // With no device images the gallery shows its empty view. Its loader thread must then end,
        // checked by scanning all live threads for a GalleryLoaderThread.
        final MyCustomPhotoGalleryActivity gallery = Robolectric.buildActivity(MyCustomPhotoGalleryActivity.class,
                new Intent("com.example.studymanager.ACTION_MULTIPLE_PICK")).setup().get();
        waitFor(() -> gallery.emptyView.getVisibility() == View.VISIBLE);
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof GalleryLoaderThread));
    }
}
