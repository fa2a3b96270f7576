// Stand-in for B4A's runtime class CustomViewWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class CustomViewWrapper {
    /** Puts view where the designer's base panel is (same parent, index and bounds) and drops the base. */
    public static void replaceBaseWithView2(PanelWrapper base, View view) {
        ViewGroup b = base.getObject(), parent = (ViewGroup) b.getParent();
        int index = parent.indexOfChild(b);
        ViewGroup.LayoutParams lp = b.getLayoutParams();
        parent.removeView(b);
        parent.addView(view, index, lp);
    }
}
