// Stand-in for B4A's runtime class ButtonWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
}
