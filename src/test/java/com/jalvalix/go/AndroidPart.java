/*
 * Drives the app under Robolectric as Android would. The constructor starts a local game server,
 * routes HTTP through it and resets the app's files; a test then calls start to open the first
 * activity and run to advance the main looper's clock. run drains the intents the app fired: it
 * creates each service once and sends it start commands, and it puts new activities over the
 * current one. closeFinished then returns from finished screens to the one below. screen,
 * backStack, closed and services are the shared state these methods keep in step.
 */
package com.jalvalix.go;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import com.jalvalix.go.server.GameServer;
import ir.sylavio.retrofit.Retrofit;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Plays Android's part for the app under Robolectric: the game server beside it, media, and starting what the app asks to start. */
public class AndroidPart {
    /**
     * Written into the secure settings so the app reads a fixed device id; tests derive expected
     * strings from it.
     */
    public static final String ANDROID_ID = "5c3f0e9a7b21d648";
    /**
     * Taken from the server's bound address, so tests can print or reach whatever port it got.
     */
    public final int port;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
    private final ArrayDeque<ActivityController<?>> backStack = new ArrayDeque<>();
    /**
     * The activity in front, or null once the last one has finished.
     */
    private ActivityController<?> screen;
    /**
     * The last activity that closeFinished destroyed; run returns it when nothing remains on
     * screen.
     */
    private Activity closed;
    /**
     * Incremented for each start command, so every delivered startId is distinct, as on a device.
     */
    private int startId;

    /**
     * Starts the game server stand-in on a loopback port, points the JVM's HTTP proxy at it, lets any media play (ten minutes
     * long, so that looping tracks don't flood the looper with restarts), installs the app.
     */
    public AndroidPart() throws IOException {
        port = GameServer.start(0).getAddress().getPort();
        // With these JVM proxy properties, clients that use the default proxy selector send plain
        // HTTP to the local server instead of the real host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Every data source reports a 600000 ms duration and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        install();
    }

    /**
     * A fresh install: empties the app's files dir and lays down the settings as the app's first run writes them (main._setupviews),
     * but with the scheme "http" that the remote config's "htt" switches to; the stand-in speaks plain HTTP only.
     */
    public void install() throws IOException {
        File dir = app.getFilesDir();
        for (File f : dir.listFiles()) f.delete();
        String[][] settings = {{"BestRecordOfPlayer", "0"}, {"CheckSetName", "0"}, {app.getPackageName() + "httpOrhttps", "http"},
                {"Privacy_Accepted", "False"}, {"Guide_show", "true"}};
        // Each setting is one file named by its key and holding its value as text; for example, a
        // file BestRecordOfPlayer contains 0.
        for (String[] s : settings) try (FileWriter w = new FileWriter(new File(dir, s[0]))) { w.write(s[1]); }
    }

    /**
     * Starts an activity as Android does for an intent naming it; it becomes the screen, the previous one is stopped and kept on the
     * back stack, or destroyed when it is finishing.
     */
    public Activity start(Class<? extends Activity> cls, Intent intent) {
        if (screen != null) {
            // The old screen is paused and stopped before the new one is created, so its onPause
            // and onStop run first. GameTest relies on this to see the music stop when another
            // activity comes to the front.
            screen.pause().stop();
            if (screen.get().isFinishing()) screen.destroy();
            else backStack.push(screen);
        }
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // resumed and laid out.
        screen = Robolectric.buildActivity(cls, intent).setup();
        return screen.get();
    }

    /** Destroys the activities that finished; the one under a finished screen is resumed and becomes the screen again. */
    private void closeFinished() {
        // Finished activities below the screen are destroyed without being resumed. Removing them
        // is a separate step, so the deque is not changed while it is iterated.
        for (ActivityController<?> a : backStack) if (a.get().isFinishing()) a.destroy();
        backStack.removeIf(a -> a.get().isFinishing());
        if (screen == null || !screen.get().isFinishing()) return;
        // Kept so that run still has an activity to return when the app closes its last screen.
        closed = screen.pause().stop().destroy().get();
        // The activity below comes back through restart and resume, so its restart, start and
        // resume callbacks run as on a device.
        screen = backStack.isEmpty() ? null : backStack.pop().restart().resume();
        // Runs what the revealed activity posted while resuming, so run's caller sees its settled
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the app's clock for ms, starting every service and activity it asks for; returns the screen then. */
    public Activity run(long ms) throws Exception {
        // The bound is on the looper's clock: each round advances it by 50 ms, so run(4000) makes
        // about 80 rounds however long the real-time HTTP waits take.
        for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Responses arrive on OkHttp's own threads and post back to the main looper, so real
            // time must pass before the next idle picks them up.
            waitForHttp();
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<?> s = services.get(cls);
                // One controller per service class, created once, so later intents reach the same
                // instance, as on a device.
                if (s == null) services.put(cls, s = Robolectric.buildService(cls, i).create());
                s.withIntent(i).startCommand(0, ++startId);
            }
            // Intents naming a component are started in order; one without a component is only
            // printed, since nothing here handles it.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (i.getComponent() != null) start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
                else System.out.println("Android opens another app for " + i);
            // Checked every round, so activities finished by the app or the test close within 50
            // ms of app time.
            closeFinished();
        }
        return screen != null ? screen.get() : closed;
    }

    /** Real time for OkHttp's threads: a moment, and as long as the app's HTTP client has calls running (10 s at most). */
    static void waitForHttp() throws InterruptedException {
        Thread.sleep(5);
        // Polls every 5 ms while the shared client has running calls, at most 2000 times, that is
        // 10 s. It returns after the first 5 ms when Retrofit.r does not exist yet.
        for (int i = 0; i < 2000 && Retrofit.r != null && Retrofit.r.okHttpClient.dispatcher().runningCallsCount() > 0; i++) Thread.sleep(5);
    }

    /** Runs each test in a sandbox of its own, that is a fresh app process (B4A modules keep their state in statics). */
    public static class FreshProcess extends RobolectricTestRunner {
        public FreshProcess(Class<?> test) throws InitializationError {
            super(test);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // The excluded name matches no class and differs for every test method, so each method
            // gets its own instrumentation configuration. Robolectric shares a sandbox only
            // between equal configurations, so every test loads the app's classes, and their
            // static state, anew.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquireClass("process." + method.getDeclaringClass().getName() + "." + method.getName()).build();
        }
    }
}
