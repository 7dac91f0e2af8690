/*
 * Holds one link between a course and a helping website, plus the SQL, column names, URI and MIME
 * types for its table. The row's _id column carries the course id rather than a row number of its
 * own, so one course can own several sites.
 */
package com.taldavan.my_study_manager.models;

import android.net.Uri;

import java.io.Serializable;

public class CourseHelpingSite implements Serializable
{
    private long courseID;
    private String helpingSite;

    private static final long serialVersionUID = 10L;

    // The Table Name
    public static final String TABLE_NAME = "cOuRseHelpingSiTeSTaBlE";

    // Columns For This Table
    public static final String _ID = "_id";
    public static final String COL_HELPING_SITES = "helpingSites";

    // Array Of All Coulmns In This Table
    public static final String [] allColumns = {_ID, COL_HELPING_SITES};

    // ContentProvider Authority
    public static final String BASE_PATH = "cOuRseHelpingSiTeSTaBlE";
    /**
     * Match codes for the whole table and one row, distinct from the other models' codes.
     */
    public static final int COURSE_HELPING_SITES = 5;
    public static final int COURSE_HELPING_SITE_ID = 6;

    public static final Uri CONTENT_URI = Uri.parse("content://com.taldavan.my_study_manager.app.ContentProvider/" + BASE_PATH);

    /**
     * The dir type is for multi-row results and the item type is for a single row, following
     * Android's cursor MIME convention.
     */
    public static final String MULTIPLE_RECORD_MIME_TYPE = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.course_helping_site";
    public static final String SINGLE_RECORD_MIME_TYPE = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.course_helping_site";

    // Create A Table
    public static final String TABLE_COURSE_HELPING_WEBSITE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                                                                     _ID + " INTEGER, " + COL_HELPING_SITES + " TEXT, " +
                                                                     " PRIMARY KEY ( " +
                                                                     _ID + ", " + COL_HELPING_SITES +
                                                                     " ), FOREIGN KEY (" + _ID + ") REFERENCES " +
                                                                     CourseModel.TABLE_NAME + " (" + _ID + ")" +
                                                                     ");";

    // Constructor
    public CourseHelpingSite(long courseID, String helpingSite)
    {
        // courseID is the value stored in the _id column, not an id of this link.
        this.courseID = courseID;
        this.helpingSite = helpingSite;
    }

    public long getCourseID()
    {
        return courseID;
    }

    public void setCourseID(long courseID)
    {
        this.courseID = courseID;
    }

    public String getHelpingSite()
    {
        return helpingSite;
    }

    public void setHelpingSite(String helpingSite)
    {
        this.helpingSite = helpingSite;
    }
}
