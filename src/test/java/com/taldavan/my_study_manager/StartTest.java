/*
 * Confirms that the package's launch intent resolves to MainActivityNew and that this screen
 * starts with its container, the toolbar field bound to the toolbar view, and a drawer holding
 * seven items identified 101 through 107 in order.
 */
package com.taldavan.my_study_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final LoadsFinish loads = new LoadsFinish();

    @Test
    public void launcherOpensMainScreenWithToolbarAndSevenDrawerItems() {
        // The package manager resolves the launcher intent, so this checks which activity the
        // package declares as its entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.taldavan.my_study_manager");
        assertEquals(MainActivityNew.class.getName(), launch.getComponent().getClassName());
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class, launch).setup().get();

        assertNotNull(activity.findViewById(R.id.container));
        // The activity's toolbar field must be the same object as the view in the layout.
        assertEquals(activity.toolbar, (Toolbar) activity.findViewById(R.id.toolbar));
        List<Integer> ids = new ArrayList<Integer>();
        for (IDrawerItem item : activity.drawer.getDrawerItems()) {
            ids.add(item.getIdentifier());
        }
        assertEquals(java.util.Arrays.asList(101, 102, 103, 104, 105, 106, 107), ids);
    }
}
