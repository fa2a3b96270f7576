/*
 * Fluent B4A wrapper over Novate.Builder; every method returns this for chaining. Initialize must
 * come first, because every other method writes to the builder it creates. The event methods only
 * store a prefix and switch on its flag in the Novate builder. The public booleans and type are
 * only set by the caller; nothing in this class reads them.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import com.tamic.novate.Novate;

/**
 * Settings for Amir_Retrofit.Initialize. addHeaderRuntime applies Amir_Retrofit.SetHeaders to every
 * request, in the mode named by type ("ADD", "UPDATE" or "REMOVE"); isDispatcher turns on the request
 * manager; bro turns on the error broadcasts.
 */
@BA.ShortName("Amir_RetrofitBuilder")
public class Builder {
    @BA.Hide
    public Novate.Builder r;
    public boolean addHeaderRuntime, isDispatcher, bro;
    public String type;

    public Builder Initialize(BA ba) {
        // Uses the BA's context, so the builder is tied to the component that called Initialize.
        r = new Novate.Builder(ba.context);
        return this;
    }

    public Builder baseUrl(String url) {
        r.baseUrl(url);
        return this;
    }

    public Builder addCache(boolean cache) {
        r.addCache(cache);
        return this;
    }

    public Builder addCookie(boolean cookie) {
        r.addCookie(cookie);
        return this;
    }

    /**
     * Raises Prefix_Complete (EventName) after every request.
     */
    public Builder CompleteEvent(String Prefix) {
        r.ComE2 = Prefix;
        r.ComEb2 = true;
        return this;
    }

    /**
     * Raises Prefix_Sucess (EventName, Body) after every successful request.
     */
    public Builder SuccessEvent(String Prefix) {
        r.SucE2 = Prefix;
        r.SucEb2 = true;
        return this;
    }

    /**
     * Raises Prefix_Error (EventName, Message) after every failed request.
     */
    public Builder ErrorEvent(String Prefix) {
        r.ErrE2 = Prefix;
        r.ErrEb2 = true;
        return this;
    }

    /**
     * Raises EventName_onDone / EventName_onDownloadDone after each request.
     */
    public Builder SingleEvent(boolean Enabled) {
        r.SingleEvent = Enabled;
        return this;
    }

    /**
     * Raises the events the adapter names; Null turns them off.
     */
    public Builder CallAdapter(CallAdapter Adapter) {
        r.CallAdapter = Adapter;
        // The flag follows the adapter, so passing Null clears both.
        r.CallAdapterE = Adapter != null;
        return this;
    }
}
