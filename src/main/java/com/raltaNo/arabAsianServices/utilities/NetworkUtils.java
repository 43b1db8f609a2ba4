/*
 * Checks for a connected network before a request and tells the user with a toast when there is
 * none, so a caller can simply return on false.
 */
package com.raltaNo.arabAsianServices.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.raltaNo.arabAsianServices.R;

public class NetworkUtils {

    /**
     * True when a network is connected; otherwise shows the internet error toast and gives false.
     */
    public static boolean isNetworkAvailableToastIfNot(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no active network, so it also ends in the
        // toast and false.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        Toast.makeText(context, R.string.internet_error, Toast.LENGTH_SHORT).show();
        return false;
    }
}
