package com.taldavan.my_study_manager;

import android.os.Build;

import com.meldazo.android_framework.utils.MyFramworkConstants;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * App-wide constants. Stored dates and times are written with mDateFormatter and mTimeFormatter and
 * read back joined by one space with mCompleteDateFormatter, so the three patterns must agree.
 */
public class MyConstants {
    public static final int DEVICE_VERSION = Build.VERSION.SDK_INT;
    public static final String GOOGLE_ANALYTICS_ID = "UA-00000000-0";
    /** Stored as its decimal string in the Color_Code column. */
    public static final int COURSE_COLOR_DEFAULT = 0xFF2196F3;

    public static final SimpleDateFormat mDateFormatter = MyFramworkConstants.DateConstants.DATE_FORMATTER;
    public static final SimpleDateFormat mTimeFormatter = MyFramworkConstants.DateConstants.TIME_FORMATRER;
    public static final SimpleDateFormat mCompleteDateFormatter = MyFramworkConstants.DateConstants.COMPLETE_DATE_FORMATTER;
    public static final SimpleDateFormat semesterStartTimeFormatter = MyFramworkConstants.DateConstants.DATE_FORMATTER;
    /** Lecture days are stored as the English day names of the day spinner. */
    public static final SimpleDateFormat mDayFormatter = new SimpleDateFormat("EEEE", Locale.ENGLISH);
}
