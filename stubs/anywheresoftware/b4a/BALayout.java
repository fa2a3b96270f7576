// Stand-in for B4A's runtime class BALayout, the root view of an activity (B4A's runtime is not served by any registry).
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

/** Lays out each child at the left/top/width/height of its LayoutParams. */
public class BALayout extends ViewGroup {
    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float density) {
        Common.Density = density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            c.measure(spec(lp.width, MeasureSpec.getSize(widthMeasureSpec)), spec(lp.height, MeasureSpec.getSize(heightMeasureSpec)));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private static int spec(int size, int parent) {
        if (size >= 0) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (size == LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            ViewGroup.LayoutParams p = c.getLayoutParams();
            int left = p instanceof LayoutParams ? ((LayoutParams) p).left : 0;
            int top = p instanceof LayoutParams ? ((LayoutParams) p).top : 0;
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }
}
