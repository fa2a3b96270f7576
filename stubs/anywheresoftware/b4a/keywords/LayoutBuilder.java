// Stand-in for B4A's runtime class LayoutBuilder (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Loads a layout file, assets/<name lower case>.bal, JSON: {"variants": [[width, height, scale], ...],
 * "views": [{"name", "type" (Label|Panel|ImageView|EditText|CustomView), "parent" ("" or an earlier panel),
 * "event", "left", "top", "width", "height" (dip), "text", "textSize", "textColor", "color", "gravity",
 * "typeface" (DEFAULT_BOLD|MATERIALICONS), for a CustomView "customType" (its class) and "props"}, ...]};
 * a custom view gets _initialize, then DesignerCreateView with its base panel, a label carrying the text
 * attributes and its props; then runs its designer script, when the layout has one,
 * <package>.designerscripts.LS_<name>: LS_general, then the variant that fits the parent.
 */
public class LayoutBuilder {
    private static double rate;
    private static boolean portrait;
    private static double sizeRatio = 1; // (parent w + h) / (variant w + h), both in dip

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;
        final int[] bounds; // designer bounds in px
        final float textSize; // designer text size in sp, 0 when not a text view

        ViewWrapperAndAnchor(ViewWrapper<?> vw, int[] bounds, float textSize) {
            this.vw = vw;
            this.bounds = bounds;
            this.textSize = textSize;
        }
    }

    public static void setScaleRate(double scaleRate) {
        rate = scaleRate;
    }

    public static boolean isPortrait() {
        return portrait;
    }

    /**
     * Scales each view's designer bounds and text size by 1 + rate * ((parent w + h) / (variant w + h) - 1),
     * so the layout grows with the screen relative to the variant it was designed for. It starts from the
     * designer values each time, so a second call does not compound.
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double f = 1 + rate * (sizeRatio - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            int[] b = a.bounds;
            a.vw.SetLayout((int) (b[0] * f), (int) (b[1] * f), (int) (b[2] * f), (int) (b[3] * f));
            if (a.textSize > 0) ((TextView) a.vw.getObject()).setTextSize((float) (a.textSize * f));
        }
    }

    /** Builds the layout into parent (width x height px), binds the module's fields and runs the script. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
        Context c = ba.context;
        String file = name.toLowerCase(BA.cul);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getAssets().open(file + ".bal")) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        JSONObject json = new JSONObject(out.toString("UTF-8"));
        float density = c.getResources().getDisplayMetrics().density;
        Object module = ba.activity;
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        JSONArray list = json.getJSONArray("views");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            String vname = o.getString("name").toLowerCase(BA.cul), type = o.getString("type");
            ViewWrapper w;
            View v;
            if (type.equals("Label")) {
                w = new LabelWrapper();
                v = new TextView(c);
            } else if (type.equals("Panel")) {
                w = new PanelWrapper();
                v = new BALayout(c);
            } else if (type.equals("ImageView")) {
                w = new ImageViewWrapper();
                v = new ImageView(c);
            } else if (type.equals("EditText")) {
                w = new EditTextWrapper();
                // Every EditText is made single-line here, whatever the designer set, where B4A's
                // layouts keep each EditText's own SingleLine setting.
                v = new EditText(c);
                ((EditText) v).setSingleLine(true);
            } else if (type.equals("CustomView")) { // the base panel, handed to the custom view below
                w = new PanelWrapper();
                v = new BALayout(c);
            } else {
                // Only the five types above are built here, so any other designer view, such as a
                // Button or CheckBox, stops the whole load, unlike B4A's LayoutBuilder, which
                // builds every view type its designer offers.
                throw new RuntimeException("Unknown view type in " + file + ".bal: " + type);
            }
            w.setObject(v);
            int[] b = {px(o, "left", density), px(o, "top", density), px(o, "width", density), px(o, "height", density)};
            String p = o.optString("parent", "").toLowerCase(BA.cul);
            ViewGroup into = p.isEmpty() ? parent : (ViewGroup) views.get(p).vw.getObject();
            into.addView(v, new BALayout.LayoutParams(b[0], b[1], b[2], b[3]));
            if (o.has("color")) v.setBackgroundColor(Color.parseColor(o.getString("color")));
            float textSize = v instanceof TextView ? text((TextView) v, o) : 0;
            String event = o.optString("event", vname).toLowerCase(BA.cul);
            if (type.equals("CustomView")) {
                Common.DesignerCustomView cv = (Common.DesignerCustomView) Class.forName(o.getString("customType")).getDeclaredConstructor().newInstance();
                LabelWrapper lw = new LabelWrapper();
                lw.setObject(new TextView(c));
                text(lw.getObject(), o);
                anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
                props.Initialize();
                JSONObject pj = o.optJSONObject("props");
                for (java.util.Iterator<String> k = pj == null ? null : pj.keys(); k != null && k.hasNext(); ) {
                    String key = k.next();
                    props.Put(key, pj.get(key));
                }
                cv._initialize(ba, module, event);
                cv.DesignerCreateView((PanelWrapper) w, lw, props);
                if (cv instanceof ViewWrapper) w = (ViewWrapper) cv;
            } else {
                w.innerInitialize(ba, event, true); // events after the text is set
            }
            views.put(vname, new ViewWrapperAndAnchor(w, b, textSize));
            try {
                Field f = module == null ? null : module.getClass().getField("_" + vname);
                if (f != null && f.getType().isInstance(w)) f.set(module, w);
            } catch (NoSuchFieldException e) {
                // the module has no variable for this view
            }
        }
        runScript(c.getPackageName() + ".designerscripts.LS_" + file, json.getJSONArray("variants"), views, width, height, density);
    }

    /** Applies the text attributes; returns the text size in sp. */
    private static float text(TextView t, JSONObject o) throws Exception {
        t.setText(o.optString("text", ""));
        if (o.has("textSize")) t.setTextSize((float) o.getDouble("textSize"));
        if (o.has("textColor")) t.setTextColor(Color.parseColor(o.getString("textColor")));
        if (o.has("gravity")) t.setGravity(o.getInt("gravity"));
        String tf = o.optString("typeface", "");
        if (tf.equals("DEFAULT_BOLD")) t.setTypeface(Typeface.DEFAULT_BOLD);
        else if (tf.equals("MATERIALICONS")) t.setTypeface(Common.Typeface.getMATERIALICONS());
        return t.getTextSize() / t.getResources().getDisplayMetrics().scaledDensity;
    }

    private static int px(JSONObject o, String key, float density) {
        return Math.round((float) o.optDouble(key, 0) * density);
    }

    /** Variants are the designer's [width, height, scale]: width/scale x height/scale dip. */
    private static void runScript(String className, JSONArray variants, LinkedHashMap<String, ViewWrapperAndAnchor> views,
                                  int width, int height, float density) throws Exception {
        portrait = height >= width;
        double w = width / density, h = height / density;
        JSONArray best = null; // orientation first, then the closest size
        double bestScore = 0;
        for (int i = 0; i < variants.length(); i++) {
            JSONArray v = variants.getJSONArray(i);
            double vw = v.getDouble(0) / v.getDouble(2), vh = v.getDouble(1) / v.getDouble(2);
            double score = Math.abs(vw - w) + Math.abs(vh - h) + ((vh >= vw) == portrait ? 0 : 1e9);
            if (best == null || score < bestScore) {
                best = v;
                bestScore = score;
            }
        }
        sizeRatio = (w + h) / (best.getDouble(0) / best.getDouble(2) + best.getDouble(1) / best.getDouble(2));
        call(className, "LS_general", views, width, height, density);
        double s = best.getDouble(2);
        call(className, "LS_" + best.getInt(0) + "x" + best.getInt(1) + "_"
                + (s == Math.rint(s) ? String.valueOf((int) s) : String.valueOf(s).replace('.', '_')), views, width, height, density);
    }

    private static void call(String script, String method, LinkedHashMap<String, ViewWrapperAndAnchor> views, int width,
                             int height, float scale) throws Exception {
        Method m;
        try {
            m = Class.forName(script).getMethod(method, LinkedHashMap.class, int.class, int.class, float.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return; // no script for this layout or variant
        }
        try {
            m.invoke(null, views, width, height, scale);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
