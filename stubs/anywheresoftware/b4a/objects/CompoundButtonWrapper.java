// Stand-in for B4A's runtime class CompoundButtonWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.RadioButton;

public class CompoundButtonWrapper {
    public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
    }

    public static class RadioButtonWrapper extends TextViewWrapper<RadioButton> {
    }
}
