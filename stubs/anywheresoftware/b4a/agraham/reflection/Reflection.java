// Stand-in for Andrew Graham's B4A Reflection library (not served by any registry).
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context;
    }

    /** The activity of an activity BA, or of the activity its process BA is serving. */
    public Object GetActivity(BA ba) {
        return ba.activity != null ? ba.activity : ba.sharedProcessBA.activityBA.get().activity;
    }

    public Object RunMethod(String method) throws Exception {
        return RunMethod4(method, new Object[0], new String[0]);
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        return RunMethod4(method, new Object[] {arg}, new String[] {type});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) classes[i] = classFor(types[i]);
        Method m = Target.getClass().getMethod(method, classes);
        m.setAccessible(true); // the public method may be declared by a non-public class
        return m.invoke(Target, args);
    }

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    /** "java.lang.int" names the primitive type. */
    private static Class<?> classFor(String name) throws ClassNotFoundException {
        // Only int is mapped to a primitive here, so names such as java.lang.boolean reach
        // Class.forName and throw, whereas the Reflection library accepts the other primitive type
        // names too.
        return name.equals("java.lang.int") ? int.class : Class.forName(name);
    }
}
