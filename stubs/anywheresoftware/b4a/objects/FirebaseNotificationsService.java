// Stand-in for B4A's FirebaseNotifications library (Firebase Cloud Messaging is not served to this build).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.UUID;

public class FirebaseNotificationsService {
    private static SharedPreferences prefs(String name) {
        return BA.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Data messages arrive as the String extras of the intent that started the service. */
    public static class FirebaseMessageWrapper {
        private BA ba;
        private String ev;

        /** A device without a token gets one now and hears of it through <ev>_tokenrefresh. */
        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            ev = eventName.toLowerCase(BA.cul);
            if (prefs("fcm").getString("token", null) == null) {
                String token = getToken();
                BA.handler.post(() -> ba.raiseEvent(this, ev + "_tokenrefresh", token));
            }
        }

        public void HandleIntent(Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) return;
            Map data = new Map();
            data.Initialize();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) data.Put(key, value);
            }
            if (data.getObject().isEmpty()) return;
            RemoteMessageWrapper message = new RemoteMessageWrapper();
            message.data = data;
            ba.raiseEvent(this, ev + "_messagearrived", message);
        }

        /** Made once on this device and kept. */
        public String getToken() {
            SharedPreferences p = prefs("fcm");
            String token = p.getString("token", null);
            if (token == null) {
                // The token is made on the device from two random UUIDs, whereas real Firebase
                // Messaging returns a registration token issued by its servers.
                token = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID();
                p.edit().putString("token", token).apply();
            }
            return token;
        }

        public Object getObject() {
            return new Messaging();
        }
    }

    /** What getObject gives: the messaging service, whose topics are recorded on the device. */
    public static class Messaging {
        public void subscribeToTopic(String topic) {
            // The topic is only written to local preferences; real
            // FirebaseMessaging.subscribeToTopic registers the device on the server and returns a
            // Task.
            prefs("topics").edit().putBoolean(topic, true).apply();
        }
    }

    public static class RemoteMessageWrapper {
        private Map data;

        public Map GetData() {
            return data;
        }
    }
}
