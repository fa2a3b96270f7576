// Stand-in for B4A's runtime class Map (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.LinkedHashMap;

/** Wraps a java.util.Map; uninitialised until Initialize. */
public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    public void Initialize() {
        setObject(new LinkedHashMap<>());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public Object GetDefault(Object key, Object defaultValue) {
        return getObject().getOrDefault(key, defaultValue);
    }
}
