/*
 * Turns an RxJava 1 Observable of response bodies into B4A events. Initialize stores the source,
 * and Subscribe pipes it through the shared client's scheduler and error transformers. It then
 * raises onNext for each body, onError with the message, and onCompleted at the end. Retrofit.r
 * must already hold the client, because both transformers are taken from it at subscribe time.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;

/**
 * The Observable of a custom API call (Amir_Retrofit.NewRequest2).
 */
@BA.ShortName("Amir_Observable")
public class myObservable {
    Observable<ResponseBody> observable;

    public myObservable Initialize(Observable<ResponseBody> observable) {
        this.observable = observable;
        return this;
    }

    /**
     * Subscribes through the same transformers as Amir_Retrofit.NewRequest and raises the same
     * EventName_onNext, EventName_onError and EventName_onCompleted. Returns the subscription.
     */
    public Object Subscribe(final BA ba, String EventName) {
        final String EV = EventName.toLowerCase(BA.cul);
        // The raw Observable type bypasses generic checks, so compose accepts the client's
        // transformers.
        return ((Observable) observable).compose(Retrofit.r.schedulersTransformer)
                .compose(Retrofit.r.handleErrTransformer())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        ba.raiseEventFromDifferentThread(myObservable.this, null, 0, EV + "_oncompleted", false, new Object[]{});
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Amir_ResponseBody b = new Amir_ResponseBody();
                        // Each emission gets its own wrapper, so its text cache belongs to that
                        // body alone.
                        b.InitializeR(responseBody);
                        ba.raiseEventFromDifferentThread(myObservable.this, null, 0, EV + "_onnext", false, new Object[]{b});
                    }

                    @Override
                    public void onError(Throwable e) {
                        ba.raiseEventFromDifferentThread(myObservable.this, null, 0, EV + "_onerror", false, new Object[]{e.getMessage()});
                    }
                });
    }
}
