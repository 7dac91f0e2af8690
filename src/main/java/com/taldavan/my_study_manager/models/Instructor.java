/*
 * Describes the instructor table's content URI, MIME types and column names, and holds one
 * instructor as a Serializable bean with getters and setters. This class has no cursor or
 * ContentValues mapping, so code that reads or writes the table uses the COL_ constants directly.
 */
package com.taldavan.my_study_manager.models;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import java.io.Serializable;

public class Instructor implements Serializable {

	/**
	 * Version number checked by Java serialization when reading a stored Instructor back; it has
	 * to be kept in step with the field layout.
	 */
	private static final long serialVersionUID = 4l;
	public final static int INSTRUCTORS = 9;
	public final static int INSTRUCTOR_ID = 10;

	public final static String SINGLE_RECORD_MIME_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
			+ "/vnd.gcuf.my_study_manager.instructor";
	public final static String MULTIPLE_RECORD_MIME_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
			+ "/vnd.gcuf.my_study_manager.instructor";

	/**
	 * The path segment doubles as the table name through TABLE_NAME, so renaming it changes both
	 * the URI and the table.
	 */
	public final static String BASE_PATH = "inStRuCtORTable";
	public static final Uri CONTENT_URI = Uri.parse("content://com.taldavan.my_study_manager.app.ContentProvider/"
			+ BASE_PATH);

	public static final String TABLE_NAME = BASE_PATH;

	public final static String _ID = BaseColumns._ID;
	public static final String COL_NAME = "Name";
	public static final String COL_PHONE_NUMBER = "PhoneNumber";
	public static final String COL_EMAIL_ID = "email";
	public static final String COL_OFFICE_LOCATION = "officeLocation";
	/**
	 * Column order here puts phone before email, while both constructors take email before phone.
	 */
	public final static String[] allColumns = { _ID, COL_NAME, COL_PHONE_NUMBER, COL_EMAIL_ID, COL_OFFICE_LOCATION };

	private long id;
	private String name;
	private String phoneNumber;
	private String emailAddress;
	private String officeLocation;

	public Instructor() {
	}

	/**
	 * Arguments go name, email, phone, office; id stays 0 until setId sets it.
	 */
	public Instructor(String name, String emailAddress, String phoneNumber, String officeLocation) {
		this.name = name;
		this.emailAddress = emailAddress;
		this.phoneNumber = phoneNumber;
		this.officeLocation = officeLocation;
	}

	public Instructor(long id, String name, String emailAddress, String phoneNumber, String officeLocation) {
		this.id = id;
		this.name = name;
		this.emailAddress = emailAddress;
		this.phoneNumber = phoneNumber;
		this.officeLocation = officeLocation;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * @param phoneNumber
	 *            the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getOfficeLocation() {
		return officeLocation;
	}

	public void setOfficeLocation(String officeLocation) {
		this.officeLocation = officeLocation;
	}

}
