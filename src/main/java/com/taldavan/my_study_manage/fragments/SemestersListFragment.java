/*
 * Shows all semesters from the semester filter URI and narrows them by title when a SearchEvent
 * arrives. A CursorLoader from the activity's LoaderManager fills a SemesterCursorAdapter.
 * onViewCreated starts it, and onEventMainThread stores the query in searchQuery and restarts it
 * so onCreateLoader rebuilds the selection. A tap opens the courses screen for that semester, and
 * the add button opens the add-semester screen. The hosting activity must implement
 * OnSemesterListItemSelectedListner, or onAttach throws.
 */
package com.taldavan.my_study_manage.fragments;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.taldavan.my_study_manager.AddEditSemesterActivity;
import com.taldavan.my_study_manager.AllCoursesActivityNew;
import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.adapters.SemesterCursorAdapter;
import com.taldavan.my_study_manager.db.SemesterTable;
import com.taldavan.my_study_manager.event.SearchEvent;
import com.taldavan.my_study_manager.helpers.AnimatedFloatingActionButton;
import com.taldavan.my_study_manager.models.Semester;
import com.meldazo.android_framework.utils.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

public class SemestersListFragment
        extends BaseListFragment
        implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        FilterQueryProvider
{
    public static final String TAG = SemestersListFragment.class.getCanonicalName();

    //query to filter the results based on specific column
    private AsyncQueryHandler searchHandler;

    SemesterCursorAdapter adapter;

    private LoaderManager loaderManager;

    // Filtered Cursor
    protected Cursor mFilteredSemesterCursor;

    /**
     * Token passed to startQuery by onSearchTextChanged.
     */
    int queryToken = 2;

    private ListView listView;
    private LinearLayout emptyView;
    /**
     * Starts as null; TextUtils.isEmpty treats null like an empty string, so the first load is
     * unfiltered.
     */
    private String searchQuery;
    private CursorLoader cursorLoader;
    private AnimatedFloatingActionButton addButton;

    /**
     * The hosting activity must implement this; onAttach enforces that and keeps the activity as
     * the listener.
     */
    public static interface OnSemesterListItemSelectedListner {
        public void onSemesterListItemSelected(Semester semester);
    }

    private OnSemesterListItemSelectedListner listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast with a ClassCastException here instead of failing later at the cast.
        if(!(activity instanceof OnSemesterListItemSelectedListner)) {
            throw new ClassCastException(
                    activity.toString()
                            + " must implemenet MyListFragment.OnItemSelectedListener");
        }

        listener = (OnSemesterListItemSelectedListner)activity;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_semesters_list, container, false);
        initViews(rootView);

        addButton = (AnimatedFloatingActionButton)rootView.findViewById(R.id.add);
        addButton.setOnClickListener(this);

        // With readAgain false, the defaults in R.xml.preferences are applied only the first time,
        // and they never overwrite values already stored.
        PreferenceManager.setDefaultValues(getActivity(), R.xml.preferences, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set choice mode to single so that only one item is highlighted and is different than the focused item
        listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Initialize the adapter with a Null cursor
        adapter = new SemesterCursorAdapter(getActivity(), null, true);
        adapter.setFilterQueryProvider(this);

        // Initialize the adapter
        listView.setAdapter(adapter);

        loaderManager = getActivity().getSupportLoaderManager();

        listView.setLongClickable(true);
        registerForContextMenu(listView);

        listView.setOnItemClickListener(this);
        // Set a LongListener on the ListView
        listView.setOnItemLongClickListener(this);

        // Position 1, the second row, is checked while the adapter still has no cursor.
        listView.setItemChecked(1, true);

        // The id is the string hash also used in onEventMainThread, so a restart replaces this
        // loader; forceLoad starts the query now.
        loaderManager.restartLoader("seMesTerTable".hashCode(), null, this).forceLoad();

        addButton.attachToListView(getListView());
    }

    private void initViews(View rootView)
    {
        //initialize adId
        adId = "YOUR_SEMESTERS_AD_PLACEMENT_ID";
        adViewContainer = (RelativeLayout)rootView.findViewById(R.id.semester_list_fb_ad_container);
        emptyView = (LinearLayout)rootView.findViewById(R.id.emptyLayout);
    }

    /**
     * Returning true marks the long press as handled, so neither an item click nor the context
     * menu registered in onViewCreated follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Open the courses of the clicked semester
        Intent intent = new Intent(getActivity(), AllCoursesActivityNew.class);
        // The current row of the item's cursor becomes a Semester, passed under the same key that
        // CoursesListFragment reads its arguments with.
        intent.putExtra("seMesTerTable", Semester.createFromCursor((Cursor)adapter.getItem(position)));
        startActivity(intent);
    }

    /**
     * Replaces the listener set in onAttach; onDetach clears it again.
     */
    public void setOnSemesterListItemSelectedListner(OnSemesterListItemSelectedListner listener) {
        this.listener = listener;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // An empty selection lists every semester. Example: searchQuery "fall" gives where
        // upper(semesTerTable.Title) like upper('%fall%'), with the pattern quoted and escaped by
        // sqlEscapeString.
        String where = "";

        if(!TextUtils.isEmpty(searchQuery)){
            where = "where upper(semesTerTable.Title) like upper(" + DatabaseUtils.sqlEscapeString("%" + searchQuery + "%") + ")";
        }

        cursorLoader = new CursorLoader(
                getActivity(),
                SemesterTable.CONTENT_SEMESTER_FILTER_URI,
                null,
                where,
                null,
                null
                );

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        Log.i("rotate", "onLoadFinished!");
        // CursorAdapter automatically updates the UI when the data changes
        if(adapter != null && data.moveToFirst()) {
            adapter.swapCursor(data);

            Log.i("rotate", "swapCursor executed!!");

            // The ad container shows only to users without the premium flag; the else branch hides
            // it.
            if(!SharedPreferencesUtils.isPremiumUser(getActivity())){
                adViewContainer.setVisibility(View.VISIBLE);
            }
        }
        else{
            // An empty cursor is swapped in as well, so the old rows disappear.
            adapter.swapCursor(data);

            if(emptyView != null){
                // If no semester, then say so
                listView.setEmptyView(emptyView);
            }

            adViewContainer.setVisibility(View.GONE);

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        // Stop using the cursor (via the adapter)
        if(adapter!=null)
            adapter.swapCursor(null);
    }

    public void onSearchTextChanged(String query){

        // Runs a separate async title search on the plain semester URI, and the result goes to
        // this SemesterFilterQueryHandler. The LIKE pattern is bound as an argument, so "fa"
        // becomes %fa%.
        searchHandler = new SemesterFilterQueryHandler(
                this,
                getActivity().getContentResolver(),
                query);
        searchHandler.startQuery(queryToken, new Object(), SemesterTable.CONTENT_URI, SemesterTable.allColumns, "Title LIKE ? ", new String[]{"%" + query + "%"}, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached activity.
        listener = null;
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        // The constraint is not used; the cursor held in mFilteredSemesterCursor is returned as
        // is, null until it is assigned.
        return mFilteredSemesterCursor;
    }

    @Override
    public void onClick(View v) {
        // In case the add button is clicked
        if(v.getId() == addButton.getId()) {
            startActivity(AddEditSemesterActivity.createIntentForAdd(getActivity()));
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
        // Pairs with the registration in onStart, so search events arrive only while the fragment
        // is started.
        EventBus.getDefault().unregister(this);
    }

    // Search events handler
    // Will simply reinitialize the query with the new query string
    // which will be picked up by the onCreateLoader method
    public void onEventMainThread(SearchEvent event) {
        searchQuery = event.getQuery();
        // Uses the same id as onViewCreated, so the running loader is replaced.
        loaderManager.restartLoader("seMesTerTable".hashCode(), null, this).forceLoad();
    }
}
