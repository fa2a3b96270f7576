// Stand-in for B4A's runtime class ServiceHelper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.HashSet;

public class ServiceHelper {
    private static final String CHANNEL = "b4a_foreground";
    private final Service service;
    public Notification AutomaticForegroundNotification;

    public static void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BA.applicationContext.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Service", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public ServiceHelper(Service service) {
        this.service = service;
        Notification.Builder b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(service, CHANNEL)
                : new Notification.Builder(service);
        AutomaticForegroundNotification = b.setSmallIcon(service.getApplicationInfo().icon)
                .setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager())).build();
    }

    public void StopAutomaticForeground() {
        service.stopForeground(true);
    }

    /** Starts <package>.starter before any other component runs, as B4A does. */
    public static class StarterHelper {
        private static boolean starterStarted, starterDone;
        private static final ArrayList<Runnable> waiting = new ArrayList<>();
        private static final HashSet<BA> deferred = new HashSet<>();

        private static boolean isStarter(BA ba) {
            return ba.context.getClass().getName().equals(BA.packageName + ".starter");
        }

        private static void startStarter(Context ctx) {
            if (starterStarted) return;
            starterStarted = true;
            try {
                ctx.startService(new Intent(ctx, Class.forName(BA.packageName + ".starter")));
            } catch (ClassNotFoundException e) {
                starterDone = true; // an app without a starter service
            }
        }

        public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean b) {
            startStarter(activity);
            if (starterDone) return true;
            waiting.add(waitForLayout);
            return false;
        }

        public static boolean startFromServiceCreate(BA ba, boolean b) {
            if (isStarter(ba)) return true;
            startStarter(ba.context);
            if (!starterDone) deferred.add(ba);
            return starterDone;
        }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (isStarter(ba)) {
                handleStart.run();
                starterDone = true;
                for (Runnable r : waiting) BA.handler.post(r);
                waiting.clear();
                return true;
            }
            if (starterDone && !deferred.contains(ba)) {
                handleStart.run();
                return true;
            }
            return false;
        }

        public static void addWaitForLayout(Runnable r) {
            if (starterDone) BA.handler.post(r);
            else waiting.add(r);
        }

        public static void removeWaitForLayout() {
            // a service whose create waited for the starter has now raised service_create
            deferred.clear();
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            if (intent == null) return iw;
            Intent inner = intent.getParcelableExtra("b4a_internal_intent");
            if (inner != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // started by startServiceFromReceiver through startForegroundService
                helper.service.startForeground(1, helper.AutomaticForegroundNotification);
            }
            iw.setObject(inner != null ? inner : intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context ctx, Intent intent, boolean b, Class<?> c) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ctx.startForegroundService(intent);
            else ctx.startService(intent);
        }
    }
}
