// Stand-in for B4A's runtime class TextViewWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

/** Text members shared by Label, EditText, Button, CheckBox and RadioButton. Sizes are in sp. */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    public float getTextSize() {
        return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setTypeface(Typeface typeface) {
        getObject().setTypeface(typeface);
    }
}
