// Stand-in for B4A's runtime class Phone (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import anywheresoftware.b4a.BA;

/** Device volume, SDK level, orientation, settings, vibration and browser intents. */
public class Phone {
    public static final int STREAM_MUSIC = AudioManager.STREAM_MUSIC;

    private static AudioManager audio() {
        return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void SetVolume(int stream, int volume, boolean showUI) {
        audio().setStreamVolume(stream, volume, showUI ? AudioManager.FLAG_SHOW_UI : 0);
    }

    public static int GetVolume(int stream) {
        return audio().getStreamVolume(stream);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** ba may be the activity's BA or its process BA (then the current activity is used). */
    public void SetScreenOrientation(BA ba, int orientation) {
        BA a = ba.activity != null ? ba : ba.sharedProcessBA.activityBA.get();
        a.activity.setRequestedOrientation(orientation);
    }

    /** Settings.Secure value, "" when the setting has no value. */
    public String GetSettings(String name) {
        String v = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
        return v == null ? "" : v;
    }

    public static class PhoneVibrate {
        public void Vibrate(BA ba, long ms) {
            ((Vibrator) BA.applicationContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
        }
    }

    public static class PhoneIntents {
        public Intent OpenBrowser(String url) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }
}
