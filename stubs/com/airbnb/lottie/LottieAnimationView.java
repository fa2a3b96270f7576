// Stand-in for the customised LottieAnimationView with loadLink/loadLink2 (a Lottie fork that no registry serves).
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

public class LottieAnimationView extends ImageView {
    private final LottieDrawable drawable = new LottieDrawable();
    private final LottieListener<LottieComposition> onLoaded = c -> { drawable.setComposition(c); show(); };
    private LottieTask<LottieComposition> task;

    public LottieAnimationView(Context context) {
        super(context);
    }

    private void show() {
        setImageDrawable(null);
        setImageDrawable(drawable);
    }

    private void load(LottieTask<LottieComposition> t) {
        if (task != null) task.removeListener(onLoaded);
        drawable.clearComposition();
        // No failure listener is added, so a load that fails leaves the view empty. Lottie's own
        // view throws by default when a load fails for a reason other than the network.
        task = t.addListener(onLoaded);
    }

    public void loadLink(String link, RequestOptions options) {
        RequestBuilder<Drawable> b = Glide.with(getContext()).load(link);
        if (options != null) b = b.apply(options);
        b.into(this);
    }

    public void loadLink2(String link, RequestOptions options, RequestBuilder<Drawable> builder) {
        RequestBuilder<Drawable> b = builder.load(link);
        if (options != null) b = b.apply(options);
        b.into(this);
    }

    public void setAnimation(int rawRes) { load(LottieCompositionFactory.fromRawRes(getContext(), rawRes)); }
    public void setAnimation(String assetName) { load(LottieCompositionFactory.fromAsset(getContext(), assetName)); }
    public void setAnimation(InputStream stream, String cacheKey) { load(LottieCompositionFactory.fromJsonInputStream(stream, cacheKey)); }
    public void setAnimationFromJson(String json, String cacheKey) { load(LottieCompositionFactory.fromJsonString(json, cacheKey)); }
    public void setAnimationFromUrl(String url) { load(LottieCompositionFactory.fromUrl(getContext(), url)); }

    public void enableMergePathsForKitKatAndAbove(boolean enable) { drawable.enableMergePathsForKitKatAndAbove(enable); }
    public boolean isMergePathsEnabledForKitKatAndAbove() { return drawable.isMergePathsEnabledForKitKatAndAbove(); }
    public boolean hasMasks() { return drawable.hasMasks(); }
    public boolean hasMatte() { return drawable.hasMatte(); }

    public void playAnimation() { drawable.playAnimation(); }
    public void resumeAnimation() { drawable.resumeAnimation(); }
    public void pauseAnimation() { drawable.pauseAnimation(); }
    public void cancelAnimation() { drawable.cancelAnimation(); }
    public boolean isAnimating() { return drawable.isAnimating(); }

    public void setMinFrame(int frame) { drawable.setMinFrame(frame); }
    public void setMinFrame(String marker) { drawable.setMinFrame(marker); }
    public float getMinFrame() { return drawable.getMinFrame(); }
    public void setMaxFrame(int frame) { drawable.setMaxFrame(frame); }
    public void setMaxFrame(String marker) { drawable.setMaxFrame(marker); }
    public float getMaxFrame() { return drawable.getMaxFrame(); }
    public void setMinProgress(float p) { drawable.setMinProgress(p); }
    public void setMaxProgress(float p) { drawable.setMaxProgress(p); }
    public void setMinAndMaxFrame(String marker) { drawable.setMinAndMaxFrame(marker); }
    public void setMinAndMaxFrame(int min, int max) { drawable.setMinAndMaxFrame(min, max); }
    public void setMinAndMaxProgress(float min, float max) { drawable.setMinAndMaxProgress(min, max); }
    public void setFrame(int frame) { drawable.setFrame(frame); }
    public int getFrame() { return drawable.getFrame(); }
    public void setProgress(float p) { drawable.setProgress(p); }
    public float getProgress() { return drawable.getProgress(); }
    public long getDuration() { return drawable.getComposition() == null ? 0 : (long) drawable.getComposition().getDuration(); }

    public void reverseAnimationSpeed() { drawable.reverseAnimationSpeed(); }
    public void setSpeed(float speed) { drawable.setSpeed(speed); }
    public float getSpeed() { return drawable.getSpeed(); }
    public void loop(boolean loop) { drawable.loop(loop); }
    public void setRepeatMode(int mode) { drawable.setRepeatMode(mode); }
    public int getRepeatMode() { return drawable.getRepeatMode(); }
    public void setRepeatCount(int count) { drawable.setRepeatCount(count); }
    public int getRepeatCount() { return drawable.getRepeatCount(); }

    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener l) { drawable.addAnimatorUpdateListener(l); }
    public void removeAllUpdateListeners() { drawable.removeAllUpdateListeners(); }
    public void addAnimatorListener(Animator.AnimatorListener l) { drawable.addAnimatorListener(l); }
    public void removeAllAnimatorListeners() { drawable.removeAllAnimatorListeners(); }

    public void setImageAssetsFolder(String folder) { drawable.setImagesAssetsFolder(folder); }
    public String getImageAssetsFolder() { return drawable.getImageAssetsFolder(); }
    public Bitmap updateBitmap(String id, Bitmap bitmap) { return drawable.updateBitmap(id, bitmap); }
    public void setScale(float scale) { drawable.setScale(scale); if (getDrawable() == drawable) show(); }
    public float getScale() { return drawable.getScale(); }
    public void setPerformanceTrackingEnabled(boolean enabled) { drawable.setPerformanceTrackingEnabled(enabled); }

    public void setRenderMode(RenderMode mode) {
        // RenderMode.AUTOMATIC gives no layer here. Lottie's own view picks hardware or software
        // for it from the composition and the device.
        setLayerType(mode == RenderMode.HARDWARE ? LAYER_TYPE_HARDWARE : mode == RenderMode.SOFTWARE ? LAYER_TYPE_SOFTWARE : LAYER_TYPE_NONE, null);
    }
}
