// Stand-in for B4A's runtime class JSONParser (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Parses JSON text with org.json into B4A maps (nested objects as java.util.Map, arrays as java.util.List). */
public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject(toMap(new JSONObject(text)));
        return m;
    }

    private static Object toJava(Object o) throws JSONException {
        if (o instanceof JSONObject) return toMap((JSONObject) o);
        if (o instanceof JSONArray) {
            JSONArray a = (JSONArray) o;
            java.util.List<Object> l = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) l.add(toJava(a.get(i)));
            return l;
        }
        return o == JSONObject.NULL ? null : o;
    }

    private static java.util.Map<Object, Object> toMap(JSONObject j) throws JSONException {
        java.util.Map<Object, Object> m = new LinkedHashMap<>();
        for (Iterator<String> it = j.keys(); it.hasNext(); ) {
            String k = it.next();
            m.put(k, toJava(j.get(k)));
        }
        return m;
    }

    /** Writes a B4A map as JSON text. */
    public static class JSONGenerator {
        private JSONObject json;

        public void Initialize(Map map) {
            json = new JSONObject(map.getObject());
        }

        public String ToString() {
            return json.toString();
        }
    }
}
