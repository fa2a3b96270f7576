// Stand-in for B4A's runtime class LayoutValues (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;

import anywheresoftware.b4a.BA;

/** The screen's size in px and its scale (density). */
public class LayoutValues {
    public int Width, Height;
    public float Scale;

    /** The diagonal in inches, from the display's physical dots per inch. */
    public double getApproximateScreenSize() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return Math.hypot(Width / dm.xdpi, Height / dm.ydpi);
    }
}
