/*
 * String constants used as shared keys; COURSE_TABLE and COLUMN_TITLE name the Intent extras and
 * fragment arguments that carry a course and its title between screens.
 */
package com.taldavan.my_study_manager;

public class AppConstants {

	public static final String COURSE_TABLE = "cOuRseTaBlE";
	public static final String CURRENT_SEMESTER_ID = "_id";
	public static final String SEMESTER_TITLE = "Title";
	public static final String COLUMN_TITLE = "Title";
	public static final String CONST_APP_UPDATE_REQUIRED = "app_update";
	public static final String ACTIVITY_NAME = "activity_name";
	public static final String LANGUAGE_CODE = "lang_code";
	public static final String DEVICE_TYPE = "DEVICE_TYPE";
	public static final String DIALOG_KEY = "dialog_key";

}
