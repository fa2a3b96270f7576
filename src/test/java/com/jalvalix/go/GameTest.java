/*
 * End-to-end tests of the game under Robolectric, each in a fresh sandbox. Every test installs the
 * app through AndroidPart, opens the menu, optionally turns music off, taps Play and then drives
 * the game by tapping lit items. next waits in app time for an item to light, and lit finds one
 * whose view is shown and enabled. playUntil plays on, skipping bombs and restarting lost rounds,
 * until a chosen item lights. Assertions read the activities' public statics and fields directly.
 */
package com.jalvalix.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import java.io.FileWriter;
import java.time.Duration;
import java.util.function.BiPredicate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The game screen, its records and the records screen, started from the menu's Play. */
@RunWith(AndroidPart.FreshProcess.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameTest {
    private AndroidPart android;

    @Before
    public void install() throws Exception {
        // Its constructor has already written a fresh install, so the files below overwrite or add
        // to it.
        android = new AndroidPart();
        // The remote config "console" turns ads off, so no ad may be loaded.
        try (FileWriter w = new FileWriter(RuntimeEnvironment.getApplication().getFilesDir() + "/remote_config.json")) { w.write("{\"show_ads\": false}"); }
        // Overwrites the 0 written by install, so a round shows a best of 7 until the player beats
        // it.
        try (FileWriter w = new FileWriter(RuntimeEnvironment.getApplication().getFilesDir() + "/BestRecordOfPlayer")) { w.write("7"); }
    }

    /**
     * Returns the game activity that the menu opens; music false taps the music switch first, so
     * the round runs silent.
     */
    private game play(boolean music) throws Exception {
        android.start(main.class, null);
        // Four seconds of app time let the menu finish starting, with run waiting out its HTTP
        // calls, before it is tapped.
        main menu = (main) android.run(4000);
        if (!music) menu._music.getObject().performClick();
        menu._labelplay.getObject().performClick();
        // The cast fails if Play did not bring the game screen to the front within 100 ms.
        return (game) android.run(100);
    }

    /** Waits for the next lit item. */
    private game._myitems next() throws Exception {
        // At most 60 steps of 50 ms, that is 3 s of app time; returns null if nothing lit by then.
        for (int t = 0; t < 60 && lit() == null; t++) android.run(50);
        return lit();
    }

    /** The item that is lit now, or null. */
    private static game._myitems lit() {
        for (int i = 0; i < game.mostCurrent._items.getSize(); i++) {
            game._myitems item = (game._myitems) game.mostCurrent._items.Get(i);
            // An item counts as lit only while its view is both shown and enabled.
            if (item.lotti.getObject().isShown() && item.lotti.getObject().isEnabled()) return item;
        }
        return null;
    }

    @Test
    public void tapScoresBombEndsRestartPlaysAgain() throws Exception {
        game g = play(false);
        assertEquals(game._itemcount, g._items.getSize());
        assertTrue(game._itemcount >= 20);
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, so this checks that the game fixes an orientation.
        assertNotEquals(-1, g.getRequestedOrientation());
        assertEquals("\ue036", g._pausebutton.getText());
        // The first tap on a lit item scores one point and updates the label.
        next().lotti.getObject().performClick();
        assertEquals(1, game._currentscore);
        assertEquals("1", g._scorelabel.getText());
        // Keeps scoring until a bomb lights, so the score at the loss is above zero.
        game._myitems bomb = playUntil((i, item) -> item.IsBoomb);
        String score = String.valueOf(game._currentscore);
        bomb.lotti.getObject().performClick();
        // 600 ms of app time let the loss screen appear before the checks.
        android.run(600);
        assertTrue(game._islost);
        assertTrue(g._gameover.getObject().isShown());
        assertEquals(score, g._scorenum.getText());
        // The round's score has become the best, replacing the stored 7.
        assertEquals("a new best", score, g._bestnum.getText());
        assertFalse(game._backgroundmusic.getObject().isPlaying());
        // Music was switched off in play, so the menu music must not be playing either.
        assertFalse("music is off", game._menumusic.getObject().isPlaying());
        g._restart.getObject().performClick();
        android.run(100);
        assertFalse(game._islost);
        assertFalse(g._panel_end.getObject().isShown());
        // Restart clears the score, and a newly lit item shows that the round has begun again.
        assertEquals("0", g._scorelabel.getText());
        assertTrue(next() != null);
    }

    @Test
    public void missEndsRoundAndRecordsShowNameAndBest() throws Exception {
        game g = play(true);
        next();
        // Once an item has lit, 2.5 s without a tap lose the round.
        android.run(2500);
        assertTrue(game._islost);
        assertTrue(g._gameover.getObject().isShown());
        assertEquals("0", g._scorenum.getText());
        // No new record, so the best is still the 7 written in install.
        assertEquals("7", g._bestnum.getText());
        g._records.getObject().performClick();
        actrate records = (actrate) android.run(200);
        assertTrue(records._imgcup.getObject().isShown());
        // The default player name is User_ followed by the device id from its eighth character on.
        assertEquals("User_" + AndroidPart.ANDROID_ID.substring(7), records._name.getText());
        assertEquals("7", records._scorenum.getText());
    }

    @Test
    public void homeKeyPauseResumeAndHomeFromPause() throws Exception {
        game g = play(true);
        assertTrue(game._backgroundmusic.getObject().isPlaying());
        // Starting a plain Activity stops the game screen and pushes it on the back stack, as
        // another app in front would.
        Activity other = android.start(Activity.class, null); // another app comes to the front
        assertFalse("leaving the app pauses the game music", game._backgroundmusic.getObject().isPlaying());
        other.finish();
        // run resumes the game from the back stack, and assertSame checks it is the same instance,
        // not a new one.
        assertSame(g, android.run(100));
        assertTrue("coming back plays it again", game._backgroundmusic.getObject().isPlaying());
        // The broadcast Android sends when Home is pressed, with the reason homekey.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        android.run(100);
        assertFalse("Home pauses the game music", game._backgroundmusic.getObject().isPlaying());
        next();
        g._pausebutton.getObject().performClick();
        android.run(100);
        assertTrue(g._resum_actpause.getObject().isShown());
        assertFalse("show_ads is off", g._interstitialad.getReady());
        g._resum_actpause.getObject().performClick();
        // Resuming first shows a countdown image; after 2.3 s the game is unpaused and the image
        // is hidden.
        assertTrue(g._image_shomareshmakos.getObject().isShown());
        android.run(2300);
        assertFalse(game._ispaused);
        assertFalse(g._image_shomareshmakos.getObject().isShown());
        next();
        g._pausebutton.getObject().performClick();
        // Each lit item has sped the pace up below its starting value of 2000.
        assertTrue(game._time_show < 2000);
        g._home_actpause.getObject().performClick();
        assertTrue(android.run(100) instanceof main);
        // Going home from the pause menu resets the pace to 2000.
        assertEquals("the next game starts at the first pace", 2000, game._time_show);
    }

    @Test
    public void backLeavesTheRoundAndPlayAgainLightsOneItemATurn() throws Exception {
        game g = play(true);
        for (int t = 0; t < 3; t++) next().lotti.getObject().performClick();
        // Back goes straight to the game's key handler, which leads back to the menu.
        g.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main menu = (main) android.run(100);
        assertTrue(menu._mediaplayer.getObject().isPlaying());
        int turns = game._turncount;
        android.run(3000);
        // The left round's turn counter must not move during 3 s on the menu.
        assertEquals("the finished game's round has stopped", turns, game._turncount);
        assertFalse(game._islost);
        menu._labelplay.getObject().performClick();
        android.run(100);
        for (int t = 1; t <= 4; t++) {
            game._myitems item = next();
            // The pace drops by 50 each turn from 2000: 1950 at the first item, 1800 at the
            // fourth.
            assertEquals("one item a turn, from the first pace", 2000 - 50 * t, game._time_show);
            item.lotti.getObject().performClick();
        }
    }

    @Test
    public void firstCellLights() throws Exception {
        play(false);
        // Succeeds once the cell at index 0 lights during play.
        playUntil((i, item) -> i == 0);
    }

    /** Plays as a player who taps every lit item that is no bomb (restarting after a loss) until an item that wanted takes lights. */
    private game._myitems playUntil(BiPredicate<Integer, game._myitems> wanted) throws Exception {
        // Up to 3000 steps of 100 ms, that is 300 s of looper time.
        for (int t = 0; t < 3000; t++) {
            game g = game.mostCurrent;
            // A lost round is restarted, so play goes on.
            if (g._restart.getObject().isShown()) g._restart.getObject().performClick();
            for (int i = 0; i < g._items.getSize(); i++) {
                game._myitems item = (game._myitems) g._items.Get(i);
                View v = item.lotti.getObject();
                if (v.isShown() && v.isEnabled()) {
                    if (wanted.test(i, item)) return item;
                    // Every other lit item that is no bomb is tapped; bombs are left alone.
                    if (!item.IsBoomb) v.performClick();
                }
            }
            // Idles the looper directly rather than through run, so no HTTP wait and no service or
            // activity start happens between steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("not lit in 300 s of play");
    }
}
