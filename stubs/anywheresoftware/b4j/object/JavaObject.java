// Stand-in for B4A's JavaObject library (not served by any registry).
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Holds an object (or, after InitializeStatic, a class) and calls its members by name through reflection. */
public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        for (Constructor<?> c : classFor(className).getConstructors())
            if (fits(c, args)) {
                setObject(c.newInstance(args));
                return this;
            }
        throw new NoSuchMethodException(className + " constructor with " + args.length + " arguments");
    }

    /** The context of the module that ba belongs to (its activity or service). */
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.context);
        return this;
    }

    public JavaObject InitializeArray(String componentClass, Object[] values) throws Exception {
        Object array = Array.newInstance(classFor(componentClass), values.length);
        for (int i = 0; i < values.length; i++) Array.set(array, i, values[i]);
        setObject(array);
        return this;
    }

    public JavaObject InitializeStatic(String className) throws Exception {
        setObject(classFor(className));
        return this;
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        Object target = getObject();
        boolean isStatic = target instanceof Class;
        Class<?> c = isStatic ? (Class<?>) target : target.getClass();
        for (Method m : c.getMethods())
            if (m.getName().equals(method) && fits(m, args)) {
                m.setAccessible(true); // the public method may be declared by a non-public class
                return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, args);
            }
        throw new NoSuchMethodException(c.getName() + "." + method + " with " + args.length + " arguments");
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(method, args));
        return jo;
    }

    public Object GetField(String field) throws Exception {
        Object target = getObject();
        return (target instanceof Class ? (Class<?>) target : target.getClass()).getField(field).get(target);
    }

    /** Accepts nested classes written with dots, e.g. "a.b.Outer.Inner" for a.b.Outer$Inner. */
    private static Class<?> classFor(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0) throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    /** Same argument count, each argument assignable (boxed values match primitive parameters). */
    private static boolean fits(Executable e, Object[] args) {
        Class<?>[] types = e.getParameterTypes();
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            // No number conversion is done, so a Double argument never fits a float or int
            // parameter. B4A's JavaObject converts between number types.
            if (args[i] == null ? types[i].isPrimitive()
                    : !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i])) return false;
        }
        return true;
    }
}
