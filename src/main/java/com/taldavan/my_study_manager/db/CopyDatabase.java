/*
 * Copies the app's SQLite database file, found through the context's database path, into the
 * shared Downloads directory. The wrapper method prints and swallows any IOException, while the
 * worker throws it to its caller.
 */
package com.taldavan.my_study_manager.db;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/*

    CopyDatabase.java : This class is used to copy application's database from the app's databases folder into phone's public Downloads directory.
                        It is used as a backup mechanism.

 */


public class CopyDatabase {

    public static void copyAppDbToDownloadFolder(Context context){

        try {
            // The same name is used for source and backup, so each run overwrites the earlier
            // backup file.
            CopyDatabaseToDownload(StudyManagerContentProvider.DATABASE_NAME, context, StudyManagerContentProvider.DATABASE_NAME);
        }

        catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static void CopyDatabaseToDownload(String databaseName, Context context, String backupDatabaseName) throws IOException {
        File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        FileChannel source=null;
        FileChannel destination=null;

        File backupDB = new File(sd, backupDatabaseName);
        File currentDB = context.getDatabasePath(databaseName);// data/data/com.example.package/databases/db
        // If the database file does not exist yet, nothing is copied and no error is raised.
        if (currentDB.exists()) {
            try {
                FileInputStream fis = new FileInputStream(currentDB);
                source = fis.getChannel();
                FileOutputStream fos = new FileOutputStream(backupDB);
                destination = fos.getChannel();
                // Copies up to the whole source length into the destination, starting at its
                // position 0.
                destination.transferFrom(source, 0, source.size());
            } finally {
                // The null checks cover a failure before that channel was obtained.
                if (source != null) source.close();
                if (destination != null) destination.close();
            }
        }
    }


}
