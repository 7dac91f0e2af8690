/*
 * Thin wrappers around android.util.Log that print nothing while isLogEnabled is false. The
 * single-argument forms log under the shared TAG.
 */
package com.meldazo.android_framework.utils;

import android.util.Log;

public class LogUtils {

    /**
     * Public and mutable, so changing TAG changes the tag of every later single-argument call in
     * the app.
     */
    public static String TAG = "tag";
    public static boolean isLogEnabled = true;

    public static void d(String message) {
        if (isLogEnabled) Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        // Concatenating with an empty string turns a null message into the text "null"; the other
        // methods pass the message on unchanged.
        if (isLogEnabled) Log.d(tag, "" + message);
    }

    public static void v(String message) {
        if (isLogEnabled) Log.v(TAG, message);
    }

    public static void v(String tag, String message) {
        if (isLogEnabled) Log.v(tag, message);
    }

    public static void i(String message) {
        if (isLogEnabled) Log.i(TAG, message);
    }

    public static void i(String tag, String message) {
        if (isLogEnabled) Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        if (isLogEnabled) Log.w(tag, message);
    }

    public static void w(String message) {
        if (isLogEnabled) Log.w(TAG, message);
    }

    public static void e(String tag, String message) {
        if (isLogEnabled) Log.e(tag, message);
    }

    public static void e(String message) {
        if (isLogEnabled) Log.e(TAG, message);
    }
}
