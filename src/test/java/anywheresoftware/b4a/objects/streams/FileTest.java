package anywheresoftware.b4a.objects.streams;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import com.jalvalix.go.mycod;
import java.io.StringReader;
import java.util.Properties;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileTest {
    @Before
    public void setUp() {
        BA.applicationContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void missingNameIsWrittenAsZeroThenReadBack() throws Exception {
        assertEquals("0", mycod._getname(null));
        assertEquals("0", File.ReadString(File.getDirInternal(), "Name"));
        File.WriteString(File.getDirInternal(), "Name", " Ali\n");
        assertEquals("Ali", mycod._getname(null));
    }

    @Test
    public void writeMapWritesKeyValueLines() throws Exception {
        Map m = new Map();
        m.Initialize();
        m.Put("type", "dialog");
        m.Put("link", "http://a.example/x?y=1");
        File.WriteMap(File.getDirInternal(), "TablighMap", m);
        Properties p = new Properties();
        p.load(new StringReader(File.ReadString(File.getDirInternal(), "TablighMap")));
        assertEquals("dialog", p.getProperty("type"));
        assertEquals("http://a.example/x?y=1", p.getProperty("link"));
    }

    @Test
    public void copyReadsFromTheAssets() throws Exception {
        File.Copy(File.getDirAssets(), "end_red.json", File.getDirInternal(), "copy.json");
        assertEquals(File.ReadString(File.getDirAssets(), "end_red.json"),
                File.ReadString(File.getDirInternal(), "copy.json"));
    }
}
