/*
 * Static helpers for common dialogs. The alert helpers build an AlertDialog with a title, a
 * message and an OK button, plus a CANCEL button in one variant, and show it at once. The picker
 * helpers run one fragment transaction that removes any fragment already under the tag and adds a
 * fresh picker, so a tag names at most one picker of that kind. The date picker gets its start
 * date as a formatted string and reports back through the given listener. The picker without a
 * year field is given only a date string and a view id.
 */
package com.meldazo.android_framework.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import com.meldazo.android_framework.utils.MyFramworkConstants.DateConstants;
import com.meldazo.android_framework.utils.MyFramworkConstants.DialogConstants;

import java.util.Date;

public class MyDialogUtils {
    public static void showInternetNotAvailableDialog(Context context) {
        // A null click listener still closes the dialog when OK is pressed, since AlertDialog
        // dismisses itself on button clicks.
        new AlertDialog.Builder(context)
                .setTitle("Connectivity Problem")
                .setMessage("Sorry you are not connected to the internet. Please try again later.")
                .setPositiveButton("OK", null).show();
    }

    public static void showOkDialog(Context context, String title,
                                    String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    /**
     * Same as the two-argument version, but OK runs okClickListener before the dialog closes.
     */
    public static void showOkDialog(Context context, String title,
                                    String message, DialogInterface.OnClickListener okClickListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", okClickListener).show();
    }

    /**
     * Either listener may be null, in which case that button only closes the dialog.
     */
    public static void showOkCancelDialog(Context context, String title,
                                          String message, DialogInterface.OnClickListener positiveClickListener,
                                          DialogInterface.OnClickListener negetiveClickListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton("CANCEL", negetiveClickListener)
                .setPositiveButton("OK", positiveClickListener).show();
    }

    /**
     * The tag is used both to find a previous picker and to name the new one.
     */
    public static void showDatePickerDialog(
            MyDatePickerDialog.OnMyDatePickerCompleteListener listener, FragmentManager fm,
            String tag, Date currentDate, int viewId) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment prevFragment = fm.findFragmentByTag(tag);
        // Removing and adding in one transaction replaces the previous picker instead of stacking
        // a second dialog.
        if (null != prevFragment) {

            fragmentTransaction.remove(prevFragment);
        }
        // The Date's millisecond value is handed to the formatter, and the new dialog parses that
        // string back in onCreate. commit schedules the transaction rather than running it at
        // once.
        fragmentTransaction.add(
                MyDatePickerDialog.newInstance(listener,
                        DateConstants.DATE_FORMATTER.format(currentDate
                                .getTime()), viewId), tag).commit();
    }

    /**
     * Unlike showDatePickerDialog, no listener is passed, so the created dialog has nothing to
     * call back.
     */
    public static void showDatePickerDialogWithoutYearField(
            FragmentManager fm, String currentDate, int viewId) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The fixed tag CUSTOM_DATE_TIME_PICKER_WITHOUT_YEAR_FIELD_TAG means a new dialog of this
        // kind replaces the previous one.
        Fragment prevFragment = fm.findFragmentByTag(DialogConstants.CUSTOM_DATE_TIME_PICKER_WITHOUT_YEAR_FIELD_TAG);
        if (null != prevFragment) {
            fragmentTransaction.remove(prevFragment);
        }
        fragmentTransaction.add(
                MyDatePickerDialogWithoutYearField.newInstance(currentDate, viewId),
                DialogConstants.CUSTOM_DATE_TIME_PICKER_WITHOUT_YEAR_FIELD_TAG).commit();
    }
}
