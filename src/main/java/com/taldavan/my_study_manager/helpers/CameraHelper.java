/*
 * Resolves a "Study Manager" folder inside the shared public pictures directory, creating it when
 * missing, and returns null when external storage is not mounted.
 */
package com.taldavan.my_study_manager.helpers;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class CameraHelper {
    public static File getPhotoDirectory(Context context){
        File mediaStorage = null;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)){
            File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            mediaStorage = new File(pictureDir,"Study Manager");
            if(!mediaStorage.exists()){
                // If the folder cannot be created the user sees a toast with its path and the
                // caller also gets null.
                if(!mediaStorage.mkdirs()){
                    Toast.makeText(context,"Failded to create directory "+mediaStorage.getAbsolutePath(),Toast.LENGTH_LONG).show();
                    mediaStorage = null;
                }
            }
        }
        return mediaStorage;
    }
}
