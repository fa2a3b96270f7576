/*
 * Exercises Amir_LottieView, a wrapper around a Lottie-driven ImageView, in a Robolectric
 * activity: compositions from JSON, assets, streams and URLs, images by link, the designer layout,
 * and playback with its listener events. setUp builds a BA over the Host activity and registers
 * this class's static _lt_ methods as its event subs, so events raised under the LT prefix land in
 * the shared events list. Loading finishes asynchronously, so each test polls with waitFor before
 * asserting.
 */
package com.sylavio.axlottie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import com.airbnb.lottie.LottieDrawable;
import com.sun.net.httpserver.HttpServer;

import ir.sylavio.retrofitglide.Amir_RequestBuilder;
import ir.sylavio.retrofitglide.Amir_RequestOptions;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Amir_LottieViewTest {
    /**
     * Static so the event subs the BA calls can reach it; cleared in setUp, so each test sees only
     * its own events.
     */
    public static final List<String> events = new ArrayList<>();
    /**
     * Named after the LT prefix given to Initialize and AddAnimatorListener plus each event's
     * name; loadHtSubs finds them by name.
     */
    public static void _lt_onanimationstart() { events.add("start"); }
    public static void _lt_onanimationend() { events.add("end"); }
    public static void _lt_onanimationcancel() { events.add("cancel"); }
    public static void _lt_onanimationrepeat() { events.add("repeat"); }
    public static void _lt_click() { events.add("click"); }

    /** An activity module with a global for the designer's view. */
    public static class Host extends Activity {
        /**
         * LoadLayout fills this field with the designer's view, which the designer test reads.
         */
        public Amir_LottieView _lt;
    }

    private Host activity;
    private BA ba;
    private Amir_LottieView lv;

    @Before
    public void setUp() {
        events.clear();
        // setup takes the activity through create, start and resume, so it can take a content
        // view.
        activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.setContentView(new BALayout(activity));
        ba = new BA(activity, null, null, "com.jalvalix.go", "com.sylavio.axlottie.test");
        // The BA's event subs come from this test class, not from Host.
        ba.loadHtSubs(Amir_LottieViewTest.class);
        lv = new Amir_LottieView();
        lv.Initialize(ba, "LT");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s of real time,
        // since loading finishes on other threads; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static byte[] asset(String name) throws Exception {
        try (InputStream in = BA.applicationContext.getAssets().open(name)) { return in.readAllBytes(); }
    }

    @Test
    public void jsonAndAssetReachTheComposition() throws Exception {
        lv.setAnimationFromJson(new String(asset("5539-syncing-spinner.json"), "UTF-8"));
        waitFor(() -> lv.getDuration() > 0);
        assertEquals(1333, lv.getDuration()); // 40 frames at 30 fps
        assertTrue(((ImageView) lv.getObject()).getDrawable() instanceof LottieDrawable);
        assertEquals(39f, lv.getMaxFrame(), 0.01f);
        // Frame 10 over the composition's 40 frames gives a progress of 0.25.
        lv.setFrame(10);
        assertEquals(0.25f, lv.getProgress(), 0.01f);

        lv.setAnimationAsset("end_red.json");
        waitFor(() -> lv.getDuration() == 999); // 29.99 frames at 30 fps
        assertEquals(29f, lv.getMaxFrame(), 0.01f);
    }

    // The designer: a layout with an AX_LottieView, loaded as an app loads it.
    @Test
    public void designerViewTakesTheBasePanelsPlace() throws Exception {
        new ActivityWrapper(ba, "activity").LoadLayout("lottieview", ba); // src/test/resources/assets
        ViewGroup parent = (ViewGroup) activity._lt.getObject().getParent();
        // The loaded view is the second of its parent's two children.
        assertSame(activity._lt.getObject(), parent.getChildAt(1));
        assertEquals(2, parent.getChildCount());
        assertEquals(120, activity._lt.getHeight());
        activity._lt.getObject().performClick(); // the styled view raises the designer's events
        assertEquals(List.of("click"), events);
        activity._lt.setAnimationAsset("5539-syncing-spinner.json");
        waitFor(() -> activity._lt.getDuration() == 1333);
    }

    @Test
    public void playPauseCancelAndListenerEvents() throws Exception {
        lv.AddAnimatorListener(ba, "LT");
        lv.setAnimationAsset("5539-syncing-spinner.json");
        lv.PlayAnimation(); // queued until the composition arrives, as the game does it
        waitFor(() -> events.contains("start"));
        // A repeat count of -1 loops without end, so the animation is still running when paused
        // and resumed.
        lv.setRepeatCount(-1);
        lv.PlayAnimation();
        assertTrue(lv.getIsAnimating());
        lv.PauseAnimation();
        assertFalse(lv.getIsAnimating());
        lv.ResumeAnimation();
        assertTrue(lv.getIsAnimating());
        // Cancelling stops it and raises the cancel event.
        lv.CancelAnimation();
        assertFalse(lv.getIsAnimating());
        assertTrue(events.contains("cancel"));

        events.clear();
        lv.AnimationInputStream(getClass().getResourceAsStream("/pulse.json"), "pulse");
        waitFor(() -> lv.getDuration() == 1999); // 59.99 frames; marker "pulse": frames 0 to 20
        // Limits playback to the pulse marker's frames, 0 to 20.
        lv.SetMinAndMaxFrame("pulse");
        lv.setSpeed(2f);
        lv.setRepeatCount(1);
        long start = SystemClock.uptimeMillis();
        lv.PlayAnimation();
        shadowOf(Looper.getMainLooper()).idle(); // the clock moves with the frames
        assertEquals(List.of("start", "repeat", "end"), events);
        // 59.99 frames in 1999 ms is 30 fps, so speed 2 plays 60 frames a second; 21 frames played
        // twice (repeat count 1) make 42 frames, 700 ms, within 100 ms.
        assertEquals(700, SystemClock.uptimeMillis() - start, 100); // 2 x 21 frames at 60 fps
    }

    @Test
    public void urlAnimationAndLinkImageFromLoopback() throws Exception {
        // A loopback server on a free port serves the two assets with their content types.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (String name : new String[] {"prtic.json", "cup.png"}) {
            byte[] body = asset(name);
            server.createContext("/" + name, x -> {
                x.getResponseHeaders().add("Content-Type", name.endsWith(".png") ? "image/png" : "application/json");
                x.sendResponseHeaders(200, body.length);
                x.getResponseBody().write(body);
                x.close();
            });
        }
        server.start();
        try {
            String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
            lv.setAnimationFromUrl(base + "prtic.json");
            waitFor(() -> lv.getDuration() > 0);
            assertEquals(999, lv.getDuration());

            ImageView view = (ImageView) lv.getObject();
            // A fixed 64 by 64 size gives the image request a target size; pixel 32,32 is its
            // centre.
            view.setLayoutParams(new ViewGroup.LayoutParams(64, 64));
            lv.LoadLink(base + "cup.png");
            waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
            assertEquals(0xFFFFC107, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(32, 32)); // cup.png's colour

            Amir_RequestOptions options = new Amir_RequestOptions();
            options.Initialize();
            // Overriding the request to 16 by 16 makes the loaded bitmap 16 wide, which tells this
            // load apart from the earlier one.
            options.RequestOptions = options.RequestOptions.override(16, 16);
            Amir_RequestBuilder builder = new Amir_RequestBuilder();
            builder.Initialize(ba, base + "cup.png");
            lv.LoadLink5(base + "cup.png", options, builder);
            waitFor(() -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 16);
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
