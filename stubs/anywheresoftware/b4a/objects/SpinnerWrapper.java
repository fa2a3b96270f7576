// Stand-in for B4A's runtime class SpinnerWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    /** The items' text size (sp), applied to the item views shown. */
    public void setTextSize(float size) {
        getObject().textSize = size;
        // Only item views already shown are resized here; B4A's spinner also applies the size to
        // item views made later.
        for (int i = 0; i < getObject().getChildCount(); i++) {
            View c = getObject().getChildAt(i);
            if (c instanceof TextView) ((TextView) c).setTextSize(size);
        }
    }

    public float getTextSize() {
        return getObject().textSize;
    }

    public static class B4ASpinner extends Spinner {
        float textSize = 16;

        public B4ASpinner(Context context) {
            super(context);
        }
    }
}
