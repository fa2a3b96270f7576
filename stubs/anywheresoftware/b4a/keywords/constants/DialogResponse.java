// Stand-in for B4A's runtime constants DialogResponse (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

public class DialogResponse {
    public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
}
