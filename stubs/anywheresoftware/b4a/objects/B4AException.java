// Stand-in for B4A's runtime class B4AException (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    public String getMessage() {
        return getObject().getMessage();
    }

    @Override
    public String toString() {
        return String.valueOf(getObjectOrNull());
    }
}
