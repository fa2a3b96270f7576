/*
 * Runs one Amir_RetrofitRequest's Start2 against a shared Retrofit on an AsyncTask background
 * thread. For the duration it swaps in the request's own Sender, and it keeps Start2's result in
 * LastAsycnRequest.
 */
package ir.sylavio.retrofit;

import android.os.AsyncTask;

import anywheresoftware.b4a.BA;

@BA.Hide
public class Async extends AsyncTask<String,Integer,String> {
    public Amir_RetrofitRequest request;
    public Amir_RetrofitRequest LastAsycnRequest ;
    public Retrofit r ;
    public Async(Amir_RetrofitRequest req,Retrofit r){
        request = req;
        this.r =r;
    }

    @Override
    protected String doInBackground(String... strings) {
        // The request's Sender replaces the one on r while Start2 runs.
        Object sender = r.Sender;
        if(request.Sender!=null)
            r.Sender = request.Sender ;
        // The task itself returns null, so callers read the outcome from this field.
        LastAsycnRequest = request.Start2(r);
        r.Sender = sender;
        return null;
    }

    @Override
    @BA.Hide
    public String toString() {
        return "Retrofit Request ("+ request.EventName +") In Background : " + super.toString() ;
    }
}
