/*
 * Checks the store links built by usedcode and the tablet test of mycod, each after the menu has
 * started.
 */
package com.jalvalix.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Store pages opened by usedcode, and the tablet rule of mycod. */
@RunWith(AndroidPart.FreshProcess.class)
public class StoreAndDeviceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void menu() throws Exception {
        AndroidPart android = new AndroidPart();
        android.start(main.class, null);
        android.run(4000);
        // Drains every activity start made during launch, so the next getNextStartedActivity sees
        // only what the test triggers.
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    @Test
    public void storePagesNameTheRightApp() throws Exception {
        menu();
        usedcode._openupdatemarket(main.processBA, "Avvalmarket");
        assertEquals("market://details?id=com.jalvalix.go", shadowOf(app).getNextStartedActivity().getDataString());
        // A caller that can open no store page: the last fallback still asks for the named app's page.
        BA refusing = new BA(new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                throw new ActivityNotFoundException();
            }
        }, null, null, "com.jalvalix.go", "com.jalvalix.go.main");
        usedcode._safhe_barnameh(refusing, "org.example.other");
        assertEquals("market://details?id=org.example.other", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "w360dp-h920dp-xhdpi")
    public void phoneOf6Point1InchesIsNoTablet() throws Exception {
        menu();
        assertFalse(mycod._istablet(main.processBA));
    }
}
