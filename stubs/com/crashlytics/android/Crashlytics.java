// Stand-in for Fabric's Crashlytics kit (Fabric is discontinued and not served); reports go to logcat.
package com.crashlytics.android;

import android.util.Log;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void log(String message) {
        Log.i("Crashlytics", message);
    }

    public static void logException(Throwable t) {
        Log.e("Crashlytics", "caught exception", t);
    }

    public static void setString(String key, String value) {
        Log.i("Crashlytics", key + " = " + value);
    }
}
