package com.sylavio.axlottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import ir.sylavio.retrofitglide.Amir_RequestBuilder;
import ir.sylavio.retrofitglide.Amir_RequestOptions;

import java.io.File;
import java.io.InputStream;

/**
 * B4A wrapper exposed as AX_LottieView. Every method casts getObject() to LottieAnimationView, so
 * each initialization path must install one before any other call.
 */
@BA.Author("ExampleDeveloper")
@BA.ShortName("AX_LottieView")
@BA.Version(1.00f)
@BA.ActivityObject
public class Amir_LottieView extends ImageViewWrapper implements Common.DesignerCustomView {
    private String eventName;

    public String getAbout() {
        return "ExampleDeveloper";
    }

    @Override
    public void Initialize(BA ba, String EventName) {
        super.Initialize(ba, EventName);
    }

    public void Initialize2(BA ba, String eventName, String style) {
        // The event prefix is lowercased so it matches the lowercase sub names raised later.
        // Passing false always builds a new themed view.
        innerInitialize2(ba, eventName.toLowerCase(BA.cul), false, style);
    }

    @BA.Hide
    @Override
    public void innerInitialize (BA ba, String eventName, boolean keepOldObject){
        setObject(new LottieAnimationView(ba.context));
        // True makes the base keep the LottieAnimationView set just above instead of creating its
        // own view. The keepOldObject argument is ignored here.
        super.innerInitialize(ba,eventName,true);
    }

    // Creates the view with the given style resource unless the old object is kept
    private void innerInitialize2(BA ba, String eventName, boolean keepOldObject, String Style) {
        if (!keepOldObject) {
            // If Style names no style resource in the app package, getIdentifier returns 0.
            ContextThemeWrapper themeWrapper=new ContextThemeWrapper(ba.context,BA.applicationContext.getResources().getIdentifier(Style,"style",BA.packageName));
            setObject(new LottieAnimationView(themeWrapper));
        }
        // True keeps the object chosen above. When keepOldObject is true, the wrapper must already
        // hold a LottieAnimationView.
        super.innerInitialize(ba, eventName, true);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map propertis) {
        // A missing or empty Style keeps the object set by _initialize.
        if (propertis.Get("Style")!=null && !propertis.Get("Style").toString().isEmpty()){
            ContextThemeWrapper themeWrapper=new ContextThemeWrapper(ba.context,BA.applicationContext.getResources().getIdentifier((String)propertis.Get("Style"), "style", BA.packageName));
            setObject(new LottieAnimationView(themeWrapper));
            // The styled view gets the designer's event name, as the view it replaces did.
            super.innerInitialize(ba, eventName, true);
        }
        // Visibility and enabled state are copied from the designer base before the base is
        // swapped out of the layout for this view.
        this.setVisible(base.getVisible());
        this.setEnabled(base.getEnabled());
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    @Override
    @BA.Hide
    public void _initialize(BA ba, Object object, String EventName) {
        // Designer views first get an unstyled LottieAnimationView here. DesignerCreateView
        // replaces it only when a Style property is given.
        eventName = EventName.toLowerCase(BA.cul);
        Initialize(ba, EventName);
    }

    @Override
    public void Invalidate2(Rect rect) {
        super.Invalidate2(rect);
    }

    @Override
    public void Invalidate3(int InvalidateLeft, int InvalidateTop, int InvalidateWidth, int InvalidateHeight) {
        super.Invalidate3(InvalidateLeft, InvalidateTop, InvalidateWidth, InvalidateHeight);
    }

    @Override
    public void SetColorAnimated(int duration, int FromColor, int ToColor) {
        super.SetColorAnimated(duration, FromColor, ToColor);
    }

    @Override
    public void SetVisibleAnimated(int Duration, boolean Avisible) {
        super.SetVisibleAnimated(Duration, Avisible);
    }

    @Override
    public void SetLayoutAnimated(int Duration, int AleftPosition, int AtopPosition, int Awidth, int Aheight) {
        super.SetLayoutAnimated(Duration, AleftPosition, AtopPosition, Awidth, Aheight);
    }

    @Override
    public void SetLayout(int AleftPosition, int AtopPosition, int Awidth, int Aheight) {
        super.SetLayout(AleftPosition, AtopPosition, Awidth, Aheight);
    }

    @Override
    public void setLeft(int Aleft) {
        super.setLeft(Aleft);
    }

    @Override
    public int getLeft() {
        return super.getLeft();
    }

    @Override
    public void setTop(int Atop) {
        super.setTop(Atop);
    }

    @Override
    public int getTop() {
        return super.getTop();
    }

    @Override
    public void setWidth(int width) {
        super.setWidth(width);
    }

    @Override
    public int getWidth() {
        return super.getWidth();
    }

    @Override
    public void setHeight(int height) {
        super.setHeight(height);
    }

    @Override
    public int getHeight() {
        return super.getHeight();
    }

    public void LoadLink2 ( String PathImage, RequestOptions requestOptions) {
        ((LottieAnimationView)getObject()).loadLink(PathImage,requestOptions);
    }

    /**
     * This dereferences the wrapper, so a null requestOptions throws NullPointerException before
     * the view is reached.
     */
    public void LoadLink3 ( String PathImage, Amir_RequestOptions requestOptions) {
        ((LottieAnimationView)getObject()).loadLink(PathImage,requestOptions.RequestOptions);
    }

    /**
     * A null options argument is passed through as is.
     */
    public void LoadLink ( String link) {
        ((LottieAnimationView)getObject()).loadLink(link,null);
    }

    public void LoadLink4 ( String PathImage, RequestOptions requestOptions,RequestBuilder<Drawable> requestbuilder) {
        ((LottieAnimationView)getObject()).loadLink2(PathImage,requestOptions, requestbuilder);
    }

    /**
     * Like LoadLink3, this reads requestOptions.RequestOptions, so requestOptions must not be
     * null.
     */
    public void LoadLink5 ( String PathImage, Amir_RequestOptions requestOptions,Amir_RequestBuilder requestbuilder) {
        ((LottieAnimationView)getObject()).loadLink2(PathImage,requestOptions.RequestOptions, requestbuilder.r);
    }

    public void setImageResource (int ResID) {
        ((LottieAnimationView)getObject()).setImageResource(ResID);
    }

    public void setImageDrawable  (Drawable drawable) {
        ((LottieAnimationView)getObject()).setImageDrawable(drawable);
    }

    public void setImageBitmap (Bitmap bitmap) {
        ((LottieAnimationView)getObject()).setImageBitmap(bitmap);
    }

    /**
     * Merge Paths can only be used on API 19 (KitKat) and above.
     **/
    public void setMergePathsForKitKatAndAbove (boolean b) {
        ((LottieAnimationView)getObject()).enableMergePathsForKitKatAndAbove(b);
    }

    /**
     * Merge Paths can only be used on API 19 (KitKat) and above.
     **/
    public boolean getMergePathsForKitKatAndAbove () {
        return ((LottieAnimationView)getObject()).isMergePathsEnabledForKitKatAndAbove();
    }

    public void setAnimationRes (@RawRes int rawRes) {
        ((LottieAnimationView)getObject()).setAnimation(rawRes);
    }

    public void setAnimationAsset (String assetName) {
        ((LottieAnimationView)getObject()).setAnimation(assetName);
    }

    public void setAnimationFromJson (String jsonString) {
        // No cache key is used for JSON set through this path.
        AnimationFromJson2(jsonString, null);
    }

    /**
    Set animation from json string, using cacheKey as the cache key.
    */
    public void AnimationFromJson2 (String jsonString, @Nullable String cacheKey) {
        ((LottieAnimationView)getObject()).setAnimationFromJson(jsonString,cacheKey);
    }

    /**
    Load a lottie animation from an inputStream, using cacheKey as the cache key.
    **/
    public void AnimationInputStream (InputStream stream, @Nullable String cacheKey) {
        ((LottieAnimationView)getObject()).setAnimation(stream,cacheKey);
    }

    /**
     * Load a lottie animation from a url.
     */
    public void setAnimationFromUrl (String url) {
        ((LottieAnimationView)getObject()).setAnimationFromUrl(url);
    }

    public boolean getHasMasks () {
        return ((LottieAnimationView)getObject()).hasMasks();
    }

    public boolean getHasMatte () {
        return ((LottieAnimationView)getObject()).hasMatte();
    }

    public void PlayAnimation() {
        ((LottieAnimationView)getObject()).playAnimation();
    }

    public void ResumeAnimation() {
        ((LottieAnimationView)getObject()).resumeAnimation();
    }

    /**
     * This takes an int, but getMinFrame returns a float.
     */
    public void setMinFrame (int minFrame) {
        ((LottieAnimationView)getObject()).setMinFrame(minFrame);
    }

    //Returns the minimum frame set by {@link #setMinFrame(int)} or {@link #SetMinFrame(String)}
    public float getMinFrame () {
        return ((LottieAnimationView)getObject()).getMinFrame();
    }

    public void setMinProgress (float minProgress) {
        ((LottieAnimationView)getObject()).setMinProgress(minProgress);
    }

    public void setMaxFrame (int maxFrame) {
        ((LottieAnimationView)getObject()).setMaxFrame(maxFrame);
    }

    public float getMaxFrame () {
        return ((LottieAnimationView)getObject()).getMaxFrame();
    }

    /**
     * FloatRange is a lint hint only. Values outside 0 to 1 are not rejected here.
     */
    public void SetMaxProgress (@FloatRange(from = 0.0, to = 1.0) float maxProgress) {
        ((LottieAnimationView)getObject()).setMaxProgress(maxProgress);
    }

    //Sets the minimum frame to the start time of the specified marker.
    public void SetMinFrame (String markerName) {
        ((LottieAnimationView)getObject()).setMinFrame(markerName);
    }

    //Sets the maximum frame to the start time + duration of the specified marker.
    public void SetMaxFrame (String markerName) {
        ((LottieAnimationView)getObject()).setMaxFrame(markerName);
    }

    //Sets the minimum frame to the start time of the specified marker and the maximum frame to the start time + duration.
    public void SetMinAndMaxFrame (String markerName) {
        ((LottieAnimationView)getObject()).setMinAndMaxFrame(markerName);
    }

    //Sets the minimum frame to minStartFrame and the maximum frame to maxEndFrame.
    public void SetMinAndMaxFrame (int minStartFrame, int maxEndFrame) {
        ((LottieAnimationView)getObject()).setMinAndMaxFrame(minStartFrame, maxEndFrame);
    }

    //Sets the minimum frame to the frame at minProgress and the maximum frame to the frame at maxProgress.
    public void SetMinAndMaxProgress (@FloatRange(from = 0.0, to = 1.0) float minProgress,
            @FloatRange(from = 0.0, to = 1.0) float maxProgress) {
        ((LottieAnimationView)getObject()).setMinAndMaxProgress(minProgress, maxProgress);
    }

    public void ReverseAnimationSpeed() {
        ((LottieAnimationView)getObject()).reverseAnimationSpeed();
    }

    public void setSpeed (float speed) {
        ((LottieAnimationView)getObject()).setSpeed(speed);
    }

    public float getSpeed () {
        return ((LottieAnimationView)getObject()).getSpeed();
    }

    /**
     * Each call adds another listener. Calling this twice raises every update event twice.
     */
    public void AddAnimatorUpdateListener(BA ba, String eventName) {
        // The prefix is lowercased once and captured, so later calls do not repeat the
        // lowercasing.
        final String event = eventName.toLowerCase(BA.cul);
        ((LottieAnimationView)getObject()).addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Without a matching sub nothing is raised, so the listener costs only a lookup
                // per frame. The ValueAnimator is passed as the event sender.
                if (ba.subExists(event + "_onanimationupdate")) {
                    ba.raiseEvent(animation,event + "_onanimationupdate");
                }
            }
        });
    }

    /**
     * This also removes update listeners not added through AddAnimatorUpdateListener.
     */
    public void RemoveAllUpdateListeners () {
        ((LottieAnimationView)getObject()).removeAllUpdateListeners();
    }

    /**
     * Same pattern as AddAnimatorUpdateListener: each call adds a listener, and each callback
     * raises its event only if the matching sub exists.
     */
    public void AddAnimatorListener(BA ba, String eventName) {
        final String event = eventName.toLowerCase(BA.cul);
        ((LottieAnimationView)getObject()).addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (ba.subExists(event + "_onanimationcancel")) {
                    ba.raiseEvent(animation,event + "_onanimationcancel");
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (ba.subExists(event + "_onanimationend")) {
                    ba.raiseEvent(animation,event + "_onanimationend");
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (ba.subExists(event + "_onanimationrepeat")) {
                    ba.raiseEvent(animation,event + "_onanimationrepeat");
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (ba.subExists(event + "_onanimationstart")) {
                    ba.raiseEvent(animation,event + "_onanimationstart");
                }
            }
        });
    }

    /**
     * This also removes animator listeners not added through AddAnimatorListener.
     */
    public void RemoveAllAnimatorListeners () {
        ((LottieAnimationView)getObject()).removeAllAnimatorListeners();
    }

    /**
     * @deprecated Use {@link #setRepeatCount(int)} instead.
     */
    @Deprecated
    public void Loop (boolean loop) {
        ((LottieAnimationView)getObject()).loop(loop);
    }

    /**
     * Defines what this animation should do when it reaches the end.
     *
     @see #setRepeatCount(int)
     @param repeatMode REVERSE or RESTART
     */
    public void setRepeatMode (int repeatMode) {
        ((LottieAnimationView)getObject()).setRepeatMode(repeatMode);
    }

    /**
     Defines what this animation should do when it reaches the end.
     */
    public int getRepeatMode () {
        return ((LottieAnimationView)getObject()).getRepeatMode();
    }

    /**
     * Sets how many times the animation should be repeated. If the repeat
     * count is 0, the animation is never repeated.
     *
     @see #setRepeatMode(int)
     * @see #getRepeatMode()
     @param count the number of times the animation should be repeated; if this is negative, then the animation will be repeated indefinitely.
     */
    public void setRepeatCount (int count) {
        ((LottieAnimationView)getObject()).setRepeatCount(count);
    }

    /**
     @return the number of times the animation should be repeated
     */
    public int getRepeatCount () {
        return ((LottieAnimationView)getObject()).getRepeatCount();
    }

    public boolean getIsAnimating() {
        return ((LottieAnimationView)getObject()).isAnimating();
    }

    public void setImageAssetsFolder (String folderName) {
        ((LottieAnimationView)getObject()).setImageAssetsFolder(folderName);
    }

    public String getImageAssetsFolder() {
        return ((LottieAnimationView)getObject()).getImageAssetsFolder();
    }

    /**
     Allows you to modify or clear a bitmap that was loaded for an image either automatically
     through {@link #setImageAssetsFolder(String)} or with this method.
     */
    public Bitmap UpdateBitmap (String id, @Nullable Bitmap bitmap) {
        return ((LottieAnimationView)getObject()).updateBitmap(id,bitmap);
    }

    public void setScale (float scale) {
        ((LottieAnimationView)getObject()).setScale(scale);
    }

    public float getScale () {
        return ((LottieAnimationView)getObject()).getScale();
    }

    // Cancels the animation.
    public void CancelAnimation () {
        ((LottieAnimationView)getObject()).cancelAnimation();
    }

    public void PauseAnimation() {
        ((LottieAnimationView)getObject()).pauseAnimation();
    }

    // Sets the progress to the specified frame.
    public void setFrame (int frame) {
        ((LottieAnimationView)getObject()).setFrame(frame);
    }

    // @return the current frame.
    public int getFrame () {
        return ((LottieAnimationView)getObject()).getFrame();
    }

    // @param progress Sets the progress to the specified value between 0 and 1.
    public void setProgress (@FloatRange(from = 0f, to = 1f) float progress) {
        ((LottieAnimationView)getObject()).setProgress(progress);
    }

    // @return the animation progress
    public @FloatRange(from = 0.0, to = 1.0) float getProgress () {
        return ((LottieAnimationView)getObject()).getProgress();
    }

    // @return the length of the animation
    public long getDuration () {
        return ((LottieAnimationView)getObject()).getDuration();
    }

    /**
     Enables or disables performance tracking for this animation.
     */
    public void setPerformanceTrackingEnabled (boolean enabled) {
        ((LottieAnimationView)getObject()).setPerformanceTrackingEnabled(enabled);
    }

    /**
     * The flag is passed to View.buildDrawingCache as its autoScale argument.
     */
    public void BuildDrawingCache(boolean willNotCacheDrawing) {
        ((LottieAnimationView)getObject()).buildDrawingCache(willNotCacheDrawing);
    }

    //Sets the render mode by the name of a RenderMode constant.
    public void setRenderMode (String renderMode) {
        ((LottieAnimationView)getObject()).setRenderMode(RenderMode.valueOf(renderMode));
    }

    /**
     * Clear all the cache in App
     * Note : Possibility of losing important data
     */
    public void ClearAppCache (final BA ba) {
        // This empties the whole application cache directory, not only files written by Lottie.
        trimCache(ba.context);
    }

    //Delete All cache Data
    static void trimCache(Context context) {
        // Any exception is swallowed. The cache may be left partly deleted and the caller is never
        // told.
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                // deleteDir also removes the cache directory itself. Its result is ignored.
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    //Delete a Directory and its contents
    static boolean deleteDir(File dir) {
        // Directories are emptied depth first, because File.delete fails on a non-empty directory.
        // Plain files skip this block and go straight to delete.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // The first child that cannot be deleted stops the walk. Later siblings and this
                // directory are left in place.
                if (!success) {
                    return false;
                }
            }
        }
        // This runs only after all children are gone. For a plain file it is the only step.
        return dir.delete();
    }
}
