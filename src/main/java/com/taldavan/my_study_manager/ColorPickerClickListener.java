/*
 * Shows a color picker dialog over the course screen, and wires a selection listener that writes
 * the picked color back into the same activity. The dialog is added under a fixed tag so later
 * taps can find it and replace it.
 */
package com.taldavan.my_study_manager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.taldavan.my_study_manager.Dialogs.ColorPickerDialog;

class ColorPickerClickListener implements android.view.View.OnClickListener {

    final AddEditCourseActivity activity;

    ColorPickerClickListener(final AddEditCourseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final android.view.View v) {

        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Any picker still attached under the shared tag is removed in the same transaction, so
        // repeated taps leave at most one dialog.
        Fragment prev = fragmentManager.findFragmentByTag("color_picker_dialog");
        if (prev != null) ft.remove(prev);

        // Both pickers start from the pending colorCode. method must not be null.
        if (activity.method.equals("edit")) {

            // Edit mode wires the existing-course listener. Any other method value wires the
            // new-course listener. Both update the same activity fields.
            ft.add(ColorPickerDialog.newInstance(new CourseColorSelectedListener(this),
                    activity.colorCode,
                    101), "color_picker_dialog").commit();

        } else {

            ft.add(ColorPickerDialog.newInstance(new NewCourseColorSelectedListener(this),
                    activity.colorCode,
                    101), "color_picker_dialog").commit();
        }

    }

}
