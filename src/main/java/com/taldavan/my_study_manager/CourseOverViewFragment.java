/*
 * Shows one course's details and its instructor on a single page. onCreate reads the course from
 * the arguments and starts two loaders: id 5 fetches the course row by its id and semester, and id
 * 6 fetches the instructor row by the course's teacher key. onCreateView binds the text views.
 * onLoadFinished fills them from the first row of each cursor, turns the ringer code into text and
 * sets the action bar title to the loaded course name. The loaded values live only in the views;
 * no cursor is kept.
 */
package com.taldavan.my_study_manager;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavan.my_study_manage.fragments.BaseFragment;
import com.taldavan.my_study_manager.GlobalClass.TrackerName;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.Instructor;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class CourseOverViewFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Both values go into the arguments bundle, and onCreate reads them with getArguments, so the
     * fragment must be built here or given the same two keys.
     */
    public static CourseOverViewFragment newInstance(CourseModel courseModel, String courseTitle) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.COURSE_TABLE, courseModel);
        bundle.putString(AppConstants.COLUMN_TITLE, courseTitle);
        CourseOverViewFragment overViewFragment = new CourseOverViewFragment();
        overViewFragment.setArguments(bundle);
        return overViewFragment;
    }

    private TextView hoursView;
    private TextView ringerView;

    private TextView instructorNameView;
    private TextView instructorEmailView;
    private TextView instructorPhoneView;

    private TextView officeLocationView;
    private LoaderManager loaderManager;
    private CursorLoader cursorLoader;
    private CourseModel courseModel;
    private String courseTitle;
    private TextView courseNameView;
    private TextView courseCodeView;

    private TextView courseNameLabel;
    private TextView courseCodeLabel;
    private TextView hoursLabel;
    private TextView ringerLabel;

    private TextView instructorNameLabel;
    private TextView instructorEmailLabel;
    private TextView instructorPhoneLabel;

    @Override
    public void onResume() {
        super.onResume();
        Tracker tracker = ((GlobalClass) (getActivity().getApplication())).getTracker(TrackerName.APP_TRACKER);
        tracker.setScreenName("Course Overview Fragment");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setRetainInstance(true);
        // courseModel must be set before the loaders start, since onCreateLoader reads its id,
        // semester and teacher key.
        courseModel = getArguments().getParcelable(AppConstants.COURSE_TABLE);
        courseTitle = getArguments().getString(AppConstants.COLUMN_TITLE);
        // These loaders belong to this fragment's own loader manager, so another overview in the
        // same activity gets its own course, and results come only once the fragment has started.
        loaderManager = getLoaderManager();
        loaderManager.initLoader(6, null, this);
        loaderManager.initLoader(5, null, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_course_overview){
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The retained loaders drop their callbacks when the activity is re-created, and
        // onCreate does not run again, so they are re-attached to the new views here.
        loaderManager.initLoader(6, null, this);
        loaderManager.initLoader(5, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must exist before any load finishes, since onLoadFinished writes to them
        // without null checks.
        View view = inflater.inflate(R.layout.fragment_course_overview, container, false);
        courseNameLabel = (TextView)view.findViewById(R.id.course_name_label);
        courseCodeLabel = (TextView)view.findViewById(R.id.course_code_label);
        hoursLabel = (TextView)view.findViewById(R.id.course_hours_label);
        ringerLabel = (TextView)view.findViewById(R.id.course_ringer_label);

        instructorNameLabel = (TextView)view.findViewById(R.id.instructor_name_label);
        instructorEmailLabel = (TextView)view.findViewById(R.id.instructor_email_label);
        instructorPhoneLabel = (TextView)view.findViewById(R.id.instructor_phone_label);

        courseNameView = (TextView)view.findViewById(R.id.course_name_txt);
        courseCodeView = (TextView)view.findViewById(R.id.course_code_txt);
        hoursView = (TextView)view.findViewById(R.id.course_hours_txt);
        ringerView = (TextView)view.findViewById(R.id.course_ringer_txt);

        instructorNameView = (TextView)view.findViewById(R.id.instructor_name_txt);
        instructorEmailView = (TextView)view.findViewById(R.id.instructor_email_txt);
        instructorPhoneView = (TextView)view.findViewById(R.id.instructor_phone_txt);

        officeLocationView = (TextView)view.findViewById(R.id.instructor_office_txt);

        // adViewContainer is an inherited field, filled here from this layout.
        adViewContainer = (RelativeLayout)view.findViewById(R.id.course_overview_adContainer);
        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        // cursorLoader is shared by both cases; an id other than 5 or 6 returns whichever loader
        // was created last, or null.
        switch (loaderId) {
            case 5:
                // Both values are bound through ? placeholders, so for course id 12 in semester 3
                // the arguments are "12" and "3".
                cursorLoader = new CursorLoader(getActivity(), CourseModel.CONTENT_URI, CourseModel.allColumns, "_id = ? and "
                        + "courseSemesterID = ? ", new String[]{String.valueOf(courseModel.getId()), String.valueOf(courseModel.getSemesterID())}, null);
                break;
            case 6:
                cursorLoader = new CursorLoader(getActivity(),
                        Instructor.CONTENT_URI, Instructor.allColumns, "_id = ? ", new String[]{String.valueOf(courseModel.getTeacherID_FK())}, null);
                break;
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case 5:
                // Only the first row is read, and an empty cursor leaves the views and the title
                // untouched. Otherwise the action bar title is replaced with the loaded name,
                // overriding any earlier title.
                if (cursor.moveToFirst()) {
                    courseNameView.setText(cursor.getString(cursor
                            .getColumnIndex("Name")));
                    courseCodeView.setText(cursor.getString(cursor
                            .getColumnIndex("Code")));
                    hoursView.setText(cursor.getString(cursor
                            .getColumnIndex("Hours")));
                    long mRinger = cursor.getLong(cursor.getColumnIndex("Ringer"));
                    // Ringer codes 0, 1 and 2 map to vibation_ringer, silent_ringer and
                    // normal_ringer; any other code leaves the previous text.
                    if (mRinger == 0) {
                        ringerView.setText(getString(R.string.vibation_ringer));
                    } else if (mRinger == 1) {
                        ringerView.setText(getString(R.string.silent_ringer));
                    } else if (mRinger == 2) {
                        ringerView.setText(getString(R.string.normal_ringer));
                    }
                    ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(courseNameView.getText().toString());
                }

                break;
            case 6:

                // Fills name, email, phone and office location from the first instructor row; an
                // empty cursor leaves them as they were.
                if (cursor.moveToFirst()) {
                    instructorNameView.setText(cursor.getString(cursor.getColumnIndex("Name")));
                    instructorEmailView.setText(cursor.getString(cursor.getColumnIndex("email")));
                    instructorPhoneView.setText(cursor.getString(cursor.getColumnIndex("PhoneNumber")));
                    officeLocationView.setText(cursor.getString(cursor.getColumnIndex("officeLocation")));
                }

                break;
            default:
                break;
        }

    }

    /**
     * Nothing needs releasing here: the views hold copied strings, not the cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }


}
