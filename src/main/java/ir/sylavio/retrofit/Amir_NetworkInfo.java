package ir.sylavio.retrofit;

import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;

/**
 * The state of one network type; null when the device has no such network.
 */
@BA.ShortName("Amir_NetworkInfo")
public class Amir_NetworkInfo {
    NetworkInfo info;

    public Amir_NetworkInfo(NetworkInfo info) {
        this.info = info;
    }
}
