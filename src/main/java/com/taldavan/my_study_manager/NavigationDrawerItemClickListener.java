/*
 * Switches the main screen's content when a drawer item is tapped. The item's identifier selects a
 * section. Each known id logs a click event, sets the toolbar title, and replaces the fragment in
 * R.id.container with a new instance for that section. Unknown identifiers fall through the switch
 * and change nothing.
 */
package com.taldavan.my_study_manager;

import android.view.View;
import android.widget.AdapterView;

import com.taldavan.my_study_manage.fragments.CoursesListFragment;
import com.taldavan.my_study_manage.fragments.SemestersListFragment;
import com.taldavan.my_study_manage.fragments.SettingsFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

class NavigationDrawerItemClickListener implements Drawer.OnDrawerItemClickListener {

    final MainActivityNew activity;

    NavigationDrawerItemClickListener(final MainActivityNew mainActivity) {

        activity = mainActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id, final IDrawerItem drawerItem) {

        // The identifier is narrowed to int. Ids 101 to 107 map in order to Semesters, Courses,
        // Schedules, Homework, Notes, Tasks and Settings.
        switch ((int) drawerItem.getIdentifier()) {

            case 101:

                // The same text is used as the event's third argument and as the toolbar title,
                // for example "Courses" for id 102.
                activity.sendEvent("NAVIGATION_ITEM", "CLICK", "Semesters");

                activity.toolbar.setTitle("Semesters");
                // replace removes the fragment currently in the container before adding the new
                // one. The transaction is not added to the back stack, so Back does not return to
                // the previous section. commit runs the change on a later main-thread pass, not
                // immediately.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new SemestersListFragment()).commit();
                break;

            case 102:

                activity.sendEvent("NAVIGATION_ITEM", "CLICK", "Courses");

                activity.toolbar.setTitle("Courses");
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new CoursesListFragment()).commit();
                break;

            case 103:

                activity.sendEvent("NAVIGATION_ITEM", "CLICK", "Schedules");

                activity.toolbar.setTitle("Schedules");
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new CourseSchedueListFragment()).commit();
                break;

            case 104:

                activity.sendEvent("NAVIGATION_ITEM", "CLICK", "Homework");

                activity.toolbar.setTitle("Homework");
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeworkListFragmet()).commit();
                break;

            case 105:

                activity.sendEvent("NAVIGATION_ITEM", "CLICK", "Notes");

                activity.toolbar.setTitle("Notes");
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new CourseNoteListFragment()).commit();
                break;

            case 106:

                activity.sendEvent("NAVIGATION_ITEM", "CLICK", "Tasks");

                activity.toolbar.setTitle("Tasks");
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new CourseTaskListFragment()).commit();
                break;

            case 107:

                activity.sendEvent("NAVIGATION_ITEM", "CLICK", "Settings");

                activity.toolbar.setTitle("Settings");
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new SettingsFragment()).commit();
                break;

        }

    }

}
