/*
 * Shows the appearance preferences and keeps the theme list's summary in step with the chosen
 * entry. onCreate loads the screen, finds the theme list by the key in a string resource, selects
 * its first entry when nothing is stored yet and registers this activity as the change listener.
 * onPreferenceChange then turns the new value into an index into the entries to set the summary.
 * The shared-preference listener registered in onResume has an empty body.
 */
package com.meldazo.android_framework;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class Settings extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        Preference.OnPreferenceChangeListener {
    private ListPreference themePreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.common_preferences_apperances);
        // The key comes from a string resource, and onPreferenceChange compares against that same
        // resource.
        themePreference = (ListPreference) findPreference(getResources().getString(R.string.pref_theme_key));

        if (null != themePreference && null == themePreference.getValue()) {
            // Selects the first entry only when no value is stored yet.
            themePreference.setValueIndex(0);
        }
        themePreference.setOnPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        // Registration happens on each resume, with getSharedPreferences taken from the preference
        // screen built in onCreate.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        super.onResume();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean actionTaken = false;
        // The preference key is lowercased before the compare, so the match holds only when the
        // resource string is itself lowercase.
        if (preference.getKey().toLowerCase().equals(getString(R.string.pref_theme_key))) {
            // The new value is parsed as an integer and used as an entry index, for example "1"
            // shows entries[1]. A non-numeric value would throw NumberFormatException.
            themePreference.setSummary(themePreference.getEntries()[Integer.valueOf(newValue.toString())]);

            actionTaken = true;
        }

        // Returning true lets the new theme value be stored; any other preference returns false,
        // which rejects its change.
        return actionTaken;
    }

    @Override
    public void recreate() {
        super.recreate();
    }
}
