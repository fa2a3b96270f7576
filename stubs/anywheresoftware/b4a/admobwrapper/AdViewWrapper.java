// Stand-in for B4A's AdMob library (Google Mobile Ads is not served to this build); shows no ads.
package anywheresoftware.b4a.admobwrapper;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A plain, empty view in place of the banner; LoadAd reports an ad received. */
public class AdViewWrapper extends AbsObjectWrapper<View> {
    public static final String SIZE_SMART_BANNER = "SMART_BANNER", SIZE_IAB_MRECT = "IAB_MRECT";
    private BA ba;
    private String ev;

    public void Initialize2(BA ba, String eventName, String adUnitId, String size) {
        this.ba = ba;
        ev = eventName.toLowerCase(BA.cul);
        setObject(new View(ba.context));
        Log.i("AdViewWrapper", "ad view " + adUnitId + " " + size);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void LoadAd() {
        // LoadAd always raises ReceiveAd, posted to run after the current message, and never
        // FailedToReceiveAd, unlike the AdMob library, which fetches an ad over the network and
        // can fail.
        BA.handler.post(() -> ba.raiseEvent(getObject(), ev + "_receivead"));
    }

    public void RemoveView() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null) parent.removeView(getObject());
    }

    /** Interstitial stand-in: LoadAd makes it ready and reports it; Show shows nothing. */
    public static class InterstitialAdWrapper {
        private BA ba;
        private String ev;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            ev = eventName.toLowerCase(BA.cul);
            ready = false;
            Log.i("AdViewWrapper", "interstitial " + adUnitId);
        }

        public void LoadAd() {
            BA.handler.post(() -> {
                ready = true;
                ba.raiseEvent(this, ev + "_receivead");
            });
        }

        public boolean getReady() {
            return ready;
        }

        public void Show() {
            ready = false;
            Log.i("AdViewWrapper", "interstitial shown (stand-in: nothing to show)");
        }
    }
}
