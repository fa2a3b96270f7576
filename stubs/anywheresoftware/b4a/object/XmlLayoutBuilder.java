// Stand-in for B4A's XmlLayoutBuilder library (not served by any registry).
package anywheresoftware.b4a.object;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
    /** The app's drawable resource R.drawable.<name>. */
    public Drawable GetDrawable(String name) {
        Context c = BA.applicationContext;
        return c.getResources().getDrawable(c.getResources().getIdentifier(name, "drawable", c.getPackageName()), c.getTheme());
    }
}
