// Stand-in for B4A's runtime class List (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;

/** Wraps a java.util.List; uninitialised until Initialize. */
public class List extends AbsObjectWrapper<java.util.List<Object>> {
    public void Initialize() {
        setObject(new ArrayList<>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public int getSize() {
        return getObject().size();
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }
}
