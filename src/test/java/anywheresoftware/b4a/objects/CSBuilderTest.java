package anywheresoftware.b4a.objects;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CSBuilderTest {
    static Object tapped;

    public static String _wwww_click(Object tag) {
        tapped = tag;
        return "";
    }

    @Test
    public void clickableTextRaisesClickWithItsTagAndPopEndsTheSpans() {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.jalvalix.go", "cs");
        ba.loadHtSubs(CSBuilderTest.class);
        // As main._makelinktext builds the privacy link.
        CSBuilder cs = new CSBuilder().Initialize().Append("Read ").Underline().Clickable(ba, "WWWW", "PrivacyPolicy")
                .Append("policy").Pop().Pop().Append(" now").PopAll();
        SpannableStringBuilder s = cs.getObject();
        ClickableSpan link = s.getSpans(0, s.length(), ClickableSpan.class)[0];
        assertEquals(5, s.getSpanStart(link));
        assertEquals(11, s.getSpanEnd(s.getSpans(0, s.length(), UnderlineSpan.class)[0]));
        link.onClick(new TextView(RuntimeEnvironment.getApplication()));
        assertEquals("PrivacyPolicy", tapped);
    }
}
