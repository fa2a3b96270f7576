package anywheresoftware.b4a.objects.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {
    @Test
    public void generatedJsonParsesBackIntoAMap() throws Exception {
        Map m = new Map();
        m.Initialize();
        m.Put("type", "notif");
        m.Put("n", 3);
        JSONParser.JSONGenerator g = new JSONParser.JSONGenerator();
        g.Initialize(m);
        JSONParser p = new JSONParser();
        p.Initialize(g.ToString());
        Map r = p.NextObject();
        assertEquals("notif", r.Get("type"));
        assertEquals(3, r.Get("n"));
    }

    @Test
    public void nestedValuesAndNullsBecomePlainJava() throws Exception {
        JSONParser p = new JSONParser();
        p.Initialize("{\"a\":{\"b\":[1,null]},\"c\":null}");
        Map r = p.NextObject();
        assertEquals(Arrays.asList(1, null), ((java.util.Map<?, ?>) r.Get("a")).get("b"));
        assertNull(r.Get("c"));
    }
}
