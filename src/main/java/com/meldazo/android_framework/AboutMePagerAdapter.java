/*
 * Supplies the three pages of a view pager: a network page, a contact page and an other-apps page.
 * Titles live in a list whose size gives the page count, and getItem builds a new fragment for a
 * position, so title order and the switch cases must stay aligned. The owning AboutMeFragment is
 * kept so the other-apps page can be given that fragment's currentPackageName.
 */
package com.meldazo.android_framework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meldazo.android_framework.fragments.ContactMeFragment;
import com.meldazo.android_framework.fragments.NetworkFragment;
import com.meldazo.android_framework.fragments.OtherAppsFragment;

import java.util.ArrayList;

class AboutMePagerAdapter extends FragmentPagerAdapter {
    /**
     * Position 0, 1 and 2 of this list must match cases 0, 1 and 2 in getItem, since the pager
     * pairs title and page by index.
     */
    private ArrayList<String> pageTitles = new ArrayList<>();
    final AboutMeFragment aboutMeFragment;
    /**
     * Holds the page built by the latest getItem call, which is not necessarily the page on
     * screen.
     */
    Fragment currentFragment = null;

    public AboutMePagerAdapter(AboutMeFragment aboutMeFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.aboutMeFragment = aboutMeFragment;

        pageTitles.add("Network");
        pageTitles.add("Contact");
        pageTitles.add("Other apps");
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                currentFragment = NetworkFragment.newInstance();
                break;
            case 1:
                currentFragment = ContactMeFragment.newInstance();
                break;
            case 2:
                // currentPackageName is read when the page is created, so later changes reach the
                // page only if it is created again.
                currentFragment = OtherAppsFragment.newInstance(aboutMeFragment.currentPackageName);
                break;
        }

        return currentFragment;
    }

    @Override
    public int getCount() {
        // Three titles are added in the constructor, so the pager shows three pages.
        return pageTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Looks up the title by position, for example position 2 gives "Other apps".
        return pageTitles.get(position);
    }
}
