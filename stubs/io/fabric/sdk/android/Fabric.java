// Stand-in for the Fabric SDK's Fabric (Fabric is discontinued and not served); logs to logcat.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private final Context context;
    private final Kit[] kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context;
        this.kits = kits;
    }

    public static Fabric with(Fabric fabric) {
        // Only logs each kit here, whereas Fabric.with initializes and starts the kits it is
        // given.
        for (Kit k : fabric.kits) Log.i("Fabric", "started " + k.getClass().getSimpleName() + " for " + fabric.context.getPackageName());
        return fabric;
    }

    public static class Builder {
        private final Context context;
        private Kit[] kits = new Kit[0];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Fabric build() {
            return new Fabric(context, kits);
        }
    }
}
