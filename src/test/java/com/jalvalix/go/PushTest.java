/*
 * Feeds data messages to the firebasemessaging service and follows each to what it produces: a
 * notification, the pushactivity dialog, a link opened in a named app, or showad. The menu is
 * started first, and a local HTTP server returns one PNG for any path so notification icons and
 * banners download. push builds each message over default extras, idle advances the clock while
 * letting downloads finish, and opened skips menu starts to find what a message launched.
 */
package com.jalvalix.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Push messages: a data message of each type reaching its notification, dialog, link or ad. */
@RunWith(AndroidPart.FreshProcess.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AndroidPart android;
    /**
     * Answers every path with the bytes of close.png, so the icon and banner URLs both get a valid
     * image.
     */
    private HttpServer art; // the push's icon and banner
    private ServiceController<firebasemessaging> fm;

    @Before
    public void appRuns() throws Exception {
        android = new AndroidPart();
        byte[] png;
        try (InputStream in = app.getAssets().open("close.png")) { png = in.readAllBytes(); }
        // Port 0 lets the system pick a free port, which push reads back from getAddress.
        art = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        art.createContext("/", ex -> { ex.sendResponseHeaders(200, png.length); ex.getResponseBody().write(png); ex.close(); });
        art.start();
        android.start(main.class, null);
        android.run(4000);
    }

    @After
    public void stopArt() {
        // Stopping with no delay frees the port before the next test.
        art.stop(0);
    }

    /** Delivers a data message and runs the clock; what it starts is left to the test. */
    private void push(String... pairs) throws Exception {
        // Every message carries the firebase marker, an empty run_by_app and the art server's icon
        // and banner; later pairs replace these, as the pup test does with run_by_app.
        String url = "http://127.0.0.1:" + art.getAddress().getPort();
        Intent in = new Intent(app, firebasemessaging.class).putExtra("cons", "firebase").putExtra("run_by_app", "")
                .putExtra("icon", url + "/icon.png").putExtra("baner", url + "/baner.png");
        for (int i = 0; i < pairs.length; i += 2) in.putExtra(pairs[i], pairs[i + 1]);
        // The service is created once and reused, so all messages of a test reach the same
        // instance.
        if (fm == null) fm = Robolectric.buildService(firebasemessaging.class, in).create();
        fm.withIntent(in).startCommand(0, 1);
        idle(2000);
    }

    private void idle(long ms) throws Exception {
        // 50 ms steps of the main looper, each followed by waiting on pending HTTP, so an image
        // fetched in one step is ready before the next; 2000 ms is 40 steps.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            AndroidPart.waitForHttp();
        }
    }

    private Intent opened() {
        // Drains started activities, skipping those of main, and returns the first other one,
        // whether aimed at a component or only at a URI; null once none remain.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) if (i.getComponent() == null || !i.getComponent().getClassName().endsWith(".main")) return i;
        return null;
    }

    @Test
    public void notificationsOfEachKindOpenTheLinkThroughShowad() throws Exception {
        push("type", "notif", "not_type", "text", "titr", "News", "text", "Short", "big_text", "The whole story");
        push("type", "notif", "not_type", "baner", "titr", "Look", "text", "A picture");
        push("type", "notif", "not_type", "simple", "titr", "Hello", "text", "A new game", "link", "https://t.me/somechannel");
        // Receiving messages also saved the messaging token to fcmToken.
        assertTrue("the token is saved", new File(app.getFilesDir(), "fcmToken").length() > 15);
        String pkg = app.getPackageName(), version = String.valueOf(app.getPackageManager().getPackageInfo(pkg, 0).versionCode);
        // Three topics: alexnew, the package name, and the package name with the version code
        // appended.
        assertEquals(Set.of("alexnew", pkg, pkg + version), app.getSharedPreferences("topics", 0).getAll().keySet());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Notification ids follow the kind, not the push order: simple is 1, baner 2 and text 3.
        Notification simple = shadowOf(nm).getNotification(1), text = shadowOf(nm).getNotification(3), baner = shadowOf(nm).getNotification(2);
        assertEquals("Hello", simple.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The whole story", text.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(Notification.BigPictureStyle.class.getName(), baner.extras.getString(Notification.EXTRA_TEMPLATE));
        for (Notification n : new Notification[] {simple, text, baner}) {
            assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel(n.getChannelId()).getImportance());
            assertEquals(showad.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // Starting showad with the simple notification's saved intent opens its link, after which
        // showad finishes.
        Intent tap = shadowOf(simple.contentIntent).getSavedIntent();
        showad screen = (showad) android.start(showad.class, tap);
        idle(200);
        assertEquals("https://t.me/somechannel", opened().getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dialogPushShowsPushactivityWhoseButtonOpensTheLink() throws Exception {
        push("type", "dialog", "titr", "Sale", "text", "Half price today", "link", "https://myket.ir/app/com.example.shop");
        Intent start = opened();
        assertEquals(pushactivity.class.getName(), start.getComponent().getClassName());
        // Clearing the in-memory payload shows that the dialog comes from what was saved when the
        // push arrived.
        firebasemessaging._payload.Initialize(); // the dialog reads what was saved for it, not the latest push
        pushactivity screen = (pushactivity) android.start(pushactivity.class, start);
        idle(200);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Title, message and the two buttons in layout order; the positive button is Open.
        assertEquals("Sale\nHalf price today\nClose\nOpen\n", texts(dialog.getWindow().getDecorView()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
        Intent link = opened();
        assertEquals("https://myket.ir/app/com.example.shop", link.getDataString());
        // The link opens in the package asserted here, not in any app that takes the URI.
        assertEquals("ir.mservices.market", link.getPackage());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pushactivityInAFreshProcessShowsTheSavedMap() throws Exception {
        // A map saved under TablighMap is all pushactivity needs; started with no intent, it shows
        // the same dialog.
        anywheresoftware.b4a.objects.collections.Map saved = new anywheresoftware.b4a.objects.collections.Map();
        saved.Initialize();
        saved.Put("titr", "Sale");
        saved.Put("text", "Half price today");
        anywheresoftware.b4a.objects.streams.File.WriteMap(app.getFilesDir().toString(), "TablighMap", saved);
        android.start(pushactivity.class, null);
        idle(200);
        assertEquals("Sale\nHalf price today\nClose\nOpen\n", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    private static String texts(View v) {
        // Non-empty TextViews give their text and a newline and empty ones are skipped, so only
        // the shown captions are listed, in layout order.
        if (v instanceof TextView) return ((TextView) v).length() > 0 ? ((TextView) v).getText() + "\n" : "";
        String s = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    @Test
    public void pupOpensTheLinkInTheNamedAppAndAdbShowsAnAd() throws Exception {
        // run_by_app names the package the link is opened in.
        push("type", "pup", "link", "https://instagram.com/example", "run_by_app", "com.instagram.android");
        Intent link = opened();
        assertEquals("https://instagram.com/example", link.getDataString());
        assertEquals("com.instagram.android", link.getPackage());
        // An adb message stores its token in showad._adbtoken and starts showad, which shows the
        // ad and then finishes.
        push("type", "adb", "adbtoken", "ca-app-pub-0000000000000000/0000000009");
        Intent start = opened();
        assertNotNull(start);
        assertEquals("ca-app-pub-0000000000000000/0000000009", showad._adbtoken);
        showad screen = (showad) android.start(showad.class, start);
        idle(200);
        assertTrue("the ad is shown, then showad closes", screen.isFinishing());
    }
}
