/*
 * Inserts rows through the app's content provider with plain string column values, and reads a
 * column back. It also drives screens by idling the main looper, pressing toolbar menu items and
 * confirming the latest dialog. until polls a condition while running queued main-thread work,
 * because background query results only reach the UI when the looper runs.
 */
package com.taldavan.my_study_manager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import com.taldavan.my_study_manager.db.SemesterTable;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.Instructor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Seeds rows through the provider and waits for the app's background queries. */
final class Fixtures {

    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Runs the main looper until the condition holds (AsyncQueryHandler and loaders answer from other threads). */
    static void until(BooleanSupplier condition) {
        // The limit is five seconds, and a timeout returns without failing, so callers must assert
        // their condition again afterwards.
        long end = System.currentTimeMillis() + 5000;
        // Idles once before the first check, so work already queued is applied even when the
        // condition holds at once.
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * pairs alternates column name and value, and each value is stored as its String.valueOf text:
     * ("Ringer", 1) puts "1". An odd number of arguments reads past the array's end.
     */
    static long insert(Uri uri, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        // The new row's id is parsed from the Uri the provider returns for it.
        return ContentUris.parseId(resolver().insert(uri, values));
    }

    static long semester(String title, String start, String end) {
        return insert(SemesterTable.CONTENT_URI, "Title", title, "StartDate", start, "EndDate", end);
    }

    static long teacher(String name) {
        return insert(Instructor.CONTENT_URI, "Name", name, "email", name + "@uni.edu",
                "PhoneNumber", "555-0100", "officeLocation", "Room 12");
    }

    /**
     * The model holds the same values as the inserted row so tests can pass it to screens; only
     * its id comes from the insert.
     */
    static CourseModel course(String name, long semesterId, long teacherId) {
        CourseModel course = new CourseModel(name, "C101", "3", 1, teacherId, semesterId, "-65536");
        course.setId(insert(CourseModel.CONTENT_URI, "Name", name, "Code", "C101", "Hours", "3",
                "Ringer", 1, "courseTeacherID_FK", teacherId, "courseSemesterID", semesterId,
                "Color_Code", "-65536"));
        return course;
    }

    /** The values of one column, in the table's order; where may be null. */
    static String column(Uri uri, String column, String where) {
        Cursor c = resolver().query(uri, null, where, null, null);
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) {
            // Values are joined with commas and no leading comma, so no rows gives an empty
            // string.
            out.append(out.length() == 0 ? "" : ",").append(c.getString(c.getColumnIndex(column)));
        }
        c.close();
        return out.toString();
    }

    /** Picks an item of the screen's toolbar menu, as a tap on it does. */
    static void menu(Activity activity, int toolbarId, int itemId) {
        // Idling first lets queued work, such as setting up the toolbar's menu, run before the
        // item is looked up.
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = (Toolbar) activity.findViewById(toolbarId);
        // performIdentifierAction returns false when no item with that id is handled, and the
        // assertion then fails.
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
    }

    /** The confirmation dialog on screen. */
    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The cast fails if the latest dialog is not a support AlertDialog.
        return (AlertDialog) dialog;
    }

    static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private Fixtures() {
    }
}
