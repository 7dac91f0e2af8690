/*
 * Represents one course row (name, code, credit hours, ringer setting, teacher, semester and
 * colour) and carries the table, column, URI and MIME constants used to reach it through the
 * content provider. Rows enter through createFromCursor, which reads each column by name.
 * Instances travel between components as Parcelables through writeToParcel and the Parcel
 * constructor, which must agree on field order. A second URI addresses a course–semester join that
 * has its own match code, separate from the plain table codes.
 */
package com.taldavan.my_study_manager.models;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CourseModel implements Parcelable
{
    /**
     * Android looks up this static field by name when unparceling; CourseModelCreator is the
     * factory assigned to it.
     */
    public static final Creator<CourseModel> CREATOR = new CourseModelCreator();
    private long id;
    private long inClassRinger;
    private String courseName;
    private long teacherID_FK;
    private String courseCode;
    /**
     * Credit hours are kept as a String and read with getString, so no numeric check happens here.
     */
    private String creditHours;
    private long semesterID;
    private String colorCode;

    // The Table Name
    public static final String TABLE_NAME = "cOuRseTaBlE";

    // Join Table
    public static final String COURSES_SEMESTER_JOIN = "courses_semester_join";


    // JOIN Table Id For URI Matcher
    public static final int COURSE_SEMESTER_JOIN_ID = 20053;

    // Columns Names
    public static final String _ID = "_id";
    public static final String COL_CREDIT_HOURS = "Hours";
    public static final String COL_RINGER_MODE = "Ringer";
    public static final String COL_COURSE_NAME = "Name";
    public static final String COL_COURSE_CODE = "Code";
    public static final String COL_TEACHER_ID_FK = "courseTeacherID_FK";
    public static final String COL_SEMESTER_ID_FK = "courseSemesterID";
    public static final String COL_COLOR_CODE = "Color_Code";

    // Table All Coulmns
    public static final String [] allColumns = {_ID, COL_CREDIT_HOURS, COL_RINGER_MODE, COL_COURSE_NAME, COL_TEACHER_ID_FK, COL_COURSE_CODE, COL_SEMESTER_ID_FK, COL_COLOR_CODE};

    // Content Provider Authority
    public static final String BASE_PATH = "cOuRseTaBlE";
    public static final int COURSES = 3;
    public static final int COURSE_ID = 4;

    public static final Uri CONTENT_URI = Uri.parse("content://com.taldavan.my_study_manager.app.ContentProvider/" + BASE_PATH);

    /**
     * Points at the courses_semester_join path rather than a table, and pairs with
     * COURSE_SEMESTER_JOIN_ID.
     */
    public static final Uri CONTENT_COURSES_SEMESTER_JOIN_URI = Uri.parse("content://com.taldavan.my_study_manager.app.ContentProvider/" + COURSES_SEMESTER_JOIN);

    public static final String MULTIPLE_RECORD_MIME_TYPE = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.course";
    public static final String SINGLE_RECORD_MIME_TYPE = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.course";


    public static CourseModel createFromCursor(Cursor c)
    {
        // The cursor must already be on a row and its projection must include every column named
        // here. Arguments are passed in the 8-argument constructor's order, with the colour code
        // last.
        return  new CourseModel(
                c.getLong(c.getColumnIndex(CourseModel._ID)),
                c.getString(c.getColumnIndex(CourseModel.COL_COURSE_NAME)),
                c.getString(c.getColumnIndex(CourseModel.COL_COURSE_CODE)),
                c.getString(c.getColumnIndex(CourseModel.COL_CREDIT_HOURS)),
                c.getLong(c.getColumnIndex(CourseModel.COL_RINGER_MODE)),
                c.getLong(c.getColumnIndex(CourseModel.COL_TEACHER_ID_FK)),
                c.getLong(c.getColumnIndex(CourseModel.COL_SEMESTER_ID_FK)),
                c.getString(c.getColumnIndex(CourseModel.COL_COLOR_CODE))
        );
    }

    /**
     * Leaves every field at its default (0 or null) for callers that fill it through setters.
     */
    public CourseModel() { }

    public CourseModel(long id, String courseName, String courseCode, String creditHours, long inClassRinger, long teacherID_FK, long semesterID, String colorCode)
    {
        this.id = id;
        this.courseName = courseName;
        this.courseCode = courseCode;
        this.creditHours = creditHours;
        this.inClassRinger = inClassRinger;
        this.teacherID_FK = teacherID_FK;
        this.semesterID = semesterID;
        this.colorCode = colorCode;
    }

    /**
     * For a course not yet stored: id stays 0 until setId assigns the database key.
     */
    public CourseModel(String courseName, String courseCode, String creditHours, long inClassRinger, long teacherID_FK, long semesterID, String colorCode)
    {
        this.courseName = courseName;
        this.courseCode = courseCode;
        this.creditHours = creditHours;
        this.inClassRinger = inClassRinger;
        this.teacherID_FK = teacherID_FK;
        this.semesterID = semesterID;
        this.colorCode = colorCode;
    }

    protected CourseModel(Parcel in)
    {
        id = in.readLong();
        courseName = in.readString();
        courseCode = in.readString();
        creditHours = in.readString();
        colorCode = in.readString();
        inClassRinger = in.readLong();
        teacherID_FK = in.readLong();
        semesterID = in.readLong();
    }

    public String getColorCode()
    {
        return colorCode;
    }

    public void setColorCode(String colorCode)
    {
        this.colorCode = colorCode;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public long getTeacherID_FK()
    {
        return teacherID_FK;
    }

    public void setTeacherID_FK(long teacherID_FK)
    {
        this.teacherID_FK = teacherID_FK;
    }

    public String getCourseName()
    {
        return courseName;
    }

    public void setCourseName(String courseName)
    {
        this.courseName = courseName;
    }

    public String getCourseCode()
    {
        return courseCode;
    }

    public void setCourseCode(String courseCode)
    {
        this.courseCode = courseCode;
    }

    public String getCreditHourse()
    {
        return creditHours;
    }

    public void setCreditHourse(String creditHourse)
    {
        this.creditHours = creditHourse;
    }

    public long getInClassRinger()
    {
        return inClassRinger;
    }

    public void setInClassRinger(long inClassRinger)
    {
        this.inClassRinger = inClassRinger;
    }

    public long getSemesterID()
    {
        return semesterID;
    }

    public void setSemesterID(long semesterID)
    {
        this.semesterID = semesterID;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order here is id, name, code, hours, colour, ringer, teacher, semester, and the
        // Parcel constructor depends on it.
        dest.writeLong(id);
        dest.writeString(courseName);
        dest.writeString(courseCode);
        dest.writeString(creditHours);
        dest.writeString(colorCode);
        dest.writeLong(inClassRinger);
        dest.writeLong(teacherID_FK);
        dest.writeLong(semesterID);
    }
}
