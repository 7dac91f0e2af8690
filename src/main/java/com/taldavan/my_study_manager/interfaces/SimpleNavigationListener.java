/*
 * Switches an activity's action bar to drop-down list navigation filled from a string-array
 * resource. SetupListNavigation builds the adapter, creates the listener around it and registers
 * both with the action bar, so callers use the static method rather than the constructor.
 */
package com.taldavan.my_study_manager.interfaces;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.ArrayAdapter;

public class SimpleNavigationListener implements ActionBar.OnNavigationListener
{
    Activity activity;
    ArrayAdapter<CharSequence> adapter;

    public SimpleNavigationListener(Activity activity, ArrayAdapter<CharSequence> adapter)
    {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId)
    {
        return true;
    }

    public static SimpleNavigationListener SetupListNavigation(Activity activity, int arrayResourse)
    {

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity, arrayResourse, android.R.layout.simple_spinner_dropdown_item);

        SimpleNavigationListener mOnNavigationListener = null;

        // With an empty array the action bar is left unchanged and null is returned, so callers
        // must check the result.
        if (!adapter.isEmpty())
        {
            mOnNavigationListener = new SimpleNavigationListener(activity, adapter);

            // The activity must have an action bar here, since its navigation mode and callbacks
            // are set directly.
            final ActionBar actionBar = activity.getActionBar();
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            actionBar.setListNavigationCallbacks(adapter, mOnNavigationListener);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        return mOnNavigationListener;
    }
}
