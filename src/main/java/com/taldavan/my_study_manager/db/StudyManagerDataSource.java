package com.taldavan.my_study_manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.CourseNote;
import com.taldavan.my_study_manager.models.Instructor;
import com.taldavan.my_study_manager.models.Project;
import com.taldavan.my_study_manager.models.Semester;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * StudyManagerDataSource.java:
 * This class contains different methods/operations to communicate with native SQLite database
 * and perform desired operations whenever needed. It allows to add/edit Semesters,
 * add/edit courses (in any specific semester), add teachers and retrieve teacher's information,
 * add/edit Projects of courses with their description, start and end dates,
 * add/edit notes of courses, and delete semesters and courses.
 * Semester table tracks of different semesters while Semester class is used as a mapping to Semester Table
 * i.e it is used to fetch/retrieve data from/to Semester Table.
 */


public class StudyManagerDataSource {

    public static final String LOG_TAG = "studymanager";

    /**
     * Underlying java representation of the actual Sqlite database class.
     * We will use it to perform queries and function on the database object that we created.
     */
    SQLiteDatabase database;

    /**
     * Keeps a reference to helper object that is responsible for creating/opening/upgrading database
     */
    SQLiteOpenHelper dbHelper;

    //Object used whenever a resultset will be returned
    Cursor cursor;

    //Objects used for date formatting/conversion purpose
    SimpleDateFormat dateFormat;
    Calendar calendar;




    /**
     * Constructor of the Class that creates db Helper object to handle database operations
     * Also instantiates the date formatter and calendar objects
     * @param context
     */

    public StudyManagerDataSource(Context context) {
        dbHelper = new StudyManagerContentProvider.DBOpenHelper(context);
        database = dbHelper.getWritableDatabase();
        database.close();

        //Setting up the date formatter and calender objects to be used.
         dateFormat = new SimpleDateFormat("yyyy-MM-dd");
         calendar = new GregorianCalendar();

    }


    // ************************************************************************
    // ************************ All the helper code Methods ****************************
    // ************************************************************************


    /**
    * Some of the Datasource related methods
    */

    /**
     * Opens an instance of SQLiteDatabase to be used in all the methods below
     */
    public void open(){
        database = dbHelper.getWritableDatabase();
        Log.i(LOG_TAG, "Database Opened");

    }

    /**
     * Closes the previously opened instance of SQLiteDatabase
     */
    public void close(){
        Log.i(LOG_TAG, "Database Closed");
        dbHelper.close();
    }




    // ****************************************************************************
    // ************************ Semester Actions Start *****************************
    // ****************************************************************************


    /**
     * Edit an existing Semester
     */
    public boolean editSemester(long semesterID, Semester semester){
        database = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(SemesterTable.COL_TITLE, semester.getTitle());
        values.put(SemesterTable.COL_START_DATE, semester.getStartDate());
        values.put(SemesterTable.COL_END_DATE, semester.getEndDate());

        int numberOfUpdatedRows = database.update(
                SemesterTable.TABLE_NAME,
                values,
                SemesterTable._ID + " = ? ",
                new String[] {String.valueOf(semesterID)}
        );

        Log.i(LOG_TAG, "DATASOURCE -> " + numberOfUpdatedRows +" rows updated!");
        dbHelper.close();
        if(numberOfUpdatedRows>0){
            return true;
        }else
            return false;
    }



    /**
     * Add a new Semester to the Db
     */
    public Semester addNewSemester(Semester semester){
        database = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(SemesterTable.COL_TITLE, semester.getTitle());
        values.put(SemesterTable.COL_START_DATE, semester.getStartDate());
        values.put(SemesterTable.COL_END_DATE, semester.getEndDate());

        long insertId = database.insert(SemesterTable.TABLE_NAME, null, values);
        semester.setId(insertId);

        dbHelper.close();
        return semester;
    }




    public Cursor findAllSemestersCursor(){

        database = dbHelper.getWritableDatabase();

        Cursor cursor = database.query(
                SemesterTable.TABLE_NAME,
                SemesterTable.allColumns,
                null,null,null,null,null
        );
        return cursor;
    }




    /**
     * Get all the Semesters from the Db
     */
    public List<Semester> findAllSemesters(){
        database = dbHelper.getWritableDatabase();

        List<Semester> semesterList = new ArrayList<Semester>();
        cursor = null;

        //Get the cursor based on the query as:
        cursor = database.query(
                    SemesterTable.TABLE_NAME,
                    SemesterTable.allColumns,
                    null,null,null,null,null
            );

        Log.i(LOG_TAG, "Returend " + cursor.getCount() + " rows");
        if(cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Semester sem = new Semester();
                sem.setId(cursor.getLong(cursor.getColumnIndex(SemesterTable._ID)));
                sem.setTitle(cursor.getString(cursor.getColumnIndex(SemesterTable.COL_TITLE)));
                sem.setStartDate(cursor.getString(cursor.getColumnIndex(SemesterTable.COL_START_DATE)));;
                sem.setEndDate(cursor.getString(cursor.getColumnIndex(SemesterTable.COL_END_DATE)));;
                semesterList.add(sem);
            }
        }
        cursor.close();
        dbHelper.close();
        return semesterList;
    }


    /**
     * Query a Semester by its ID from the Db
     */
    public void findSemester(long semesterID) {
        database = dbHelper.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + SemesterTable.TABLE_NAME+" WHERE " + SemesterTable._ID + " = ?";
        database.rawQuery(selectQuery, new String[] {String.valueOf(semesterID)} );
        Log.i(LOG_TAG, "Retrieved rows.");
        dbHelper.close();
    }




    // ************************************************************************
    // ************************ Semester Actions End *****************************
    // ************************************************************************

    // ****************************************************************************
    // ************************ Course Actions Start *****************************
    // ****************************************************************************

    /**
    * Get a List of Courses for a Semester
    */
    public List<CourseModel> findAllCoursesForSemester(long semesterID) {
        Log.i(LOG_TAG, "findAllCoursesForSemester called!");
        database = dbHelper.getWritableDatabase();

        List<CourseModel> courseList = new ArrayList<CourseModel>();
        CourseModel course = null;

        String selection = "courseSemesterID = ? ";
        String[] args = {String.valueOf(semesterID)};

            Log.i(LOG_TAG, "Try Block entered!");

            cursor = database.query("cOuRseTaBlE", CourseModel.allColumns,
                    selection, args, null, null, null);

            Log.i(LOG_TAG, "Try Block executed!");

        Log.i(LOG_TAG, "Returend " + cursor.getCount() + " Courses in Semester: " + semesterID);

        if(cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                course = new CourseModel(
                        cursor.getLong(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("Name")),
                        cursor.getString(cursor.getColumnIndex("Code")),
                        cursor.getString(cursor.getColumnIndex("Hours")),
                        cursor.getLong(cursor.getColumnIndex("Ringer")),
                        cursor.getLong(cursor.getColumnIndex("courseTeacherID_FK")),
                        cursor.getLong(cursor.getColumnIndex("courseSemesterID")),
                        cursor.getString(cursor.getColumnIndex("Color_Code"))
                );
                courseList.add(course);
            }
        }
        cursor.close();
        dbHelper.close();
        return courseList;
    }




    /**
     * Add a new Course to the Db in the semester with the given ID
     */
    public CourseModel addNewCourseInSemester(long semesterID, CourseModel course){
        database = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        Log.i(LOG_TAG, "COURSE GOING TO ADD WITH DATA:\n" +
                "ID: " + course.getId() + "\n" +
                "Name: " + course.getCourseName() + "\n" +
                "Code:" + course.getCourseCode()+ "\n" +
                "Credit Hourse:"+ course.getCreditHourse() + "\n"+
                "Ringer Mode:" + course.getInClassRinger() + "\n" +
                "SemesterID:" + semesterID
        );

        values.put("Code", course.getCourseCode());
        values.put("Name", course.getCourseName());
        values.put("Hours", course.getCreditHourse());
        values.put("Ringer", course.getInClassRinger());
        values.put("courseTeacherID_FK", course.getTeacherID_FK() );
        values.put("courseSemesterID", semesterID);
        values.put("Color_Code", course.getColorCode());


        try{
            database.insert("cOuRseTaBlE", null, values);
            Log.i(LOG_TAG, "Try block excuted");
        }  catch (Exception e){
            e.printStackTrace();
            Log.i(LOG_TAG, "Catch block");
        }


        Log.i(LOG_TAG, "NEW COURSE ADDED IN THE Db!");

        close();//Closing the connection with the database
        return course;
    }




    /**
     * Update the details of an existing course with new given data
     * @param courseID
     * @param course
     */
    public void editCourse(long courseID, CourseModel course) {
        database = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("Name", course.getCourseName());
        values.put("Code", course.getCourseCode());
        values.put("Hours", course.getCreditHourse());
        values.put("Ringer", course.getInClassRinger());
        values.put("courseTeacherID_FK", course.getTeacherID_FK());
        values.put("courseSemesterID", course.getSemesterID());
        values.put("Color_Code", course.getColorCode());

        int numberOfUpdatedRows = database.update(
                "cOuRseTaBlE",
                values,
                "_id = ? ",
                new String[] {String.valueOf(courseID)}
        );

        Log.i(LOG_TAG, "DATASOURCE -> " + numberOfUpdatedRows +" rows updated!");
        dbHelper.close();
    }







    // ****************************************************************************
    // ************************ Teacher Actions Start *****************************
    // ****************************************************************************

    /**
     * Adds a new teacher to the database
     * @param tcid
     * @param teacher
     */
    public void addNewTeacher(long tcid, Instructor teacher){
        database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("email", teacher.getEmailAddress());
        values.put("Name", teacher.getName());
        values.put("officeLocation", teacher.getOfficeLocation());
        values.put("PhoneNumber", teacher.getPhoneNumber());


        try{
            database.insert("inStRuCtORTable", null, values);
            Log.i(LOG_TAG, "addTeacher->Try block excuted");
        }  catch (Exception e){
            e.printStackTrace();
            Log.i(LOG_TAG, "addTeacher->Catch block");
        }


        Log.i(LOG_TAG, "TEACHER ADD WITH DATA:\n" +
                "\nName: " + teacher.getName() +
                "\nEmail:" + teacher.getEmailAddress() +
                "\nOffice:"+ teacher.getOfficeLocation() +
                "\nPhone:" + teacher.getPhoneNumber());


        dbHelper.close();
    }


    /**
     * Retrieves the Names of all the teachers.
     * @return
     */
    public List<String> findAllTeachersName() {
        database = dbHelper.getWritableDatabase();
        List<String> nameList = new ArrayList<>();
        Cursor cursor = database.query(
                "inStRuCtORTable",
                new String[]{"Name"},
                null,null,null,null,null
        );

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // adding a Name to array
                nameList.add(cursor.getString(cursor.getColumnIndex("Name")));
            }
        }
        cursor.close();
        dbHelper.close();
        return nameList;
    }

    /**
     * Retrieves the Complete details of the teacher
     * @return
     */
    public List<Instructor> findAllTeachers(){
        database = dbHelper.getWritableDatabase();

        List<Instructor> teacherList = new ArrayList<Instructor>();
        Instructor teacher = null;

        //Get the cursor
        Cursor cursor = database.query(
                "inStRuCtORTable",
                Instructor.allColumns,
                null,null,null,null,null
        );

        Log.i(LOG_TAG, "Returend " + cursor.getCount() + " Teachers");
        if(cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                teacher = new Instructor(
                        cursor.getLong(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("Name")),
                        cursor.getString(cursor.getColumnIndex("email")),
                        cursor.getString(cursor.getColumnIndex("PhoneNumber")),
                        cursor.getString(cursor.getColumnIndex("officeLocation"))
                );
                teacherList.add(teacher);
            }
        }
        dbHelper.close();
        Log.i(LOG_TAG, "findAllCoursesForSemester -> Database Closed!");

        return teacherList;

    }

    /**
     * Looks up the teachers with the given name and logs how many were found.
     * Returns an empty Instructor object.
     */
    public Instructor findTeacherDataWithName(String teacherName){
        database = dbHelper.getWritableDatabase();
        Instructor teacher = new Instructor();


        Cursor cursor = database.query(
                "inStRuCtORTable",
                Instructor.allColumns,
                "Name = ? ",
                new String[] {teacherName},
                null,null,null
        );

        Log.i(LOG_TAG, "Returend " + cursor.getCount() + " Teachers with Name " + teacherName);

        return teacher;
    }

    /**
     * Retrieves a CourseModel object from Db by given its Id
     * @param courseID
     * @return the course, or null if there is none with that Id
     */
    public CourseModel findCourseWithID(long courseID) {
        database = dbHelper.getWritableDatabase();
        CourseModel course = null;

        Cursor cursor = database.query(
                "cOuRseTaBlE",
                CourseModel.allColumns,
                "_id = ? ",
                new String[] {String.valueOf(courseID)},
                null,null,null
        );

        Log.i(LOG_TAG, "Retrieved " + cursor.getCount() + " course.");

        if(cursor.moveToFirst()){
            course = new CourseModel(
                    cursor.getLong(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("Name")),
                    cursor.getString(cursor.getColumnIndex("Code")),
                    cursor.getString(cursor.getColumnIndex("Hours")),
                    cursor.getLong(cursor.getColumnIndex("Ringer")),
                    cursor.getLong(cursor.getColumnIndex("courseTeacherID_FK")),
                    cursor.getLong(cursor.getColumnIndex("courseSemesterID")),
                    cursor.getString(cursor.getColumnIndex("Color_Code"))
            );
            Log.i(LOG_TAG, "findCourseWithID-> created course object:\n" +
                    "ID: " + course.getId() + "\n" +
                    "Name: " + course.getCourseName());
        }

        return course;
    }

    /**
     * Retrieves an Instructor object from Db by given his/her Id
     * @param teacherID
     * @return
     */
    public Instructor findTeacherDataWithID(long teacherID) {
        database = dbHelper.getWritableDatabase();
        Instructor instructor = null;

        Cursor cursor = database.query(
                "inStRuCtORTable",
                Instructor.allColumns,
                "_id = ? ",
                new String[] {String.valueOf(teacherID)},
                null,null,null
        );

        if(cursor.moveToFirst()){
            instructor = new Instructor(
                    cursor.getLong(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("Name")),
                    cursor.getString(cursor.getColumnIndex("email")),
                    cursor.getString(cursor.getColumnIndex("PhoneNumber")),
                    cursor.getString(cursor.getColumnIndex("officeLocation"))
            );
            Log.i(LOG_TAG, "Returend " + cursor.getCount() + " Teachers with Name " + instructor.getName() );
        }

        return instructor;
    }



    // ****************************************************************************
    // ************************ Teacher Actions End *****************************
    // ****************************************************************************

    // ****************************************************************************
    // ************************ Projects Actions Start *****************************
    // ****************************************************************************

    /**
     * Add new Project of the Course to Db
     * @param courseID
     * @param project
     */
    public void addNewProjectInTheCourse(long courseID, Project project) {
        database = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("projectCourseId", courseID);
        values.put("EndDate", project.getEndDate());
        values.put("Desc", project.getDescription());
        values.put("StartDate", project.getStartDate());
        values.put("Title", project.getTitle());

        try{
            database.insert("pRoJeCTTable", null, values);
            Log.i(LOG_TAG, "Project ADDED in the DB.");
        }  catch (Exception e){
            e.printStackTrace();
            Log.i(LOG_TAG, "AddProject -> Catch block");
        }
    }

    /**
    * Get all the projects of the course from the Db
    */
    public List<Project> findAllProjectsOfTheCourse(long courseID) {
        database = dbHelper.getWritableDatabase();

        List<Project> projectList = new ArrayList<Project>();
        Project project = null;

        //Get the cursor based on the query as:
        Cursor cursor = null;

        try {
            cursor = database.query(
                    "pRoJeCTTable",
                    Project.allColumns,
                    "projectCourseId = ? ",
                    new String[] {String.valueOf(courseID)},
                    null,null,null
            );
            Log.i(LOG_TAG, "findAllProjectOfTheCourse -> try");

        }catch(Exception e){
            e.printStackTrace();
            Log.i(LOG_TAG, "findAllProjectOfTheCourse -> try");
         }

        Log.i(LOG_TAG, "findAllProjectOfTheCourse -> Retrieved " +
                cursor.getCount() + " Project(s) in course " + courseID +" from the DB.");

        if(cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                project = new Project(
                        cursor.getLong(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("Desc")),
                        cursor.getString(cursor.getColumnIndex("StartDate")),
                        cursor.getString(cursor.getColumnIndex("EndDate")),
                        cursor.getString(cursor.getColumnIndex("Title")),
                        cursor.getLong(cursor.getColumnIndex("projectCourseId"))
                );
                projectList.add(project);
            }
        }
        return projectList;
    }


    /**
     * Edit an existing Project of a course
     */
    public void editProjectOfTheCourse(long projectID, Project project){
        database = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("projectCourseId", project.getCourseID_FK());
        values.put("EndDate", project.getEndDate());
        values.put("Desc", project.getDescription());
        values.put("StartDate", project.getStartDate());
        values.put("Title", project.getTitle());


        int numberOfUpdatedRows = database.update(
                "pRoJeCTTable",
                values,
                "_id = ? ",
                new String[] {String.valueOf(projectID)}
        );

        Log.i(LOG_TAG, "DATASOURCE -> " + numberOfUpdatedRows +" rows updated!");
    }



    // ****************************************************************************
    // ************************ Projects Actions End *****************************
    // ****************************************************************************

    // ****************************************************************************
    // ************************ Course Notes Actions Start *****************************
    // ****************************************************************************

    /**
     * Add new note of the Course to Db
     * @param time
     * @param courseNote
     */
    public void addNewNoteOfCourse(long time, CourseNote courseNote) {
        database = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("audio", courseNote.getNoteAudio());
        values.put("content", courseNote.getNoteDescriptoin());
        values.put("courseNoteTableCourseId", courseNote.getCourseID_FK());
        values.put("creationDate", courseNote.getCreationDate().toString());
        values.put("pic", courseNote.getNotePic());
        values.put("title", courseNote.getNoteTitle());
        values.put("video", courseNote.getNoteVideo());



        try{
            database.insert("cOuRsENoteTable", null, values);
            Log.i(LOG_TAG, "NOTE ADDED");
        }  catch (Exception e){
            e.printStackTrace();
            Log.i(LOG_TAG, "addNote -> Catch block");
        }

        Log.i(LOG_TAG, "NOTE ADDED WITH DATA: \n" +
                "NOTE_ID: " + courseNote.getId()+"\n" +
                "TITLE: " + courseNote.getNoteTitle() + "\n" +
                "CREATION DATE: " + courseNote.getCreationDate() +"\n"+
                "DESCRIPTION: " + courseNote.getNoteDescriptoin() +"\n"+
                "COURSE ID FK: " + courseNote.getCourseID_FK());
    }



    /**
     * Edit an existing CourseNote of a course
     */
    public void editNoteOfCourse(long noteID, CourseNote courseNote) {
        database = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("audio", courseNote.getNoteAudio());
        values.put("content", courseNote.getNoteDescriptoin());
        values.put("courseNoteTableCourseId", courseNote.getCourseID_FK());
        values.put("creationDate", courseNote.getCreationDate());
        values.put("pic", courseNote.getNotePic());
        values.put("title", courseNote.getNoteTitle());
        values.put("video", courseNote.getNoteVideo());


        int numberOfUpdatedRows = database.update(
                "cOuRsENoteTable",
                values,
                "_id = ? ",
                new String[] {String.valueOf(noteID)}
        );

        Log.i(LOG_TAG, "DATASOURCE -> " + numberOfUpdatedRows +" rows updated!");


    }





    // ****************************************************************************
    // ************************ Course Notes Actions End *****************************
    // ****************************************************************************



    /**
     * deleting the entry of semester with given id
     * @param id
     * @return message (success or fail)
     */
    public String deleteSemesterWithId(long id){
        String result = "";
        database = dbHelper.getWritableDatabase();

        try{
            database.delete(
            SemesterTable.TABLE_NAME,
                        SemesterTable._ID + " = ? ",
                        new String[] {String.valueOf(id)}
                        );
            Log.i(LOG_TAG, "Semester deleted with id: " + id);
            result = "deleted";
        }  catch (Exception e){
            e.printStackTrace();
            result = "delete failed";
        }

        return result;

    }


    /**
     * deleting the entry of course with given id
     * @param id
     * @return message (success or fail)
     */
    public String deleteCourseWithId(long id){
        String result = "";
        database = dbHelper.getWritableDatabase();

        try{
            database.delete(
                    "cOuRseTaBlE",
                    "_id = ? ",
                    new String[] {String.valueOf(id)}
            );
            Log.i(LOG_TAG, "Semester deleted with id: " + id);
            result = "deleted";
        }  catch (Exception e){
            e.printStackTrace();
            result = "delete failed";
        }

        return result;

    }








}//class end
