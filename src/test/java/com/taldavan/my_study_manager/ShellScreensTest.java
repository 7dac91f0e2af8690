/*
 * Covers the screens around the study data: settings reached through the drawer, the about pager
 * and its contact row, the feedback mail, the libraries list, the change-log dialog, ad banners
 * for a non-premium user, and row recycling in the contact list adapter. Most tests open
 * MainActivityNew, trigger a menu item, drawer item or click, and read the next started intent
 * from the activity's shadow, then build the target activity from it where needed. Pending
 * transactions are executed, or the main looper is idled, before fragment views are looked up.
 */
package com.taldavan.my_study_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.meldazo.android_framework.adapters.NetworkListAdapter;
import com.meldazo.android_framework.models.ContactModel;
import com.meldazo.android_framework.utils.SharedPreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    @Rule
    public final LoadsFinish loads = new LoadsFinish();

    /**
     * Drawer identifier 107 is the last of the seven main-screen drawer items and opens settings.
     * Executing pending transactions makes the settings fragment's views findable straight away.
     */
    private MainActivityNew openSettings() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        main.drawer.setSelectionByIdentifier(107, true);
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    @Test
    public void settingsKeepsNotificationChoiceAndOpensAbout() {
        MainActivityNew main = openSettings();
        Spinner spinner = (Spinner) main.findViewById(R.id.sp_due_notification_status);
        // The notification spinner offers exactly two choices.
        assertEquals(2, spinner.getCount());
        spinner.setSelection(1);
        // Idling runs the spinner's selection callback, which is posted to the main looper rather
        // than called inline.
        shadowOf(Looper.getMainLooper()).idle();

        // A fresh activity instance still shows position 1, so the choice is stored outside the
        // activity.
        MainActivityNew reopened = openSettings();
        assertEquals(1, ((Spinner) reopened.findViewById(R.id.sp_due_notification_status)).getSelectedItemPosition());

        reopened.findViewById(R.id.ll_about_us).performClick();
        Intent about = shadowOf(reopened).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
    }

    @Test
    public void aboutPagerHasThreePagesAndContactRowSendsMail() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ViewPager pager = (ViewPager) about.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Network", pager.getAdapter().getPageTitle(0));
        assertEquals("Contact", pager.getAdapter().getPageTitle(1));
        assertEquals("Other apps", pager.getAdapter().getPageTitle(2));

        // Idling after the page change lets the pager create the contact page's fragment.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListFragment contact = null;
        // The contact list is a child fragment of the fragment in the container. It stays null if
        // no ContactMeFragment is found, which would fail the test at the next line.
        for (Fragment f : about.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof com.meldazo.android_framework.fragments.ContactMeFragment) {
                contact = (ListFragment) f;
            }
        }
        ListView list = contact.getListView();
        // The first contact row sends mail through a chooser that wraps an ACTION_SEND intent
        // whose first recipient address is checked.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void filledFeedbackFormSendsChooserWithSubjectAndBody() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_send_feedback);
        Intent start = shadowOf(main).getNextStartedActivity();
        FeedBackFormActivity form = Robolectric.buildActivity(FeedBackFormActivity.class, start).setup().get();
        ((EditText) form.findViewById(R.id.feedBack_name_edit)).setText("Dana");
        ((EditText) form.findViewById(R.id.feedBack_email_edit)).setText("dana@mail.example");
        ((Spinner) form.findViewById(R.id.feedBack_type_spinner)).setSelection(1);
        ((EditText) form.findViewById(R.id.feedBack_message_edit)).setText("Please add exams");
        ((CheckBox) form.findViewById(R.id.feed_back_need_response_check)).setChecked(true);
        form.findViewById(R.id.feedBack_send_btn).performClick();

        Intent chooser = shadowOf(form).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My Study Manager feedback: Suggestion", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body lists the type, the message, the name, the e-mail, and "Yes" because the
        // response box is ticked, separated by blank lines as shown.
        assertEquals("Type: Suggestion\n\nPlease add exams\n\nName: Dana\nE-mail: dana@mail.example\nResponse needed: Yes",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void librariesUsedOpensFromMenuAndListsLibraries() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_libraries_used);
        Intent start = shadowOf(main).getNextStartedActivity();
        LibrariesUsedFragmentActivity libraries = Robolectric.buildActivity(LibrariesUsedFragmentActivity.class, start)
                .setup().get();
        assertEquals("Libraries Used", libraries.getSupportActionBar().getTitle());
        ListView list = (ListView) libraries.findViewById(android.R.id.list);
        // Three libraries are listed, and the adapter's first item is the library name string
        // itself.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("DateTimePicker library", list.getAdapter().getItem(0));
    }

    @Test
    public void changeLogDialogShowsFromMenu() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_change_log);
        // The change log uses the framework FragmentManager rather than the support one, so that
        // manager's pending transactions are run before looking up the "change_log" tag.
        main.getFragmentManager().executePendingTransactions();
        DialogFragment log = (DialogFragment) main.getFragmentManager().findFragmentByTag("change_log");
        assertTrue(log.getDialog().isShowing());
        assertNotNull(log.getView());
    }

    @Test
    public void unpaidUserSeesRemoveAdsAndTheAdBanner() {
        Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.semester_list_fb_ad_container);
        // The banner becomes visible asynchronously, so the test polls before checking that its
        // first child is the ad view.
        Fixtures.until(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        main.drawer.setSelectionByIdentifier(107, true);
        main.getSupportFragmentManager().executePendingTransactions();
        View removeAds = main.findViewById(R.id.ll_remove_ads);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        removeAds.performClick();
        // Tapping remove-ads starts no activity and leaves the user non-premium.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertFalse(SharedPreferencesUtils.isPremiumUser(main));
    }

    @Test
    public void aScreenStartedAgainKeepsOneBanner() {
        ActivityController<AddEditTeacherActivity> teacher = Robolectric.buildActivity(AddEditTeacherActivity.class,
                AddEditTeacherActivity.createIntentForAdd(RuntimeEnvironment.getApplication(), 0, null)).setup();
        // Driving the screen through pause, stop, restart and resume must not add a second ad
        // view, which the child count of 1 checks.
        teacher.pause().stop().restart().resume();
        ViewGroup banner = (ViewGroup) teacher.get().findViewById(R.id.add_edit_instructor_ad_view_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void recycledContactRowWithoutImageShowsNoPicture() {
        // The second contact is built without an image, unlike the first.
        NetworkListAdapter adapter = new NetworkListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                new ContactModel("Twitter", "twitter.com", R.drawable.twitter), new ContactModel("Blog", "blog")));
        // The row inflated for position 0 with an image is passed back as the recycled view for
        // position 1, which must clear the image rather than keep the old one.
        View row = adapter.getView(0, null, null);
        adapter.getView(1, row, null);
        assertNull(((ImageView) row.findViewById(R.id.contact_me_image)).getDrawable());
    }
}
