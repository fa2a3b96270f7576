// Stand-in for B4A's runtime class Msgbox (B4A's runtime is not served by any registry).
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<WeakReference<Dialog>> open = new ArrayList<>();

    /** Keeps a shown dialog so that dismiss() closes it when its activity pauses. */
    @BA.Hide
    public static void register(Dialog d) {
        open.add(new WeakReference<>(d));
    }

    public static void dismiss(boolean force) {
        isDismissing = true;
        for (WeakReference<Dialog> r : open) {
            Dialog d = r.get();
            if (d != null && d.isShowing()) d.dismiss();
        }
        open.clear();
    }
}
