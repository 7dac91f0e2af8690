/*
 * Holds one assignment (id, title, description and a due Calendar) along with the table name,
 * columns, URI and MIME types used to reach its rows through the content provider. Instances are
 * Serializable so they can be passed whole. The column constants include a course foreign key that
 * has no matching field, so that link exists only in the database row.
 */
package com.taldavan.my_study_manager.models;

import android.net.Uri;

import java.io.Serializable;
import java.util.Calendar;

public class Assignment implements Serializable
{
    /**
     * Changing this value makes previously serialized Assignment objects fail to deserialize.
     */
    private static final long serialVersionUID = 12L;

    private long id;
    private String title;
    private String description;
    private Calendar submissionDate;

    // Table Name
    public static final String TABLE_NAME = "aSsIgNmentTable";

    // Columns For This Table
    public static final String _ID = "_id";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "Desc";
    public static final String SUBMISSION_DATE = "subDate";
    public static final String COURSE_ID_FK= "courseId";


    /**
     * Match codes for the whole table and a single row; they differ from the codes the other
     * models declare.
     */
    public static final int ASSIGNMENTS = 1;
    public static final int ASSIGNMENT_ID = 2;

    // Database Authority
    public static final String BASE_PATH = "aSsIgNmentTable";
    public static final Uri CONTENT_URI = Uri.parse("content://com.taldavan.my_study_manager.app.ContentProvider/" + BASE_PATH);

    /**
     * The dir type is for multi-row results and the item type is for one row, following Android's
     * cursor MIME convention.
     */
    public static final String MULTIPLE_RECORD_MIME_TYPE = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.assignment";
    public static final String SINGLE_RECORD_MIME_TYPE = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.assignment";

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public Calendar getSubmissionDate()
    {
        return submissionDate;
    }

    public void setSubmissionDate(Calendar submissionDate)
    {
        this.submissionDate = submissionDate;
    }
}
