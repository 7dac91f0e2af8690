package com.meldazo.android_framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Network related utility Methods
 */
public class MyNetWorkUtils {

    /**
     * Checks if device is connected to the internet
     *
     * @param context context
     * @return true if device is online else false
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either result can be null, e.g. on a device without that radio, hence the null checks
        // below.
        NetworkInfo wifiNetwork = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = cm
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Only Wi-Fi and mobile are checked, so any other network type counts as offline.
        if (wifiNetwork != null && wifiNetwork.isAvailable()
                && wifiNetwork.isConnected()) {
            return true;
        }

        if (mobileNetwork != null && mobileNetwork.isAvailable()
                && mobileNetwork.isConnected()) {
            return true;
        }

        return false;
    }

    /**
     * Converts network response stream to string
     *
     * @param is stream to read, closed afterwards
     * @return the lines read, each followed by a newline, or null if reading fails
     */
    public static String convertStreamToString(InputStream is) {

        // Uses the platform default charset, UTF-8 on Android.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so each line gets "\n". "a\r\nb" becomes "a\nb\n",
                // ending newline included.
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Closes the caller's stream in every case, so callers must not reuse it.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

}
