/*
 * Drives the menu activity of com.jalvalix.go under Robolectric, one scenario per test, and checks
 * the dialogs, files, intents, sounds and log entries it leaves behind. Each test seeds files in
 * the app's files directory, launches main through start, advances the clock with android.run and
 * inspects the result through the shadows. The helpers share the menu field, which start replaces
 * on each launch, so key always reaches the latest menu. Native graphics mode gives real bitmap
 * decoding, which guideShows needs for its pixel comparison.
 */
package com.jalvalix.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The menu's dialogs, guide, remote config, switches, exit and crash reporting, each test in a fresh process. */
@RunWith(AndroidPart.FreshProcess.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AndroidPart android;
    private main menu;

    /**
     * A new harness per test; the runner already gives each test a fresh process, so nothing
     * carries over from another test.
     */
    @Before
    public void install() throws Exception {
        android = new AndroidPart();
    }

    /**
     * Launches main with no intent, runs the clock for ms milliseconds and keeps the activity
     * android.run returns, so the splash and any timed dialog have had that long to appear.
     */
    private main start(long ms) throws Exception {
        android.start(main.class, null);
        return menu = (main) android.run(ms);
    }

    /**
     * Overwrites the file, so it must be called before start for main to read the text on launch.
     */
    private void write(String file, String text) throws Exception {
        try (FileWriter w = new FileWriter(app.getFilesDir() + "/" + file)) { w.write(text); }
    }

    private String read(String file) throws Exception {
        return Files.readString(Path.of(app.getFilesDir().getPath(), file));
    }

    /**
     * Returns the latest dialog only while it is showing; a dismissed one gives null, and a latest
     * dialog that is no AlertDialog fails the cast.
     */
    private static AlertDialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? (AlertDialog) d : null;
    }

    /** Presses a button of the dialog on top; what it opens is left to the caller. */
    private static void press(int which) {
        // Throws a NullPointerException when no dialog is showing, which fails the test at the
        // press itself.
        shown().getButton(which).performClick();
    }

    /**
     * Pops the next recorded activity start and returns its data URI; it fails with a
     * NullPointerException when nothing was started.
     */
    private String opened() {
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    /**
     * Sends only the key-down event, straight to onKeyDown, then runs 100 ms for whatever the key
     * schedules.
     */
    private void key(int code) throws Exception {
        menu.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        android.run(100);
    }

    /**
     * Depth-first search for the first TextView whose text is Spanned, which is where the policy's
     * links live; null when the tree has none.
     */
    private static TextView withLinks(View v) {
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = withLinks(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /**
     * True only when the guide panel is on screen and its image holds exactly the pixels of the
     * named asset; a drawable that is no BitmapDrawable fails the cast.
     */
    private boolean guideShows(String image) throws Exception {
        return menu._panel1.getObject().isShown() && ((BitmapDrawable) menu._imgloadguide.getObject().getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeStream(app.getAssets().open(image)));
    }

    @Test
    public void privacyLinksAcceptThenGuideTwoPagesThenGone() throws Exception {
        // 4000 ms carries the app past the splash; the 600 ms more below make 4.6 s, by when the
        // policy dialog is up.
        start(4000);
        assertNull("the policy waits 1.5 s after the splash", shown());
        android.run(600);
        TextView content = withLinks(shown().getWindow().getDecorView());
        Spanned text = (Spanned) content.getText();
        // The two spans come in text order: the privacy policy link first, then the terms.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals("http://games.example/googleplay/JalvaLix/privacy_policy.html", opened());
        links[1].onClick(content);
        assertEquals("http://games.example/googleplay/JalvaLix/terms_and_conditions.html", opened());
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(shown());
        assertEquals("True", read("Privacy_Accepted"));
        // The guide appears 1.3 s after accepting; it shows g2.jpg first, the next button steps to
        // g1.jpg, and a second tap hides the panel and records false in Guide_show.
        android.run(1300);
        assertTrue(guideShows("g2.jpg"));
        menu._next_guide.getObject().performClick();
        assertTrue(guideShows("g1.jpg"));
        menu._next_guide.getObject().performClick();
        assertFalse(menu._panel1.getObject().isShown());
        assertEquals("false", read("Guide_show"));
    }

    @Test
    public void remoteConfigIsActivatedAndUpdateDialogOpensTheStore() throws Exception {
        // The config file must exist before start, since htt and update are read on launch.
        write("remote_config.json", "{\"htt\": \"https\", \"update\": 999}");
        start(300);
        // The htt value lands in a file named by the package name followed by httpOrhttps.
        assertEquals("https", read(app.getPackageName() + "httpOrhttps"));
        assertEquals(999, main._remoteconfig.getLong("update"));
        assertTrue("the exit ad is created and loaded", menu._adback.IsInitialized() && main._stateadmob_exit);
        // On the first start the update value of 999 is only fetched, so no update dialog shows
        // yet.
        assertNull("fetched values apply from the next start", shown());

        // The second start sees the stored update value and shows the dialog at once; its positive
        // button opens the store page and leaves the dialog up.
        start(300);
        press(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.jalvalix.go", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertNotNull("the dialog stays up", shown());

        // With update_Market set, the same button builds a different scheme and aims at a
        // different store package.
        write("remote_config.json", "{\"update\": 999, \"update_bybuild\": false, \"update_Market\": \"Myket\"}");
        start(300);
        press(AlertDialog.BUTTON_POSITIVE);
        store = shadowOf(app).getNextStartedActivity();
        assertEquals("myket://details?id=com.jalvalix.go", store.getDataString());
        assertEquals("ir.mservices.market", store.getPackage());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shown());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void switchesVolumeKeysMenuButtonsAndHomeListener() throws Exception {
        write("Privacy_Accepted", "True");
        start(5000);
        assertNull("no policy once accepted", shown());
        // The play label's left edge sits at 40 percent of the activity width, truncated to an
        // int: an activity 1280 px wide gives 512.
        assertEquals("landscape variant", (int) (0.4 * menu._activity.getWidth()), menu._labelplay.getLeft());
        // A receiver for ACTION_CLOSE_SYSTEM_DIALOGS shows that the home-button listener was
        // registered during start.
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)).isEmpty());

        // Music plays from start; each tap on the music button toggles the player and sets the
        // button's background to one of two fixed colours.
        assertTrue(menu._mediaplayer.getObject().isPlaying());
        menu._music.getObject().performClick();
        assertFalse(menu._mediaplayer.getObject().isPlaying());
        assertEquals(0xFF757575, ((GradientDrawable) menu._music.getObject().getBackground()).getColor().getDefaultColor());
        menu._music.getObject().performClick();
        assertTrue(menu._mediaplayer.getObject().isPlaying());
        assertEquals(0xFF43A047, ((GradientDrawable) menu._music.getObject().getBackground()).getColor().getDefaultColor());
        // The sound button swaps its icon glyph and clears main._sound_on_off.
        assertEquals("\ue050", menu._sound.getText());
        menu._sound.getObject().performClick();
        assertEquals("\ue04f", menu._sound.getText());
        assertFalse(main._sound_on_off);

        AudioManager audio = app.getSystemService(AudioManager.class);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Each volume key moves the music stream by exactly one step, so up then down returns to
        // the starting level.
        key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The other-apps button opens this app's store page, rate starts actrate, and play starts
        // game while stopping the menu music.
        menu._otherapp.getObject().performClick();
        assertEquals("market://details?id=com.jalvalix.go", opened());
        menu._labelrate.getObject().performClick();
        assertEquals(actrate.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        menu._labelplay.getObject().performClick();
        assertEquals(game.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(menu._mediaplayer.getObject().isPlaying());
    }

    @Test
    public void backKeyShowsTheExitDialogWithTheAdOrAsksForASecondPress() throws Exception {
        // The package read from this config is where the exit dialog's positive button leads.
        write("remote_config.json", "{\"pishnahad_package\": \"org.example.offer\"}");
        start(5000);
        press(AlertDialog.BUTTON_NEUTRAL); // the policy's "later"
        assertEquals("False", read("Privacy_Accepted"));
        for (int i = 0; i < 2; i++) { // cancel hands the ad back, so the next dialog has it again
            key(KeyEvent.KEYCODE_BACK);
            // The exit dialog's window is the root of the exit ad's view, so the ad is embedded in
            // the dialog.
            assertSame(shown().getWindow().getDecorView(), menu._adback.getObject().getRootView());
            press(i == 0 ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE);
            shadowOf(Looper.getMainLooper()).idle(); // the dismiss event
            assertNull(shown());
            // The ad must be detached after each dismiss, since a view can have only one parent
            // and the next dialog attaches it again.
            assertNull(menu._adback.getObject().getParent());
        }
        // The positive press of the second round opened the suggested package's store page.
        assertEquals("market://details?id=org.example.offer", opened());
        key(KeyEvent.KEYCODE_BACK);
        press(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(menu.isFinishing());

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With no active network the back key skips the exit dialog and falls back to a toast and
        // a second press.
        shadowOf(cm).setActiveNetworkInfo(null);
        start(300);
        key(KeyEvent.KEYCODE_BACK);
        assertEquals("Press Back again to quit", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void crashReportingLogsCaughtErrors() throws Exception {
        start(300);
        // Crash reporting announces itself under the Fabric tag during start.
        assertTrue(ShadowLog.getLogsForTag("Fabric").stream().anyMatch(l -> l.msg.equals("started Crashlytics for com.jalvalix.go")));
        String link = "https://t.me/somechannel";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the untargeted VIEW intent for the link resolves, to the registered browser entry;
        // an intent aimed at org.example.missing resolves nowhere.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        shadowOf(app).checkActivities(true); // an intent no installed app takes fails, as on a device
        // The start aimed at the missing package throws ActivityNotFoundException; _openstorelink
        // logs it as an error under the Crashlytics tag and starts the link again without a
        // package.
        usedcode._openstorelink(main.processBA, link, "org.example.missing");
        Intent retry = shadowOf(app).getNextStartedActivity();
        assertEquals(link, retry.getDataString());
        assertNull("reopened for any app", retry.getPackage());
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream().anyMatch(l -> l.type == Log.ERROR
                && l.throwable instanceof android.content.ActivityNotFoundException));
    }
}
