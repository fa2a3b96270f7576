// Stand-in for B4A's FirebaseAnalytics wrapper (Firebase is not served to this build); only logs.
package anywheresoftware.b4a.objects;

import android.util.Log;

public class FirebaseAnalyticsWrapper {
    public void Initialize() {
        Log.i("FirebaseAnalytics", "analytics initialised (stand-in: nothing is sent)");
    }
}
