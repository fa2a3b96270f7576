/*
 * Wraps a Retrofit Call for B4A. Initialize stores the call, and Enqueue runs it asynchronously,
 * turning Retrofit's callback into events raised through the caller's BA. Any HTTP response,
 * whatever its status, is wrapped in an Amir_RetrofitResponse; a transport failure raises the
 * failure event with the throwable's message.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Call of a custom API call (Amir_Retrofit.RequestWithCallback).
 */
@BA.ShortName("Amir_CallBack")
public class Amir_CallBack {
    Call call;

    public void Initialize(Call call) {
        this.call = call;
    }

    /**
     * Runs the call. On the main thread it raises
     * <pre>Sub EventName_onResponse (response As Amir_RetrofitResponse)</pre> or
     * <pre>Sub EventName_onFailure (message As String)</pre>
     */
    public void Enqueue(final BA ba, String EventName) {
        // The event name is lowercased because the raised names are built in lowercase. Initialize
        // must have run first, since call is used directly.
        final String EV = EventName.toLowerCase(BA.cul);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                Amir_RetrofitResponse res = new Amir_RetrofitResponse();
                res.Import(response);
                ba.raiseEventFromDifferentThread(Amir_CallBack.this, null, 0, EV + "_onresponse", false, new Object[]{res});
            }

            @Override
            public void onFailure(Call c, Throwable t) {
                ba.raiseEventFromDifferentThread(Amir_CallBack.this, null, 0, EV + "_onfailure", false, new Object[]{t.getMessage()});
            }
        });
    }
}
