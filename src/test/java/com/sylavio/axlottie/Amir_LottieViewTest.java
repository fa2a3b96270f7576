package com.sylavio.axlottie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.airbnb.lottie.LottieDrawable;
import com.sun.net.httpserver.HttpServer;

import ir.sylavio.retrofitglide.Amir_RequestBuilder;
import ir.sylavio.retrofitglide.Amir_RequestOptions;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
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
    public static final List<String> events = new ArrayList<>();
    public static void _lt_onanimationstart() { events.add("start"); }
    public static void _lt_onanimationend() { events.add("end"); }
    public static void _lt_onanimationcancel() { events.add("cancel"); }

    private Activity activity;
    private BA ba;
    private Amir_LottieView lv;

    @Before
    public void setUp() {
        events.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ba = new BA(activity, null, null, "com.jalvalix.go", "com.sylavio.axlottie.test");
        ba.loadHtSubs(Amir_LottieViewTest.class);
        lv = new Amir_LottieView();
        lv.Initialize(ba, "LT");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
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
        lv.SetMinAndMaxFrame("pulse"); // marker at 0 lasting 20 frames
        assertEquals(20.99f, lv.getMaxFrame(), 0.01f);
        lv.setFrame(10);
        assertEquals(10, lv.getFrame());
        assertEquals(0.25f, lv.getProgress(), 0.01f);
        lv.setSpeed(2f);
        lv.setRepeatCount(3);
        assertEquals(2f, lv.getSpeed(), 0f);
        assertEquals(3, lv.getRepeatCount());

        lv.setAnimationAsset("end_red.json");
        waitFor(() -> lv.getDuration() == 999); // 29.99 frames at 30 fps
        assertEquals(29f, lv.getMaxFrame(), 0.01f);
    }

    // Job 30, the designer: the layout loader calls _initialize, then DesignerCreateView with the base panel.
    @Test
    public void designerViewTakesTheBasePanelsPlaceAndState() throws Exception {
        BALayout parent = new BALayout(activity);
        activity.setContentView(parent);
        PanelWrapper base = new PanelWrapper();
        base.setObject(new BALayout(activity));
        parent.addView(new TextView(activity));
        parent.addView(base.getObject(), 1, new BALayout.LayoutParams(10, 20, 100, 120));
        base.setVisible(false);
        Map props = new Map();
        props.Initialize();
        props.Put("Style", "AppTheme");
        Amir_LottieView designed = new Amir_LottieView();
        designed._initialize(ba, activity, "LT");
        designed.DesignerCreateView(base, new LabelWrapper(), props);
        assertSame(designed.getObject(), parent.getChildAt(1));
        assertEquals(2, parent.getChildCount());
        assertEquals(120, designed.getHeight());
        assertFalse(designed.getObject().getVisibility() == android.view.View.VISIBLE);
        designed.setAnimationAsset("5539-syncing-spinner.json");
        waitFor(() -> designed.getDuration() == 1333);
    }

    @Test
    public void playPauseCancelAndListenerEvents() throws Exception {
        lv.AddAnimatorListener(ba, "LT");
        lv.setAnimationAsset("5539-syncing-spinner.json");
        lv.PlayAnimation(); // queued until the composition arrives, as the game does it
        waitFor(() -> events.contains("start"));
        lv.setRepeatCount(-1);
        lv.PlayAnimation();
        assertTrue(lv.getIsAnimating());
        lv.PauseAnimation();
        assertFalse(lv.getIsAnimating());
        lv.ResumeAnimation();
        assertTrue(lv.getIsAnimating());
        lv.CancelAnimation();
        assertFalse(lv.getIsAnimating());
        assertTrue(events.contains("cancel"));

        events.clear();
        lv.setRepeatCount(0);
        lv.PlayAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(lv.getIsAnimating());
        assertEquals(List.of("start", "end"), events);
    }

    @Test
    public void urlAnimationAndLinkImageFromLoopback() throws Exception {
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
            view.setLayoutParams(new ViewGroup.LayoutParams(64, 64));
            lv.LoadLink(base + "cup.png");
            waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
            assertEquals(0xFFFFC107, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(32, 32)); // cup.png's colour

            Amir_RequestOptions options = new Amir_RequestOptions();
            options.Initialize();
            options.RequestOptions = options.RequestOptions.override(16, 16);
            Amir_RequestBuilder builder = new Amir_RequestBuilder();
            builder.Initialize(ba, base + "cup.png");
            lv.LoadLink5(base + "cup.png", options, builder);
            waitFor(() -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 16);
        } finally {
            server.stop(0);
        }
    }
}
