package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import retrofit2.Call;

/**
 * The Call of a custom API call (Amir_Retrofit.RequestWithCallback).
 */
@BA.ShortName("Amir_CallBack")
public class Amir_CallBack {
    Call call;

    public void Initialize(Call call) {
        this.call = call;
    }
}
