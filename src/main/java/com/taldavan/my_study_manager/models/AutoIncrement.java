/*
 * Keeps per-table counters in a two-column table and defines a trigger that numbers
 * LectureTimeTable rows from that counter. TABLE_CREATE must run first, then
 * INSERT_LECTURE_TIME_TABLE_DEFAULT to seed the counter row, then the trigger. After that, each
 * insert into LectureTimeTable raises the counter and copies it into the new row's _id.
 */
package com.taldavan.my_study_manager.models;

public class AutoIncrement
{
    // The Auto_Increment Table
    public static final String TABLE_NAME = "auto_incrementer";

    // Columns Of This Table
    public static final String COL_VALUES = "value";
    public static final String COL_TABLE_NAME = "table_name";

    // Table Creation
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME +
                                              " (" +
                                              COL_VALUES + " INTEGER, " +
                                              COL_TABLE_NAME + " TEXT" +
                                              ");";

    // Lecture Time Table
    public static final String INSERT_LECTURE_TIME_TABLE_DEFAULT = "INSERT INTO " + TABLE_NAME + " VALUES('0', 'LectureTimeTable')";

    public static final String TRIGGER_LECTURE_TIME = "timeTablepktrigger";

    /**
     * Example: with the counter at 0, the first insert raises it to 1 and sets that row's _id to
     * 1, and the next insert gets 2. Without the seed row the first UPDATE changes nothing and the
     * subquery yields NULL.
     */
    public static final String CREATE_LECTURE_TIME_TABLE_TRIGGER = " CREATE TRIGGER" +
                                                                   " IF NOT EXISTS " + TRIGGER_LECTURE_TIME +
                                                                   " AFTER INSERT ON " + "LectureTimeTable" + "  " +
                                                                   "BEGIN " +
                                                                   " UPDATE " + TABLE_NAME +
                                                                   " SET " + COL_VALUES + " = " +
                                                                   COL_VALUES + " + 1 " +
                                                                   "WHERE " + " " +
                                                                   COL_TABLE_NAME + " = " +
                                                                   "'LectureTimeTable'" + "; " +
                                                                   "UPDATE " + "LectureTimeTable" +
                                                                   " SET " + " " + "_id" + " = " +
                                                                   " ( SELECT " + COL_VALUES + " FROM " + TABLE_NAME +
                                                                   " WHERE " + COL_TABLE_NAME + " = " +
                                                                   "'LectureTimeTable'" + " ) " +
                                                                   "WHERE " + "ROWID = new.ROWID; END;";
}
