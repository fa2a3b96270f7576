/*
 * Checks the menu's layout and the player name and best score it exchanges with the game's server,
 * which AndroidPart serves on a local port. Each test starts main past the splash; helpers click
 * the name controls, press message-box buttons by caption and read this device's record from the
 * server directly over HTTP, so the app's view and the server's record can be compared.
 */
package com.jalvalix.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import anywheresoftware.b4a.objects.LabelWrapper;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The menu and the app's jobs with the game's server, each test in a fresh process. */
@RunWith(AndroidPart.FreshProcess.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainMenuTest {
    /**
     * The server's record for this device, read back as score, a hash sign and name, such as
     * 0#Carol.
     */
    private static final String MY_RECORD = "GetMyRecord.php?UserID=" + AndroidPart.ANDROID_ID;
    private AndroidPart android;
    private main menu;

    @Before
    public void startPastSplash() throws Exception {
        android = new AndroidPart();
        android.start(main.class, null);
        menu = (main) android.run(4000);
    }

    @Test
    public void menuIsLaidOutFromMainme() {
        for (LabelWrapper label : new LabelWrapper[] {menu._playername, menu._labelplay, menu._labelrate, menu._otherapp, menu._music, menu._sound})
            assertTrue(label.getObject().isShown());
        assertFalse(menu._panel1.getObject().isShown());
        // The default name is User_ followed by ANDROID_ID from its eighth character on.
        assertEquals("User_" + AndroidPart.ANDROID_ID.substring(7), menu._playername.getText());
    }

    @Test
    public void playerNameIsSavedOnTheServer() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Without an active network the save fails before reaching the server, so the record stays
        // empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        saveName("Carol");
        assertTrue(dialogText().contains("Turn on your Internet connection"));
        assertEquals("", ask(MY_RECORD));
        shadowOf(cm).setActiveNetworkInfo(online);
        // Try again resends the name once the network is back; a saved name hides the edit box and
        // reaches the server with a score of 0.
        press("Try again");
        assertEquals("Carol", menu._playername.getText());
        assertFalse(menu._editplayername.getVisible());
        assertEquals("0#Carol", ask(MY_RECORD));

        // Another user takes Bob directly on the server, so the app's save of the same name is
        // refused and the edit box stays open.
        ask("SetUserName.php?UserID=someoneelse&Name=Bob");
        saveName("Bob");
        assertTrue(dialogText().contains("This name already exists"));
        assertTrue(menu._editplayername.getVisible());
        press("ok");

        // A blank name gets the generic error, whose Try again saves whatever the edit box holds
        // by then.
        saveName(" ");
        assertTrue(dialogText().contains("Error saving Name. Please try again"));
        menu._editplayername.setText("Erin");
        press("Try again");
        assertEquals("Erin", menu._playername.getText());
        assertEquals("0#Erin", ask(MY_RECORD));
    }

    @Test
    public void newBestReachesServerAndFreshInstallFetchesIt() throws Exception {
        saveName("Dana");
        menu._labelplay.getObject().performClick();
        android.run(100);
        // 40 rounds of 100 ms make 4 s of play; bombs are skipped so the score only grows.
        for (int t = 0; t < 40; t++) { // taps every item shown for 4 s, then lets one go: the round is lost
            for (int i = 0; i < game.mostCurrent._items.getSize(); i++) {
                game._myitems item = (game._myitems) game.mostCurrent._items.Get(i);
                View v = item.lotti.getObject();
                if (!item.IsBoomb && v.isShown() && v.isEnabled()) v.performClick();
            }
            android.run(100);
        }
        // Five seconds without taps lets an item go, which ends the round and sends the best
        // score.
        android.run(5000);
        int score = game._currentscore;
        assertTrue(score > 0);
        assertEquals(score + "#Dana", ask(MY_RECORD));
        // A fresh install keeps the server's record, so the new menu fetches the name and writes
        // the score into BestRecordOfPlayer.
        android.install();
        android.start(main.class, null);
        menu = (main) android.run(2000);
        assertEquals("Dana", menu._playername.getText());
        assertEquals(String.valueOf(score), Files.readString(Path.of(RuntimeEnvironment.getApplication().getFilesDir().getPath(), "BestRecordOfPlayer")));
    }

    /**
     * Opens the name editor, fills it and saves, then waits 2 s for the server's reply and any
     * message box.
     */
    private void saveName(String name) throws Exception {
        menu._playername.getObject().performClick();
        menu._editplayername.setText(name);
        menu._setname.getObject().performClick();
        android.run(2000);
    }

    /** Presses the button of that text on the message box shown. */
    private void press(String text) throws Exception {
        // Checks the positive and neutral buttons of every showing dialog and clicks each whose
        // caption matches, then waits 2 s for what the click sends.
        for (Dialog d : ShadowDialog.getShownDialogs())
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL})
                if (d.isShowing() && d instanceof AlertDialog) {
                    Button b = ((AlertDialog) d).getButton(which);
                    if (b != null && b.getText().toString().equals(text)) b.performClick();
                }
        android.run(2000);
    }

    private String ask(String page) throws Exception {
        // No proxy, so the request goes straight to the local server the app talks to.
        try (InputStream in = new URL("http://127.0.0.1:" + android.port + "/" + page).openConnection(Proxy.NO_PROXY).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String dialogText() {
        StringBuilder s = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) s.append(texts(d.getWindow().getDecorView()));
        return s.toString();
    }

    private static String texts(View v) {
        // Every TextView's text is followed by a bar, empty ones included, so captions of separate
        // views stay apart in dialogText.
        StringBuilder s = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}
