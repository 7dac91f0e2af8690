package com.taldavan.my_study_manager.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import com.taldavan.my_study_manager.MyConstants;
import com.taldavan.my_study_manager.models.Assignment;
import com.taldavan.my_study_manager.models.CourseHelpingSite;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.CourseNote;
import com.taldavan.my_study_manager.models.CourseNotePicture;
import com.taldavan.my_study_manager.models.Homework;
import com.taldavan.my_study_manager.models.Instructor;
import com.taldavan.my_study_manager.models.LectureTimeTable;
import com.taldavan.my_study_manager.models.Project;
import com.taldavan.my_study_manager.models.TaskModel;

public class StudyManagerContentProvider extends ContentProvider {
	public static final String LOG_TAG = "studymanager";
	public static final String DATABASE_NAME = "gcuf__dB";
	public static final int DATABASE_VERSION = 92;
	public static final String AUTHORITY = "com.taldavan."
			+ "my_study_manager.app.ContentProvider";

	
	private static final UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		// Each table has a collection URI and a single row URI ("/#"),
		// followed by the join and filter queries.
		uriMatcher.addURI(AUTHORITY, "seMesTerTable",
				33);
		uriMatcher.addURI(AUTHORITY, "seMesTerTable/#",
				44);

		uriMatcher.addURI(AUTHORITY, "aSsIgNmentTable",
				1);
		uriMatcher.addURI(AUTHORITY, "aSsIgNmentTable/#",
				2);

		uriMatcher
				.addURI(AUTHORITY, "cOuRseTaBlE", 3);
		uriMatcher.addURI(AUTHORITY, "cOuRseTaBlE/#",
				4);

		uriMatcher.addURI(AUTHORITY, "cOuRseHelpingSiTeSTaBlE",
				5);
		uriMatcher.addURI(AUTHORITY, "cOuRseHelpingSiTeSTaBlE/#",
				6);

		uriMatcher.addURI(AUTHORITY, "cOuRsENoteTable",
				7);
		uriMatcher.addURI(AUTHORITY, "cOuRsENoteTable/#",
				8);
		
		uriMatcher.addURI(AUTHORITY, "NotePictureTable",
				133);
		uriMatcher.addURI(AUTHORITY, "NotePictureTable/#",
				134);

		uriMatcher.addURI(AUTHORITY, "inStRuCtORTable",
				9);
		uriMatcher.addURI(AUTHORITY, "inStRuCtORTable/#",
				10);

		uriMatcher.addURI(AUTHORITY, "pRoJeCTTable", 11);
		uriMatcher.addURI(AUTHORITY, "pRoJeCTTable/#",
				12);
		
		uriMatcher.addURI(AUTHORITY, "LectureTimeTable", 795);
		uriMatcher.addURI(AUTHORITY, "LectureTimeTable/#",
				895);
		
		uriMatcher.addURI(AUTHORITY, "homework",
				711);
		uriMatcher.addURI(AUTHORITY, "homework/#",
				722);
		
		uriMatcher.addURI(AUTHORITY, "TaskTable",
				789);
		uriMatcher.addURI(AUTHORITY, "TaskTable/#",
				689);
		
		uriMatcher.addURI(AUTHORITY, "tasks_course_join",
				20023);

		uriMatcher.addURI(AUTHORITY, "courses_semester_join",
				20053);
		
		uriMatcher.addURI(AUTHORITY, "notes_courses_join",
				20097);
		
		uriMatcher.addURI(AUTHORITY, "homework_courses_join",
				20104);
		
		uriMatcher.addURI(AUTHORITY, "lecture_courses_join",
				20234);
		
		uriMatcher.addURI(AUTHORITY, "semester_filter",
				22345);
				
	}

	private DBOpenHelper dbHelper;
	SQLiteDatabase database;

	@Override
	public String getType(Uri uri) {
		String contentType;
		switch (uriMatcher.match(uri)) {
		case 33:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.semester";
			break;
		case 44:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.semester";
			break;
		case 3:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.course";
			break;
		case 4:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.course";
			break;
		case 1:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.assignment";
			break;
		case 2:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.assignment";
			break;
		case 5:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.course_helping_site";
			break;
		case 6:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.course_helping_site";
			break;
		case 7:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.course_note";
			break;
		case 8:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.course_note";
			break;
		case 133:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.course_note_picture";
			break;
		case 134:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.course_note_picture";
			break;
		case 10:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.instructor";
			break;
		case 9:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.instructor";
			break;
		case 11:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.project";
			break;
		case 12:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.project";
			break;
		case 795:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.lecture_time_table";
			break;
		case 895:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.lecture_time_table";
			break;
		case 711:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.homework";
			break;
		case 722:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.homework";
			break;
		case 789:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.task";
			break;
		case 689:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.task";
			break;

		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		return contentType;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new DBOpenHelper(getContext());
		try {
			database = dbHelper.getWritableDatabase();
		} catch (SQLiteException ex) {
			ex.printStackTrace();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String table;
		switch (uriMatcher.match(uri)) {
		case 1:
			table = "aSsIgNmentTable";
			break;
		case 3:
			table = "cOuRseTaBlE";
			break;
		case 5:
			table = "cOuRseHelpingSiTeSTaBlE";
			break;
		case 7:
			table = "cOuRsENoteTable";
			break;
		case 133:
			table = "NotePictureTable";
			break;
		case 9:
			table = "inStRuCtORTable";
			break;
		case 11:
			table = "pRoJeCTTable";
			break;
		case 33:
			table = "seMesTerTable";
			break;
		case 795:
			table = "LectureTimeTable";
			break;
		case 711:
			table = "homework";
			break;
		case 789:
			table = "TaskTable";
			break;

		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		return deleteTable(uri, table, selection, selectionArgs);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri addedContentUri;
		String table;

		switch (uriMatcher.match(uri)) {
		case 3:
			table = "cOuRseTaBlE";
			addedContentUri = insertRow(table, null, values, uri,
					CourseModel.CONTENT_URI);
			break;

		case 33:
			table = "seMesTerTable";
			addedContentUri = insertRow(table, null, values, uri,
					SemesterTable.CONTENT_URI);
			break;
		case 1:
			table = "aSsIgNmentTable";
			addedContentUri = insertRow(table, null, values, uri,
					Assignment.CONTENT_URI);
			break;

		case 5:
			table = "cOuRseHelpingSiTeSTaBlE";
			addedContentUri = insertRow(table, null, values, uri,
					CourseHelpingSite.CONTENT_URI);
			break;

		case 7:
			table = "cOuRsENoteTable";
			addedContentUri = insertRow(table, null, values, uri,
					CourseNote.CONTENT_URI);
			break;
			
		case 133:
			table = "NotePictureTable";
			addedContentUri = insertRow(table, null, values, uri,
					CourseNotePicture.CONTENT_URI);
			break;

		case 9:
			table = "inStRuCtORTable";
			addedContentUri = insertRow(table, null, values, uri,
					Instructor.CONTENT_URI);
			break;

		case 11:
			table = "pRoJeCTTable";
			addedContentUri = insertRow(table, null, values, uri,
					Project.CONTENT_URI);
			break;
		case 795:
			table = "LectureTimeTable";
			addedContentUri = insertRow(table, null, values, uri,
					LectureTimeTable.CONTENT_URI);
			break;
		case 711:
			table = "homework";
			addedContentUri = insertRow(table, null, values, uri,
					Homework.CONTENT_URI);
			break;
		case 789:
			table = "TaskTable";
			addedContentUri = insertRow(table, null, values, uri,
					TaskModel.CONTENT_URI);
			break;

		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}

		return addedContentUri;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		String table;
		String query;
		switch (uriMatcher.match(uri)) {
		case 3:
			table = "cOuRseTaBlE";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;

		case 1:
			table = "aSsIgNmentTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;
		case 5:
			table = "cOuRseHelpingSiTeSTaBlE";

			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;
		case 7:
			table = "cOuRsENoteTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);

			break;
		case 133:
			table = "NotePictureTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;

		case 9:
			table = "inStRuCtORTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);

			break;
		case 11:
			table = "pRoJeCTTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);

			break;
		case 795:
			table = "LectureTimeTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;
		case 711:
			table = "homework";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;
		case 789:
			table = "TaskTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;
		case 33:
			table = "seMesTerTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);

			break;
		case 20023:

			database = dbHelper.getReadableDatabase();
			query = "select taskTable. *, couRseTaBlE.Name from courseTaBlE join taskTable on couRseTaBlE._id = taskTable.courseID_FK "
					+ (selection == null ? "" : selection)
					+ " order by couRseTaBlE.Name COLLATE NOCASE ASC";
			cursor = database.rawQuery(query, null);
			cursor.setNotificationUri(getContext().getContentResolver(),
					TaskModel.CONTENT_URI);

			break;
		case 20053:

			database = dbHelper.getReadableDatabase();
			query = "select cOuRseTaBlE. *, seMesTerTable.Title from courseTaBlE join seMesTerTable on couRseTaBlE.courseSemesterID = seMesTerTable._id "
					+ (selection == null ? "" : selection)
					+ " order by seMesTerTable.title COLLATE NOCASE ASC";

			cursor = database.rawQuery(query, null);
			cursor.setNotificationUri(getContext().getContentResolver(),
					CourseModel.CONTENT_URI);

			break;
		case 20097:

			database = dbHelper.getReadableDatabase();
			query = "select cOuRseNoteTable. *, couRseTaBlE.name from couRsENoteTable join couRseTaBlE on couRsENoteTable.courseNoteTableCourseId = couRseTaBlE._id "
					+ (selection == null ? "" : selection)
					+ " order by couRseTaBlE.name COLLATE NOCASE ASC";

			cursor = database.rawQuery(query, null);
			cursor.setNotificationUri(getContext().getContentResolver(),
					CourseNote.CONTENT_URI);

			break;
		case 20104:
			database = dbHelper.getReadableDatabase();
			query = "select homework. *, couRseTaBlE.name from homework join couRseTaBlE on homework.courseID_FK = couRseTaBlE._id "
					+ (selection == null ? "" : selection)
					+ " order by couRseTaBlE.name COLLATE NOCASE ASC";

			cursor = database.rawQuery(query, null);
			cursor.setNotificationUri(getContext().getContentResolver(),
					Homework.CONTENT_URI);
			break;
		case 20234:
			database = dbHelper.getReadableDatabase();
			query = "select lectureTimeTable. *, couRseTaBlE.name from lectureTimeTable join couRseTaBlE on lectureTimeTable.course_ID_FK = couRseTaBlE._id "
					+ (selection == null ? "" : selection)
					+ " order by couRseTaBlE.name COLLATE NOCASE ASC";

			cursor = database.rawQuery(query, null);
			cursor.setNotificationUri(getContext().getContentResolver(),
					LectureTimeTable.CONTENT_URI);
			break;
		case 22345:
			database = dbHelper.getReadableDatabase();
			query = "select * from semesTerTable "
					+ (selection == null ? "" : selection)
					+ " order by semesTerTable.Title COLLATE NOCASE ASC";

			cursor = database.rawQuery(query, null);
			cursor.setNotificationUri(getContext().getContentResolver(),
					SemesterTable.CONTENT_URI);
			break;

		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		String table;
		int match = uriMatcher.match(uri);
		switch (match) {
		case 3:
			table = "cOuRseTaBlE";
			match = updateTable(uri, table, values, selection, selectionArgs);

			break;
		case 33:
			table = "seMesTerTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;

		case 1:
			table = "aSsIgNmentTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;

		case 5:
			table = "cOuRseHelpingSiTeSTaBlE";
			match = updateTable(uri, table, values, selection, selectionArgs);

			break;
		case 9:
			table = "inStRuCtORTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;
		case 7:
			table = "cOuRsENoteTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;
			
		case 133:
			table = "NotePictureTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;

		case 11:
			table = "pRoJeCTTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;
		case 795:
			table = "LectureTimeTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;
		case 711:
			table = "homework";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;
		case 789:
			table = "TaskTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		return match;
	}

	private Uri insertRow(String tableName, String nullColumnHack,
			ContentValues values, Uri contentUri, Uri matchedContentUri) {
		long id = -1;
		try {
			if(tableName.equals("cOuRseTaBlE")){
				Log.i("coursedebug", "ColorCode = "+values.get("Color_Code"));
			}
			id = database.insert(tableName, nullColumnHack, values);
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (id > 0) {

			contentUri = Uri.withAppendedPath(contentUri, Long.toString(id));

			getContext().getContentResolver().notifyChange(matchedContentUri,
					null);

		}

		return contentUri;
	}

	private Cursor queryTable(Uri contentUri, String tableName,
			String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {

		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query(tableName, projection, selection,
				selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), contentUri);
		return cursor;
	}

	private int updateTable(Uri contentUri, String tableName,
			ContentValues values, String selection, String[] selectionArgs) {
		int match = 0;
		try {
			match = database.update(tableName, values, selection, selectionArgs);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (match > 0) {

			getContext().getContentResolver().notifyChange(contentUri, null);
			
		}
		return match;

	}

	private int deleteTable(Uri contentUri, String tableName, String selection,
			String[] selectionArgs) {
		int match = 0;
		try {

			match = database.delete(tableName, selection, selectionArgs);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (match > 0) {

			getContext().getContentResolver().notifyChange(contentUri, null);
		}

		return match;
	}

	public static class DBOpenHelper extends SQLiteOpenHelper {
		public static final String TABLE_SEMESTER_CREATE = "CREATE TABLE IF NOT EXISTS seMesTerTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,StartDate TEXT, EndDate TEXT) ";

		public static final String TABLE_COURSE_CREATE = "CREATE TABLE IF NOT EXISTS cOuRseTaBlE (_id INTEGER PRIMARY KEY AUTOINCREMENT, Code TEXT, Color_Code TEXT, Ringer INTEGER, Name TEXT, Hours TEXT, courseTeacherID_FK INTEGER, courseSemesterID INTEGER, FOREIGN KEY (courseTeacherID_FK) REFERENCES inStRuCtORTable (_id), FOREIGN KEY (courseSemesterID) REFERENCES seMesTerTable (_id), UNIQUE (_id, courseSemesterID));";

		public static final String TABLE_INSTRUCTOR_CREATE = "CREATE TABLE IF NOT EXISTS inStRuCtORTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, email TEXT, Name TEXT, officeLocation TEXT, PhoneNumber TEXT);";

		public DBOpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			if (!db.isReadOnly()) {
				// Enable foreign key constraints
				db.execSQL("PRAGMA foreign_keys = ON;");
			}
			try {

				db.execSQL(TABLE_COURSE_CREATE);

				db.execSQL(TABLE_SEMESTER_CREATE);

				db.execSQL(TABLE_INSTRUCTOR_CREATE);

				db.execSQL("CREATE TABLE IF NOT EXISTS cOuRseHelpingSiTeSTaBlE (_id INTEGER, helpingSites TEXT,  PRIMARY KEY ( _id, helpingSites ), FOREIGN KEY (_id) REFERENCES cOuRseTaBlE (_id));");

				db.execSQL("CREATE TABLE IF NOT EXISTS cOuRsENoteTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, pic TEXT, creationDate TEXT, video TEXT, audio TEXT, content TEXT, courseNoteTableCourseId INTEGER, semesterID_Fk INTEGER, FOREIGN KEY (semesterID_Fk) REFERENCES cOuRseTaBlE (courseSemesterID), FOREIGN KEY (courseNoteTableCourseId) REFERENCES cOuRseTaBlE (_id), UNIQUE (_id, semesterID_Fk, courseNoteTableCourseId));");

				db.execSQL("CREATE TABLE IF NOT EXISTS pRoJeCTTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT, Desc TEXT, StartDate TEXT, EndDate TEXT, projectCourseId INTGER, FOREIGN KEY (projectCourseId) REFERENCES cOuRseTaBlE (_id));");

				db.execSQL("CREATE TABLE IF NOT EXISTS aSsIgNmentTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, Desc TEXT, subDate TEXT, courseId INTEGER, FOREIGN KEY (courseId) REFERENCES cOuRseTaBlE (_id));");

				db.execSQL("CREATE TABLE IF NOT EXISTS LectureTimeTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, startTime TEXT, endTime TEXT, dayOfTheWeek TEXT, subject_title TEXT, start_reminderUID INTEGER, end_reminderUID INTEGER, location TEXT, semester_ID_FK INTEGER, course_ID_FK INTEGER, FOREIGN KEY (course_ID_FK) REFERENCES cOuRseTaBlE (_id), FOREIGN KEY (semester_ID_FK) REFERENCES cOuRseTaBlE (courseSemesterID), UNIQUE (_id, semester_ID_FK, course_ID_FK));");
				db.execSQL("CREATE TABLE IF NOT EXISTS homework (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, desciption TEXT, type TEXT, dueDate TEXT, dueTime TEXT, isCompleted TEXT, reminderDay TEXT, reminderTime TEXT, reminderUniqeId INTEGER, courseID_FK INTEGER, semesterID_FK INTEGER, FOREIGN KEY (courseID_FK) REFERENCES cOuRseTaBlE (_id),FOREIGN KEY (semesterID_FK) REFERENCES cOuRseTaBlE (courseSemesterID), UNIQUE (_id, semesterID_FK, courseID_FK));");
				// task Table
				db.execSQL("CREATE TABLE IF NOT EXISTS TaskTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, Task_Detail TEXT, isCompleted TEXT, semID_FK INTEGER, courseID_FK INTEGER, reminder_id INTEGER, due_date TEXT, due_time TEXT, FOREIGN KEY (courseID_FK) REFERENCES cOuRseTaBlE (_id), FOREIGN KEY (semID_FK) REFERENCES cOuRseTaBlE (courseSemesterID), UNIQUE (_id, semID_FK, courseID_FK));");

				// note Picture Table
				db.execSQL("CREATE TABLE IF NOT EXISTS NotePictureTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, imagePath TEXT, imageName TEXT, noteId INTEGER, courseNoteTableCourseId INTEGER, semesterID_Fk INTEGER, FOREIGN KEY (semesterID_Fk) REFERENCES cOuRseTaBlE (courseSemesterID), FOREIGN KEY (noteId) REFERENCES cOuRsENoteTable (_id), FOREIGN KEY (courseNoteTableCourseId) REFERENCES cOuRseTaBlE (_id), UNIQUE (_id, noteId, semesterID_Fk, courseNoteTableCourseId));");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			for (int i = oldVersion + 1; i <= newVersion; i++) {
				switch (i) {
				case 89: {
					db.execSQL("ALTER TABLE TaskTable ADD COLUMN reminder_id INTEGER DEFAULT 0");
					db.execSQL("ALTER TABLE TaskTable ADD COLUMN due_date TEXT DEFAULT Off");
					db.execSQL("ALTER TABLE TaskTable ADD COLUMN due_time INTEGER DEFAULT Off");
					break;
				}
				case 90: {
					db.execSQL("ALTER TABLE LectureTimeTable ADD COLUMN subject_title TEXT DEFAULT Subject_Name");
					break;
				}
				case 92: {
					db.execSQL("ALTER TABLE cOuRseTaBlE ADD COLUMN Color_Code TEXT DEFAULT " + MyConstants.COURSE_COLOR_DEFAULT + "");
					break;
				}
				}
			}
		}

	}

}
