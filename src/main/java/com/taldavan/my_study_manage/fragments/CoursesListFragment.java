/*
 * Lists courses from the course/semester join URI in a sectioned list, limited to one semester
 * when arguments are set and narrowed by name when a search string arrives. A CursorLoader from
 * the activity's LoaderManager feeds the adapter. onViewCreated starts it, onEventMainThread
 * stores the new searchQuery and restarts it, and onCreateLoader builds the selection from that
 * field and the arguments. A tap opens a course's detail screen, and a long press starts a
 * contextual action bar whose delete item asks for confirmation. The add button opens the
 * add-course screen for the current semester.
 */
package com.taldavan.my_study_manage.fragments;

import android.content.AsyncQueryHandler;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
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
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.taldavan.my_study_manager.AddEditCourseActivity;
import com.taldavan.my_study_manager.CourseDetailActivityNew;
import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.adapters.SectionedCourseAdapter;
import com.taldavan.my_study_manager.event.SearchEvent;
import com.taldavan.my_study_manager.helpers.AnimatedFloatingActionButton;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.Semester;
import com.meldazo.android_framework.dialogs.MyDialogUtils;
import com.meldazo.android_framework.utils.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

//
// Shows the courses of the semester given in the arguments,
// or all courses when no semester is given.
//
public class CoursesListFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor>,
        ActionMode.Callback,
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        FilterQueryProvider
{
    public static final String TAG = CoursesListFragment.class.getCanonicalName();

    protected int QUERY_COURSE_TOKEN = 101;

    // Courses list variables
    SectionedCourseAdapter adapter;
    protected Cursor mCursor;
    protected Intent mIntent;
    // Semester to which the courses belong
    private Semester semester;

    private ListView listView;
    private LinearLayout emptyView;
    private AnimatedFloatingActionButton addButton;
    private ActionMode actionMode;

    //query to filter the results based on specific column
    private AsyncQueryHandler searchHandler;
    private LoaderManager loaderManager;
    private Loader<Cursor> loader;

    private int queryToken = 1;

    // Remember the course on long click
    protected CourseModel mLongClickedCourse;

    // Filtered Cursor
    protected Cursor mFilteredCursor;

    //Search query text
    String searchQuery = "";

    public static CoursesListFragment newInstance(
            Semester semester)
    {
        CoursesListFragment instance = new CoursesListFragment();
        Bundle extras = new Bundle();
        // The key must match the one onCreateLoader reads back; SemestersListFragment also uses it
        // for the semester it passes in an intent.
        extras.putParcelable("seMesTerTable", semester);
        instance.setArguments(extras);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The toolbar in this layout is hidden, and clicks on the add button are handled by
        // onClick.
        View rootView = inflater.inflate(R.layout.fragment_all_courses, container, false);
        listView = (ListView)rootView.findViewById(R.id.lstAllCourses);
        rootView.findViewById(R.id.toolbar).setVisibility(View.GONE);
        addButton = (AnimatedFloatingActionButton)rootView.findViewById(R.id.add_button);
        addButton.setOnClickListener(this);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Initialize the adapter with a Null cursor
        adapter = new SectionedCourseAdapter(getActivity(), null);
        adapter.setFilterQueryProvider(this);
        listView.setFastScrollEnabled(true);
        listView.setAdapter(adapter);

        // The loader lives in the activity's LoaderManager, so its id must differ from other
        // loaders of that activity; the same string hash serves as the id in both restart calls.
        loaderManager = getActivity().getSupportLoaderManager();

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        // restartLoader drops any earlier loader with this id and builds a new one through
        // onCreateLoader; forceLoad starts the query at once.
        loaderManager.restartLoader("cOuRseTaBlE".hashCode(), null, this).forceLoad();
    }

    private void initViews(View rootView)
    {
        //initialize adId
        adId = "YOUR_COURSES_AD_PLACEMENT_ID";
        // adId and adViewContainer are not declared in this class, so they come from BaseFragment;
        // onLoadFinished toggles the container's visibility.
        adViewContainer = (RelativeLayout)rootView.findViewById(R.id.all_course_activity_fb_ad_container);
        emptyView = (LinearLayout)rootView.findViewById(R.id.emptyLayout);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Section header rows are not courses, so clicks on them do nothing.
        if (!adapter.isSection(position)) {

            // The item at this position is cast to a Cursor, and the course is read from its
            // current row.
            Intent i = CourseDetailActivityNew.createLaunchIntent(
                    getActivity(),
                    CourseModel.createFromCursor((Cursor)adapter.getItem(position)),
                    "Semester Title");

            startActivity(i);
            getActivity().overridePendingTransition(
                    R.anim.slide_left_in,
                    R.anim.slide_right_out);
        }
    }

    /**
     * Returning true consumes the long press, so no item click follows it. A course row starts
     * the contextual action bar for that course.
     */
    @Override
    public boolean onItemLongClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id)
    {
        if (!adapter.isSection(position)) {
            // Kept in a field because the action mode callbacks do not receive the clicked row.
            mLongClickedCourse = CourseModel.createFromCursor((Cursor)adapter.getItem(position));
            getActivity().startActionMode(this);
        }
        return true;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Check if we have any extras
        if(getArguments()!=null) {
            // Reads back the Semester stored by newInstance, so semester stays null until the
            // first loader is created.
            semester = getArguments().getParcelable("seMesTerTable");

            // The selection begins with the word where and joins the search clause with and.
            // Example: semester id 4 and searchQuery "bio" give where courseSemesterID=4 and
            // upper(coursetable.name) like upper('%bio%'). sqlEscapeString wraps the pattern in
            // quotes and doubles any single quote inside it.
            String where = "where courseSemesterID=" + semester.getId();

            if(!TextUtils.isEmpty(searchQuery)){
                where += " and upper(coursetable.name) like upper(" + DatabaseUtils.sqlEscapeString("%" + searchQuery + "%") + ")";
            }

            loader = new CursorLoader(
                    getActivity(),
                    CourseModel.CONTENT_COURSES_SEMESTER_JOIN_URI,
                    null,
                    where,
                    null,
                    null
            ); // Default Sort Order
        }
        else
        {
            // Without arguments every course is listed, and an empty searchQuery leaves the
            // selection empty.
            String where = "";
            if(!TextUtils.isEmpty(searchQuery)){
                where = "where upper(coursetable.name) like upper(" + DatabaseUtils.sqlEscapeString("%" + searchQuery + "%") + ")";
            }
            loader = new CursorLoader(
                    getActivity(),
                    CourseModel.CONTENT_COURSES_SEMESTER_JOIN_URI,
                    null,
                    where,
                    null,
                    null
            );
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        // On an empty result the empty cursor is swapped in too, and the empty view shows.
        if(adapter != null && data.moveToFirst()) {
            adapter.swapCursor(data);

            // Ads show only to users without the premium flag; the else branch hides the
            // container.
            if(!SharedPreferencesUtils.isPremiumUser(getActivity())){
                adViewContainer.setVisibility(View.VISIBLE);
            }

        }else{
            adapter.swapCursor(data);

            // If no courses, then say so
            if(emptyView != null){
                // setEmptyView makes the list show emptyView whenever the adapter has no rows.
                listView.setEmptyView(emptyView);
            }

            adViewContainer.setVisibility(View.GONE);

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // Stop using the cursor (via the adapter)
        if(adapter!=null)
            adapter.swapCursor(null);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {

        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_contextual_action_bar, menu);
        // Kept while the mode is open.
        actionMode = mode;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

        // Runs each time the mode is shown or invalidated; returning true tells the framework the
        // menu was updated.
        mode.setTitle("Choose an Action");
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete_course:
                // The deletion itself is left to CourseDeleteConfirmListener, which receives this
                // fragment; no listener is passed for the other button.
                MyDialogUtils.showOkCancelDialog(
                        getActivity(),
                        "Delete Course",
                        "Are you sure to delete the course?",
                        new CourseDeleteConfirmListener(this),
                        null);
                break;
            default:
                break;
        }
        // The action bar closes after any item, while the confirmation dialog stays open.
        mode.finish();
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) { }

    public void onSearchTextChanged(String query){

        searchHandler = new CourseFilterQueryHandler(this, getActivity().getContentResolver(), query);
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        // The constraint is not used; filtering returns whatever cursor mFilteredCursor holds,
        // null until it is assigned.
        return mFilteredCursor;
    }

    @Override
    public void onClick(View v) {
        // In case the add button is clicked
        if(v.getId() == addButton.getId()) {
            // semester is filled by onCreateLoader; when it is null, -1 is passed as the semester
            // id.
            long semesterId = semester == null ? -1 : semester.getId();
            startActivity(AddEditCourseActivity.createIntentForAdd(getActivity(), semesterId, null));
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Receive search events while started
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so events arrive only while the fragment is
        // started and loaderManager is already set.
        EventBus.getDefault().unregister(this);
    }

    // Search events handler
    // Will simply reinitialize the query with the new query string
    // which will be picked up by the onCreateLoader method
    public void onEventMainThread(SearchEvent event) {
        searchQuery = event.getQuery();
        // Uses the same id as onViewCreated, so the running loader is replaced rather than a
        // second one being added.
        loaderManager.restartLoader("cOuRseTaBlE".hashCode(), null, this).forceLoad();
    }

}
