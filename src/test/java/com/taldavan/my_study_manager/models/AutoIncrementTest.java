/*
 * Sets up an in-memory database with the lecture table and the auto_incrementer statements, then
 * checks that inserting one lecture row advances the stored counter to 1 and that the row takes id
 * 1.
 */
package com.taldavan.my_study_manager.models;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoIncrementTest {

    @Test
    public void lectureInsertBumpsTheCounterAndTakesItAsId() {
        // A null path opens a throwaway in-memory database, so nothing carries over between runs.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE LectureTimeTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, location TEXT)");
        db.execSQL(AutoIncrement.TABLE_CREATE);
        // The default counter row and the lecture table both exist before the trigger is created,
        // so the first insert has a counter row to update.
        db.execSQL(AutoIncrement.INSERT_LECTURE_TIME_TABLE_DEFAULT);
        db.execSQL(AutoIncrement.CREATE_LECTURE_TIME_TABLE_TRIGGER);

        db.execSQL("INSERT INTO LectureTimeTable (location) VALUES ('Room 12')");
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT value FROM auto_incrementer", null));
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT _id FROM LectureTimeTable", null));
        db.close();
    }
}
