/*
 * Groups static helpers for form errors and the app's default shared preferences. showErrorMessage
 * sets an error on an EditText and focuses it; the other four write or read a string or boolean
 * under a key, so a value saved by one overload is read back by the matching getter.
 */
package com.taldavan.my_study_manager.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.taldavan.my_study_manager.MyConstants;

public class MyUtils {

    public static void showErrorMessage(EditText field, String msg) {
        if (MyConstants.DEVICE_VERSION < Build.VERSION_CODES.HONEYCOMB) {
            ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.BLACK);
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(msg);
            // The span runs from 0 to msg.length(), so a 12-character message is coloured over all
            // 12 characters.
            ssbuilder.setSpan(fgcspan, 0, msg.length(), 0);
            field.setError(ssbuilder);
        } else {
            field.setError(msg);
        }
        // Focusing the field after setting the error brings the error to the user's attention on
        // that field.
        field.requestFocus();
    }

    public static void saveToSharedPref(Context context, String key, String val){
        SharedPreferences sharedPref = PreferenceManager.
                getDefaultSharedPreferences(context);
        // commit() writes synchronously and its success result is ignored; the boolean overload
        // behaves the same.
        sharedPref.edit().putString(key,val).commit();
    }

    public static void saveToSharedPref(Context context, String key, boolean val){
        SharedPreferences sharedPref = PreferenceManager.
                getDefaultSharedPreferences(context);
        sharedPref.edit().putBoolean(key,val).commit();
    }

    public static String getFromSharedPref(Context context,String key){
            SharedPreferences sharedPref = PreferenceManager.
                    getDefaultSharedPreferences(context);
           // Returns null when no string is stored under the key.
           return sharedPref.getString(key, null);
    }

    public static boolean getBooleanFromSharedPref(Context context,String key){
        SharedPreferences sharedPref = PreferenceManager.
                getDefaultSharedPreferences(context);
        // A missing key reads as false, so an unset flag and a saved false look the same to
        // callers.
        return sharedPref.getBoolean(key, false);
    }
}
