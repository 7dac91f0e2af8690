/*
 * Receives the picker result for an existing course and, on OK only, stores the code on the
 * activity and paints the color button with it.
 */
package com.taldavan.my_study_manager;

import com.taldavan.my_study_manager.Dialogs.ColorPickerDialog;

class CourseColorSelectedListener implements ColorPickerDialog.OnColorSelectedListener {

    final ColorPickerClickListener clickListener;

    CourseColorSelectedListener(final ColorPickerClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void OnColorSelected(final boolean isOkClick, final String colorCode, final int requestCode) {

        if (isOkClick) {

            clickListener.activity.colorCode = colorCode;
            // The code string is parsed as a decimal int, such as "-1" for white, so non-numeric
            // text throws NumberFormatException.
            clickListener.activity.colorButton.setBackgroundColor(Integer.valueOf(colorCode));
        }

    }

}
