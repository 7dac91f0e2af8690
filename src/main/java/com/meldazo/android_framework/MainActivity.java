/*
 * Sets up the main screen: applies the appearance preference defaults, switches the action bar to
 * tab navigation and adds three tabs with fixed titles. The activity registers itself as the
 * listener for each tab, and its tab callbacks have empty bodies. Every action bar call is
 * guarded, so on a window with no action bar no tabs are created.
 */
package com.meldazo.android_framework;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;

public class MainActivity extends Activity implements ActionBar.TabListener {
    private ActionBar actionBar;
    private String tabTitle1;
    private String tabTitle2;
    private String tabTitle3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // With readAgain false, the defaults from the XML are written only on the first run, so
        // values the user already changed are kept.
        PreferenceManager.setDefaultValues(this, R.xml.common_preferences_apperances, false);
        actionBar = getActionBar();

        // getActionBar returns null when the window has no action bar, so tab mode is set only
        // when one exists.
        if (null != actionBar) {
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        }

        tabTitle1 = "Tab 1";
        tabTitle2 = "Tab 2";
        tabTitle3 = "Tab 3";

        addTab(tabTitle1);
        addTab(tabTitle2);
        addTab(tabTitle3);
    }

    /**
     * Creates one tab with the given text and this activity as listener, and does nothing when the
     * action bar is null.
     */
    private void addTab(String title) {
        if (null != actionBar) {
            ActionBar.Tab tab = actionBar.newTab();
            tab.setText(title);
            tab.setTabListener(this);

            actionBar.addTab(tab);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft){}

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft){}

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft){}
}
