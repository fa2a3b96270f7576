// Stand-in for B4A's runtime constants KeyCodes (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

public class KeyCodes {
    public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
    public static final int KEYCODE_VOLUME_UP = KeyEvent.KEYCODE_VOLUME_UP;
    public static final int KEYCODE_VOLUME_DOWN = KeyEvent.KEYCODE_VOLUME_DOWN;
}
