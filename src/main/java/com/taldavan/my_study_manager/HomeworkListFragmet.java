/*
 * Lists homework rows from the homework–course join URI through a CursorLoader, either for the
 * course passed in the arguments or for every course when there are none. A SearchEvent from
 * EventBus stores the search text and restarts the loader, which rebuilds the SQL selection.
 * Tapping a non-section row opens AddEditHomeWorkActivity in edit mode, and the floating button
 * opens it in add mode. The loader always uses the id "homework".hashCode(). The course field is
 * set only inside onCreateLoader, so the click handlers depend on a load having started.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.taldavan.my_study_manage.fragments.BaseListFragment;
import com.taldavan.my_study_manager.adapters.SectionedHomeworkAdapter;
import com.taldavan.my_study_manager.event.SearchEvent;
import com.taldavan.my_study_manager.helpers.AnimatedFloatingActionButton;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.Homework;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.meldazo.android_framework.utils.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

public class HomeworkListFragmet extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor>,
		ActionMode.Callback, View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	SectionedHomeworkAdapter adapter;
	ActionMode actionMode = null;
	Handler handler = new HomeworkDeleteMessageHandler(this);
	private ListView listView;
	long selectedId;
	protected int dialogOkCancel;
	private CursorLoader cursorLoader;
	private AnimatedFloatingActionButton fab;
	private Cursor cursor;
	private LoaderManager loaderManager;
	private int loaderId = 1;
	private String title;
	private String searchQuery;
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new HomeworkCompletionListener(this);
	AsyncQueryHandler queryHandler;

	CourseModel course;
	Homework homework;

	/**
	 * Stores the course under the same key that onCreateLoader reads and onItemClick forwards.
	 */
	public static HomeworkListFragmet newInstance(CourseModel courseTable) {
		HomeworkListFragmet fragment = new HomeworkListFragmet();
		Bundle bundle = new Bundle();
		bundle.putParcelable("cOuRseTaBlE", courseTable);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// The retained instance keeps adapter, loaderManager and searchQuery across configuration
		// changes, so this onCreate runs only once per fragment.
		setRetainInstance(true);

		// The adapter starts without a cursor until onLoadFinished swaps one in; each row's
		// completion checkbox reports to checkedChangeListener.
		adapter = new SectionedHomeworkAdapter(getActivity(), null, checkedChangeListener);
		setListAdapter(adapter);
		loaderManager = getLoaderManager();
		// restartLoader discards any existing loader with this id, so a new fragment always starts
		// a fresh query.
		loaderManager.restartLoader("homework".hashCode(), null, this);
		queryHandler = new HomeworkCompletionQueryHandler(this, getActivity().getContentResolver());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Get tracker.
		Tracker t = ((GlobalClass) getActivity().getApplication()).getTracker(GlobalClass.TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName("Course Homework List Fragment");

		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_homework_list, container, false);
		// These are inherited ad fields; onLoadFinished shows or hides adViewContainer.
		adId = "YOUR_AD_PLACEMENT_ID";
		adViewContainer = (RelativeLayout) view.findViewById(R.id.adview_container);
		fab = (AnimatedFloatingActionButton) view.findViewById(R.id.fab);
		fab.setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = getListView();
		listView.setLongClickable(true);
		listView.setFastScrollEnabled(true);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// The retained loader drops its callbacks when the activity is re-created, and onCreate
		// does not run again, so it is re-attached here.
		loaderManager.initLoader("homework".hashCode(), null, this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported as handled, including search, which does nothing here; search
		// text arrives through onEventMainThread instead.
		switch (item.getItemId()) {
		case R.id.action_search:
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

		// The course read here is kept in the field used by onItemClick and onClick. Example:
		// course id 7 with search text Bob's gives "where courseID_FK=7 and (upper(homework.title)
		// like upper('%Bob''s%') or upper(homework.desciption) like upper('%Bob''s%'))". The
		// parentheses keep the OR inside the course filter.
		if (getArguments() != null) {
			course = getArguments().getParcelable("cOuRseTaBlE");
			title = getArguments().getString("Title");
			String selection = "where courseID_FK=" + String.valueOf(course.getId());
			if (!TextUtils.isEmpty(searchQuery)) {
				// quotes are doubled so the search text stays inside the SQL literal
				String query = searchQuery.replace("'", "''");
				selection += " and (upper(homework.title) like upper('%" + query
						+ "%') or upper(homework.desciption) like upper('%" + query + "%'))";
			}

			cursorLoader = new CursorLoader(getActivity(), Homework.HOMEWORK_COURSE_JOIN_URI, null, selection, null,
					null);
		} else {
			// Without arguments there is no course clause, so an empty search passes an empty
			// selection, and a search adds only the OR pair.
			String selection = "";
			if (!TextUtils.isEmpty(searchQuery)) {
				// quotes are doubled so the search text stays inside the SQL literal
				String query = searchQuery.replace("'", "''");
				selection = "where upper(homework.title) like upper('%" + query
						+ "%') or upper(homework.desciption) like upper('%" + query + "%')";

			}
			cursorLoader = new CursorLoader(getActivity(), Homework.HOMEWORK_COURSE_JOIN_URI, null, selection, null,
					null);
		}
		return cursorLoader;

	}

	@Override
	public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
		// Every result goes to the adapter, so an empty one clears the list. The ad is shown only
		// to non-premium users, and an empty result hides the ad container.
		if (adapter != null) {
			this.adapter.swapCursor(cursor);
		}
		if (cursor.moveToFirst()) {

			if (!SharedPreferencesUtils.isPremiumUser(getActivity())) {
				adViewContainer.setVisibility(View.VISIBLE);
			}
		} else
			adViewContainer.setVisibility(View.GONE);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// The old cursor is about to be closed by the loader, so the adapter must drop it.
		if (adapter != null) {
			this.adapter.swapCursor(null);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, final View view, int i, long l) {
		// Returning true consumes the long press, so it does not also trigger onItemClick.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Section headers are ignored; every other position yields a Cursor already moved to that
		// row, which createFromCursor reads.
		if (adapter.isSection(i)) {

		} else {

			cursor = (Cursor) adapter.getItem(i);

			homework = Homework.createFromCursor(cursor);
			Intent intent = new Intent(getActivity(), AddEditHomeWorkActivity.class);
			intent.putExtra("homework", homework);
			intent.putExtra("cOuRseTaBlE", course);
			// The "edit" method, together with the homework and course extras, is what this intent
			// sends to AddEditHomeWorkActivity.
			intent.putExtra("method", "edit");
			intent.putExtra("Title", title);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
			getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.menu_action, menu);
		// The mode is kept so that onStop can finish it.
		actionMode = mode;
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
		actionMode.setTitle(getString(R.string.one_semester_selected));
		return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
		boolean ret = true;
		// No action item is handled, so each click returns false.
		switch (menuItem.getItemId()) {
		default:
			ret = false;
			break;
		}
		return ret;
	}

	@Override
	public void onDestroyActionMode(ActionMode actionMode) {

	}

	@Override
	public void onClick(View clickedView) {
		if (clickedView.getId() == fab.getId()) {

			// course stays null when there were no arguments, so the add intent gets a CourseModel
			// built inline with fixed values.
			if (course == null) {
				startActivity(AddEditHomeWorkActivity.createIntentForAdd(getActivity(), "sem", new CourseModel(1L, "s",
						"c", "g", 2L, 2L, 3L, "")));
				getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
			} else {
				startActivity(AddEditHomeWorkActivity.createIntentForAdd(getActivity(), null, course));
				getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering in onStart and unregistering in onStop means SearchEvents are delivered only
		// while the fragment is started.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		if (actionMode != null) {
			// Finishing the open action mode before the fragment stops.
			actionMode.finish();
		}

		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls this on the main thread. The new query replaces the old one, and restarting
	 * the loader makes onCreateLoader rebuild the selection. An empty query removes the search
	 * filter.
	 */
	public void onEventMainThread(SearchEvent event) {
		searchQuery = event.getQuery();
		loaderManager.restartLoader("homework".hashCode(), null, this);
	}
}
