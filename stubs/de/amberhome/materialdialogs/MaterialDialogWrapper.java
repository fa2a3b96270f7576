// Stand-in for the B4A MaterialDialogs library's dialog (not served by any registry); an android.app.AlertDialog.
package de.amberhome.materialdialogs;

import android.app.AlertDialog;
import anywheresoftware.b4a.AbsObjectWrapper;

public class MaterialDialogWrapper extends AbsObjectWrapper<AlertDialog> {
    public static final String ACTION_POSITIVE = "POSITIVE", ACTION_NEGATIVE = "NEGATIVE", ACTION_NEUTRAL = "NEUTRAL";

    public void Dismiss() {
        getObject().dismiss();
    }

    /** Closes the dialog like Dismiss: main's exit dialog takes its ad back in _ondismiss after Hide. */
    public void Hide() {
        getObject().dismiss();
    }
}
