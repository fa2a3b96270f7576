// Stand-in for the B4A library AnimationPlus (not served by any registry); Android's view animations.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper {
    private static final int INTERPOLATOR_OVERSHOOT = 4;
    private Animation anim;

    /** Scales between the given factors about the centre of the view it runs on. */
    public void InitializeScaleCenter(BA ba, String eventName, float fromX, float fromY, float toX, float toY, View target) {
        anim = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    /** The overshoot interpolator, the one the app uses; the param is its tension. */
    public void SetInterpolatorWithParam(int type, float param) {
        if (type == INTERPOLATOR_OVERSHOOT) anim.setInterpolator(new OvershootInterpolator(param));
    }

    public void setDuration(long ms) {
        anim.setDuration(ms);
    }

    public void Start(View v) {
        v.startAnimation(anim);
    }
}
