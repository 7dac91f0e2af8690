/*
 * Represents one picture attached to a course note, holding the note, course and semester ids plus
 * the image's path and name, and defines its table, columns, URI and MIME types. A picture is read
 * from a cursor with createFromCursor, written with createContentValues, and passed between
 * components as a six-string Parcel array. Its foreign keys point at a note's _id, a course's _id
 * and the course table's semester column. Its course and semester column names are the same
 * strings CourseNote uses.
 */
package com.taldavan.my_study_manager.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CourseNotePicture implements Parcelable
{
    private long id;
    private long noteId;
    private long courseId_Fk;
    private long semesterId_Fk;
    private String imagePath;
    private String imageName;
    /**
     * Android looks up this field by name to rebuild pictures from a Parcel through
     * CourseNotePictureCreator.
     */
    public static final Parcelable.Creator<CourseNotePicture> CREATOR = new CourseNotePictureCreator();

    public String getImageName()
    {
        return imageName;
    }

    public void setImageName(String imageName)
    {
        this.imageName = imageName;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order sets the indexes the Parcel constructor reads: 0 id, 1 note, 2 course, 3
        // semester, 4 path, 5 name.
        dest.writeStringArray(new String[] {
                String.valueOf(this.id),
                String.valueOf(this.noteId),
                String.valueOf(this.courseId_Fk),
                String.valueOf(this.semesterId_Fk),
                this.imagePath,
                this.imageName
        });
    }

    public CourseNotePicture(Parcel in)
    {
        // The length of six must match what writeToParcel writes. Ids come back through
        // Long.parseLong, so "7" becomes 7, and a null or non-numeric entry throws
        // NumberFormatException.
        String[] data = new String[6];

        in.readStringArray(data);
        this.id = Long.parseLong(data[0]);
        this.noteId = Long.parseLong(data[1]);
        this.courseId_Fk = Long.parseLong(data[2]);
        this.semesterId_Fk = Long.parseLong(data[3]);
        this.imagePath = data[4];
        this.imageName = data[5];
    }

    public CourseNotePicture(long id, long noteId, long courseId_Fk, long semesterId_Fk, String imagePath, String imageName)
    {
        this.id = id;
        this.noteId = noteId;
        this.courseId_Fk = courseId_Fk;
        this.semesterId_Fk = semesterId_Fk;
        this.imagePath = imagePath;
        this.imageName = imageName;
    }

    /**
     * For a picture not yet stored: id stays 0 and createContentValues omits it, leaving the key
     * to AUTOINCREMENT.
     */
    public CourseNotePicture(long noteId, long courseId_Fk, long semesterId_Fk, String imagePath, String imageName)
    {
        this.noteId = noteId;
        this.courseId_Fk = courseId_Fk;
        this.semesterId_Fk = semesterId_Fk;
        this.imagePath = imagePath;
        this.imageName = imageName;
    }

    // Table Name
    public static final String TABLE_NAME = "NotePictureTable";

    // Table Columns Names
    public static final String _ID = "_id";
    public static final String COL_IMAGE_PATH = "imagePath";
    public static final String COL_IMAGE_NAME = "imageName";
    public static final String COL_NOTE_ID_FK = "noteId";
    public static final String COL_COURSE_ID_FK = "courseNoteTableCourseId";
    public static final String COL_SEMESTER_ID_FK = "semesterID_Fk";

    // All Coulmns Array
    public static final String [] allColumns = {_ID, COL_IMAGE_PATH, COL_IMAGE_NAME, COL_NOTE_ID_FK, COL_COURSE_ID_FK, COL_SEMESTER_ID_FK};

    // Content Provider Authority
    public static final String BASE_PATH = "NotePictureTable";
    /**
     * Match codes for the table and a single picture, distinct from the other models' codes.
     */
    public static final int COURSE_PICTURE_NOTES = 133;
    public static final int COURSE_PICTURE_NOTE_ID = 134;

    public static final Uri CONTENT_URI = Uri.parse("content://com.taldavan.my_study_manager.app.ContentProvider/" + BASE_PATH);

    /**
     * The dir type is for multi-row results and the item type is for one picture, following
     * Android's cursor MIME convention.
     */
    public static final String MULTIPLE_RECORD_MIME_TYPE = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.course_note_picture";
    public static final String SINGLE_RECORD_MIME_TYPE = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.course_note_picture";

    /**
     * Besides the AUTOINCREMENT _id, the table has three foreign keys. The UNIQUE set includes
     * _id, which is already unique by itself, so any combination of note, course and semester may
     * repeat across rows.
     */
    public static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                              COL_IMAGE_PATH + " TEXT, " +
                                              COL_IMAGE_NAME + " TEXT, " +
                                              COL_NOTE_ID_FK + " INTEGER, " +
                                              COL_COURSE_ID_FK + " INTEGER, " +
                                              COL_SEMESTER_ID_FK + " INTEGER, FOREIGN KEY (" +
                                              COL_SEMESTER_ID_FK + ") REFERENCES " +
                                              CourseModel.TABLE_NAME + " (" + CourseModel.COL_SEMESTER_ID_FK + "), FOREIGN KEY (" +
                                              COL_NOTE_ID_FK + ") REFERENCES " +
                                              CourseNote.TABLE_NAME + " (" + CourseNote._ID + "), FOREIGN KEY (" +
                                              COL_COURSE_ID_FK + ") REFERENCES " +
                                              CourseModel.TABLE_NAME + " (" + CourseModel._ID + "), UNIQUE" + " (" +
                                              _ID + ", " + COL_NOTE_ID_FK + ", " + COL_SEMESTER_ID_FK + ", " + COL_COURSE_ID_FK + ")" +
                                              ");";

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public long getNoteId()
    {
        return noteId;
    }

    public void setNoteId(long noteId)
    {
        this.noteId = noteId;
    }

    public long getCourseId_Fk()
    {
        return courseId_Fk;
    }

    public void setCourseId_Fk(long courseId_Fk)
    {
        this.courseId_Fk = courseId_Fk;
    }

    public long getSemesterId_Fk()
    {
        return semesterId_Fk;
    }

    public void setSemesterId_Fk(long semesterId_Fk)
    {
        this.semesterId_Fk = semesterId_Fk;
    }

    public String getImagePath()
    {
        return imagePath;
    }

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }

    /**
     * _id is left out so the database assigns it. Every other column is filled from the fields,
     * and a null path or name is stored as SQL NULL.
     */
    public ContentValues createContentValues()
    {
        ContentValues values = new ContentValues();

        // Add Key-Values
        values.put(COL_COURSE_ID_FK, this.getCourseId_Fk());
        values.put(COL_SEMESTER_ID_FK, this.getSemesterId_Fk());
        values.put(COL_IMAGE_NAME, this.getImageName());
        values.put(COL_IMAGE_PATH, this.getImagePath());
        values.put(COL_NOTE_ID_FK, this.getNoteId());

        return values;
    }

    /**
     * The cursor must be on a row and include all six columns. Values are matched by column name
     * and then passed in the 6-argument constructor's order.
     */
    public static CourseNotePicture createFromCursor(Cursor c)
    {
        return new CourseNotePicture(
                c.getLong(c.getColumnIndex(CourseNotePicture._ID)),
                c.getLong(c.getColumnIndex(CourseNotePicture.COL_NOTE_ID_FK)),
                c.getLong(c.getColumnIndex(CourseNotePicture.COL_COURSE_ID_FK)),
                c.getLong(c.getColumnIndex(CourseNotePicture.COL_SEMESTER_ID_FK)),
                c.getString(c.getColumnIndex(CourseNotePicture.COL_IMAGE_PATH)),
                c.getString(c.getColumnIndex(CourseNotePicture.COL_IMAGE_NAME))
        );
    }
}
