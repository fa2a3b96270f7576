package anywheresoftware.b4a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BATest {
    static final ArrayList<Object> calls = new ArrayList<>();
    BA ba;

    /** A code module: static subs. */
    public static class Module {
        public static long _twice(long v) {
            calls.add(v);
            return v * 2;
        }

        public static void _ping() {
            calls.add("ping");
        }

        public static void _msgbox_result(int r) {
            calls.add("sub " + r);
        }

        public static void _t_tick() {
            calls.add("tick");
        }
    }

    /** A class instance whose callSub leaves the subs to the BA. */
    public static class Cls implements BA.SubDelegator {
        BA ba;

        public String _hello(String s) {
            calls.add(s + " from " + Common.Sender(ba));
            return "";
        }

        @Override
        public Object callSub(String sub, Object sender, Object[] args) {
            return SubNotFound;
        }
    }

    static class Recorder extends BA.ResumableSub {
        final ArrayList<Object[]> resumes = new ArrayList<>();

        @Override
        public void resume(BA ba, Object[] result) {
            resumes.add(result);
        }
    }

    @Before
    public void setUp() {
        calls.clear();
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.jalvalix.go", "Module");
        ba.loadHtSubs(Module.class);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void raiseConvertsArgumentsAndHonoursPause() {
        assertEquals(6L, ba.raiseEvent2(null, false, "twice", false, 3));
        assertEquals(3L, calls.get(0));
        assertNull(ba.raiseEvent(null, "no_such_sub"));
        ba.setActivityPaused(true);
        ba.raiseEvent(null, "ping");
        assertEquals(1, calls.size());
        ba.raiseEvent2(null, true, "ping", false);
        assertEquals("ping", calls.get(1));
    }

    @Test
    public void classBaFallsBackToInstanceSubWithSender() {
        Cls c = new Cls();
        c.ba = new BA(ba, c, null, "Cls");
        c.ba.loadHtSubs(Cls.class);
        c.ba.raiseEvent("me", "hello", "hi");
        assertEquals(Arrays.asList("hi from me"), calls);
    }

    @Test
    public void sleepAndWaitForResumeLaterNeverInsideTheCall() {
        Recorder rs = new Recorder();
        Common.Sleep(ba, rs, 0);
        assertEquals(0, rs.resumes.size());
        idle(0);
        assertEquals(1, rs.resumes.size());
        Common.Sleep(ba, rs, 1000);
        idle(999);
        assertEquals(1, rs.resumes.size());
        idle(1);
        assertEquals(2, rs.resumes.size());

        Common.WaitFor("msgbox_result", ba, rs, null);
        ba.raiseEvent(null, "msgbox_result", 7);
        assertEquals(2, rs.resumes.size());
        idle(0);
        assertEquals(7, rs.resumes.get(2)[0]);
        assertTrue("the waiter takes the event instead of the sub", calls.isEmpty());
        ba.raiseEvent(null, "msgbox_result", 8);
        assertEquals(Arrays.asList("sub 8"), calls);
    }

    @Test
    public void msgbox2AsyncResumesWaitForWithTheAnswer() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        BA activityBA = new BA(a, new BALayout(a), ba, "com.jalvalix.go", "Module");
        ba.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        Recorder rs = new Recorder();
        Common.Msgbox2Async("Save?", "Title", "Yes", "", "No", AbsObjectWrapper.ConvertToWrapper(
                new CanvasWrapper.BitmapWrapper(), null), ba, false);
        Common.WaitFor("msgbox_result", ba, rs, null);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(1, rs.resumes.size());
        assertEquals(DialogResponse.NEGATIVE, rs.resumes.get(0)[0]);
        activityBA.raiseEvent(null, "ping");
        assertEquals(Arrays.asList("ping"), calls);
    }

    @Test
    public void timerTicksEveryIntervalWhileEnabled() {
        Timer t = new Timer();
        t.Initialize(ba, "T", 100);
        idle(500);
        assertTrue(calls.isEmpty());
        t.setEnabled(true);
        idle(99);
        assertTrue(calls.isEmpty());
        idle(1);
        assertEquals(1, calls.size());
        idle(200);
        assertEquals(3, calls.size());
        t.setEnabled(false);
        idle(500);
        assertEquals(3, calls.size());
    }

    @Test
    public void conversionRules() {
        assertEquals("0", BA.NumberToString(0));
        assertEquals("12345678901", BA.NumberToString(12345678901L));
        assertEquals(1, BA.switchObjectToInt(4, 3, 4.0));
        assertEquals(1, BA.switchObjectToInt("b", "a", "b"));
        assertEquals(-1, BA.switchObjectToInt("4", 4));
        assertTrue(BA.ObjectToBoolean(String.valueOf(true)));
        assertEquals(false, BA.ObjectToBoolean("false"));
    }
}
