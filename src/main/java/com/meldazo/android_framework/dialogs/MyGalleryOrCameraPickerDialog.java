/*
 * Lets the user pick between camera and gallery in an alert dialog built from a layout with two
 * image buttons and a cancel button. newInstance stores the title in the arguments and the
 * listener in a package-visible field. onCreateDialog wires each button to a small listener class
 * that receives this fragment. Those classes read the listener field, report the choice and
 * dismiss the dialog through this fragment.
 */
package com.meldazo.android_framework.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.meldazo.android_framework.R;
import com.meldazo.android_framework.utils.MyFramworkConstants.DialogConstants;

public class MyGalleryOrCameraPickerDialog extends DialogFragment {
    /**
     * Package-visible so the click listener classes in this package can call it. It is not in the
     * arguments, so it survives only as long as this instance.
     */
    MyGalleryOrCameraPickerDialog.OnGalleryOrCameraActionTakenListner listener;
    private String title;
    private AlertDialog.Builder builder;
    private ImageButton galleryButton;
    private ImageButton cameraButton;
    private AlertDialog alertDialog;

    public static MyGalleryOrCameraPickerDialog newInstance(Context context,
                                                            OnGalleryOrCameraActionTakenListner listener, String title) {
        MyGalleryOrCameraPickerDialog dialog = new MyGalleryOrCameraPickerDialog();

        dialog.listener = listener;
        Bundle b = new Bundle();
        b.putString(DialogConstants.DIALOG_TITLE_KEY, title);

        dialog.setArguments(b);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title is read from the arguments when the dialog is built, so it is in place before
        // builder.setTitle.
        title = getArguments().getString(DialogConstants.DIALOG_TITLE_KEY);

        builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(title);

        // Inflated with a null parent because AlertDialog supplies the container through setView.
        View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.gallery_or_camera_picker_dialog_layout, null);

        cameraButton = (ImageButton) dialogLayout.findViewById(R.id.camera_ib);
        galleryButton = (ImageButton) dialogLayout.findViewById(R.id.gallery_ib);

        galleryButton.setOnClickListener(new GalleryClickListener(this));

        cameraButton.setOnClickListener(new CameraClickListener(this));

        builder.setView(dialogLayout);

        // The cancel label comes from the platform's string resource, so it follows the device
        // language.
        builder.setNegativeButton(getResources().getString(android.R.string.cancel), new CancelClickListener(this));

        alertDialog = builder.create();

        // A touch outside cancels the dialog, and that path calls no listener.
        alertDialog.setCanceledOnTouchOutside(true);

        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        // This class never enables retaining, so the dismiss message is cleared only if retaining
        // is enabled elsewhere.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    public interface OnGalleryOrCameraActionTakenListner {
        /**
         * @param fromCamera If true then the camera was chosen
         *                   else the gallery.
         */
        void onGalleryOrCamerActionTaken(boolean fromCamera);
    }
}
