package anywheresoftware.b4a.keywords;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's own layout files and designer scripts, loaded as the activities load them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mdpi")
public class LayoutBuilderTest {
    /** A module with a field for one pause view only (no _panel1) and the subs the layouts raise. */
    public static class Host extends Activity {
        public LabelWrapper _resum_actpause;
        static int resumeClicks;
        static String changed;

        public static String _resum_actpause_click() {
            resumeClicks++;
            return "";
        }

        public static String _editplayername_textchanged(String old, String now) {
            changed = old + ">" + now;
            return "";
        }
    }

    private Host host;
    private BA ba;

    @Before
    public void setUp() {
        BA.applicationContext = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Host.class).setup().get();
        BALayout layout = new BALayout(host);
        host.setContentView(layout);
        BA processBA = new BA(RuntimeEnvironment.getApplication(), null, null, "com.jalvalix.go", "host");
        processBA.loadHtSubs(Host.class);
        ba = new BA(host, layout, processBA, "com.jalvalix.go", "host");
        Host.resumeClicks = 0;
    }

    private PanelWrapper panel(String layout, int width, int height) throws Exception {
        PanelWrapper p = new PanelWrapper();
        p.Initialize(ba, "");
        ((BALayout) ((android.view.ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0))
                .addView(p.getObject(), new BALayout.LayoutParams(0, 0, width, height));
        p.LoadLayout(layout, ba);
        return p;
    }

    private static BALayout.LayoutParams bounds(View v) {
        return (BALayout.LayoutParams) v.getLayoutParams();
    }

    @Test
    public void pauseIsScaledAndCentredByItsScriptAndItsLabelsRaiseTheirSubs() throws Exception {
        // 640x960 dip against the 320x480 variant: scale 1 + 0.3 * (1600 / 800 - 1) = 1.3.
        PanelWrapper p = panel("pause", 640, 960);
        PanelWrapper panel1 = new PanelWrapper();
        panel1.setObject((android.view.ViewGroup) p.Get(0));
        assertEquals(312, panel1.getWidth());
        assertEquals(221, panel1.getHeight());
        assertEquals(320 - 156, panel1.getLeft()); // LS_pause centres it
        assertEquals(480 - 110, panel1.getTop());
        assertEquals("Resume", host._resum_actpause.getObject().getText().toString());
        assertEquals(28.6f, host._resum_actpause.getTextSize(), 0.01f);
        host._resum_actpause.getObject().performClick();
        assertEquals(1, Host.resumeClicks);
    }

    @Test
    public void mainmeRunsTheVariantOfTheParentsOrientationThenTheClosestSize() throws Exception {
        // Portrait 320x480: LS_320x480_1 after LS_general; setname is centred on editplayername.
        PanelWrapper p = panel("mainme", 320, 480);
        assertEquals(6, bounds(p.Get(0)).left);
        assertEquals(55, bounds(p.Get(2)).top);
        // Landscape 480x320 is nearer the portrait 320x480 in size, but 1280x800 is taken.
        p = panel("mainme", 480, 320);
        assertEquals(9, bounds(p.Get(1)).left);
        // Tall 800x1280: the 800x1280 variant at scale 1.5 (533x853 dip) is the closest.
        p = panel("mainme", 800, 1280);
        assertEquals(24, bounds(p.Get(0)).left);
        ((EditText) p.Get(1)).setText("Ann");
        assertEquals(">Ann", Host.changed);
    }
}
