/*
 * Lists the lecture time slots of one course, or of all courses when the fragment has no
 * arguments, in a sectioned list fed by a content-provider cursor. onCreate builds the adapter and
 * starts loader loaderId, and onActivityCreated re-attaches that loader. onCreateLoader builds a
 * SQL where clause from the course id and the search text kept in searchQuery. SearchEvents arrive
 * through EventBus only between onStart and onStop; they update searchQuery and restart the
 * loader, and onLoadFinished swaps each result into the adapter. Tapping a lecture opens its edit
 * screen, and the add button opens the add screen.
 */
package com.taldavan.my_study_manager;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.taldavan.my_study_manage.fragments.BaseListFragment;
import com.taldavan.my_study_manager.adapters.SectionedScheduleAdapter;
import com.taldavan.my_study_manager.event.SearchEvent;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.LectureTimeTable;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.meldazo.android_framework.utils.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

public class CourseSchedueListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor>, ActionMode.Callback, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {


    /**
     * Set once in onCreate and reused by onActivityCreated and onEventMainThread, which both
     * address loader loaderId through it.
     */
    private LoaderManager loaderManager;
    ActionMode actionMode;
    private FloatingActionButton addButton;
    /**
     * Assigned only in onCreateLoader from the arguments, so it is null until the first loader is
     * created and stays null for a fragment made without arguments; onClick and onItemClick read
     * it.
     */
    private CourseModel course;
    private SectionedScheduleAdapter scheduleAdapter;
    private ListView listView;
    private CursorLoader cursorLoader;
    private String title;
    LectureTimeTable selectedLecture = null;
    private Cursor cursor;
    long selectedId;
    Handler handler = new ScheduleDeleteMessageHandler(this);

    /**
     * Last text from a SearchEvent; while it is null or empty, onCreateLoader adds no location
     * filter.
     */
    private String searchQuery;
    /**
     * One id shared by restartLoader and initLoader, so every call addresses the same loader.
     */
    private int loaderId = 1;

    /**
     * The course goes into the arguments under the same key that onCreateLoader reads, so it comes
     * back from the arguments after re-creation.
     */
    public static CourseSchedueListFragment newInstance(CourseModel course) {
        CourseSchedueListFragment courseSchedueListFragment = new CourseSchedueListFragment();
        Bundle args = new Bundle();
        args.putParcelable("cOuRseTaBlE", course);
        courseSchedueListFragment.setArguments(args);
        return courseSchedueListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The instance survives configuration changes, so the adapter made below is kept and
        // onCreate does not run again.
        setRetainInstance(true);
        // The adapter starts without a cursor; rows appear only once onLoadFinished swaps one in.
        scheduleAdapter = new SectionedScheduleAdapter(getActivity(), null);
        setListAdapter(scheduleAdapter);

        loaderManager = getLoaderManager();
        // restartLoader drops any earlier loader with this id, so a fresh query runs for this
        // fragment.
        loaderManager.restartLoader(loaderId, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen view to the application's analytics tracker on every resume.
        Tracker t = ((GlobalClass) getActivity().getApplication()).getTracker(
                GlobalClass.TrackerName.APP_TRACKER);
        t.setScreenName("Course Schedule List Fragment");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_schedule_list, container, false);

        adId = "670444156336125_842270359153503";
        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewLayout);

        addButton = (FloatingActionButton) rootView.findViewById(R.id.fab_add_schedule);
        addButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        listView = getListView();
        listView.setLongClickable(true);
        listView.setFastScrollEnabled(true);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // The retained loader drops its callbacks when the activity is re-created, and onCreate
        // does not run again, so it is re-attached here.
        loaderManager.initLoader(loaderId, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        if (getArguments() != null) {
            course = getArguments().getParcelable("cOuRseTaBlE");
            title = getArguments().getString("Title");
            // Example: for a course with id 7 and search text ab, the clause becomes where
            // course_ID_FK=7 and upper(lectureTimeTable.location) like upper('%ab%'), a
            // case-insensitive substring match on location.
            String whereClause = "where course_ID_FK=" + String.valueOf(course.getId());
            if (!TextUtils.isEmpty(searchQuery)) {
                // quotes are doubled so the search text stays inside the SQL literal
                whereClause = whereClause + " and upper(lectureTimeTable.location) like upper('%" + searchQuery.replace("'", "''") + "%')";
            }
            // The clause is passed as the selection with no selection args, projection or sort
            // order.
            cursorLoader = new CursorLoader(getActivity(), LectureTimeTable.CONTENT_LECTURE_COURSE_JOIN_URI, null, whereClause,
                    null, null);
        } else {
            // Without arguments the empty clause selects every lecture row, and only a search text
            // narrows it.
            String whereClause = "";
            if (!TextUtils.isEmpty(searchQuery)) {
                whereClause = "where upper(lectureTimeTable.location) like upper('%" + searchQuery.replace("'", "''") + "%')";
            }
            cursorLoader = new CursorLoader(getActivity(), LectureTimeTable.CONTENT_LECTURE_COURSE_JOIN_URI, null, whereClause,
                    null, null);
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Every result is handed to the adapter, so an empty one clears the list. An empty result
        // also hides the ad container. For premium users the container is never made visible here.
        if (scheduleAdapter != null) {
            scheduleAdapter.swapCursor(cursor);
        }
        if (cursor.moveToFirst()) {
            if (!SharedPreferencesUtils.isPremiumUser(getActivity())) {
                adViewContainer.setVisibility(View.VISIBLE);
            }
        } else {
            adViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Runs when the loader's cursor is about to be closed; swapping in null keeps the adapter
        // from reading it afterwards.
        if (scheduleAdapter != null) {
            scheduleAdapter.swapCursor(null);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Returning true consumes the long press, so onItemClick is not also called for it.
        return true;
    }

    ///ListView on item clicked
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Section header rows are skipped; only lecture rows open the editor.
        if (scheduleAdapter.isSection(position) == false) {
            // The item is cast to a Cursor and read by createFromCursor, which builds the lecture
            // handed to the edit screen.
            cursor = (Cursor) scheduleAdapter.getItem(position);
            selectedLecture = LectureTimeTable.createFromCursor(cursor);
            startActivity(AddEditSchedule.createIntentForEdit(getActivity(), course, title, selectedLecture));
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    ///Option Menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
        }
        return true;
    }

    /**
     * custom contextual Menu for Action mode
     **/
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.menu_contextual, menu);
        // Kept so that onStop can finish a contextual bar that is still open.
        this.actionMode = actionMode;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        actionMode.setTitle(getString(R.string.one_selected));
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public void onClick(View view) {
        // Because course comes only from onCreateLoader, it is null when the fragment has no
        // arguments, and that case passes a fixed CourseModel to the add screen.
        if (view.getId() == addButton.getId()) {
            if (course == null) {
                startActivity(AddEditSchedule.createIntentForAdd(getActivity(),null,new CourseModel(1L,"s","c","g",2L,2L,3L,"")));
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                startActivity(AddEditSchedule.createIntentForAdd(getActivity(), null, course));
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so search events reach this fragment only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any open contextual bar is closed before the fragment stops.
        if (actionMode != null) {
            actionMode.finish();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each SearchEvent; restarting replaces any running
     * query, so the list reflects the newest text.
     */
    public void onEventMainThread(SearchEvent event) {
        searchQuery = event.getQuery();
        loaderManager.restartLoader(loaderId, null, this);
    }
}
