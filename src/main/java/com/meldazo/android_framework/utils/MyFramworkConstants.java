/*
 * Collects shared preference names and keys, bundle and dialog keys, dialog tags and date
 * formatters used elsewhere in the app. Apart from static initialization, nothing here has
 * behavior.
 */
package com.meldazo.android_framework.utils;

import android.os.Build;

import java.text.SimpleDateFormat;

/**
 * Constants used across the framework
 */
public class MyFramworkConstants {

    //define device version here
    public static final int DEVICE_HONEYCOMB = Build.VERSION_CODES.HONEYCOMB;
    /**
     * Read once when the class loads; comparing it with DEVICE_HONEYCOMB tells whether the running
     * API level is 11 or higher.
     */
    public static final int DEVICE_VERSION = Build.VERSION.SDK_INT;

    //keys
    public static final String FIRST_RUN_PREFS_NAME = "first_run_prefs";
    /**
     * The stored key string differs from the constant's name, so reads and writes must both go
     * through this constant to meet.
     */
    public static final String KEY_CHANGELOG_VERSION_VIEWED = "first_run_key";
    public static final String RATE_US_SESSION_PREF = "rate_us_sessios_pref";
    public static final String KEY_CURRENT_SESSION = "current_session";
    public static final String KEY_SHOW_RATE_US_SESSION = "rate_us_session";

    public static final String METHOD = "method";
    public static final String ADD = "add";
    public static final String EDIT = "edit";

    /**
     * Keys for bundle arguments passed to dialogs, followed by the tag strings listed under the
     * dialogs comment.
     */
    public static final class DialogConstants {
        public static final String VIEW_ID_KEY = "v_id_k";
        public static final String TIME_KEY = "t_k";
        public static final String DATE_KEY = "d_k";

        public static final String DIALOG_KEY = "dialog_key";
        public static final String MESSAGE_KEY = "m_k";
        public static final String DIALOG_TITLE_KEY = "t_k";
        public static final String POSITIVE_BUTTON_TEXT_KEY = "P_k";
        public static final String CANCEL_BUTTON_TEXT_KEY = "cancel_button_k";
        public static final String DIALOG_OK_PRESSED = "ok";
        public static final String DIALOG_CANCEL_PRESSED = "cancel";

        public static final String CHANGE_LOG_LAYOUT_KEY = "change_log_layout_key";


        //dialogs
        public static final String OK_DIALOG_TAG = "ok_tag";
        public static final String OK_CANCEL_DIALOG_TAG = "ok_cancel_tag";
        public static final String MY_TIME_PICKER_TAG = "time_picker";
        public static final String MY_DATE_PICKER_TAG = "date_picker";
        public static final String CUSTOM_DATE_TIME_PICKER_TAG = "dtp";
        public static final String CUSTOM_DATE_TIME_PICKER_WITHOUT_YEAR_FIELD_TAG = "dtp_woy";
    }

    public static final class DateConstants {
        /**
         * hh is the 12-hour clock and a is the AM/PM marker, so 14:05 formats as "02:05 PM".
         */
        public static final SimpleDateFormat TIME_FORMATRER = new SimpleDateFormat(
                "hh:mm a");
        /**
         * MMM gives the short month name in the default locale, and dd gives a zero-padded day.
         */
        public static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(
                "MMM dd, yyyy");
        /**
         * Joins the date and time patterns above, date first, separated by a space.
         */
        public static final SimpleDateFormat COMPLETE_DATE_FORMATTER = new SimpleDateFormat(
                "MMM dd, yyyy hh:mm a");

    }


}
