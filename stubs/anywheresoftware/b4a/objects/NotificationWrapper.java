// Stand-in for B4A's runtime class NotificationWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Builds an android.app.Notification (or holds one built elsewhere); getObject() gives it once SetInfoNew has run. */
public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    private Notification.Builder builder;
    private int defaults;
    private boolean insistent;

    /** importance: NotificationManager.IMPORTANCE_* (the channel's importance on API 26+). */
    public void Initialize2(int importance) {
        Context ctx = BA.applicationContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "channel_" + importance;
            ctx.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(id, ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()), importance));
            builder = new Notification.Builder(ctx, id);
        } else {
            builder = new Notification.Builder(ctx);
        }
    }

    public void setIcon(String resName) {
        Context ctx = BA.applicationContext;
        builder.setSmallIcon(ctx.getResources().getIdentifier(resName, "drawable", ctx.getPackageName()));
    }

    public void setSound(boolean on) {
        flag(Notification.DEFAULT_SOUND, on);
    }

    public void setVibrate(boolean on) {
        flag(Notification.DEFAULT_VIBRATE, on);
    }

    public void setLight(boolean on) {
        flag(Notification.DEFAULT_LIGHTS, on);
    }

    private void flag(int bit, boolean on) {
        defaults = on ? defaults | bit : defaults & ~bit;
    }

    public void setInsistent(boolean on) {
        insistent = on;
    }

    public void setAutoCancel(boolean on) {
        builder.setAutoCancel(on);
    }

    /** activity: an activity's Class opened by a tap, or "" for none. */
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        Context ctx = BA.applicationContext;
        builder.setContentTitle(title).setContentText(body).setDefaults(defaults);
        if (activity instanceof Class)
            builder.setContentIntent(PendingIntent.getActivity(ctx, 0, new Intent(ctx, (Class<?>) activity),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        Notification n = builder.build();
        if (insistent) n.flags |= Notification.FLAG_INSISTENT;
        setObject(n);
    }

    /** Posts the notification under Id. */
    public void Notify(int Id) {
        BA.applicationContext.getSystemService(NotificationManager.class).notify(Id, getObject());
    }
}
