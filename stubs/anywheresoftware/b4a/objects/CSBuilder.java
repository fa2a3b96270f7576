// Stand-in for B4A's runtime class CSBuilder (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Rich text: each style opens a span over the text appended until its Pop. */
public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayList<Object[]> open = new ArrayList<>(); // {span, start}

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
        return this;
    }

    private CSBuilder push(Object span) {
        open.add(new Object[]{span, getObject().length()});
        return this;
    }

    public CSBuilder Typeface(Typeface typeface) {
        return push(new TypefaceSpan(typeface));
    }

    /** Text size in dip. */
    public CSBuilder Size(int size) {
        return push(new AbsoluteSizeSpan(size, true));
    }

    public CSBuilder Color(int color) {
        return push(new ForegroundColorSpan(color));
    }

    public CSBuilder Underline() {
        return push(new UnderlineSpan());
    }

    /** A tap on the text raises <eventName>_click(tag). */
    public CSBuilder Clickable(final BA ba, String eventName, final Object tag) {
        final String sub = eventName.toLowerCase(BA.cul) + "_click";
        return push(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ba.raiseEvent(widget, sub, tag);
            }
        });
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    public CSBuilder Pop() {
        Object[] s = open.remove(open.size() - 1);
        int start = (Integer) s[1], end = getObject().length();
        if (end > start) getObject().setSpan(s[0], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CSBuilder PopAll() {
        while (!open.isEmpty()) Pop();
        return this;
    }
}
