/*
 * Exposes one SQLite database to other components as an Android ContentProvider. A static
 * UriMatcher turns each incoming URI into a code, and insert, query, update and delete switch on
 * that code to pick a table name. They then hand off to private helpers that run the SQL and send
 * change notifications through the ContentResolver. Five join URIs and one filter URI skip the
 * helpers and run raw SQL built from the caller's selection string. The nested DBOpenHelper
 * creates the schema on first open and applies per-version ALTER steps on upgrade, and every
 * operation goes through the shared database field that onCreate opens.
 */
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

/**
 * The framework calls onCreate before any data method, so dbHelper and database are set before
 * insert, update or delete read the database field.
 */
public class StudyManagerContentProvider extends ContentProvider {
	public static final String LOG_TAG = "studymanager";
	public static final String DATABASE_NAME = "gcuf__dB";
	/**
	 * Must be at least the highest case in DBOpenHelper.onUpgrade; an existing install only
	 * reaches a step whose number lies between its stored version and this value.
	 */
	public static final int DATABASE_VERSION = 92;
	/**
	 * Must equal the authority the provider is registered under, because every addURI below is
	 * keyed on it and any other authority matches nothing.
	 */
	public static final String AUTHORITY = "com.taldavan."
			+ "my_study_manager.app.ContentProvider";

	
	/**
	 * NO_MATCH is the code returned for unregistered URIs, so every switch below sends them to its
	 * default branch and throws IllegalArgumentException.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		// Each table has a collection URI and a single row URI ("/#"),
		// followed by the join and filter queries.
		uriMatcher.addURI(AUTHORITY, "seMesTerTable",
				SemesterTable.SEMESTERS);
		uriMatcher.addURI(AUTHORITY, "seMesTerTable/#",
				SemesterTable.SEMESTER_ID);

		uriMatcher.addURI(AUTHORITY, "aSsIgNmentTable",
				Assignment.ASSIGNMENTS);
		uriMatcher.addURI(AUTHORITY, "aSsIgNmentTable/#",
				Assignment.ASSIGNMENT_ID);

		uriMatcher
				.addURI(AUTHORITY, "cOuRseTaBlE", CourseModel.COURSES);
		uriMatcher.addURI(AUTHORITY, "cOuRseTaBlE/#",
				CourseModel.COURSE_ID);

		uriMatcher.addURI(AUTHORITY, "cOuRseHelpingSiTeSTaBlE",
				CourseHelpingSite.COURSE_HELPING_SITES);
		uriMatcher.addURI(AUTHORITY, "cOuRseHelpingSiTeSTaBlE/#",
				CourseHelpingSite.COURSE_HELPING_SITE_ID);

		uriMatcher.addURI(AUTHORITY, "cOuRsENoteTable",
				CourseNote.COURSE_NOTES);
		uriMatcher.addURI(AUTHORITY, "cOuRsENoteTable/#",
				CourseNote.COURSE_NOTE_ID);
		
		uriMatcher.addURI(AUTHORITY, "NotePictureTable",
				CourseNotePicture.COURSE_PICTURE_NOTES);
		uriMatcher.addURI(AUTHORITY, "NotePictureTable/#",
				CourseNotePicture.COURSE_PICTURE_NOTE_ID);

		uriMatcher.addURI(AUTHORITY, "inStRuCtORTable",
				Instructor.INSTRUCTORS);
		uriMatcher.addURI(AUTHORITY, "inStRuCtORTable/#",
				Instructor.INSTRUCTOR_ID);

		uriMatcher.addURI(AUTHORITY, "pRoJeCTTable", Project.PROJECT);
		uriMatcher.addURI(AUTHORITY, "pRoJeCTTable/#",
				Project.PROJECT_ID);
		
		uriMatcher.addURI(AUTHORITY, "LectureTimeTable", LectureTimeTable.TIME_TABLES);
		uriMatcher.addURI(AUTHORITY, "LectureTimeTable/#",
				LectureTimeTable.TIME_TABLE_ID);
		
		uriMatcher.addURI(AUTHORITY, "homework",
				Homework.HOMEWORKS);
		uriMatcher.addURI(AUTHORITY, "homework/#",
				Homework.HOMEWORK_ID);
		
		uriMatcher.addURI(AUTHORITY, "TaskTable",
				TaskModel.TASKS);
		uriMatcher.addURI(AUTHORITY, "TaskTable/#",
				TaskModel.TASK_ID);
		
		// Join and filter paths carry no "/#" form; they are read-only and only query handles
		// them.
		uriMatcher.addURI(AUTHORITY, "tasks_course_join",
				TaskModel.TASKS_COURSE_JOIN_ID);

		uriMatcher.addURI(AUTHORITY, "courses_semester_join",
				CourseModel.COURSE_SEMESTER_JOIN_ID);
		
		uriMatcher.addURI(AUTHORITY, "notes_courses_join",
				CourseNote.NOTES_COURSES_JOIN_ID);
		
		uriMatcher.addURI(AUTHORITY, "homework_courses_join",
				Homework.HOMEWORK_COURSES_JOIN_ID);
		
		uriMatcher.addURI(AUTHORITY, "lecture_courses_join",
				LectureTimeTable.LECTURE_COURSES_JOIN_ID);
		
		// Despite the name, this path is not a join; it selects from the semester table with a
		// caller-supplied clause and a fixed sort by Title.
		uriMatcher.addURI(AUTHORITY, "semester_filter",
				SemesterTable.SEMESTER_FILTER_ID);
				
	}

	/**
	 * Created in onCreate and used for both writable and readable handles; the provider keeps this
	 * one instance for its whole life.
	 */
	private DBOpenHelper dbHelper;
	/**
	 * Shared by every operation; query paths reassign it to getReadableDatabase(), which
	 * SQLiteOpenHelper normally serves from the same writable instance, so later writes through
	 * this field keep working.
	 */
	SQLiteDatabase database;

	/**
	 * Maps each collection code to a cursor.dir MIME type and each single-row code to cursor.item,
	 * so vnd.android.cursor.item/...course is returned for .../cOuRseTaBlE/7.
	 */
	@Override
	public String getType(Uri uri) {
		String contentType;
		switch (uriMatcher.match(uri)) {
		case SemesterTable.SEMESTERS:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.semester";
			break;
		case SemesterTable.SEMESTER_ID:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.semester";
			break;
		case CourseModel.COURSES:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.course";
			break;
		case CourseModel.COURSE_ID:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.course";
			break;
		case Assignment.ASSIGNMENTS:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.assignment";
			break;
		case Assignment.ASSIGNMENT_ID:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.assignment";
			break;
		case CourseHelpingSite.COURSE_HELPING_SITES:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.course_helping_site";
			break;
		case CourseHelpingSite.COURSE_HELPING_SITE_ID:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.course_helping_site";
			break;
		case CourseNote.COURSE_NOTES:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.course_note";
			break;
		case CourseNote.COURSE_NOTE_ID:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.course_note";
			break;
		case CourseNotePicture.COURSE_PICTURE_NOTES:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.course_note_picture";
			break;
		case CourseNotePicture.COURSE_PICTURE_NOTE_ID:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.course_note_picture";
			break;
		case Instructor.INSTRUCTOR_ID:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.instructor";
			break;
		case Instructor.INSTRUCTORS:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.instructor";
			break;
		case Project.PROJECT:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.project";
			break;
		case Project.PROJECT_ID:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.project";
			break;
		case LectureTimeTable.TIME_TABLES:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.lecture_time_table";
			break;
		case LectureTimeTable.TIME_TABLE_ID:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.lecture_time_table";
			break;
		case Homework.HOMEWORKS:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.homework";
			break;
		case Homework.HOMEWORK_ID:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.homework";
			break;
		case TaskModel.TASKS:
			contentType = "vnd.android.cursor.dir/vnd.gcuf.my_study_manager.task";
			break;
		case TaskModel.TASK_ID:
			contentType = "vnd.android.cursor.item/vnd.gcuf.my_study_manager.task";
			break;

		// The join and filter codes have no case here, so asking the type of, say,
		// tasks_course_join throws rather than returning a MIME type.
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		return contentType;
	}

	/**
	 * Open failures are only printed and true is still returned, so the provider counts as started
	 * even when database stays null.
	 */
	@Override
	public boolean onCreate() {
		dbHelper = new DBOpenHelper(getContext());
		try {
			// Opening for writing here makes SQLiteOpenHelper run DBOpenHelper.onCreate or
			// onUpgrade at this point, when the file is missing or its stored version is older
			// than DATABASE_VERSION.
			database = dbHelper.getWritableDatabase();
		} catch (SQLiteException ex) {
			ex.printStackTrace();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// After a failed open, inserts hit the NullPointerException catch in insertRow and update
		// or delete return 0, until a query path reassigns database.
		return true;
	}

	/**
	 * Only collection URIs are accepted; a single-row URI such as .../TaskTable/3 is not listed
	 * and throws, so callers target a row through selection, for example "_id=?" with {"3"}.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String table;
		switch (uriMatcher.match(uri)) {
		case Assignment.ASSIGNMENTS:
			table = "aSsIgNmentTable";
			break;
		case CourseModel.COURSES:
			table = "cOuRseTaBlE";
			break;
		case CourseHelpingSite.COURSE_HELPING_SITES:
			table = "cOuRseHelpingSiTeSTaBlE";
			break;
		case CourseNote.COURSE_NOTES:
			table = "cOuRsENoteTable";
			break;
		case CourseNotePicture.COURSE_PICTURE_NOTES:
			table = "NotePictureTable";
			break;
		case Instructor.INSTRUCTORS:
			table = "inStRuCtORTable";
			break;
		case Project.PROJECT:
			table = "pRoJeCTTable";
			break;
		case SemesterTable.SEMESTERS:
			table = "seMesTerTable";
			break;
		case LectureTimeTable.TIME_TABLES:
			table = "LectureTimeTable";
			break;
		case Homework.HOMEWORKS:
			table = "homework";
			break;
		case TaskModel.TASKS:
			table = "TaskTable";
			break;

		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		// With a null selection SQLiteDatabase.delete removes every row of the chosen table, and
		// the returned count is the number of rows removed.
		return deleteTable(uri, table, selection, selectionArgs);
	}

	/**
	 * Only collection URIs are accepted. Each case passes the model's CONTENT_URI as the URI to
	 * notify, so observers of that table are told even if the caller used a different form of URI.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Holds the URI returned to the caller: the request URI with the new row id appended on
		// success, or the request URI unchanged when the insert fails.
		Uri addedContentUri;
		String table;

		switch (uriMatcher.match(uri)) {
		case CourseModel.COURSES:
			table = "cOuRseTaBlE";
			// A null nullColumnHack means an empty ContentValues makes SQLite reject the insert,
			// and the caller gets its own URI back without an id.
			addedContentUri = insertRow(table, null, values, uri,
					CourseModel.CONTENT_URI);
			break;

		case SemesterTable.SEMESTERS:
			table = "seMesTerTable";
			addedContentUri = insertRow(table, null, values, uri,
					SemesterTable.CONTENT_URI);
			break;
		case Assignment.ASSIGNMENTS:
			table = "aSsIgNmentTable";
			addedContentUri = insertRow(table, null, values, uri,
					Assignment.CONTENT_URI);
			break;

		case CourseHelpingSite.COURSE_HELPING_SITES:
			table = "cOuRseHelpingSiTeSTaBlE";
			addedContentUri = insertRow(table, null, values, uri,
					CourseHelpingSite.CONTENT_URI);
			break;

		case CourseNote.COURSE_NOTES:
			table = "cOuRsENoteTable";
			addedContentUri = insertRow(table, null, values, uri,
					CourseNote.CONTENT_URI);
			break;
			
		case CourseNotePicture.COURSE_PICTURE_NOTES:
			table = "NotePictureTable";
			addedContentUri = insertRow(table, null, values, uri,
					CourseNotePicture.CONTENT_URI);
			break;

		case Instructor.INSTRUCTORS:
			table = "inStRuCtORTable";
			addedContentUri = insertRow(table, null, values, uri,
					Instructor.CONTENT_URI);
			break;

		case Project.PROJECT:
			table = "pRoJeCTTable";
			addedContentUri = insertRow(table, null, values, uri,
					Project.CONTENT_URI);
			break;
		case LectureTimeTable.TIME_TABLES:
			table = "LectureTimeTable";
			addedContentUri = insertRow(table, null, values, uri,
					LectureTimeTable.CONTENT_URI);
			break;
		case Homework.HOMEWORKS:
			table = "homework";
			addedContentUri = insertRow(table, null, values, uri,
					Homework.CONTENT_URI);
			break;
		case TaskModel.TASKS:
			table = "TaskTable";
			addedContentUri = insertRow(table, null, values, uri,
					TaskModel.CONTENT_URI);
			break;

		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}

		// Callers cannot tell success from an exception by a null result; they have to check
		// whether the returned URI ends in a numeric id.
		return addedContentUri;
	}

	/**
	 * Plain table codes go through queryTable with full projection, selection, args and sort
	 * support; the join and filter codes build raw SQL whose column list and sort order are fixed.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Every reachable case assigns it and the default throws, so null is never returned on a
		// matched URI, apart from what the SQLite calls themselves return.
		Cursor cursor = null;
		String table;
		String query;
		switch (uriMatcher.match(uri)) {
		case CourseModel.COURSES:
			table = "cOuRseTaBlE";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;

		case Assignment.ASSIGNMENTS:
			table = "aSsIgNmentTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;
		case CourseHelpingSite.COURSE_HELPING_SITES:
			table = "cOuRseHelpingSiTeSTaBlE";

			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;
		case CourseNote.COURSE_NOTES:
			table = "cOuRsENoteTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);

			break;
		case CourseNotePicture.COURSE_PICTURE_NOTES:
			table = "NotePictureTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;

		case Instructor.INSTRUCTORS:
			table = "inStRuCtORTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);

			break;
		case Project.PROJECT:
			table = "pRoJeCTTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);

			break;
		case LectureTimeTable.TIME_TABLES:
			table = "LectureTimeTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;
		case Homework.HOMEWORKS:
			table = "homework";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;
		case TaskModel.TASKS:
			table = "TaskTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);
			break;
		case SemesterTable.SEMESTERS:
			table = "seMesTerTable";
			cursor = queryTable(uri, table, projection, selection,
					selectionArgs, sortOrder);

			break;
		// Selects all task columns plus the course Name. SQLite treats table names
		// case-insensitively, so courseTaBlE and taskTable here resolve to cOuRseTaBlE and
		// TaskTable.
		case TaskModel.TASKS_COURSE_JOIN_ID:

			database = dbHelper.getReadableDatabase();
			// The selection is inserted verbatim between the join and ORDER BY, so a filter must
			// carry its own keyword, e.g. " where taskTable.isCompleted = 'false'". A null
			// selection returns every joined task.
			query = "select taskTable. *, couRseTaBlE.Name from courseTaBlE join taskTable on couRseTaBlE._id = taskTable.courseID_FK "
					+ (selection == null ? "" : selection)
					+ " order by couRseTaBlE.Name COLLATE NOCASE ASC";
			// Bind arguments are passed as null, so selectionArgs, projection and sortOrder are
			// not applied on this path; the query text alone decides the columns and the order.
			cursor = database.rawQuery(query, null);
			// The cursor watches the task table's CONTENT_URI instead of the join URI, so a task
			// insert, which notifies that URI, refreshes the joined list too.
			cursor.setNotificationUri(getContext().getContentResolver(),
					TaskModel.CONTENT_URI);

			break;
		case CourseModel.COURSE_SEMESTER_JOIN_ID:

			database = dbHelper.getReadableDatabase();
			// Adds the semester Title to each course row, matching courseSemesterID to the
			// semester _id. Courses whose semester id matches no semester row are dropped by the
			// inner join.
			query = "select cOuRseTaBlE. *, seMesTerTable.Title from courseTaBlE join seMesTerTable on couRseTaBlE.courseSemesterID = seMesTerTable._id "
					+ (selection == null ? "" : selection)
					+ " order by seMesTerTable.title COLLATE NOCASE ASC";

			cursor = database.rawQuery(query, null);
			cursor.setNotificationUri(getContext().getContentResolver(),
					CourseModel.CONTENT_URI);

			break;
		// Joins notes to their course by courseNoteTableCourseId and sorts by course name; note
		// rows whose course id matches no course do not appear.
		case CourseNote.NOTES_COURSES_JOIN_ID:

			database = dbHelper.getReadableDatabase();
			// The appended selection has to start with WHERE, or an ORDER-compatible clause, to
			// form valid SQL, for example " where couRsENoteTable.semesterID_Fk = 4".
			query = "select cOuRseNoteTable. *, couRseTaBlE.name from couRsENoteTable join couRseTaBlE on couRsENoteTable.courseNoteTableCourseId = couRseTaBlE._id "
					+ (selection == null ? "" : selection)
					+ " order by couRseTaBlE.name COLLATE NOCASE ASC";

			cursor = database.rawQuery(query, null);
			cursor.setNotificationUri(getContext().getContentResolver(),
					CourseNote.CONTENT_URI);

			break;
		case Homework.HOMEWORK_COURSES_JOIN_ID:
			database = dbHelper.getReadableDatabase();
			// Homework rows are joined on courseID_FK, and each result row gains the course name
			// column after the homework columns.
			query = "select homework. *, couRseTaBlE.name from homework join couRseTaBlE on homework.courseID_FK = couRseTaBlE._id "
					+ (selection == null ? "" : selection)
					+ " order by couRseTaBlE.name COLLATE NOCASE ASC";

			cursor = database.rawQuery(query, null);
			cursor.setNotificationUri(getContext().getContentResolver(),
					Homework.CONTENT_URI);
			break;
		case LectureTimeTable.LECTURE_COURSES_JOIN_ID:
			database = dbHelper.getReadableDatabase();
			// Lectures are matched on course_ID_FK. The cursor watches
			// LectureTimeTable.CONTENT_URI so that timetable inserts refresh it.
			query = "select lectureTimeTable. *, couRseTaBlE.name from lectureTimeTable join couRseTaBlE on lectureTimeTable.course_ID_FK = couRseTaBlE._id "
					+ (selection == null ? "" : selection)
					+ " order by couRseTaBlE.name COLLATE NOCASE ASC";

			cursor = database.rawQuery(query, null);
			cursor.setNotificationUri(getContext().getContentResolver(),
					LectureTimeTable.CONTENT_URI);
			break;
		case SemesterTable.SEMESTER_FILTER_ID:
			database = dbHelper.getReadableDatabase();
			// Reads whole semester rows. The caller's selection, for example " where _id = 2", is
			// spliced in before the case-insensitive sort by Title.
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

		// Closing the returned cursor is the caller's job; the provider never closes it.
		return cursor;
	}

	/**
	 * The local match first holds the URI code and is then overwritten with the affected row
	 * count, which is what the method returns.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		String table;
		int match = uriMatcher.match(uri);
		switch (match) {
		case CourseModel.COURSES:
			table = "cOuRseTaBlE";
			// Like delete, only collection URIs reach a table, so a specific row must be chosen
			// through selection; a null selection updates every row.
			match = updateTable(uri, table, values, selection, selectionArgs);

			break;
		case SemesterTable.SEMESTERS:
			table = "seMesTerTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;

		case Assignment.ASSIGNMENTS:
			table = "aSsIgNmentTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;

		case CourseHelpingSite.COURSE_HELPING_SITES:
			table = "cOuRseHelpingSiTeSTaBlE";
			match = updateTable(uri, table, values, selection, selectionArgs);

			break;
		case Instructor.INSTRUCTORS:
			table = "inStRuCtORTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;
		case CourseNote.COURSE_NOTES:
			table = "cOuRsENoteTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;
			
		case CourseNotePicture.COURSE_PICTURE_NOTES:
			table = "NotePictureTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;

		case Project.PROJECT:
			table = "pRoJeCTTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;
		case LectureTimeTable.TIME_TABLES:
			table = "LectureTimeTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;
		case Homework.HOMEWORKS:
			table = "homework";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;
		case TaskModel.TASKS:
			table = "TaskTable";
			match = updateTable(uri, table, values, selection, selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		// Returns 0 both when nothing matched and when the update threw, because updateTable
		// swallows the exception.
		return match;
	}

	/**
	 * contentUri is the request URI and becomes the base of the returned row URI;
	 * matchedContentUri is the table's CONTENT_URI and is the one notified.
	 */
	private Uri insertRow(String tableName, String nullColumnHack,
			ContentValues values, Uri contentUri, Uri matchedContentUri) {
		// Starts at -1, the value SQLiteDatabase.insert itself returns on failure, so a thrown
		// exception and a rejected insert both leave id at -1 and skip the notification below.
		long id = -1;
		try {
			// Course inserts log their Color_Code value under the "coursedebug" tag before the
			// insert runs.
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
		// AUTOINCREMENT row ids start at 1, so any positive id means a row was written. For id 12
		// on .../cOuRseTaBlE, the result is .../cOuRseTaBlE/12.
		if (id > 0) {

			contentUri = Uri.withAppendedPath(contentUri, Long.toString(id));

			// Observers registered on the table's CONTENT_URI, such as cursors from queryTable or
			// the join queries, are told to reload.
			getContext().getContentResolver().notifyChange(matchedContentUri,
					null);

		}

		return contentUri;
	}

	/**
	 * Caller-supplied projection, selection, args and sort order go to SQLiteDatabase.query
	 * unchanged; grouping and having are always null.
	 */
	private Cursor queryTable(Uri contentUri, String tableName,
			String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {

		// Reassigns the shared field, so later writes use whatever handle this call returned.
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query(tableName, projection, selection,
				selectionArgs, null, null, sortOrder);
		// The cursor is tied to the exact request URI; it refreshes when that URI, or by
		// ContentResolver rules an ancestor of it, is notified.
		cursor.setNotificationUri(getContext().getContentResolver(), contentUri);
		return cursor;
	}

	/**
	 * Runs the update on the shared handle and notifies only when at least one row changed, so a
	 * no-op update wakes no observers.
	 */
	private int updateTable(Uri contentUri, String tableName,
			ContentValues values, String selection, String[] selectionArgs) {
		int count = 0;
		try {
			// On a constraint failure or a null handle, the exception is printed and count stays
			// 0.
			count = database.update(tableName, values, selection, selectionArgs);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (count > 0) {

			// Notifies the request URI rather than the model's CONTENT_URI, so an observer sees
			// the change only when its URI relates to the one the caller used.
			getContext().getContentResolver().notifyChange(contentUri, null);
			
		}
		return count;

	}

	/**
	 * Follows the same path as updateTable: delete, swallow any exception as a count of 0, then
	 * notify the request URI when rows were removed.
	 */
	private int deleteTable(Uri contentUri, String tableName, String selection,
			String[] selectionArgs) {
		// Starts at 0, so a thrown delete reports nothing deleted and sends no notification.
		int count = 0;
		try {

			count = database.delete(tableName, selection, selectionArgs);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (count > 0) {

			getContext().getContentResolver().notifyChange(contentUri, null);
		}

		return count;
	}

	/**
	 * Static, so it holds no reference to the provider. It is built from a Context and owns the
	 * database file named by DATABASE_NAME at DATABASE_VERSION.
	 */
	public static class DBOpenHelper extends SQLiteOpenHelper {
		/**
		 * _id AUTOINCREMENT is the key the course table's courseSemesterID and the semester_filter
		 * and courses_semester_join queries point at.
		 */
		public static final String TABLE_SEMESTER_CREATE = "CREATE TABLE IF NOT EXISTS seMesTerTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,StartDate TEXT, EndDate TEXT) ";

		/**
		 * Links each course to an instructor and a semester by id. The UNIQUE pair includes _id,
		 * which is already the primary key, and Color_Code is listed here because new installs
		 * skip onUpgrade.
		 */
		public static final String TABLE_COURSE_CREATE = "CREATE TABLE IF NOT EXISTS cOuRseTaBlE (_id INTEGER PRIMARY KEY AUTOINCREMENT, Code TEXT, Color_Code TEXT, Ringer INTEGER, Name TEXT, Hours TEXT, courseTeacherID_FK INTEGER, courseSemesterID INTEGER, FOREIGN KEY (courseTeacherID_FK) REFERENCES inStRuCtORTable (_id), FOREIGN KEY (courseSemesterID) REFERENCES seMesTerTable (_id), UNIQUE (_id, courseSemesterID));";

		/**
		 * Instructor rows are found through cOuRseTaBlE.courseTeacherID_FK.
		 */
		public static final String TABLE_INSTRUCTOR_CREATE = "CREATE TABLE IF NOT EXISTS inStRuCtORTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, email TEXT, Name TEXT, officeLocation TEXT, PhoneNumber TEXT);";

		public DBOpenHelper(Context context) {
			// SQLiteOpenHelper compares DATABASE_VERSION with the version stored in the file to
			// choose between onCreate, onUpgrade or neither.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);

		}

		/**
		 * Runs only when the database file does not yet exist, and builds the full current schema
		 * directly, including every column that onUpgrade adds for older installs.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Foreign keys are only switched on when this connection can write.
			if (!db.isReadOnly()) {
				// Enable foreign key constraints
				db.execSQL("PRAGMA foreign_keys = ON;");
			}
			// Each statement uses IF NOT EXISTS, but one exception aborts every CREATE after it in
			// this block; the error is only printed, so those tables would be missing until the
			// file is recreated.
			try {

				db.execSQL(TABLE_COURSE_CREATE);

				db.execSQL(TABLE_SEMESTER_CREATE);

				db.execSQL(TABLE_INSTRUCTOR_CREATE);

				// The composite primary key allows one row per course id and site text. Inserting
				// the same pair again makes SQLiteDatabase.insert return -1, and insertRow then
				// hands back the request URI without an id.
				db.execSQL("CREATE TABLE IF NOT EXISTS cOuRseHelpingSiTeSTaBlE (_id INTEGER, helpingSites TEXT,  PRIMARY KEY ( _id, helpingSites ), FOREIGN KEY (_id) REFERENCES cOuRseTaBlE (_id));");

				// Notes point at a course through courseNoteTableCourseId, which
				// notes_courses_join uses, and at a semester through semesterID_Fk, which
				// references the course table's courseSemesterID.
				db.execSQL("CREATE TABLE IF NOT EXISTS cOuRsENoteTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, pic TEXT, creationDate TEXT, video TEXT, audio TEXT, content TEXT, courseNoteTableCourseId INTEGER, semesterID_Fk INTEGER, FOREIGN KEY (semesterID_Fk) REFERENCES cOuRseTaBlE (courseSemesterID), FOREIGN KEY (courseNoteTableCourseId) REFERENCES cOuRseTaBlE (_id), UNIQUE (_id, semesterID_Fk, courseNoteTableCourseId));");

				// projectCourseId ties each project to a course row.
				db.execSQL("CREATE TABLE IF NOT EXISTS pRoJeCTTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT, Desc TEXT, StartDate TEXT, EndDate TEXT, projectCourseId INTGER, FOREIGN KEY (projectCourseId) REFERENCES cOuRseTaBlE (_id));");

				// Assignments link to a course only, through courseId, and carry no semester
				// column.
				db.execSQL("CREATE TABLE IF NOT EXISTS aSsIgNmentTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, Desc TEXT, subDate TEXT, courseId INTEGER, FOREIGN KEY (courseId) REFERENCES cOuRseTaBlE (_id));");

				// subject_title is listed here for new installs; older databases gain it through
				// onUpgrade step 90.
				db.execSQL("CREATE TABLE IF NOT EXISTS LectureTimeTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, startTime TEXT, endTime TEXT, dayOfTheWeek TEXT, subject_title TEXT, start_reminderUID INTEGER, end_reminderUID INTEGER, location TEXT, semester_ID_FK INTEGER, course_ID_FK INTEGER, FOREIGN KEY (course_ID_FK) REFERENCES cOuRseTaBlE (_id), FOREIGN KEY (semester_ID_FK) REFERENCES cOuRseTaBlE (courseSemesterID), UNIQUE (_id, semester_ID_FK, course_ID_FK));");
				// courseID_FK is the column homework_courses_join matches against the course _id.
				db.execSQL("CREATE TABLE IF NOT EXISTS homework (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, desciption TEXT, type TEXT, dueDate TEXT, dueTime TEXT, isCompleted TEXT, reminderDay TEXT, reminderTime TEXT, reminderUniqeId INTEGER, courseID_FK INTEGER, semesterID_FK INTEGER, FOREIGN KEY (courseID_FK) REFERENCES cOuRseTaBlE (_id),FOREIGN KEY (semesterID_FK) REFERENCES cOuRseTaBlE (courseSemesterID), UNIQUE (_id, semesterID_FK, courseID_FK));");
				// task Table
				db.execSQL("CREATE TABLE IF NOT EXISTS TaskTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, Task_Detail TEXT, isCompleted TEXT, semID_FK INTEGER, courseID_FK INTEGER, reminder_id INTEGER, due_date TEXT, due_time TEXT, FOREIGN KEY (courseID_FK) REFERENCES cOuRseTaBlE (_id), FOREIGN KEY (semID_FK) REFERENCES cOuRseTaBlE (courseSemesterID), UNIQUE (_id, semID_FK, courseID_FK));");

				// note Picture Table
				db.execSQL("CREATE TABLE IF NOT EXISTS NotePictureTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, imagePath TEXT, imageName TEXT, noteId INTEGER, courseNoteTableCourseId INTEGER, semesterID_Fk INTEGER, FOREIGN KEY (semesterID_Fk) REFERENCES cOuRseTaBlE (courseSemesterID), FOREIGN KEY (noteId) REFERENCES cOuRsENoteTable (_id), FOREIGN KEY (courseNoteTableCourseId) REFERENCES cOuRseTaBlE (_id), UNIQUE (_id, noteId, semesterID_Fk, courseNoteTableCourseId));");

			} catch (Exception e) {
				// Printing and continuing means SQLiteOpenHelper still records the new version, so
				// a failed create is not retried on the next open.
				e.printStackTrace();
			}
		}

		/**
		 * Applies every migration step from oldVersion+1 up to newVersion in order. For an upgrade
		 * from 88 to 92, step 89 runs, then 90, nothing for 91, then 92.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Starting at oldVersion+1 keeps a step already in the stored schema from running
			// again, since re-adding an existing column would make ALTER TABLE throw.
			for (int i = oldVersion + 1; i <= newVersion; i++) {
				// Versions with no case, such as 91, fall through the switch and change nothing.
				switch (i) {
				// Adds the reminder and due columns to TaskTable for databases created before this
				// version. Fresh installs already have them from onCreate.
				case 89: {
					db.execSQL("ALTER TABLE TaskTable ADD COLUMN reminder_id INTEGER DEFAULT 0");
					db.execSQL("ALTER TABLE TaskTable ADD COLUMN due_date TEXT DEFAULT Off");
					db.execSQL("ALTER TABLE TaskTable ADD COLUMN due_time INTEGER DEFAULT Off");
					break;
				}
				// Existing lecture rows get the column default for subject_title.
				case 90: {
					db.execSQL("ALTER TABLE LectureTimeTable ADD COLUMN subject_title TEXT DEFAULT Subject_Name");
					break;
				}
				case 92: {
					// Existing courses receive MyConstants.COURSE_COLOR_DEFAULT as their
					// Color_Code; the constant is spliced into the SQL text, so its text must be
					// valid as a SQLite DEFAULT value.
					db.execSQL("ALTER TABLE cOuRseTaBlE ADD COLUMN Color_Code TEXT DEFAULT " + MyConstants.COURSE_COLOR_DEFAULT + "");
					break;
				}
				}
			}
		}

	}

}
