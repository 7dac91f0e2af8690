/*
 * Reads and writes single values in three preference stores. Integers go to the default shared
 * preferences, booleans and the premium flag go to the private "PREMIUM_PREFS" file, and strings
 * go to "app_prefs". A value saved with one type's method is found only by the matching getter,
 * because each type uses its own store. Every write calls commit, which saves synchronously before
 * returning.
 */
package com.meldazo.android_framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Contains Shared Preferences Logic
 */
public class SharedPreferencesUtils {

    /**
     * Written through saveBoolean, so it lives in PREMIUM_PREFS with the other booleans.
     */
    public static final String IS_PREMIUM_KEY = "is_pro_user";

    public static void saveInteger(Context context, String keyName, Integer keyValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // keyValue is unboxed here, so a null Integer throws a NullPointerException.
        editor.putInt(keyName, keyValue);
        editor.commit();
    }


    public static int getInteger(Context context, String keyName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when the key is absent.
        return prefs.getInt(keyName, 0);
    }

    public static int getInteger(Context context, String keyName, int defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(keyName, defaultValue);
    }

    public static void saveBoolean(Context context, String keyName, boolean keyValue) {
        // Uses the same file and mode as getBoolean and isPremiumUser, so values saved here,
        // including those from setIsPremiumUser, are visible to both.
        SharedPreferences prefs = context.getSharedPreferences("PREMIUM_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(keyName, keyValue);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String keyName, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("PREMIUM_PREFS", Context.MODE_PRIVATE);
        return prefs.getBoolean(keyName, defaultValue);
    }

    public static void saveString(Context context, String keyName, String keyValue) {
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(keyName, keyValue);
        editor.commit();
    }

    public static String getString(Context context, String keyName, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        return prefs.getString(keyName, defaultValue);
    }

    public static boolean isPremiumUser(Context context) {
        SharedPreferences prefs = null;
        // A null context yields false instead of throwing, unlike the other methods in this class.
        if (context != null) {
            prefs = context.getSharedPreferences("PREMIUM_PREFS", Context.MODE_PRIVATE);
        }
        if (prefs != null) {
            return prefs.getBoolean(IS_PREMIUM_KEY, false);
        } else
            return false;
    }

    public static void setIsPremiumUser(Context context, boolean value) {
        saveBoolean(context, IS_PREMIUM_KEY, value);
    }


}
