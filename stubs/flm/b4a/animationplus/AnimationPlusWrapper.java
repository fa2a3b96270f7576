// Stand-in for the B4A library AnimationPlus (not served by any registry); Android's view animations.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper {
    private static final int INTERPOLATOR_ACCELERATE = 1, INTERPOLATOR_DECELERATE = 2,
            INTERPOLATOR_ACCELERATE_DECELERATE = 3, INTERPOLATOR_OVERSHOOT = 4, INTERPOLATOR_ANTICIPATE = 5,
            INTERPOLATOR_ANTICIPATE_OVERSHOOT = 6, INTERPOLATOR_BOUNCE = 7, INTERPOLATOR_CYCLE = 8;
    private Animation anim;

    /** Scales between the given factors about the centre of the view it runs on. */
    public void InitializeScaleCenter(BA ba, String eventName, float fromX, float fromY, float toX, float toY, View target) {
        anim = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    /** The param is the factor, tension or cycle count of the interpolators that take one. */
    public void SetInterpolatorWithParam(int type, float param) {
        Interpolator i;
        switch (type) {
            case INTERPOLATOR_ACCELERATE: i = new AccelerateInterpolator(param); break;
            case INTERPOLATOR_DECELERATE: i = new DecelerateInterpolator(param); break;
            case INTERPOLATOR_ACCELERATE_DECELERATE: i = new AccelerateDecelerateInterpolator(); break;
            case INTERPOLATOR_OVERSHOOT: i = new OvershootInterpolator(param); break;
            case INTERPOLATOR_ANTICIPATE: i = new AnticipateInterpolator(param); break;
            case INTERPOLATOR_ANTICIPATE_OVERSHOOT: i = new AnticipateOvershootInterpolator(param); break;
            case INTERPOLATOR_BOUNCE: i = new BounceInterpolator(); break;
            case INTERPOLATOR_CYCLE: i = new CycleInterpolator(param); break;
            default: i = new LinearInterpolator();
        }
        anim.setInterpolator(i);
    }

    public void setDuration(long ms) {
        anim.setDuration(ms);
    }

    public void Start(View v) {
        v.startAnimation(anim);
    }
}
