package com.taldavan.my_study_manager;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Reports external storage state and builds time-based image file names.
 */
public class StorageHelper {

	private boolean externalAvailable;
	private boolean externalWriteable;
	private SimpleDateFormat dateFormat;

	/**
	 * Update the state of the external storage from its current state.
	 * 
	 */
	private void refreshStorageState() {
		// Read again on every public call so results track mounts and unmounts.
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			externalAvailable = externalWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// A read-only mount counts as available but not writeable.
			externalAvailable = true;
			externalWriteable = false;
		} else {
			externalAvailable = externalWriteable = false;
		}
	}

	/**
	 * @return true if the external storage is available
	 */
	public boolean isExternalStorageAvailable() {
		refreshStorageState();
		return externalAvailable;
	}

	/**
	 * @return true if the external storage is write-able
	 */
	public boolean isExternalStorageWriteable() {
		refreshStorageState();
		return externalWriteable;
	}

	/**
	 * @return true if the external store is available and write-able else false
	 */
	public boolean isExternalStorageAvailableAndWriteable() {
		refreshStorageState();
		return externalAvailable && externalWriteable;
	}

	/**
	 * Returns null if formatting throws. A new formatter is built on every call.
	 */
	public String getUniqueImageFileName() {
		dateFormat = new SimpleDateFormat("yyMMDDDHmmssSSS");
		String issueID = null;
		try {
			Calendar calendar = Calendar.getInstance();
			issueID = dateFormat.format(calendar.getTimeInMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return issueID;
	}

}
