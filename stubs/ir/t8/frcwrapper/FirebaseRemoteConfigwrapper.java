// Stand-in for the B4A wrapper of Firebase Remote Config (Firebase is not served to this build).
package ir.t8.frcwrapper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * The "console" publishes its values as remote_config.json in the app's files dir; fetch reads them and
 * activateFetched makes them current (kept on the device, as Firebase keeps its activated values).
 */
public class FirebaseRemoteConfigwrapper {
    private BA ba;
    private String ev;
    private final HashMap<Object, Object> defaults = new HashMap<>();
    private JSONObject current = new JSONObject(), fetched;

    public void Initialize(BA ba, String eventName) throws Exception {
        this.ba = ba;
        ev = eventName.toLowerCase(BA.cul);
        current = new JSONObject(prefs().getString("active", "{}"));
    }

    public void setDeveloperMode(boolean on) {
        // Only logs here; in Firebase, developer mode lifts the limit on how often values can be
        // fetched.
        Log.i("RemoteConfig", "developer mode " + on);
    }

    public void setDefaults(Map values) {
        defaults.putAll(values.getObject());
    }

    /** Reads the published values (cache time does not apply: the file is always read afresh). */
    public void fetch(long cacheExpirationSeconds) {
        boolean ok;
        try {
            File f = new File(BA.applicationContext.getFilesDir(), "remote_config.json");
            fetched = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            ok = true;
        } catch (Exception e) {
            Log.w("RemoteConfig", "fetch failed: " + e);
            ok = false;
        }
        boolean success = ok;
        BA.handler.post(() -> ba.raiseEvent(this, ev + "_onfetchcompleted", success));
    }

    public boolean activateFetched() {
        if (fetched == null) return false;
        current = fetched;
        fetched = null;
        prefs().edit().putString("active", current.toString()).apply();
        return true;
    }

    public String getString(String key) {
        Object v = current.has(key) ? current.opt(key) : defaults.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    public boolean getBoolean(String key) {
        // Only "true" in any case counts as true here, while Firebase also takes 1, t, yes, y and
        // on.
        return Boolean.parseBoolean(getString(key));
    }

    /** 0 when the value is not a whole number, as Firebase answers. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static SharedPreferences prefs() {
        return BA.applicationContext.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }
}
