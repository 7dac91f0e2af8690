/*
 * Builds a file URI for a new JPEG in an "ICH" subfolder of the public pictures directory on
 * external storage, named from the current time. generateTimeStampPhotoFileUri depends on
 * getPhotoDirectory and returns null whenever that method does.
 */
package com.meldazo.android_framework.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Contains all utility methods to manage files
 */


public class FileUtils {

    public static Uri generateTimeStampPhotoFileUri() {
        Uri photoFileUri = null;
        File outputDir = getPhotoDirectory();
        if (outputDir != null) {
            // Produces names of the form IMG_yyyyMMdd_HHmmss.jpg in the device's default time
            // zone; two calls within the same second produce the same name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timeStamp = sdf.format(new Date());
            String photoFileName = "IMG_" + timeStamp + ".jpg";
            photoFileUri = Uri.fromFile(new File(outputDir, photoFileName));
        }
        return photoFileUri;
    }

    //gets the photo storage directory, returns null if storage is not mounted or the directory cannot be created
    public static File getPhotoDirectory() {
        File outputDir = null;
        String externalStorageState = Environment.getExternalStorageState();
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            File photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            outputDir = new File(photoDir, "ICH");
            if (!outputDir.exists()) {
                // mkdirs also creates missing parent folders. If it fails, null is returned rather
                // than a path that does not exist.
                if (!outputDir.mkdirs()) {
                    outputDir = null;
                }
            }
        }
        return outputDir;
    }

}
