package com.taldavan.my_study_manager;

import static com.taldavan.my_study_manager.Fixtures.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taldavan.my_study_manager.Dialogs.AddEditSemesterDialog;
import com.taldavan.my_study_manager.models.CourseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CourseOverviewTest {

    private static String text(MainActivityNew a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewShowsCourseAndTeacher() {
        long fall = Fixtures.semester("Fall", "Sep 01, 2026", "Dec 20, 2026");
        CourseModel chem = Fixtures.course("Chem", fall, Fixtures.teacher("Dr. Smith"));
        MainActivityNew a = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        a.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, CourseOverViewFragment.newInstance(chem, "Fall")).commitNow();
        until(() -> text(a, R.id.course_name_txt).length() > 0 && text(a, R.id.instructor_name_txt).length() > 0);

        assertEquals("Chem", text(a, R.id.course_name_txt));
        assertEquals("C101", text(a, R.id.course_code_txt));
        assertEquals("3", text(a, R.id.course_hours_txt));
        assertEquals("Silent", text(a, R.id.course_ringer_txt));
        assertEquals("Chem", a.getSupportActionBar().getTitle());
        assertEquals("Dr. Smith", text(a, R.id.instructor_name_txt));
        assertEquals("Dr. Smith@uni.edu", text(a, R.id.instructor_email_txt));
        assertEquals("555-0100", text(a, R.id.instructor_phone_txt));
        assertEquals("Room 12", text(a, R.id.instructor_office_txt));
    }

    @Test
    public void legacyProjectScreenAndSemesterDialogOpen() {
        ProjectDetailActivity project = Robolectric.buildActivity(ProjectDetailActivity.class).setup().get();
        assertTrue(!project.isFinishing());

        MainActivityNew a = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AddEditSemesterDialog dialog = new AddEditSemesterDialog();
        dialog.show(a.getSupportFragmentManager(), "semester");
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
    }
}
