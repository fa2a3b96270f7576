// Stand-in for B4A's runtime class IntentWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri == null || uri.length() == 0 ? null : Uri.parse(uri)));
    }
}
