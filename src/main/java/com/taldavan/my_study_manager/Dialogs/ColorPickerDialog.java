/*
 * Shows a HoloColorPicker inside an AlertDialog and reports the result to the listener given to
 * newInstance. The previous color and a caller-chosen request key travel in the arguments Bundle
 * and are read back in onCreateDialog. Colors cross in both directions as decimal strings of the
 * packed int color. ColorPositiveListener and ColorNegativeListener read colorPicker, requestKey
 * and mListner directly to answer and dismiss.
 */
package com.taldavan.my_study_manager.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.taldavan.my_study_manager.R;
import com.larswerkman.holocolorpicker.ColorPicker;

public class ColorPickerDialog extends DialogFragment {
    int requestKey;
    ColorPicker colorPicker;
    public OnColorSelectedListener mListner;
    private String oldColor;

    public interface OnColorSelectedListener {
        void OnColorSelected(boolean selected, String color, int requestKey);
    }

    public static ColorPickerDialog newInstance(OnColorSelectedListener listner, String previousColor, int requestKey) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.mListner = listner;
        Bundle args = new Bundle();
        args.putInt("dialog_key", requestKey);
        args.putString("old_color", previousColor);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        requestKey = getArguments().getInt("dialog_key");
        oldColor = getArguments().getString("old_color");
        AlertDialog.Builder bldr = new AlertDialog.Builder(getActivity());
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.color_picker_dialog, null);
        bldr.setView(rootView);
        bldr.setTitle("Select Color!");
        colorPicker = (ColorPicker) rootView.findViewById(R.id.subject_color_picker);
        colorPicker.setShowOldCenterColor(true);
        // oldColor must be a decimal int string such as "-65536", because Integer.valueOf throws
        // NumberFormatException on any other text; null just skips the preselection.
        if (this.oldColor != null) {
            this.colorPicker.setOldCenterColor(Integer.valueOf(this.oldColor).intValue());
            this.colorPicker.setShowOldCenterColor(true);
            this.colorPicker.setColor(Integer.valueOf(this.oldColor).intValue());
        }
        bldr.setPositiveButton(R.string.ok, new ColorPositiveListener(this));
        bldr.setNegativeButton(R.string.cancel, new ColorNegativeListener(this));
        return bldr.create();
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message on a retained instance keeps the dialog's dismiss message
        // from being sent when its view is torn down during a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
