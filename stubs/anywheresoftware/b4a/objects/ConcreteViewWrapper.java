// Stand-in for B4A's runtime class ConcreteViewWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
