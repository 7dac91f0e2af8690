/*
 * Receives the color picker's result for a course being added. On OK it records the code on the
 * activity and paints the color button. Cancel leaves both unchanged.
 */
package com.taldavan.my_study_manager;

import com.taldavan.my_study_manager.Dialogs.ColorPickerDialog;

class NewCourseColorSelectedListener implements ColorPickerDialog.OnColorSelectedListener {

    final ColorPickerClickListener clickListener;

    NewCourseColorSelectedListener(final ColorPickerClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void OnColorSelected(final boolean isOkClick, final String colorCode, final int requestCode) {

        if (isOkClick) {

            clickListener.activity.colorCode = colorCode;
            // The code string is parsed as a decimal int, so non-numeric text throws
            // NumberFormatException.
            clickListener.activity.colorButton.setBackgroundColor(Integer.valueOf(colorCode));
        }

    }

}
