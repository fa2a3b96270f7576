// Stand-in for B4A's runtime class TypefaceWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
    public static final Typeface DEFAULT = Typeface.DEFAULT;

    public Typeface getMATERIALICONS() {
        return LoadFromAssets("materialicons-regular.ttf");
    }

    public Typeface LoadFromAssets(String file) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), file);
    }
}
