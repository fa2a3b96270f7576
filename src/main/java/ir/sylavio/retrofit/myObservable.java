package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import okhttp3.ResponseBody;

import rx.Observable;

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
}
