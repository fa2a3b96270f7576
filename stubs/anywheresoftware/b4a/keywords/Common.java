// Stand-in for B4A's runtime class Common, the B4A keywords (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Random;

public class Common {
    public static final File File = null;
    public static final B4AApplication Application = new B4AApplication();
    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final DialogResponse DialogResponse = new DialogResponse();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1f;
    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    public static void LogImpl(String logId, String msg, int color) {
        Log.i("B4A", msg);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static int PerXToCurrent(float pct, BA ba) {
        View v = contentOf(ba);
        return (int) (pct / 100 * (v != null && v.getWidth() > 0 ? v.getWidth() : metrics(ba).widthPixels));
    }

    public static int PerYToCurrent(float pct, BA ba) {
        View v = contentOf(ba);
        return (int) (pct / 100 * (v != null && v.getHeight() > 0 ? v.getHeight() : metrics(ba).heightPixels));
    }

    private static View contentOf(BA ba) {
        Activity a = activityOf(ba);
        return a == null ? null : a.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    private static DisplayMetrics metrics(BA ba) {
        return ba.context.getResources().getDisplayMetrics();
    }

    /** The BA's activity, else the activity currently shown by its process. */
    private static Activity activityOf(BA ba) {
        if (ba.activity != null) return ba.activity;
        BA p = ba.processBA != null ? ba.processBA : ba;
        WeakReference<BA> ref = p.sharedProcessBA.activityBA;
        BA a = ref == null ? null : ref.get();
        return a == null ? null : a.activity;
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = metrics(ba);
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws IOException {
        Bitmap bmp;
        if (anywheresoftware.b4a.objects.streams.File.getDirAssets().equals(dir)) {
            try (InputStream in = BA.applicationContext.getAssets().open(file)) {
                bmp = BitmapFactory.decodeStream(in);
            }
        } else {
            bmp = BitmapFactory.decodeFile(new java.io.File(dir, file).getPath());
        }
        if (bmp == null) throw new IOException("Error loading bitmap: " + file);
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        bw.setObject(bmp);
        return bw;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    /**
     * Only finishes the activities held in BA.activities and leaves the process and any running
     * services alive, unlike B4A's ExitApplication, which ends the whole process at once.
     */
    public static void ExitApplication() {
        for (WeakReference<Activity> r : BA.activities) {
            Activity a = r.get();
            if (a != null && !a.isFinishing()) a.finish();
        }
        BA.activities.clear();
    }

    public static void ToastMessageShow(CharSequence msg, boolean longDuration) {
        Toast.makeText(BA.applicationContext, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static Intent intentFor(BA ba, Object target) {
        return target instanceof Intent ? (Intent) target : new Intent(ba.context, (Class<?>) target);
    }

    public static void StartActivity(BA ba, Object target) {
        Intent i = intentFor(ba, target);
        if (!(ba.context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(i);
    }

    public static void StartService(BA ba, Object target) {
        ba.context.startService(intentFor(ba, target));
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        Class<?> cls = (Class<?>) component;
        try {
            Object pba = cls.getField("processBA").get(null);
            if (pba instanceof BA) return ((BA) pba).raiseEvent(null, sub.toLowerCase(BA.cul));
        } catch (NoSuchFieldException e) {
            // a code module: no BA of its own
        }
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().equalsIgnoreCase("_" + sub) && m.getParameterTypes().length == 0) return m.invoke(null);
        }
        return null;
    }

    public static void CallSubDelayed(final BA ba, final Object component, final String sub) {
        // Posts the call with no check of the target's state, unlike B4A's CallSubDelayed, which
        // first starts a paused activity or stopped service and delivers the call once it runs;
        // here an exception from the sub is rethrown on the handler's thread.
        BA.handler.post(() -> {
            try {
                CallSubNew(ba, component, sub);
            } catch (Exception e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        });
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Activity a = activityOf(ba);
        if (a == null) return;
        progressDialog = new ProgressDialog(a);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        Msgbox.register(progressDialog);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    public static Object Msgbox2Async(CharSequence msg, CharSequence title, String positive, String cancel,
                                      String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        Activity a = activityOf(ba);
        if (a == null) return null;
        final AlertDialog[] dialog = new AlertDialog[1];
        DialogInterface.OnClickListener click = (d, which) -> ba.raiseEvent(dialog[0], "msgbox_result", which);
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(msg).setCancelable(cancelable);
        if (positive.length() > 0) b.setPositiveButton(positive, click);
        // The negative text and the icon are never used, so the dialog has at most a positive and
        // a neutral button, unlike B4A's Msgbox2Async, which also shows a negative button and the
        // icon when they are given.
        if (cancel.length() > 0) b.setNeutralButton(cancel, click);
        b.setOnCancelListener(d -> ba.raiseEvent(dialog[0], "msgbox_result", DialogResponse.CANCEL));
        dialog[0] = b.show();
        Msgbox.register(dialog[0]);
        return dialog[0];
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event.toLowerCase(BA.cul), rs, senderFilter);
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.resumeLater(ba, rs, Math.max(0, ms), null);
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.sharedProcessBA.lastException);
        return e;
    }

    public static Map createMap(Object[] keyValuePairs) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) m.Put(keyValuePairs[i], keyValuePairs[i + 1]);
        return m;
    }

    public interface DesignerCustomView {
        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);

        void _initialize(BA ba, Object activityObject, String eventName);
    }
}
