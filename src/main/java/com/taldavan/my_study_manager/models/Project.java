/*
 * Defines the project table's schema (table name, content URI, MIME types, column names and CREATE
 * statement) and carries one project row as a Serializable object. The column constants feed both
 * TABLE_PROJECT_CREATE and allColumns, so renaming one changes the table and every projection
 * built from it together.
 */
package com.taldavan.my_study_manager.models;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.Serializable;

public class Project implements Serializable {

	/**
	 * Fixed serialization version; a serialized object whose stream carries a different value is
	 * rejected when deserialized.
	 */
	private static final long serialVersionUID = 3L;
	
	public final static String TABLE_NAME = "pRoJeCTTable";
	public final static String BASE_PATH = TABLE_NAME;
	/**
	 * Addresses the whole table; the path segment is the table name itself, through BASE_PATH.
	 */
	public final static Uri CONTENT_URI = Uri.parse("content://com.taldavan.my_study_manager.app.ContentProvider/"	+ BASE_PATH);
	
	public static final int PROJECT = 11;
	public static final int PROJECT_ID = 12;
	
	// CONTENT URI TYPES
	public static final String SINGLE_RECORD_MIME_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
			+ "/vnd.gcuf.my_study_manager.project";

	public static final String MULTIPLE_RECORD_MIME_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
			+ "/vnd.gcuf.my_study_manager.project";

	public final static String _ID             			= "_id";
	public final static String COL_TITLE 				= "Title";
	public final static String COL_PROJECT_DESCRIPTION 	= "Desc";
	public final static String COL_START_DATE 			= "StartDate";
	public final static String COL_END_DATE 			= "EndDate";
	public final static String COL_COURSE_ID_FK 		= "projectCourseId"; //foreign key column
	
	/**
	 * Lists the columns in the same order as the CREATE statement, for use as a full projection.
	 */
	public static final String[] allColumns = {
			_ID,  
			COL_TITLE, 
			COL_PROJECT_DESCRIPTION, 
			COL_START_DATE, 
			COL_END_DATE,
			COL_COURSE_ID_FK, 
    };
	
	/**
	 * Dates are kept as TEXT, so comparing or ordering them in SQL follows string order rather
	 * than calendar order.
	 */
	public final static String  TABLE_PROJECT_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + 
			_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
			COL_TITLE + " TEXT, " + 
			COL_PROJECT_DESCRIPTION + " TEXT, " + 
			COL_START_DATE + " TEXT, " + 
			COL_END_DATE + " TEXT, " + 
			COL_COURSE_ID_FK + " INTGER, " + // this column can only take values from the _ID column in cOuRseTaBlE
			"FOREIGN KEY (" + COL_COURSE_ID_FK + ") REFERENCES cOuRseTaBlE (" + _ID + ")" +
			");";
	
	private long      id;
	private long      courseIdFk;
    private String    description;
    private String    startDate;    
    private String    endDate;
    private String    title;
    
    /**
     * Builds a project that has no row id yet: id stays 0 until setId supplies it.
     */
    public Project( String description, String startDate, String endDate, String title, long courseID_FK){
    	this.description = description;
    	this.startDate = startDate;
    	this.endDate  = endDate;
    	this.title = title;
    	this.courseIdFk = courseID_FK;
    }  
 
    public long getId() {
		return id;
	}

	/**
	 * Builds a project for a row whose id is already known.
	 */
	public Project(long id, String description, String startDate, String endDate,String title, long courseID_FK) {
		this.id = id;
		this.description = description;
		this.startDate = startDate;
		this.endDate = endDate;
		this.title = title;
		this.courseIdFk = courseID_FK;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getTitle() {
		return title;
	
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getCourseID_FK() {
		return courseIdFk;
	}

	public void setCourseID_FK(long courseIdFk) {
		this.courseIdFk = courseIdFk;
	}
}
