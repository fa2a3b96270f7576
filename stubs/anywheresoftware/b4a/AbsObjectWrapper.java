// Stand-in for B4A's runtime class AbsObjectWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public static <T> T ConvertToWrapper(T wrapper, Object o) {
        @SuppressWarnings("unchecked") AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) wrapper;
        w.setObject(o);
        return wrapper;
    }

    public T getObject() {
        if (object == null) throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public void setObject(T o) {
        object = o;
    }

    public T getObjectOrNull() {
        return object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

}
