/*
 * Runs insert, query, update and delete on a caller-supplied SQLiteDatabase and fires
 * ContentResolver change notifications, in the way a ContentProvider needs. The write methods
 * notify notifyUri only when rows actually changed. queryCursor registers its cursor on a URI so
 * that the cursor hears those notifications. Write exceptions are caught and printed, so callers
 * learn of failure only through the return value.
 */
package com.meldazo.android_framework.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

public class DbUtil {

    //insert record into the table and notify notifyUri on success
    public Uri insertRecord(SQLiteDatabase db, Context context, String tableName, String nullColumnHack, ContentValues values, Uri insertUri, Uri notifyUri) {
        // db.insert returns -1 on failure, so id stays below 1 and the caller's insertUri comes
        // back unchanged with no notification. On success, say id 7, the result is insertUri with
        // "/7" appended.
        long id = -1;
        try {
            id = db.insert(tableName, nullColumnHack, values);

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id > 0) {
            insertUri = Uri.withAppendedPath(insertUri, Long.toString(id));
            context.getContentResolver().notifyChange(notifyUri, null);
        }
        return insertUri;

    }


    //query database
    public Cursor queryCursor(SQLiteDatabase db, Context context, Uri uri, String tableName, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
        // Makes the cursor observe uri, so a later notifyChange on that URI from a write method
        // tells it its data changed.
        c.setNotificationUri(context.getContentResolver(), uri);
        return c;
    }


    //update rows
    public int updateRecord(SQLiteDatabase db, Context context, Uri notifyUri, String tableName, ContentValues values, String selection, String[] selectionArgs) {
        int rowsAffected = 0;
        try {
            // A thrown exception leaves rowsAffected at 0, which looks the same as matching no
            // rows, and skips the notification.
            rowsAffected = db.update(tableName, values, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rowsAffected > 0) {

            context.getContentResolver().notifyChange(notifyUri, null);
        }
        return rowsAffected;
    }

    //delete rows
    public int deleteRecord(SQLiteDatabase db, Context context, Uri notifyUri, String tableName, String selection, String[] selectionArgs) {
        int rowsAffected = 0;
        try {
            // As in updateRecord, an exception or zero deleted rows returns 0 and sends no
            // notification.
            rowsAffected = db.delete(tableName, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rowsAffected > 0) {
            context.getContentResolver().notifyChange(notifyUri, null);
        }

        return rowsAffected;
    }

}
