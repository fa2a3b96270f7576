// Stand-in for the B4A MaterialDialogs library's builder (not served by any registry); builds an android.app.AlertDialog.
package de.amberhome.materialdialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Events: <ev>_buttonpressed(dialog, action), <ev>_customviewready(dialog, content panel, height) once the custom
 * area is laid out, <ev>_ondismiss(dialog).
 */
public class MaterialDialogBuilderWrapper {
    public static final int GRAVITY_CENTER = Gravity.CENTER_HORIZONTAL, GRAVITY_END = Gravity.END;
    private BA ba;
    private String ev;
    private CharSequence title, content, positive, negative, neutral;
    private Drawable icon;
    private boolean autoDismiss = true, cancelable = true, canceledOnTouchOutside = true;
    private int titleGravity = Gravity.START, contentGravity = Gravity.START, customHeight = -1;
    private Integer backgroundColor;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        ev = eventName.toLowerCase(BA.cul);
    }

    public MaterialDialogBuilderWrapper Title(CharSequence s) { title = s; return this; }
    public MaterialDialogBuilderWrapper Content(CharSequence s) { content = s; return this; }
    public MaterialDialogBuilderWrapper PositiveText(CharSequence s) { positive = s; return this; }
    public MaterialDialogBuilderWrapper NegativeText(CharSequence s) { negative = s; return this; }
    public MaterialDialogBuilderWrapper NeutralText(CharSequence s) { neutral = s; return this; }
    public MaterialDialogBuilderWrapper Icon(Drawable d) { icon = d; return this; }
    /** The app always limits its icons: they are shown at 48 dip. */
    public MaterialDialogBuilderWrapper LimitIconToDefaultSize() { return this; }
    public MaterialDialogBuilderWrapper AutoDismiss(boolean b) { autoDismiss = b; return this; }
    public MaterialDialogBuilderWrapper Cancelable(boolean b) { cancelable = b; return this; }
    public MaterialDialogBuilderWrapper CanceledOnTouchOutside(boolean b) { canceledOnTouchOutside = b; return this; }
    public MaterialDialogBuilderWrapper TitleGravity(int g) { titleGravity = g; return this; }
    public MaterialDialogBuilderWrapper ContentGravity(int g) { contentGravity = g; return this; }
    /** AlertDialog lays out its own button bar. */
    public MaterialDialogBuilderWrapper ButtonsGravity(int g) { return this; }
    public MaterialDialogBuilderWrapper BackgroundColor(int c) { backgroundColor = c; return this; }

    /**
     * In this stub wrapInScrollView is ignored and the custom area never scrolls, while the
     * MaterialDialogs builder puts the custom view inside a ScrollView when it is true.
     */
    public MaterialDialogBuilderWrapper CustomView(boolean wrapInScrollView, int heightPx) {
        customHeight = heightPx;
        return this;
    }

    public MaterialDialogWrapper Show() {
        Activity act = ba.activity;
        float density = act.getResources().getDisplayMetrics().density;
        MaterialDialogWrapper dialog = new MaterialDialogWrapper();
        // This stub builds a platform AlertDialog with the device-default light theme, while the
        // MaterialDialogs library shows its own material-styled dialog, so look and layout differ.
        AlertDialog.Builder b = new AlertDialog.Builder(act, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        if (title != null) {
            TextView t = text(act, title, titleGravity, 20, density);
            if (icon != null) {
                int size = (int) (48 * density);
                icon.setBounds(0, 0, size, size);
                t.setCompoundDrawables(icon, null, null, null);
            }
            b.setCustomTitle(t);
        }
        LinearLayout box = new LinearLayout(act);
        box.setOrientation(LinearLayout.VERTICAL);
        if (content != null) {
            TextView c = text(act, content, contentGravity, 16, density);
            c.setMovementMethod(LinkMovementMethod.getInstance()); // clickable spans in the content
            box.addView(c);
        }
        if (customHeight >= 0) {
            BALayout panel = new BALayout(act);
            box.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, customHeight);
            panel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int btm, int ol, int ot, int or, int ob) {
                    v.removeOnLayoutChangeListener(this);
                    BA.handler.post(() -> ba.raiseEvent(dialog, ev + "_customviewready", dialog,
                            AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), panel), customHeight));
                }
            });
        }
        b.setView(box);
        if (positive != null) b.setPositiveButton(positive, null);
        if (negative != null) b.setNegativeButton(negative, null);
        if (neutral != null) b.setNeutralButton(neutral, null);
        b.setCancelable(cancelable);
        AlertDialog d = b.create();
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);
        d.setOnDismissListener(x -> ba.raiseEvent(dialog, ev + "_ondismiss", dialog));
        dialog.setObject(d);
        d.show();
        if (backgroundColor != null) d.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        onPress(d, AlertDialog.BUTTON_POSITIVE, MaterialDialogWrapper.ACTION_POSITIVE, dialog);
        onPress(d, AlertDialog.BUTTON_NEGATIVE, MaterialDialogWrapper.ACTION_NEGATIVE, dialog);
        onPress(d, AlertDialog.BUTTON_NEUTRAL, MaterialDialogWrapper.ACTION_NEUTRAL, dialog);
        return dialog;
    }

    /** Replaces AlertDialog's own handling, which always dismisses, so AutoDismiss(false) keeps it open. */
    private void onPress(AlertDialog d, int which, String action, MaterialDialogWrapper dialog) {
        d.getButton(which).setOnClickListener(v -> {
            ba.raiseEvent(dialog, ev + "_buttonpressed", dialog, action);
            if (autoDismiss) d.dismiss();
        });
    }

    private static TextView text(Activity act, CharSequence s, int gravity, int sizeSp, float density) {
        TextView t = new TextView(act);
        t.setText(s);
        t.setTextSize(sizeSp);
        t.setGravity(gravity);
        int pad = (int) (20 * density);
        t.setPadding(pad, pad, pad, pad / 2);
        return t;
    }
}
