// Stand-in for B4A's runtime class CanvasWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    /**
     * Empty here, unlike B4A's Bitmap type, which loads and measures images.
     */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
