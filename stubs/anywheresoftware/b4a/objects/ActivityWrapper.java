// Stand-in for B4A's runtime class ActivityWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Wraps the activity's BALayout (its content view). */
public class ActivityWrapper extends ViewWrapper<ViewGroup> {
    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        setObject((ViewGroup) ((ViewGroup) ba.activity.findViewById(android.R.id.content)).getChildAt(0));
        innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    /** Loads the layout into the activity; the designer script gets the content size (the screen until laid out). */
    public void LoadLayout(String layout, BA ba) throws Exception {
        ViewGroup v = getObject();
        DisplayMetrics dm = v.getResources().getDisplayMetrics();
        LayoutBuilder.loadLayout(layout, ba, v, v.getWidth() > 0 ? v.getWidth() : dm.widthPixels,
                v.getHeight() > 0 ? v.getHeight() : dm.heightPixels);
    }

    public void Finish() {
        ba.activity.finish();
    }
}
