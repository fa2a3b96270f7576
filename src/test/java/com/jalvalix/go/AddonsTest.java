package com.jalvalix.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;
import ir.t8.frcwrapper.FirebaseRemoteConfigwrapper;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The add-on stand-ins (issue 4) as the app's subs use them. */
@RunWith(RobolectricTestRunner.class)
public class AddonsTest {
    static Boolean fetched;
    static Map data;
    static String token, action;
    static PanelWrapper content;
    private BA ba;

    public static void _firebase_onfetchcompleted(boolean ok) { fetched = ok; }
    public static void _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper m) { data = m.GetData(); }
    public static void _fm_tokenrefresh(String t) { token = t; }
    public static void _dlg_buttonpressed(MaterialDialogWrapper d, String a) { action = a; }
    public static void _dlg_customviewready(MaterialDialogWrapper d, PanelWrapper p, int height) { content = p; }

    @Before
    public void setUp() {
        BA.applicationContext = RuntimeEnvironment.getApplication();
        BA.packageName = "com.jalvalix.go";
        ba = new BA(BA.applicationContext, null, null, "com.jalvalix.go", "com.jalvalix.go.addonstest");
        ba.loadHtSubs(AddonsTest.class);
        fetched = null;
        data = null;
        token = null;
        action = null;
        content = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void remoteConfigAnswersDefaultsUntilAFetchedFileIsActivated() throws Exception {
        FirebaseRemoteConfigwrapper rc = new FirebaseRemoteConfigwrapper();
        rc.Initialize(ba, "FireBase");
        Map defaults = new Map();
        defaults.Initialize();
        defaults.Put("update", 3);
        defaults.Put("show_ads", true);
        defaults.Put("htt", "http");
        rc.setDefaults(defaults);
        rc.fetch(0);
        idle();
        assertEquals(false, fetched); // no published file
        assertEquals(3, rc.getLong("update"));
        try (FileOutputStream out = new FileOutputStream(new java.io.File(BA.applicationContext.getFilesDir(), "remote_config.json"))) {
            out.write("{\"update\": 7, \"show_ads\": false}".getBytes("UTF-8"));
        }
        rc.fetch(0);
        idle();
        assertEquals(true, fetched);
        assertEquals(3, rc.getLong("update")); // fetched, not yet active
        rc.activateFetched();
        assertEquals(7, rc.getLong("update"));
        assertFalse(rc.getBoolean("show_ads"));
        assertEquals("http", rc.getString("htt"));
        FirebaseRemoteConfigwrapper nextStart = new FirebaseRemoteConfigwrapper();
        nextStart.Initialize(ba, "FireBase");
        assertEquals(7, nextStart.getLong("update")); // activated values are kept, as main's update dialog needs
    }

    @Test
    public void dialogPressesRaiseButtonPressedWithTheirAction() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        BA mainBA = new BA(BA.applicationContext, null, null, "com.jalvalix.go", "com.jalvalix.go.main");
        mainBA.loadHtSubs(main.class);
        File.WriteString(File.getDirInternal(), "Guide_show", "false");
        MaterialDialogBuilderWrapper policy = new MaterialDialogBuilderWrapper();
        policy.Initialize(new BA(act, new BALayout(act), mainBA, "com.jalvalix.go", "com.jalvalix.go.main"), "dialogPolicy");
        policy.Title("Privacy & Terms").Content("read").PositiveText("accept").NeutralText("later").Cancelable(false);
        MaterialDialogWrapper shown = policy.Show();
        shown.getObject().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("True", File.ReadString(File.getDirInternal(), "Privacy_Accepted")); // main's accept branch
        assertFalse(shown.getObject().isShowing());

        MaterialDialogBuilderWrapper exit = new MaterialDialogBuilderWrapper();
        exit.Initialize(new BA(act, new BALayout(act), ba, "com.jalvalix.go", "x"), "dlg");
        exit.NegativeText("cancel").NeutralText("exit").AutoDismiss(false).CustomView(false, 250);
        MaterialDialogWrapper d = exit.Show();
        idle();
        assertTrue(content.getWidth() > 0 && content.getHeight() == 250); // custom area laid out before the event
        d.getObject().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(MaterialDialogWrapper.ACTION_NEUTRAL, action);
        assertTrue(d.getObject().isShowing()); // AutoDismiss(false)
    }

    @Test
    public void dataMessageReachesMessageArrivedAndTopicsAreRecorded() throws Exception {
        FirebaseNotificationsService.FirebaseMessageWrapper fm = new FirebaseNotificationsService.FirebaseMessageWrapper();
        fm.Initialize(ba, "fm");
        idle();
        assertEquals(fm.getToken(), token); // a new device's token is announced once
        fm.HandleIntent(new Intent().putExtra("type", "pup").putExtra("link", "https://t.me/x").putExtra("b4a_flag", "x")
                .putExtra("count", 3));
        assertEquals(2, data.getObject().size()); // only the String data, no B4A extras
        assertEquals("https://t.me/x", data.Get("link"));
        token = null;
        fm.Initialize(ba, "fm");
        idle();
        assertNull(token);
        firebasemessaging._firebasemessage = fm;
        firebasemessaging._subscribetotopics();
        SharedPreferences topics = BA.applicationContext.getSharedPreferences("topics", 0);
        assertEquals(3, topics.getAll().size());
        assertTrue(topics.contains("alexnew") && topics.contains("com.jalvalix.go"));
    }
}
