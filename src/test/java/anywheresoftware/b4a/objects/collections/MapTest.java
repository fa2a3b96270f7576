package anywheresoftware.b4a.objects.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.jalvalix.go.lottietags;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    @Test
    public void lottieTagsStartUninitialisedAndKeepWhatIsSet() throws Exception {
        lottietags._process_globals();
        assertFalse(lottietags._tags.IsInitialized());
        assertNull(lottietags._gettag(null, "k"));
        lottietags._settag(null, "k", 5);
        lottietags._settag(null, "k", 6);
        assertEquals(6, lottietags._gettag(null, "k"));
    }
}
