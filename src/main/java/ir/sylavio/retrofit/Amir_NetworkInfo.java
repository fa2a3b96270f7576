/*
 * Null-tolerant B4A view of an android.net.NetworkInfo. The wrapped value is null for an absent
 * network type, and every getter then falls back to false, an empty name or the UNKNOWN state
 * instead of touching it.
 */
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

    /**
     * False when the device has no network of this type
     */
    public boolean IsInitialized() {
        return info != null;
    }

    /**
     * isConnected
     */
    public boolean isConnected() {
        return info != null && info.isConnected();
    }

    /**
     * isAvailable
     */
    public boolean isAvailable() {
        return info != null && info.isAvailable();
    }

    /**
     * Gets Type Name ("WIFI", "MOBILE" ...; "" when the device has no such network)
     */
    public String getTypeName() {
        return info == null ? "" : info.getTypeName();
    }

    /**
     * Gets State ("CONNECTED", "DISCONNECTED" ...; "UNKNOWN" when the device has no such network)
     */
    public String getState() {
        // String.valueOf turns the enum into its name, so callers compare against strings such as
        // "CONNECTED".
        return String.valueOf(info == null ? NetworkInfo.State.UNKNOWN : info.getState());
    }
}
