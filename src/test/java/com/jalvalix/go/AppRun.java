/*
 * Runs the app under Robolectric with native graphics, configured by system properties. It starts
 * the named activity through AndroidPart and lets it run for the given app time. It then prints
 * the final screen's view tree, and any dialog still showing, with each view's B4A field name,
 * text, position, size and visibility. Finally it draws the decor view into a bitmap and saves it
 * as a PNG.
 */
package com.jalvalix.go;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app: -Dapp.start=main|game, -Dapp.seconds=app time to run; prints the screen's views and saves its PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    @Test
    public void run() throws Exception {
        // Example: -Dapp.start=game starts com.jalvalix.go.game; without the property the activity
        // main starts.
        String name = System.getProperty("app.start", "main");
        AndroidPart android = new AndroidPart();
        System.out.println("Game server stand-in on 127.0.0.1:" + android.port);
        android.start(Class.forName("com.jalvalix.go." + name).asSubclass(Activity.class), null);
        // Seconds of app time, not wall time: the default 8 becomes run(8000), about 160 looper
        // steps of 50 ms.
        Activity screen = android.run(Long.parseLong(System.getProperty("app.seconds", "8")) * 1000);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(screen, root, "");
        // Only the most recent dialog is checked, and only while it is showing, so a dismissed one
        // is not printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            print(screen, dialog.getWindow().getDecorView(), "");
        }
        // Sized from the decor view's laid-out size; the qualifiers set a 360x640 dp screen at
        // xhdpi, 2 px per dp.
        Bitmap png = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(png));
        // Written under build.dir (default target) as screen-<activity>.png; the directory must
        // already exist.
        String file = System.getProperty("build.dir", "target") + "/screen-" + screen.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }

    private static void print(Activity screen, View v, String indent) {
        int[] at = new int[2];
        // Absolute screen coordinates, so positions of nested views can be compared directly.
        v.getLocationOnScreen(at);
        System.out.println(indent + v.getClass().getSimpleName() + " " + name(screen, v)
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "")
                + " [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "] " + (v.isShown() ? "shown" : "hidden"));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(screen, ((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /** The B4A field (_name) of the activity that holds the view, else its id. */
    private static String name(Activity screen, View v) {
        // getFields lists only public fields, inherited and static ones included; the B4A fields
        // looked for start with '_'.
        for (Field f : screen.getClass().getFields()) {
            try {
                // Static fields are read with a null target and others from this activity; a name
                // without '_' yields null and is skipped.
                Object o = f.getName().startsWith("_") ? f.get(Modifier.isStatic(f.getModifiers()) ? null : screen) : null;
                // Matches either the view itself or a B4A wrapper around it, then strips the
                // leading '_', so _labelplay prints as labelplay.
                if (o == v || o instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) o).getObjectOrNull() == v) return f.getName().substring(1);
            } catch (ReflectiveOperationException e) {
                // not readable: not a view field
            }
        }
        // Views with neither a field nor an id print '-'; otherwise the id prints in hex after
        // '#'.
        return v.getId() == View.NO_ID ? "-" : "#" + Integer.toHexString(v.getId());
    }
}
