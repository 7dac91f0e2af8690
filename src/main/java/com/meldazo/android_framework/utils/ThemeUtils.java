/*
 * Declares two string constants naming a theme preferences file and its key; the class has no
 * methods.
 */
package com.meldazo.android_framework.utils;

/**
 * Constants for all themes
 */
public class ThemeUtils {

    public static final String THEME_PREFERENCES = "theme_prefs";
    public static final String THEME_PREFERENCES_KEY = "theme_prefs_key";


}
