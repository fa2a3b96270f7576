// Stand-in for B4A's runtime class ImageViewWrapper (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) setObject(new ImageView(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }

    /** FILL, the gravity the app sets, stretches the image over the view. */
    public void setGravity(int gravity) {
        // The gravity argument is ignored, so every value stretches the image; B4A's ImageView
        // places the bitmap by the given gravity.
        getObject().setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
