// Stand-in for the B4A library AriaLib (not served by any registry).
package anywheresoftware.b4a.ariagplib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import anywheresoftware.b4a.BA;

public class ARIAlib {
    /** True when the device has an active, connected network. */
    public boolean TestInterntConnection() {
        ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
