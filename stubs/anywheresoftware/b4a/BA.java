// Stand-in for B4A's runtime class BA (B4A's runtime is not served by any registry).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Application applicationContext;
    public static String packageName;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    /** Activities of the activity BAs made so far (Common.ExitApplication finishes them). */
    @Hide
    public static final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    public Context context;
    public Activity activity;
    public BA processBA;
    public SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public Service service;
    private final Object eventTarget;
    private final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<>();

    public BA(Context ctx, BALayout layout, BA processBA, String pkg, String className) {
        context = ctx;
        if (applicationContext != ctx.getApplicationContext()) {
            applicationContext = (Application) ctx.getApplicationContext();
            packageName = pkg;
        }
        this.processBA = processBA;
        eventTarget = null;
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        }
        if (ctx instanceof Activity) {
            activity = (Activity) ctx;
            if (layout != null) activities.add(new WeakReference<>(activity));
        }
    }

    public BA(BA parentBA, Object eventTarget, HashMap<String, Method> htSubs, String className) {
        context = parentBA.context;
        activity = parentBA.activity;
        processBA = parentBA.processBA != null ? parentBA.processBA : parentBA;
        sharedProcessBA = parentBA.sharedProcessBA;
        this.eventTarget = eventTarget;
        this.htSubs = htSubs;
    }

    /** The BA whose subs handle this BA's events: an activity BA raises through its process BA. */
    private BA raiser() {
        return eventTarget == null && processBA != null ? processBA : this;
    }

    public void loadHtSubs(Class<?> c) {
        if (htSubs == null) htSubs = new HashMap<>();
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
        if (!paused) {
            ArrayList<Runnable> held = new ArrayList<>(sharedProcessBA.heldWhilePaused);
            sharedProcessBA.heldWhilePaused.clear();
            for (Runnable r : held) handler.post(r);
        }
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        Method m = htSubs == null ? null : htSubs.get(hook);
        if (m == null) return false;
        try {
            return Boolean.TRUE.equals(m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, args));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public boolean subExists(String sub) {
        BA b = raiser();
        return b.htSubs != null && b.htSubs.containsKey(sub);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        BA b = raiser();
        if (b.sharedProcessBA.paused) {
            LogInfo("ignoring event (paused): " + event);
            return null;
        }
        return b.raiseEvent2(sender, false, event, false, params);
    }

    /**
     * throwErrorIfMissingSub is ignored in this stub: a missing sub gives null, whereas B4A throws
     * when it is true.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
                              Object... params) {
        BA b = raiser();
        if (b != this) return b.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
        if (!allowDuringPause && sharedProcessBA.paused) return null;
        if (params == null) params = new Object[0];
        ArrayList<Object[]> waiters = waiting.get(event);
        if (waiters != null) {
            for (Object[] w : waiters) {
                if (w[1] == null || w[1] == sender) {
                    waiters.remove(w);
                    resumeLater((BA) w[2], (ResumableSub) w[0], 0, params);
                    return null;
                }
            }
        }
        Object previous = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (eventTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
                senderHolder.set(sender);
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) return null;
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventTarget, convertArgs(m, params));
        } catch (Exception e) {
            Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
            Log.e("B4A", "Error in sub " + event, t);
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } finally {
            senderHolder.set(previous);
        }
    }

    private static Object[] convertArgs(Method m, Object[] params) {
        Class<?>[] types = m.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object v = i < params.length ? params[i] : null;
            Class<?> t = types[i];
            if (v instanceof Number) {
                Number n = (Number) v;
                if (t == int.class) v = n.intValue();
                else if (t == long.class) v = n.longValue();
                else if (t == float.class) v = n.floatValue();
            }
            if (v == null && t.isPrimitive()) v = t == boolean.class ? Boolean.FALSE : 0;
            if (v != null && t == String.class && !(v instanceof String)) v = String.valueOf(v);
            args[i] = v;
        }
        return args;
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    /**
     * Unlike B4A, which hands the result to the listener that started the activity, this body does
     * nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No component of this stand-in starts activities for a result; nothing waits for one.
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    /**
     * Posts rs.resume(ba, args) after ms; held until the module resumes when it is paused then, and dropped when ba's activity has
     * finished (a new instance of the activity does not take over its subs).
     */
    @Hide
    public static void resumeLater(final BA ba, final ResumableSub rs, int ms, final Object[] args) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ba.activity != null && ba.activity.isFinishing()) return;
                if (ba.raiser().sharedProcessBA.paused) {
                    ba.raiser().sharedProcessBA.heldWhilePaused.add(this);
                    return;
                }
                try {
                    rs.resume(ba, args);
                } catch (Exception e) {
                    Log.e("B4A", "Error in resumable sub", e);
                    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }
            }
        }, ms);
    }

    /** Makes the next raise of event (from senderFilter, or any sender when null) resume rs instead. */
    @Hide
    public void waitFor(String event, ResumableSub rs, Object senderFilter) {
        BA b = raiser();
        ArrayList<Object[]> list = b.waiting.get(event);
        if (list == null) b.waiting.put(event, list = new ArrayList<>());
        list.add(new Object[]{rs, senderFilter, this});
    }

    public static void LogInfo(String s) {
        Log.i("B4A", s);
    }

    public static void Log(String s) {
        Log.i("B4A", s);
    }

    /**
     * Always false in this stub; B4A's BA reports here whether the app runs in its debug shell
     * mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        String s = String.valueOf(o);
        if (s.equalsIgnoreCase("true")) return true;
        if (s.equalsIgnoreCase("false")) return false;
        throw new RuntimeException("Cannot parse: " + s + " as boolean");
    }

    public static String NumberToString(int n) {
        return Integer.toString(n);
    }

    public static String NumberToString(long n) {
        return Long.toString(n);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) v).doubleValue()
                    : test == null ? v == null : test.equals(v)) return i;
        }
        return -1;
    }

    public static String TypeToString(Object o, boolean required) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                f.setAccessible(true);
                if (sb.length() > 1) sb.append(", ");
                sb.append(f.getName().startsWith("_") ? f.getName().substring(1) : f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        @Hide
        public Exception lastException;
        boolean paused;
        final ArrayList<Runnable> heldWhilePaused = new ArrayList<>();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ActivityObject {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Hide {
    }
}
