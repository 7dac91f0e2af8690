/*
 * Lists tasks of one course, or of every course when the fragment has no arguments, in a sectioned
 * list whose rows report checkbox changes to checkListener. onCreate builds the adapter, an
 * AsyncQueryHandler and loader loaderId. onActivityCreated attaches the adapter to the list and
 * re-attaches the loader. onCreateLoader filters by course id and by task name from searchQuery,
 * and SearchEvents received between onStart and onStop restart it. A tap turns the row into a
 * TaskModel and a CourseModel and opens the task editor, and the add button opens the editor for a
 * new task.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavan.my_study_manage.fragments.BaseListFragment;
import com.taldavan.my_study_manager.adapters.SectionedTaskAdapter;
import com.taldavan.my_study_manager.event.SearchEvent;
import com.taldavan.my_study_manager.helpers.AnimatedFloatingActionButton;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.TaskModel;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.meldazo.android_framework.utils.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

public class CourseTaskListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor>, ActionMode.Callback, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private LoaderManager loaderManager;
    ActionMode actionMode = null;
    private AnimatedFloatingActionButton addButton;
    public TextView mTaskTextTV;
    /**
     * Set from the arguments in onCreateLoader and replaced in onItemClick by a course built from
     * the tapped row, so a later add press passes that row's course.
     */
    CourseModel course;
    SectionedTaskAdapter taskAdapter;
    private ListView listView;
    private CursorLoader cursorLoader;
    private String title;
    private Cursor cursor;
    /**
     * Built in onCreate with this fragment and the activity's ContentResolver; AsyncQueryHandler
     * runs provider operations on a worker thread and reports back on the thread that created it.
     */
    AsyncQueryHandler queryHandler;
    protected long selectedTID;
    protected int dialogOkCancel;
    Handler handler = new CourseTaskDeleteMessageHandler(this);

    /**
     * One id shared by restartLoader and initLoader, so every call addresses the same loader.
     */
    private int loaderId = 1;

    /**
     * Last text from a SearchEvent; null or empty means no name filter.
     */
    private String searchQuery;

    /**
     * Given to the adapter in onCreate, so checkbox changes in rows go to this listener, which
     * holds this fragment.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new TaskCompletedChangeListener(this);

    public static CourseTaskListFragment newInstance(CourseModel course) {
        CourseTaskListFragment courseTaskListFragment = new CourseTaskListFragment();
        Bundle args = new Bundle();
        args.putParcelable("cOuRseTaBlE", course);
        courseTaskListFragment.setArguments(args);
        return courseTaskListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setRetainInstance(true);
        // The adapter gets the check listener here but is attached to a list only in
        // onActivityCreated.
        taskAdapter = new SectionedTaskAdapter(getActivity(), null, checkListener);
        queryHandler = new CourseTaskQueryHandler(this, getActivity().getContentResolver());

        loaderManager = getLoaderManager();
        // restartLoader drops any earlier loader with this id, so a fresh query runs.
        loaderManager.restartLoader(loaderId, null, this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends a screen view to the application's analytics tracker on every resume.
        Tracker t = ((GlobalClass) getActivity().getApplication()).getTracker(
                GlobalClass.TrackerName.APP_TRACKER);
        t.setScreenName("Course Task List Fragment");
        t.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_task_list, container, false);

        adId = "670444156336125_842271922486680";
        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.task_ad_view_layout);
        addButton = (AnimatedFloatingActionButton) rootView.findViewById(R.id.fab_add_task);
        addButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView = getListView();
        // Setting the adapter here puts the retained adapter on each new ListView after the
        // activity is re-created.
        setListAdapter(taskAdapter);
        getListView().setFastScrollEnabled(true);
        listView.setLongClickable(true);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // The retained loader drops its callbacks when the activity is re-created, and onCreate
        // does not run again, so it is re-attached here.
        loaderManager.initLoader(loaderId, null, this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_task_settings) {
        }
        return true;
    }

    ///Loader for async task
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        String whereClause = "";
        if (getArguments() != null) {
            course = getArguments().getParcelable("cOuRseTaBlE");
            // Example: for course id 3 and search text hw the clause is where courseID_FK=3 and
            // upper(TaskTable.name) like upper('%hw%'), a case-insensitive match on task name.
            whereClause = "where courseID_FK=" + String.valueOf(course.getId());
            if (!TextUtils.isEmpty(searchQuery)) {
                // quotes are doubled so the search text stays inside the SQL literal
                whereClause = whereClause + " and upper(TaskTable.name) like upper('%" + searchQuery.replace("'", "''") + "%')";
            }
            cursorLoader = new CursorLoader(getActivity(), TaskModel.CONTENT_COURSE_TASKS_JOIN_URI, null, whereClause, null, null);
        } else {
            // Without arguments the clause stays empty unless a search text adds a name filter, so
            // tasks of every course load.
            if (!TextUtils.isEmpty(searchQuery)) {
                whereClause = " where upper(TaskTable.name) like upper('%" + searchQuery.replace("'", "''") + "%')";
            }
            cursorLoader = new CursorLoader(getActivity(), TaskModel.CONTENT_COURSE_TASKS_JOIN_URI, null, whereClause, null, null);
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Every cursor reaches the adapter, so an empty one clears the list. An empty result also
        // hides the ad container. Premium users never get the container shown.
        if (taskAdapter != null) {
            taskAdapter.swapCursor(cursor);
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
        // Runs when the cursor is about to be closed; swapping in null keeps the adapter from
        // reading it.
        if (taskAdapter != null) {
            taskAdapter.swapCursor(null);
        }
    }

    ///LongClick on ListItem
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Returning true consumes the long press, so onItemClick is not also called for it.
        return true;
    }

    ///ListView on item clicked
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Section header rows are skipped; only task rows open the editor.
        if (taskAdapter.isSection(position) == false) {
            cursor = (Cursor) taskAdapter.getItem(position);
            // The list position is converted with getCursorPositionWithoutSections before moving
            // the cursor; a null item or a failed move opens nothing.
            int cursorPositionWithoutSections = taskAdapter.getCursorPositionWithoutSections(position);
            if (cursor != null) {
                if (cursor.moveToPosition(cursorPositionWithoutSections)) {
                    // The course given to the editor is rebuilt from the row's courseID_FK and
                    // semID_FK columns, so it carries only those two ids, and it replaces the
                    // course field.
                    course=new CourseModel();
                    course.setId(cursor.getLong(cursor.getColumnIndex("courseID_FK")));
                    course.setSemesterID(cursor.getLong(cursor.getColumnIndex("semID_FK")));
                    // The list item id goes to createFromCursor together with the positioned
                    // cursor.
                    startActivity(AddEditTaskActivity.createIntentForEdit(getActivity(), course, title, TaskModel.createFromCursor(id, cursor)));
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        }
    }

    /**
     * custom contextual Menu for Action mode
     **/
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.task_menu_contextual, menu);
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
        if (view.getId() == addButton.getId()) {
            if (course == null) {
                // With no course known, the add screen receives a null course.
                startActivity(AddEditTaskActivity.createIntentForAdd(getActivity(), null, null));
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                startActivity(AddEditTaskActivity.createIntentForAdd(getActivity(), null, course));
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so search events arrive only while the fragment is
        // started.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        if (actionMode != null) {
            // Any open contextual bar is closed before the fragment stops.
            actionMode.finish();
        }
        EventBus.getDefault().unregister(this);
    }

    ///Event bus for search
    public void onEventMainThread(SearchEvent event) {
        // EventBus calls this on the main thread; restarting replaces any running query with one
        // for the new text.
        searchQuery = event.getQuery();
        loaderManager.restartLoader(loaderId, null, this);
    }

}
