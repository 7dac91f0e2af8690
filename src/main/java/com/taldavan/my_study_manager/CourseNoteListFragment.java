/*
 * Lists the notes of one course, grouped into sections by SectionedNotesAdapter, with a search
 * filter on note titles. Loader 1 queries the note-course join URI with a selection string built
 * from two things: the course in the arguments and the latest SearchEvent query. Each finished
 * load swaps the adapter's cursor and decides whether the ad container shows. Tapping a note row
 * rebuilds a CourseNote from the cursor and opens AddEditNoteActivityNew in edit mode, while the
 * add button opens it for a new note. The fragment is retained, so its fields and loader survive
 * activity re-creation.
 */
package com.taldavan.my_study_manager;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.RelativeLayout;

import com.taldavan.my_study_manage.fragments.BaseListFragment;
import com.taldavan.my_study_manager.GlobalClass.TrackerName;
import com.taldavan.my_study_manager.adapters.SectionedNotesAdapter;
import com.taldavan.my_study_manager.event.SearchEvent;
import com.taldavan.my_study_manager.helpers.AnimatedFloatingActionButton;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.CourseNote;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.meldazo.android_framework.utils.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

public class CourseNoteListFragment extends BaseListFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, ActionMode.Callback,
        OnClickListener, OnItemClickListener ,OnItemLongClickListener{

    /**
     * The course is the only argument; onCreateLoader reads it back to filter the notes and stores
     * it in courseModel.
     */
    public static CourseNoteListFragment newInstance(CourseModel courseModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.COURSE_TABLE, courseModel);
        CourseNoteListFragment noteListFragment = new CourseNoteListFragment();
        noteListFragment.setArguments(bundle);
        return noteListFragment;
    }

    private SectionedNotesAdapter notesAdapter;
    protected Cursor mCursor;
    CourseModel courseModel;
    private CourseNote courseNote;
    private String courseTitle;

    private LoaderManager loaderManager;
    private AnimatedFloatingActionButton addButton;
    /**
     * Set when an action mode is created and finished in onStop, so no mode outlives the started
     * fragment.
     */
    private ActionMode actionMode = null;
    /**
     * Stays null until the first SearchEvent; a null or empty query adds no title filter.
     */
    private String searchQuery;
    private CursorLoader cursorLoader;
    Handler handler = new CourseNoteDeleteMessageHandler(this);
    protected long selectedNoteId;
    protected CourseNote mTempCourseNote;
    protected Intent mIntent;
    protected int dialogOkCancel;
    protected String selectedNoteDes;
    protected String selectedNoteCreationDate;
    protected String selectedNoteTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A retained instance keeps its adapter, loader manager and search query across activity
        // re-creation, and onCreate runs only once.
        setRetainInstance(true);

        // The adapter starts with no cursor; rows appear once loader 1 delivers.
        notesAdapter = new SectionedNotesAdapter(getActivity(), null);
        setListAdapter(notesAdapter);

        loaderManager = getLoaderManager();
        // restartLoader drops any earlier loader with id 1 and runs onCreateLoader for a new one,
        // which also sets courseModel.
        loaderManager.restartLoader(1, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker tracker = ((GlobalClass) (getActivity().getApplication())).getTracker(TrackerName.APP_TRACKER);
        tracker.setScreenName("Course Notes List Fragment");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_list,
                container, false);
        adId = "YOUR_FACEBOOK_PLACEMENT_ID";
        adViewContainer = (RelativeLayout) view
                .findViewById(R.id.coures_notes_lst_adContainer);
        addButton = (AnimatedFloatingActionButton) view.findViewById(R.id.course_notes_add_button);
        addButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setLongClickable(true);
        getListView().setFastScrollEnabled(true);
        getListView().setOnItemClickListener(this);
        getListView().setOnItemLongClickListener(this);
        // The retained loader drops its callbacks when the activity is re-created, and onCreate
        // does not run again, so it is re-attached here.
        loaderManager.initLoader(1, null, this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled here.
        if (item.getItemId() == R.id.menu_course_notes_search) {
        }
        return true;
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Returning true marks each long press as consumed.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Section header positions are ignored. For a note row, id is its row id, and getItem
        // returns the cursor moved to that row, from which the columns are read by name.
        if (!((notesAdapter.isSection(position)))) {
            selectedNoteId = id;
            mIntent = new Intent(getActivity(), AddEditNoteActivityNew.class);
            mCursor = (Cursor) notesAdapter.getItem(position);
            courseNote = new CourseNote(id,
                    mCursor.getString(mCursor
                            .getColumnIndex("content")),
                    mCursor.getString(mCursor
                            .getColumnIndex("title")),
                    mCursor.getString(mCursor
                            .getColumnIndex("creationDate")),
                    mCursor.getString(mCursor.getColumnIndex("pic")),
                    mCursor.getString(mCursor.getColumnIndex("audio")),
                    mCursor.getString(mCursor.getColumnIndex("video")),
                    mCursor.getLong(mCursor.getColumnIndex("courseNoteTableCourseId")),
                    mCursor.getLong(mCursor.getColumnIndex("semesterID_Fk")));
            // The editor gets the mode "edit", the rebuilt note under "cOuRsENoteTable" and the
            // course under COURSE_TABLE.
            mIntent.putExtra("method", "edit");
            mIntent.putExtra(AppConstants.COLUMN_TITLE, courseTitle);
            mIntent.putExtra("cOuRsENoteTable",
                    courseNote);
            mIntent.putExtra(AppConstants.COURSE_TABLE, courseModel);
            startActivity(mIntent);
            getActivity().overridePendingTransition(R.anim.fade_in,
                    R.anim.fade_out);

        }
    }


    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {

        // selectionArgs collects the whole selection text, which is passed as the selection with
        // no bound arguments. For course id 7 and the query Bob's it becomes: where
        // courseNoteTableCourseId=7 and upper(couRsENoteTable.title) like upper('%Bob''s%').
        String selectionArgs = "";
        String querySelction = "";
        // courseModel is set only here, so onItemClick and onClick see the course only after a
        // loader has been created.
        if (getArguments() != null) {
            courseModel = getArguments().getParcelable(AppConstants.COURSE_TABLE);
            selectionArgs = selectionArgs
                    + "where "
                    + "courseNoteTableCourseId"
                    + "="
                    + String.valueOf(courseModel.getId());

            if (!TextUtils.isEmpty(searchQuery)) {
                // Quotes are doubled so the search text stays inside the SQL literal
                querySelction = " and upper(couRsENoteTable.title) like upper(" + "'%"
                        + searchQuery.replace("'", "''") + "%')";
            }

            selectionArgs += querySelction;

            cursorLoader = new CursorLoader(getActivity(),
                    CourseNote.CONTENT_NOTES_COURSE_JOIN_URI, null,
                    selectionArgs, null, null);
        } else {
            // Without arguments there is no course filter. The selection is the search clause
            // alone, so the query abc gives where upper(couRsENoteTable.title) like
            // upper('%abc%'), or an empty string when there is no query.
            if (!TextUtils.isEmpty(searchQuery)) {
                querySelction = "where upper(couRsENoteTable.title) like upper(" + "'%"
                        + searchQuery.replace("'", "''") + "%')";
            }
            selectionArgs += querySelction;
            cursorLoader = new CursorLoader(getActivity(),
                    CourseNote.CONTENT_NOTES_COURSE_JOIN_URI, null,
                    selectionArgs, null, null);
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Every result is swapped in, so an empty one clears the old rows. On an empty result the
        // ad container is hidden.
        if (notesAdapter != null)
            notesAdapter.swapCursor(cursor);
        if (cursor.moveToFirst()) {
            // For premium users, the container's visibility is left as it is when rows exist.
            if (!SharedPreferencesUtils.isPremiumUser(getActivity()))
                adViewContainer.setVisibility(View.VISIBLE);
        } else {
            adViewContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The adapter lets go of the cursor the loader is about to close.
        if (notesAdapter != null)
            notesAdapter.swapCursor(null);

    }
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {

        // The mode uses the courses list menu and is kept in actionMode so onStop can end it.
        MenuInflater menuInflater = mode.getMenuInflater();
        menuInflater.inflate(R.menu.menu_courses_list, menu);
        this.actionMode = mode;
        return true;
    }


    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The title is set again each time the mode is prepared.
        mode.setTitle(getString(R.string.select_items));
        return true;
    }


    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public void onClick(View v) {
        // The add intent gets null and the current course, not a CourseNote.
        if (v.getId() == addButton.getId()){
            startActivity(AddEditNoteActivityNew.createIntentForAdd(getActivity(), null, courseModel));
            getActivity().overridePendingTransition(R.anim.fade_in,
                    R.anim.fade_out);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This pairs with the unregister in onStop, so search events reach this fragment only
        // while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (actionMode != null) {
            actionMode.finish();
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * EventBus calls this on the main thread for each posted SearchEvent. The new query replaces
     * the old one, and restarting loader 1 rebuilds the selection through onCreateLoader.
     */
    public void onEventMainThread(SearchEvent event) {
        searchQuery = event.getQuery();
        loaderManager.restartLoader(1, null, this);
    }

}
