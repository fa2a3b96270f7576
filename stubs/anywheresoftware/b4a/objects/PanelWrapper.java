// Stand-in for B4A's runtime class PanelWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** A panel is a BALayout: its children are placed at absolute bounds. */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) setObject(new BALayout(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    /** Loads the layout into this panel; the designer script gets the panel's size (its bounds until measured). */
    public void LoadLayout(String layout, BA ba) throws Exception {
        ViewGroup v = getObject();
        LayoutBuilder.loadLayout(layout, ba, v, v.getWidth() > 0 ? v.getWidth() : getWidth(),
                v.getHeight() > 0 ? v.getHeight() : getHeight());
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public int getSize() {
        return getObject().getChildCount();
    }

    public View Get(int index) {
        return getObject().getChildAt(index);
    }
}
