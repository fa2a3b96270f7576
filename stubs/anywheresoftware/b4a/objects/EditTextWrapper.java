// Stand-in for B4A's runtime class EditTextWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    /** Raises <ev>_textchanged(old, new) after each change when the module has that sub. */
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        // keepOldObject is ignored and no EditText is created here, while B4A's
        // EditText.Initialize creates a new one.
        super.innerInitialize(ba, eventName, true);
        if (!ba.subExists(eventName + "_textchanged")) return;
        getObject().addTextChangedListener(new TextWatcher() {
            String old;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                old = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ba.raiseEvent(getObject(), eventName + "_textchanged", old, s.toString());
            }
        });
    }
}
