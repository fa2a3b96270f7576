// Stand-in for B4A's runtime class Timer (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Raises <event>_tick every interval while enabled, on the main looper. */
public class Timer extends AbsObjectWrapper<Runnable> {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;

    public void Initialize(BA ba, String eventName, long intervalMs) {
        setEnabled(false);
        this.ba = ba;
        event = eventName.toLowerCase(BA.cul) + "_tick";
        interval = intervalMs;
        setObject(new Runnable() {
            @Override
            public void run() {
                if (!enabled || getObjectOrNull() != this) return;
                BA.handler.postDelayed(this, interval);
                Timer.this.ba.raiseEvent(Timer.this, event);
            }
        });
    }

    public void setEnabled(boolean on) {
        enabled = on;
        if (!IsInitialized()) return;
        BA.handler.removeCallbacks(getObject());
        if (on) BA.handler.postDelayed(getObject(), interval);
    }
}
