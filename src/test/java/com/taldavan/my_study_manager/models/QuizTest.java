/*
 * Round-trips a Quiz with its time set through Java object serialization, checking that the time
 * survives the trip.
 */
package com.taldavan.my_study_manager.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;

public class QuizTest {

    @Test
    public void quizWithATimeSerializes() throws Exception {
        Quiz quiz = new Quiz();
        Calendar time = Calendar.getInstance();
        quiz.setTime(time);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(quiz);
        Quiz copy = (Quiz) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Comparing milliseconds checks the instant itself, not other settings the two Calendar
        // objects may hold.
        assertEquals(time.getTimeInMillis(), copy.getTime().getTimeInMillis());
    }
}
