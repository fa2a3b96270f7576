// Stand-in for the customised Novate fork's util.NetworkUtil (the fork is not served by any registry).
package com.tamic.novate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Network state and a reachability probe. */
public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Blocks: true when a connectivity-check page answers with 204. */
    public static boolean connectionNetwork() {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL("http://clients3.google.com/generate_204").openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            return c.getResponseCode() == 204;
        } catch (IOException e) {
            return false;
        } finally {
            if (c != null) c.disconnect();
        }
    }
}
