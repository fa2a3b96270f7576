// Stand-in for the customised Novate fork's BaseSubscriber (the fork is not served by any registry).
package com.tamic.novate;

import rx.Subscriber;

/** A subscriber whose errors arrive as com.tamic.novate.Throwable with a code. */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    public abstract void onError(Throwable e);

    @Override
    public final void onError(java.lang.Throwable e) {
        onError(Throwable.of(e));
    }
}
