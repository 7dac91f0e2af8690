/*
 * Represents a course note (title, text, creation date, media references, course and semester ids)
 * and defines its table, columns, join path, URI and MIME types. Notes move between components as
 * Parcelables by flattening every field into a nine-string array. They are written to the database
 * through createContentValues, which leaves the id to the table's AUTOINCREMENT key. In the table,
 * a note row points at a course by its _id and at a semester through the course table's semester
 * column, and a UNIQUE constraint covers (_id, semester, course).
 */
package com.taldavan.my_study_manager.models;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CourseNote implements Parcelable
{
    private long id;
    private String noteDescription;
    private String noteTitle;
    private String creationDate;
    private String notePic;
    private String noteAudio;
    private String noteVideo;
    private long courseID_FK;
    private long semesterID_FK;
    /**
     * Android finds this field by name to rebuild notes from a Parcel through CourseNoteCreator.
     */
    public static final Parcelable.Creator<CourseNote> CREATOR = new CourseNoteCreator();

    public CourseNote() {}

    public CourseNote(long id, String noteDescription, String noteTitle, String creationDate, String notePic, String noteAudio, String noteVideo, long courseID_FK, long semesterID_FK)
    {
        this.id = id;
        this.noteDescription = noteDescription;
        this.noteTitle = noteTitle;
        this.creationDate = creationDate;
        this.notePic = notePic;
        this.noteAudio = noteAudio;
        this.noteVideo = noteVideo;
        this.courseID_FK = courseID_FK;
        this.semesterID_FK = semesterID_FK;
    }

    /**
     * For a new note: id stays 0, which matches createContentValues never writing the id.
     */
    public CourseNote(String noteDescription, String noteTitle, String creationDate, String notePic, String noteAudio, String noteVideo, long courseID_FK, long semesterID_FK)
    {
        this.noteDescription = noteDescription;
        this.noteTitle = noteTitle;
        this.creationDate = creationDate;
        this.notePic = notePic;
        this.noteAudio = noteAudio;
        this.noteVideo = noteVideo;
        this.courseID_FK = courseID_FK;
        this.semesterID_FK = semesterID_FK;
    }

    public CourseNote(Parcel in)
    {
        // The array length must equal the nine entries writeToParcel writes, and each slot keeps
        // its index: 0 id, 1 description, 2 title, 3 date, 4 picture, 5 audio, 6 video, 7 course,
        // 8 semester.
        String[] data = new String[9];
        in.readStringArray(data);

        // Ids were stored as decimal strings, so 42 travels as "42" and parses back to 42; a null
        // or non-numeric entry throws NumberFormatException.
        this.id = Long.parseLong(data[0]);
        this.noteDescription = data[1];
        this.noteTitle = data[2];
        this.creationDate = data[3];
        this.notePic = data[4];
        this.noteAudio = data[5];
        this.noteVideo = data[6];
        this.courseID_FK = Long.parseLong(data[7]);
        this.semesterID_FK = Long.parseLong(data[8]);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Longs are converted with String.valueOf so the whole note fits in one string array; the
        // order here defines the indexes the Parcel constructor reads.
        dest.writeStringArray(new String[] {String.valueOf(this.id),
                                            this.noteDescription,
                                            this.noteTitle,
                                            this.creationDate,
                                            this.notePic,
                                            this.noteAudio,
                                            this.noteVideo,
                                            String.valueOf(this.courseID_FK),
                                            String.valueOf(this.semesterID_FK)});
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getCreationDate()
    {
        return creationDate;
    }

    public void setCreationDate(String creationDate)
    {
        this.creationDate = creationDate;
    }

    public long getCourseID_FK()
    {
        return courseID_FK;
    }

    public void setCourseID_FK(long courseID_FK)
    {
        this.courseID_FK = courseID_FK;
    }

    // The Table Name
    public static final String TABLE_NAME = "cOuRsENoteTable";

    // Join Table
    public static final String NOTES_COURSES_JOIN = "notes_courses_join";

    // JOIN Table Id For URI Matcher
    public static final int NOTES_COURSES_JOIN_ID = 20097;

    // The Table Columns
    public static final String _ID = "_id";
    public static final String COL_TITLE = "title";
    public static final String COL_PIC = "pic";
    public static final String COL_VIDEO = "video";
    public static final String COL_AUDIO = "audio";
    public static final String COL_CONTENT = "content";
    public static final String COL_CREATION_DATE = "creationDate";
    /**
     * These are the same column names as CourseNotePicture's course and semester columns, so
     * queries joining the two tables need table prefixes to tell them apart.
     */
    public static final String COL_COURSE_ID_FK = "courseNoteTableCourseId";
    /**
     * In the create statement this column is a foreign key to the course table's semester column
     * rather than to a semester table.
     */
    public static final String COL_SEMESTER_ID_FK = "semesterID_Fk";


    // The Table All Columns For Projection
    public static final String[] allColumns = { _ID, COL_TITLE, COL_PIC, COL_VIDEO, COL_AUDIO, COL_CONTENT, COL_CREATION_DATE, COL_COURSE_ID_FK, COL_SEMESTER_ID_FK };

    // Table Creation For DB
    public static final String TABLE_COURSE_NOTE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                                          COL_TITLE + " TEXT, " + COL_PIC + " TEXT, " +
                                                          COL_CREATION_DATE + " TEXT, " +
                                                          COL_VIDEO + " TEXT, " + COL_AUDIO + " TEXT, " + COL_CONTENT + " TEXT, " + COL_COURSE_ID_FK + " INTEGER, " + COL_SEMESTER_ID_FK + " INTEGER, FOREIGN KEY (" +
                                                          COL_SEMESTER_ID_FK + ") REFERENCES " +
                                                          CourseModel.TABLE_NAME + " (" + CourseModel.COL_SEMESTER_ID_FK + "), FOREIGN KEY (" +
                                                          COL_COURSE_ID_FK + ") REFERENCES " +
                                                          CourseModel.TABLE_NAME + " (" + _ID + "), UNIQUE" + " (" +
                                                          _ID + ", " + COL_SEMESTER_ID_FK + ", " + COL_COURSE_ID_FK + ")" +
                                                          ");";

    // Content Provider Authority
    public static final String BASE_PATH = "cOuRsENoteTable";
    /**
     * Match codes for the table and a single note, distinct from the other models' codes.
     */
    public static final int COURSE_NOTES = 7;
    public static final int COURSE_NOTE_ID = 8;

    public static final Uri CONTENT_URI = Uri.parse("content://com.taldavan.my_study_manager.app.ContentProvider/" + BASE_PATH);
    /**
     * Addresses the notes_courses_join path, which is matched by NOTES_COURSES_JOIN_ID rather than
     * by the table codes.
     */
    public static final Uri CONTENT_NOTES_COURSE_JOIN_URI = Uri.parse("content://com.taldavan.my_study_manager.app.ContentProvider/" + NOTES_COURSES_JOIN);

    /**
     * The dir type is for multi-row results and the item type is for one note, following Android's
     * cursor MIME convention.
     */
    public static final String MULTIPLE_RECORD_MIME_TYPE = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.course_note";
    public static final String SINGLE_RECORD_MIME_TYPE = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.course_note";

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    /**
     * Returns the description, which is stored in the content column.
     */
    public String getNoteDescriptoin()
    {
        return noteDescription;
    }

    public void setNoteDescription(String noteDescriptoin)
    {
        this.noteDescription = noteDescriptoin;
    }

    public String getNoteTitle()
    {
        return noteTitle;
    }

    public void setNoteTitle(String noteTitle)
    {
        this.noteTitle = noteTitle;
    }

    public String getNotePic()
    {
        return notePic;
    }

    public void setNotePic(String notePic)
    {
        this.notePic = notePic;
    }

    public String getNoteAudio()
    {
        return noteAudio;
    }

    public void setNoteAudio(String noteAudio)
    {
        this.noteAudio = noteAudio;
    }

    public String getNoteVideo()
    {
        return noteVideo;
    }

    public void setNoteVideo(String noteVideo)
    {
        this.noteVideo = noteVideo;
    }

    public long getSemesterID_FK()
    {
        return semesterID_FK;
    }

    public void setSemesterID_FK(long semesterID_FK)
    {
        this.semesterID_FK = semesterID_FK;
    }

    /**
     * Builds the row for an insert or update; _id is omitted so the table's AUTOINCREMENT key
     * assigns it on insert.
     */
    public ContentValues createContentValues()
    {
        ContentValues values = new ContentValues();

        // The audio, picture and video columns are always written as empty strings, whatever the
        // notePic, noteAudio and noteVideo fields hold. Picture rows reference the note separately
        // through CourseNotePicture's noteId column.
        values.put(COL_AUDIO, "");
        values.put(COL_COURSE_ID_FK, this.getCourseID_FK());
        values.put(COL_SEMESTER_ID_FK, this.getSemesterID_FK());
        values.put(COL_CONTENT, this.getNoteDescriptoin());
        values.put(COL_CREATION_DATE, this.getCreationDate());
        values.put(COL_PIC, "");
        values.put(COL_TITLE, this.getNoteTitle());
        values.put(COL_VIDEO, "");

        return values;
    }
}
