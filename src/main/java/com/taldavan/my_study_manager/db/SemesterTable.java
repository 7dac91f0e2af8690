package com.taldavan.my_study_manager.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * SemesterTable.java: SemesterTable class is used to define Semester Table
 * It keeps tracks of different instances of semesters while Semester class
 * is used as a Java mapping to SemesterTable.
 * It does not contain info of actual data. This class only tells structure of
 * underlying table. Contents of table are fetched from the SQLite database and retrieved from Cursor object
 * and then assigned to Semester class objects.
 *
 *
 */

public class SemesterTable {

    // Name of the table
    public static final String TABLE_NAME = "seMesTerTable";
    // Row id column.
    public final static String _ID = BaseColumns._ID;
    //remaining columns of the table.
    public static final String COL_TITLE = "Title";
    public static final String COL_START_DATE = "StartDate";
    public static final String COL_END_DATE = "EndDate";


    public static final String BASE_PATH = "seMesTerTable";
    public static final String SINGLE_RECORD_MIME_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.gcuf.my_study_manager.semester";
    public static final String MULTIPLE_RECORD_MIME_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.gcuf.my_study_manager.semester";

    public static final String[] allColumns = {_ID, COL_TITLE, COL_START_DATE, COL_END_DATE};

    public static final int SEMESTER_FILTER_ID = 22345;
    public static final int SEMESTERS = 33;
    public static final int SEMESTER_ID = 44;
    public static final Uri CONTENT_URI = Uri.parse(
            "content://com.taldavan.my_study_manager.app.ContentProvider/" + BASE_PATH);

    public static final String SEMESTER_FILTER = "semester_filter";
    public static final Uri CONTENT_SEMESTER_FILTER_URI = Uri.parse(
            "content://com.taldavan.my_study_manager.app.ContentProvider/"+SEMESTER_FILTER);





}
