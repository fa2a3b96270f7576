/*
 * Wraps a Novate HTTP client for B4A code, turning rx and download callbacks into B4A event subs.
 * Most request methods follow the same path. They fill an Amir_RetrofitRequest record and start
 * the call through the static client r. Each callback then goes first to CallEvents, which updates
 * the record and raises the optional global and call-adapter events. Next come CallDone or
 * CallDoneD for the combined event, and last the per-request sub named from the lowercased event
 * name plus a suffix such as _onnext. Initialize or Initialize2 must run first, and because r is
 * static the most recent build serves every instance and Amir_GetApiClass. The last started call
 * is kept for Unsubscribe, and with the dispatcher on, requests are also indexed by Url.
 */
package ir.sylavio.retrofit;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

import com.google.gson.Gson;
import com.tamic.novate.AbsRequestInterceptor;
import com.tamic.novate.BaseHeaderInterceptor2;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.download.DownLoadCallBack;
import com.tamic.novate.util.FileUtil;
import com.tamic.novate.util.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import static anywheresoftware.b4a.BA.cul;

/**
 * Exposed to B4A under the short name Amir_Retrofit. Every request method resolves its Url against
 * the static client r and calls through it, so Initialize or Initialize2 must have run on some
 * instance before any request starts.
 */
@BA.ShortName("Amir_Retrofit")
@BA.Version(2.51f)
@BA.Author("Example Author")
public class Retrofit {

    /**
     * Host BA used for every subExists and raiseEvent check and for the context that sends
     * broadcasts. It is set by Initialize or Initialize2.
     */
    BA ba;
    /**
     * When true, both error paths in CallEvents send the broadcasts built in NETWORK_ERROR.
     * Initialize copies it from the builder and Initialize2 forces it off.
     */
    boolean broadcastErrors;

    /**
     * When true, CallDone and CallDoneD also raise the combined <event>_ondone and
     * <event>_ondownloaddone subs, in addition to the separate callbacks.
     */
    @BA.Hide
    public boolean Single;

    /**
     * Gates the global <ComE>_complete sub that CallEvents raises on each completion.
     */
    @BA.Hide
    public boolean ComEb = false;

    /**
     * Gates the global <SucE>_sucess sub, which gets the event name and the wrapped response body.
     */
    @BA.Hide
    public boolean SucEb = false;

    /**
     * Gates the global <ErrE>_error sub for both error kinds, type 3 and type 4.
     */
    @BA.Hide
    public boolean ErrEb = false;

    /**
     * Gates the global <SucDE>_downloadsucess sub raised by CallDownloadEvents after a finished
     * download.
     */
    @BA.Hide
    public boolean SucDEb = false;

    /*
     * Properties
     */
    public Map<String, Object> SetHeaders;
    /**
     * When Sender is not null, getRequestSender returns it instead of the request record, so it
     * becomes the event sender for every later request. LastRetrofitRequest holds the record of
     * the request started last. Release sets Tag and Sender to null.
     */
    public Object Sender = null, LastRetrofitRequest, Tag = "Amir_Retrofit";
    /*
     * True only if the Builder enables the dispatcher
     */
    @BA.Hide
    public boolean isDispatcher = false;
    @BA.Hide
    public Map<String, Amir_RetrofitRequest> dispatcherMap;
    /**
     * When true, CallEvents asks CallAdapter for the sub-name suffixes and argument arrays. A null
     * array from the adapter skips that event.
     */
    @BA.Hide
    public boolean CallAdapterE;
    @BA.Hide
    public CallAdapter CallAdapter;
    /**
     * Built only when the builder enables the dispatcher, and it receives this instance at
     * construction.
     */
    @BA.Hide
    public Amir_RetrofitManager Dispatcher;
    /**
     * Prefixes for the global subs: ComE for complete, SucE for success, ErrE for error and SucDE
     * for download success. Each is lowercased before use, so a ComE of Net gives the sub
     * net_complete.
     */
    @BA.Hide
    public String ComE, SucE, ErrE, SucDE;
    /**
     * The builder given to the last Initialize, or the one created by Initialize2. Release passes
     * it back to Initialize, and NewBuilder returns it.
     */
    private Builder builder;
    /**
     * The object returned by the most recent request call, or the Subscription made by NewRequest.
     * Unsubscribe and isUnsubscribed act on it when they are given null.
     */
    private Object LastRequest;
    /**
     * Static, so one client is shared by all instances and by Amir_GetApiClass. Every Initialize,
     * Initialize2 or Release on any instance replaces it for all of them.
     */
    @BA.Hide
    public static Novate r;
    /**
     * While null, Download takes the client's default download call, and SetDownloadProgress,
     * SetFileSave and getMaxInteger leave things unchanged.
     */
    DownloadOptions Download;
    @BA.Hide
    public Async myAsync;

    public static String About() {
        return "Example Author";
    }

    /**
     * Initialize Retrofit
     *
     */
    public void Initialize(BA ba, Builder r) {
        // Copies the builder's event switches first, then installs the runtime header interceptor
        // at most once per builder and sets up the dispatcher. The static client is built last, so
        // the interceptor added to the builder's r beforehand is part of it.
        this.ba = ba;
        ComE = r.r.ComE2;
        SucE = r.r.SucE2;
        ErrE = r.r.ErrE2;
        ComEb = r.r.ComEb2;
        ErrEb = r.r.ErrEb2;
        SucEb = r.r.SucEb2;
        Single = r.r.SingleEvent;
        CallAdapterE = r.r.CallAdapterE;
        CallAdapter = r.r.CallAdapter;
        // Release runs Initialize again with the same builder, whose client already has the
        // interceptor.
        if (r.addHeaderRuntime && r != builder) {
            // Maps the builder's type text to the interceptor mode. REMOVE and UPDATE must match
            // exactly, case included, and any other value, null included, selects ADD. The
            // interceptor receives this instance.
            AbsRequestInterceptor.Type t = "REMOVE".equals(r.type) ? AbsRequestInterceptor.Type.REMOVE :
                    "UPDATE".equals(r.type) ? AbsRequestInterceptor.Type.UPDATE  : AbsRequestInterceptor.Type.ADD ;
            r.r.addNetworkInterceptor(new BaseHeaderInterceptor2(Retrofit.this,t));
        }
        // With the dispatcher on, each request except Body and NewRequest registers itself in
        // dispatcherMap under its relative Url, so a later request to the same Url replaces the
        // earlier entry. The map keeps the order the Urls were first put.
        if (r.isDispatcher) {
            isDispatcher = true;
            // A fresh map is made on each Initialize, so the Release path, which calls Initialize
            // again, starts with an empty index and a new manager.
            dispatcherMap = new LinkedHashMap<>();
            Dispatcher = new Amir_RetrofitManager().Initialize(this);
        }
        broadcastErrors = r.bro;
        builder = r;
        // Because r is static, this build replaces the client every instance uses, including calls
        // still tied to an earlier build's objects.
        Retrofit.r = builder.r.build();
    }


    /*
     * تابع خروجی
     */
    private void CallEvents(Amir_RetrofitRequest Req, final Object Sender, final String EV, final String message, final Amir_ResponseBody b, final int Type) {

        // Type codes are 1 for completed, 2 for success, 3 for an error from a plain rx Subscriber
        // and 4 for an error from the library's own subscriber or download callback. Every type
        // except completion overwrites the record with the outcome. EventName is overwritten with
        // the name as passed, not the lowercased form stored at start.
        if (Type != 1 && Req != null) {
            Req.Type = Type;
            Req.EventName = EV;
            Req.Sender = Sender;
            if (Type == 2) {
                if (message == "") {
                    Req.Message = "OK";
                } else {
                    Req.Message = message;
                }
            } else {
                Req.Message = message;
            }
            Req.ResponseBody = b;
            // EndTime is stamped only for outcomes, not for completion. A successful call keeps
            // the time of its onNext even though onCompleted follows.
            Req.EndTime = DateTime.getNow();
        }

        if (Type == 1) { //   Completed

            // Completion only flips the running and complete flags. IsSuccess keeps whatever an
            // earlier onNext set.
            if (Req != null) {
                Req.IsComplete = true;
                Req.IsRunning = false;
            }

            if (ComEb) {
                // Example: with ComE set to Net the sub is net_complete, and it receives the event
                // name as the caller passed it.
                final String subName = (ComE.toLowerCase(cul) + "_" + "Complete".toLowerCase(cul));
                if (ba.subExists(subName)) {
                    ba.raiseEvent(Sender, subName, EV);
                }
            }

            if (CallAdapterE) {
                // getEvents returns the suffixes for this sender and event: index 0 for
                // completion, 1 for success and 2 for error. With the event Login and suffix Done
                // the sub is login_done. The adapter supplies the argument array.
                final String subName = (EV.toLowerCase(cul) + "_" + CallAdapter.getEvents(Sender, EV)[0].toLowerCase(cul));
                if (ba.subExists(subName)) {
                    Object[] obj = CallAdapter.onCompleted(Sender, EV);
                    if (obj != null)
                        ba.raiseEventFromDifferentThread(Sender, null, 0, subName, true, obj);
                }
            }

        } else if (Type == 2) { // Sucess

            if (Req != null) {
                Req.IsSuccess = true;
                Req.IsRunning = false;
                Req.IsComplete = true;
            }

            if (SucEb) {
                // The suffix is used as spelled, so a SucE of Net gives net_sucess. It is raised
                // directly with the event name and the wrapped body.
                final String subName = (SucE.toLowerCase(cul) + "_" + "Sucess".toLowerCase(cul));
                if (ba.subExists(subName)) {
                    ba.raiseEvent(Sender, subName, EV, b);
                }
            }

            if (CallAdapterE) {
                final String subName = (EV.toLowerCase(cul) + "_" + CallAdapter.getEvents(Sender, EV)[1].toLowerCase(cul));
                if (ba.subExists(subName)) {
                    Object[] obj = CallAdapter.onNext(Sender, EV, b);
                    if (obj != null)
                        ba.raiseEventFromDifferentThread(Sender, null, 0, subName, true, obj);
                }
            }

        } else if (Type == 3) { // RxJava Error

            // Broadcasting happens before the flags and subs, so broadcast listeners hear of the
            // error even when no sub exists.
            NETWORK_ERROR(message);

            if (Req != null) {
                Req.IsSuccess = false;
                Req.IsRunning = false;
                Req.IsComplete = true;
            }

            if (ErrEb) {
                final String subName = (ErrE.toLowerCase(cul) + "_" + "Error".toLowerCase(cul));
                if (ba.subExists(subName)) {
                    // Type 3 raises the global error sub directly with raiseEvent. Type 4 below
                    // posts it through raiseEventFromDifferentThread instead, with the same two
                    // arguments.
                    ba.raiseEvent(Sender, subName, EV, message);
                }
            }

            if (CallAdapterE) {
                final String subName = (EV.toLowerCase(cul) + "_" + CallAdapter.getEvents(Sender, EV)[2].toLowerCase(cul));
                if (ba.subExists(subName)) {
                    Object[] obj = CallAdapter.onError(Sender, EV, message);
                    if (obj != null)
                        ba.raiseEventFromDifferentThread(Sender, null, 0, subName, true, obj);
                }
            }

        } else {// RxJave / Okhttp Errors

            // Type 4, and any other unknown code that reaches this branch, is handled as an error.
            NETWORK_ERROR(message);

            if (Req != null) {
                Req.IsSuccess = false;
                Req.IsRunning = false;
                Req.IsComplete = true;
            }

            if (ErrEb) {
                final String subName = (ErrE.toLowerCase(cul) + "_" + "Error".toLowerCase(cul));
                if (ba.subExists(subName)) {
                    // Posted asynchronously with the event name and message packed as the argument
                    // array.
                    ba.raiseEventFromDifferentThread(Sender, null, 0, subName, true, new Object[]{EV, message});
                }
            }

            if (CallAdapterE) {
                final String subName = (EV.toLowerCase(cul) + "_" + CallAdapter.getEvents(Sender, EV)[2].toLowerCase(cul));
                if (ba.subExists(subName)) {
                    Object[] obj = CallAdapter.onError(Sender, EV, message);
                    if (obj != null)
                        ba.raiseEventFromDifferentThread(Sender, null, 0, subName, true, obj);
                }
            }
        }
    }

    /**
     * Does nothing unless broadcastErrors is set. It sends a generic error broadcast, then a
     * second one whose action ends with the message itself; a null message gives an action ending
     * in _null through string concatenation. Both carry the message as the message extra. A third
     * broadcast, with no extras, is sent only when NetworkUtil reports no network.
     */
    private void NETWORK_ERROR(String message) {
        if (broadcastErrors) {
            Intent errorIntent = new Intent("com.example.retrofit.ERROR");
            errorIntent.putExtra("message", message);
            ba.context.sendBroadcast(errorIntent);

            Intent messageErrorIntent = new Intent("com.example.retrofit.ERROR_" + message);
            messageErrorIntent.putExtra("message", message);
            ba.context.sendBroadcast(messageErrorIntent);

            if (!NetworkUtil.isNetworkAvailable(ba.context)) {
                ba.context.sendBroadcast(new Intent("com.example.retrofit.NETWORK_ERROR"));
            }
        }
    }

    /**
     * Records a finished download as type 5. It clears ResponseBody, creates the download
     * sub-record with NewDLR and fills in name, path and size from the callback. Unlike CallEvents
     * it sets none of the running, success or complete flags.
     */
    private void CallDownloadEvents(Amir_RetrofitRequest Req, final Object Sender, final String EV, final String Path, final String Name, final long Size, final String message) {

        if (Req != null) {
            Req.Type = 5;
            Req.EventName = EV;
            Req.Sender = Sender;
            Req.Message = message;
            Req.ResponseBody = null;
            Req.EndTime = DateTime.getNow();
            Req.NewDLR();
            Req.Amir_RetrofitDownloadRequest.Name = Name;
            Req.Amir_RetrofitDownloadRequest.Path = Path;
            Req.Amir_RetrofitDownloadRequest.Size = Size;
        }

        if (SucDEb) {
            final String subName = (SucDE.toLowerCase(cul) + "_" + "DownloadSucess".toLowerCase(cul));
            if (ba.subExists(subName)) {
                // Arguments are the event name, the library's message, then path, name and size of
                // the download location. That location is the one before any copy made by
                // SetFileSave.
                ba.raiseEvent(Sender, subName, EV, message, Path, Name, Size);
            }
        }
    }

    /**
     * Raises the combined result event only when Single is set: the sub <event>_ondone receives
     * success, message and a body. Callers pass EV already lowercased. On errors RR is null, so a
     * text/plain body is built from the message, or from an empty string for null, and the third
     * argument is never null.
     */
    private void CallDone(final Object Sender, final String EV, final boolean success, final String message, Amir_ResponseBody RR) {
        if (Single) {
            final String subName = (EV + "_" + "onDone".toLowerCase(cul));
            if (ba.subExists(subName)) {
                if(RR == null){
                    RR = new Amir_ResponseBody();
                    RR.InitializeR(ResponseBody.create(MediaType.parse("text/plain"), message == null ? "" : message));
                }
                ba.raiseEventFromDifferentThread(Sender, null, 0, subName, true, new Object[]{success, message, RR});
            }
        }
    }

    /**
     * Download counterpart of CallDone: the sub <event>_ondownloaddone receives success, message,
     * path and name. Failures are posted with raiseEventFromDifferentThread and success is raised
     * directly. On failure the callers pass empty strings for path and name.
     */
    private void CallDoneD(final Object Sender, final String EV, final boolean success, final String message, final String path, final String name) {
        if (Single) {
            final String subName = (EV + "_" + "onDownloadDone".toLowerCase(cul));
            if (ba.subExists(subName)) {
                if(!success)
                ba.raiseEventFromDifferentThread(Sender, null, 0, subName, true, new Object[]{success, message, path, name});
                else
                ba.raiseEvent(Sender, subName,success,message,path,name);
            }
        }
    }


    /*
     * If You Using This Library Only One Time , Call  This Methode
     *
     */
    public void Initialize2(BA ba, String text) {
        // Minimal setup from a base Url only. A default Builder is initialized with the BA and the
        // Url, broadcasts are turned off, and the event switches keep their current values, which
        // are false on a fresh instance, so only per-event subs fire. The builder is stored, so
        // Release and NewBuilder work afterwards.
        this.ba = ba;
        this.broadcastErrors = false;
        builder = new Builder();
        builder.Initialize(ba).baseUrl(text);
        r = builder.r.build();
    }

    /*
     * Return Builder Object
     */
    public Builder NewBuilder() {
        // Returns the stored builder, not a new one. It is null until Initialize or Initialize2
        // has run.
        return builder;
    }

    /*
     * Return Cookie Manager
     */
    public CookieManager CookieManager() {
        // Each call makes a new wrapper over the shared static client's cookie store.
        return new CookieManager();
    }

    /*
     * Return Cookie Object
     */
    public CookieItem Cookie(Cookie c) {
        // Wraps an okhttp Cookie for read-only access from B4A.
        return new CookieItem(c);
    }

    /*
     * Return Cache Manager
     */
    public CacheManager Cache() {
        // Returns a new manager on each call, so its URL iterator starts fresh each time.
        return new CacheManager();
    }

    /**
     *
     * @param Method Method
     * @param EventName EventName
     * @param Url Url
     * @param map Params Map<String,Object>
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest Start(final String Method, String EventName, final String Url, Object map) {
        // Generic entry point. Method selects the client's call by name in lower case, and the
        // same lowercased name is saved in initMethod so the request can be repeated. Url is
        // resolved against the base Url: with a base path of /v1/, users gives /v1/users while
        // /users replaces the whole path. A Url that HttpUrl.resolve cannot parse gives null, so
        // toString throws before anything is sent.
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        // This also records Req as LastRetrofitRequest. The sender is Req unless the Sender
        // property is set.
        final Object Sender = getRequestSender(Req);

        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = Method;
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = Method.toLowerCase(cul);
            // map is stored as given, null included. Get and the similar methods swap null for an
            // empty map first.
            Req.initParams = new Object[]{map};
        }

        if (isDispatcher) {
            // Registered before the call starts, so the entry exists even when the call fails at
            // once.
            dispatcherMap.put(Url, Req);
        }

        // The returned object becomes LastRequest and is attached to the record. Under the rx
        // contract either onNext and onCompleted follow, or onError alone.
        LastRequest = r.Start(Url, Method.toLowerCase(),map,
                new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // CallEvents runs first, so the record is marked complete before the
                        // per-event onCompleted sub sees it.
                        CallEvents(Req, Sender, EventName, "", null, 1);
                        if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                            ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
                    }

                    @Override
                    public void onNext(ResponseBody RB) {
                        Amir_ResponseBody b = new Amir_ResponseBody();
                        b.InitializeR(RB);
                        // Order on success: record and global success events, then the combined
                        // onDone event, then the per-event onNext sub posted with the wrapped
                        // body.
                        CallEvents(Req, Sender, EventName, "", b, 2);
                        CallDone(Sender,EV,true,"OK",b);
                        if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error from a plain rx Subscriber is type 3, so the global error sub
                        // is raised directly. The per-event onError sub receives only the message.
                        CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 3);
                        CallDone(Sender,EV,false,throwable.getMessage(),null);
                        if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                            ba.raiseEvent(Sender, EV + "_" + "onError".toLowerCase(cul), throwable.getMessage());
                    }
                });

        // The record gets its request object only after the client call has returned.
        Req.SetRequestObject(LastRequest);
        return Req;
    }


    /**
     * Body
     * @param EventName EventName
     * @param Url Url
     * @param map Params Map<String,Object>
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest Body(String EventName, final String Url, Object map) {
        // Same flow as Start, with the method fixed to body. map is passed unchanged, with null
        // allowed through.
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);

        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Body";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "body";
            Req.initParams = new Object[]{map};
        }


        // Because this is a plain rx Subscriber, errors are type 3 and carry no library error
        // code.
        LastRequest = r.body(Url, map,
                new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        CallEvents(Req, Sender, EventName, "", null, 1);
                        if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                            ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
                    }

                    @Override
                    public void onNext(ResponseBody RB) {
                        Amir_ResponseBody b = new Amir_ResponseBody();
                        b.InitializeR(RB);
                        CallEvents(Req, Sender, EventName, "", b, 2);
                        CallDone(Sender,EV,true,"OK",b);
                        if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 3);
                        CallDone(Sender,EV,false,throwable.getMessage(),null);
                        if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                            ba.raiseEvent(Sender, EV + "_" + "onError".toLowerCase(cul), throwable.getMessage());
                    }
                });

        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * @param EventName EventName
     * @param Url Url
     * @param map Params Map<String,Object>
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest Delete(String EventName, final String Url, Map<String, Object> map) {
        // A null map becomes an empty HashMap before it is stored and sent, so a repeat from
        // initParams also sends no parameters.
        if (map == null)
            map = new HashMap<String, Object>();
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Delete";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "delete";
            Req.initParams = new Object[]{map};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        // Uses the library's BaseSubscriber. Its errors are type 4, raised through
        // raiseEventFromDifferentThread, and the per-event onError sub receives the message and
        // the library's error code.
        LastRequest = r.delete(Url, map,
                new BaseSubscriber<ResponseBody>() {
                    public void onCompleted() {
                        CallEvents(Req, Sender, EventName, "", null, 1);
                        if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                            ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
                    }

                    public void onNext(ResponseBody RB) {
                        Amir_ResponseBody b = new Amir_ResponseBody();
                        b.InitializeR(RB);
                        CallEvents(Req, Sender, EventName, "", b, 2);
                        // As in every handler, the body wrapper is built once and shared by the
                        // global success sub, the onDone event and the onNext sub.
                        CallDone(Sender,EV,true,"OK",b);
                        if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                    }

                    public void onError(com.tamic.novate.Throwable throwable) {
                        CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                        CallDone(Sender,EV,false,throwable.getMessage(),null);
                        if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage(), throwable.getCode()});
                    }
                });

        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /*
     * دانلود بدون دسترسی فایل و پوشه
     * Download Without Use Storage Permission
     */
    private Amir_RetrofitRequest Download1(String EventName, final String Url) {
        // Used when no DownloadOptions are set, so the client's single-argument download call
        // chooses where to write. Only the Url is kept for a repeat, and initParams is empty.
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Download";
        }


        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "download";
            Req.initParams = new Object[]{};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        // Each callback of the download listener is mapped to a per-event sub of the same name,
        // lowercased, such as <event>_onprogress.
        LastRequest = r.download(Url, new DownLoadCallBack() {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                // Download failures are always type 4 and report both message and code.
                CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                CallDoneD(Sender,EV,false,throwable.getMessage(),"","");
                if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage(), throwable.getCode()});
            }

            @Override
            public void onSucess(String s, String path, String name, long size) {
                // Only reached when Download is null, so SetFileSave does nothing here and the
                // file stays where the client wrote it.
                SetFileSave(path, name);
                CallDownloadEvents(Req, Sender, EventName, path, name, size, s);
                CallDoneD(Sender,EV,true,s,path,name);
                if (ba.subExists(EV + "_" + "onSucess".toLowerCase(cul)))
                    ba.raiseEvent(Sender, EV + "_" + "onSucess".toLowerCase(cul), s, path, name, size);
            }

            @Override
            public void onStart(String url) {
                super.onStart(url);
                // The start sub is posted with the url the library passes in.
                if (ba.subExists(EV + "_" + "onStart".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onStart".toLowerCase(cul), true, new Object[]{url});
            }

            @Override
            public void onCancel() {
                // A cancel raises the per-event onCompleted sub but skips CallEvents, so the
                // record's flags and the global complete event are left as they were.
                super.onCancel();
                if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                    ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // A normal completion does go through CallEvents, unlike a cancel.
                CallEvents(Req, Sender, EventName, "", null, 1);
                if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                    ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
            }

            @Override
            public void onProgress(String url, int progress, long downloadSize, long totle) {
                super.onProgress(url, progress, downloadSize, totle);
                // Download is null on this path, so SetDownloadProgress does nothing and
                // getMaxInteger passes the raw percentage through.
                SetDownloadProgress(progress);
                if (ba.subExists(EV + "_" + "onProgress".toLowerCase(cul)))
                    ba.raiseEvent(Sender, EV + "_" + "onProgress".toLowerCase(cul), url, getMaxInteger(progress), downloadSize, totle);
            }
        });
        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * Download
     * @param EventName EventName
     * @param Url Url
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest Download(String EventName, final String Url) {
        // Chooses the download form. Without options it uses Download1. Otherwise the file name is
        // Name2 when that is non-empty, else the name FileUtil.getFileNameWithURL derives from the
        // Url. Streaming then selects Download2 over DownloadMin. Download.Key is passed as the
        // base-Url argument and Dir2 as the target directory.
        String name = "";
        Amir_RetrofitRequest Req;
        if (Download == null) {
            Req = Download1(EventName, Url);
        } else {
            if (Download.Name2 != null && !Download.Name2.isEmpty() && Download.Name2 != "") {
                name = Download.Name2;
            } else {
                name = FileUtil.getFileNameWithURL(Url);
            }
            Req = Download.Streaming ? Download2(EventName, Download.Key, Url, Download.Dir2, name) : DownloadMin(EventName, Download.Key, Url, Download.Dir2, name);
        }
        return Req;
    }

    /**
     * Streaming form. The bookkeeping matches Download1, but the client is given a base Url,
     * directory and name, and the settings in Download drive the progress display and the file
     * saving.
     */
    private Amir_RetrofitRequest Download2(String EventName, final String BaseUrl, final String Url, final String Dir, final String Name) {
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Download";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "download";
            Req.initParams = new Object[]{};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        // Registered in the dispatcher under the relative Url, not under the base-Url argument.
        LastRequest = r.download(BaseUrl, Url, Dir, Name, new DownLoadCallBack() {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                CallDoneD(Sender,EV,false,throwable.getMessage(),"","");
                if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage(), throwable.getCode()});
            }

            @Override
            public void onSucess(String s, String path, String name, long size) {
                // SetFileSave runs before the events, so when SaveFile is on, the copy or move is
                // done before any sub runs. The path and name handed to the subs are still the
                // download location.
                SetFileSave(path, name);
                CallDownloadEvents(Req, Sender, EventName, path, name, size, s);
                CallDoneD(Sender,EV,true,s,path,name);
                if (ba.subExists(EV + "_" + "onSucess".toLowerCase(cul)))
                    ba.raiseEvent(Sender, EV + "_" + "onSucess".toLowerCase(cul), s, path, name, size);
            }

            @Override
            public void onStart(String url) {
                super.onStart(url);
                if (ba.subExists(EV + "_" + "onStart".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onStart".toLowerCase(cul), true, new Object[]{url});
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // As in Download1, a cancel reaches only the per-event onCompleted sub.
                if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                    ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                CallEvents(Req, Sender, EventName, "", null, 1);
                if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                    ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
            }

            @Override
            public void onProgress(String url, int progress, long downloadSize, long totle) {
                super.onProgress(url, progress, downloadSize, totle);
                // Drives any progress targets enabled in Download and passes the event a value
                // scaled by Download.Max. With a Max of 1000, a 37 percent tick is reported as
                // 370.
                SetDownloadProgress(progress);
                if (ba.subExists(EV + "_" + "onProgress".toLowerCase(cul)))
                    ba.raiseEvent(Sender, EV + "_" + "onProgress".toLowerCase(cul), url, getMaxInteger(progress), downloadSize, totle);
            }
        });
        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * Non-streaming form, chosen when Download.Streaming is false. It has the same events and
     * bookkeeping as Download2 but uses the client's downloadMin call.
     */
    private Amir_RetrofitRequest DownloadMin(String EventName, final String BaseUrl, final String Url, final String Dir, final String Name) {
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Download";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "download";
            Req.initParams = new Object[]{};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        LastRequest = r.downloadMin(BaseUrl, Url, Dir, Name, new DownLoadCallBack() {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                CallDoneD(Sender,EV,false,throwable.getMessage(),"","");
                if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage(), throwable.getCode()});
            }

            @Override
            public void onSucess(String s, String path, String name, long size) {
                // The file is saved through the same SetFileSave rules before the success events.
                SetFileSave(path, name);
                CallDownloadEvents(Req, Sender, EventName, path, name, size, s);
                CallDoneD(Sender,EV,true,s,path,name);
                if (ba.subExists(EV + "_" + "onSucess".toLowerCase(cul)))
                    ba.raiseEvent(Sender, EV + "_" + "onSucess".toLowerCase(cul), s, path, name, size);
            }

            @Override
            public void onStart(String url) {
                super.onStart(url);
                if (ba.subExists(EV + "_" + "onStart".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onStart".toLowerCase(cul), true, new Object[]{url});
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                    ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                CallEvents(Req, Sender, EventName, "", null, 1);
                if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                    ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
            }

            @Override
            public void onProgress(String url, int progress, long downloadSize, long totle) {
                super.onProgress(url, progress, downloadSize, totle);
                // The same scaling as Download2. Progress targets are updated before the sub runs.
                SetDownloadProgress(progress);
                if (ba.subExists(EV + "_" + "onProgress".toLowerCase(cul)))
                    ba.raiseEvent(Sender, EV + "_" + "onProgress".toLowerCase(cul), url, getMaxInteger(progress), downloadSize, totle);
            }
        });
        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * Get
     * @param EventName EventName
     * @param Url Url
     * @param map Params Map<String,Object>
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest Get(String EventName, final String Url, Map<String, Object> map) {
        // A null map becomes an empty HashMap. Otherwise this matches Delete apart from the
        // client's get call and the stored method names.
        if (map == null)
            map = new HashMap<String, Object>();
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Get";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "get";
            Req.initParams = new Object[]{map};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        // BaseSubscriber again, so errors are type 4 with a code. Completion, however, is raised
        // directly rather than posted.
        LastRequest = r.get(Url, map,
                new BaseSubscriber<ResponseBody>() {
                    public void onCompleted() {
                        CallEvents(Req, Sender, EventName, "", null, 1);
                        if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                            ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
                    }

                    public void onNext(ResponseBody RB) {
                        Amir_ResponseBody b = new Amir_ResponseBody();
                        b.InitializeR(RB);
                        CallEvents(Req, Sender, EventName, "", b, 2);
                        CallDone(Sender,EV,true,"OK",b);
                        if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                    }

                    public void onError(com.tamic.novate.Throwable throwable) {
                        CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                        CallDone(Sender,EV,false,throwable.getMessage(),null);
                        if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage(), throwable.getCode()});
                    }
                });

        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * Head
     * @param EventName EventName
     * @param Url Url
     * @param map Params Map<String,Object>
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest Head(String EventName, final String Url, Map<String, Object> map) {
        // The name is lowercased before the null map is replaced; the two steps are independent.
        // This behaves like Get, using the client's head call.
        final String EV = EventName.toLowerCase(cul);
        if (map == null)
            map = new HashMap<String, Object>();

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Head";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "head";
            Req.initParams = new Object[]{map};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        LastRequest = r.head(Url, map,
                new BaseSubscriber<ResponseBody>() {
                    public void onCompleted() {
                        CallEvents(Req, Sender, EventName, "", null, 1);
                        if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                            ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
                    }

                    public void onNext(ResponseBody RB) {
                        Amir_ResponseBody b = new Amir_ResponseBody();
                        b.InitializeR(RB);
                        CallEvents(Req, Sender, EventName, "", b, 2);
                        CallDone(Sender,EV,true,"OK",b);
                        if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                    }

                    public void onError(com.tamic.novate.Throwable throwable) {
                        CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                        CallDone(Sender,EV,false,throwable.getMessage(),null);
                        if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage(), throwable.getCode()});
                    }
                });

        Req.SetRequestObject(LastRequest);
        return Req;
    }


    /**
     * Options
     * @param EventName EventName
     * @param Url Url
     * @param map Params Map<String,Object>
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest Options(String EventName, final String Url, Map<String, Object> map) {
        // The same shape as Get, using the client's Options call.
        if (map == null)
            map = new HashMap<String, Object>();
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();
        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Options";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "options";
            Req.initParams = new Object[]{map};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        // The per-event onError sub receives the message and the library's error code.
        LastRequest = r.Options(Url, map, new BaseSubscriber<ResponseBody>() {
            public void onCompleted() {
                CallEvents(Req, Sender, EventName, "", null, 1);
                if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                    ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
            }

            public void onNext(ResponseBody RB) {
                Amir_ResponseBody b = new Amir_ResponseBody();
                b.InitializeR(RB);
                CallEvents(Req, Sender, EventName, "", b, 2);
                CallDone(Sender,EV,true,"OK",b);
                if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
            }

            public void onError(com.tamic.novate.Throwable throwable) {
                CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                CallDone(Sender,EV,false,throwable.getMessage(),null);
                if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage(), throwable.getCode()});
            }
        });

        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * Form
     * @param EventName EventName
     * @param Url Url
     * @param map Params Map<String,Object>
     * @param setFieldNamesWithObjects
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest Form(String EventName, final String Url, Map<String, Object> map, boolean setFieldNamesWithObjects) {
        // setFieldNamesWithObjects selects the client call: true uses form and false uses form2.
        // The flag is stored in initParams, so a repeat takes the same branch.
        if (map == null)
            map = new HashMap<String, Object>();
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Form";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "form";
            Req.initParams = new Object[]{map, setFieldNamesWithObjects};
        }

        // Both branches register in the dispatcher the same way and use plain rx Subscribers, so
        // errors are type 3 with only the message.
        if (setFieldNamesWithObjects) {

            if (isDispatcher) {
                dispatcherMap.put(Url, Req);
            }

            LastRequest = r.form(Url, map,
                    new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                            CallEvents(Req, Sender, EventName, "", null, 1);
                            if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                                ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
                        }

                        @Override
                        public void onNext(ResponseBody RB) {
                            Amir_ResponseBody b = new Amir_ResponseBody();
                            b.InitializeR(RB);
                            CallEvents(Req, Sender, EventName, "", b, 2);
                            CallDone(Sender,EV,true,"OK",b);
                            if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                                ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 3);
                            CallDone(Sender,EV,false,throwable.getMessage(),null);
                            if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                                ba.raiseEvent(Sender, EV + "_" + "onError".toLowerCase(cul), throwable.getMessage());
                        }
                    });
        } else {

            if (isDispatcher) {
                dispatcherMap.put(Url, Req);
            }

            LastRequest = r.form2(Url, map,
                    new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                            CallEvents(Req, Sender, EventName, "", null, 1);
                            if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                                ba.raiseEvent(Sender, EV + "_" + "onCompleted".toLowerCase(cul));
                        }

                        @Override
                        public void onNext(ResponseBody RB) {
                            Amir_ResponseBody b = new Amir_ResponseBody();
                            b.InitializeR(RB);
                            CallEvents(Req, Sender, EventName, "", b, 2);
                            CallDone(Sender,EV,true,"OK",b);
                            if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                                ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 3);
                            CallDone(Sender,EV,false,throwable.getMessage(),null);
                            if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                                ba.raiseEvent(Sender, EV + "_" + "onError".toLowerCase(cul), throwable.getMessage());
                        }
                    });
        }
        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * Json
     * @param EventName EventName
     * @param Url Url
     * @param json Json String
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest Json(String EventName, final String Url, String json) {
        // Sends the given JSON text through the client's json call, and the text is stored
        // unchanged for a repeat. Unlike Start, completion is posted with
        // raiseEventFromDifferentThread, and errors are type 4 with only the message.
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Json";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "json";
            Req.initParams = new Object[]{json};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        LastRequest = r.json(Url, json,
                new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        CallEvents(Req, Sender, EventName, "", null, 1);
                        // Posted with an empty argument array, so the sub takes no parameters.
                        if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onCompleted".toLowerCase(cul), true, new Object[]{});
                    }

                    @Override
                    public void onNext(ResponseBody RB) {
                        Amir_ResponseBody b = new Amir_ResponseBody();
                        b.InitializeR(RB);
                        CallEvents(Req, Sender, EventName, "", b, 2);
                        CallDone(Sender,EV,true,"OK",b);
                        if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // This is a plain rx Subscriber, yet errors are recorded as type 4, so the
                        // global error sub is posted rather than raised directly.
                        CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                        CallDone(Sender,EV,false,throwable.getMessage(),null);
                        if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage()});
                    }
                });

        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * Serializes any object with Gson, which is useful for building the text for Json. A null
     * argument gives the text null.
     */
    public String toJson(Object o){
       return new Gson().toJson(o);
    }

    /**
     * Post
     * @param EventName EventName
     * @param Url Url
     * @param map Params Map<String,Object>
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest Post(String EventName, final String Url, Map<String, Object> map) {
        // A null map becomes an empty HashMap. Every per-event sub here is posted with
        // raiseEventFromDifferentThread, completion included, and errors carry the library's code.
        final String EV = EventName.toLowerCase(cul);
        if (map == null)
            map = new HashMap<String, Object>();

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Post";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "post";
            Req.initParams = new Object[]{map};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        // Uses the client's post call with the library's BaseSubscriber, so onError receives the
        // library's own Throwable type.
        LastRequest = r.post(Url, map,
                new BaseSubscriber<ResponseBody>() {
                    public void onCompleted() {
                        CallEvents(Req, Sender, EventName, "", null, 1);
                        if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onCompleted".toLowerCase(cul), true, new Object[]{});
                    }

                    public void onNext(ResponseBody RB) {
                        Amir_ResponseBody b = new Amir_ResponseBody();
                        b.InitializeR(RB);
                        CallEvents(Req, Sender, EventName, "", b, 2);
                        CallDone(Sender,EV,true,"OK",b);
                        if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                    }

                    public void onError(com.tamic.novate.Throwable throwable) {
                        CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                        CallDone(Sender,EV,false,throwable.getMessage(),null);
                        if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage(), throwable.getCode()});
                    }

                });
        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * Put
     * @param EventName EventName
     * @param Url Url
     * @param map Params Map<String,Object>
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest Put(String EventName, final String Url, Map<String, Object> map) {
        // The same shape as Post, using the client's put call.
        if (map == null)
            map = new HashMap<String, Object>();
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Put";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "put";
            Req.initParams = new Object[]{map};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        LastRequest = r.put(Url, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req, Sender, EventName, "", null, 1);
                if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onCompleted".toLowerCase(cul), true, new Object[]{});
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Amir_ResponseBody b = new Amir_ResponseBody();
                b.InitializeR(responseBody);
                CallEvents(Req, Sender, EventName, "", b, 2);
                CallDone(Sender,EV,true,"OK",b);
                if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Type 4, and the per-event sub receives both the message and the code.
                CallEvents(Req, Sender, EventName, e.getMessage(), null, 4);
                CallDone(Sender,EV,false,e.getMessage(),null);
                if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{e.getMessage(), e.getCode()});
            }
        });
        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * Patch
     * @param EventName EventName
     * @param Url Url
     * @param map Params Map<String,Object>
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest Patch(String EventName, final String Url, Map<String, Object> map) {
        // The same shape as Put, using the client's PATCH call.
        if (map == null)
            map = new HashMap<String, Object>();
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Patch";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "patch";
            Req.initParams = new Object[]{map};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        LastRequest = r.PATCH(Url, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                CallEvents(Req, Sender, EventName, "", null, 1);
                if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onCompleted".toLowerCase(cul), true, new Object[]{});
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Amir_ResponseBody b = new Amir_ResponseBody();
                b.InitializeR(responseBody);
                CallEvents(Req, Sender, EventName, "", b, 2);
                CallDone(Sender,EV,true,"OK",b);
                if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                CallEvents(Req, Sender, EventName, e.getMessage(), null, 4);
                CallDone(Sender,EV,false,e.getMessage(),null);
                if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{e.getMessage(), e.getCode()});
            }
        });
        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * Upload
     * @param EventName EventName
     * @param Url Url
     * @param body
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest Upload(String EventName, final String Url, RequestBody body) {
        // Sends a prepared RequestBody through the client's upload call, and the body object is
        // stored in initParams.
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "Upload";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "upload";
            Req.initParams = new Object[]{body};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        LastRequest = r.upload(Url, body,
                new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        CallEvents(Req, Sender, EventName, "", null, 1);
                        if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onCompleted".toLowerCase(cul), true, new Object[]{});
                    }

                    @Override
                    public void onNext(ResponseBody RB) {
                        Amir_ResponseBody b = new Amir_ResponseBody();
                        b.InitializeR(RB);
                        CallEvents(Req, Sender, EventName, "", b, 2);
                        CallDone(Sender,EV,true,"OK",b);
                        if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A plain rx Subscriber recorded as type 4, so the per-event sub receives
                        // the message only, with no code.
                        CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                        CallDone(Sender,EV,false,throwable.getMessage(),null);
                        if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage()});
                    }
                });
        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * UploadFileWithPartMap
     * @param EventName EventName
     * @param Url Url
     * @param body  Params Map<String,RequestBody>
     * @param file  MultipartBody
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest UploadFileWithPartMap(String EventName, final String Url,Map<String, RequestBody> body,  MultipartBody.Part file) {
        // Multipart upload: body holds the named parts and file holds the file part. Both are
        // stored in initParams in that order.
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "UploadFileWithPartMap";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "uploadfilewithpartmap";
            Req.initParams = new Object[]{body,file};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        // The client's uploadFileWithPartMap receives the map and the part exactly as given.
        LastRequest = r.uploadFileWithPartMap(Url,body,file,
                new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        CallEvents(Req, Sender, EventName, "", null, 1);
                        if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onCompleted".toLowerCase(cul), true, new Object[]{});
                    }

                    @Override
                    public void onNext(ResponseBody RB) {
                        Amir_ResponseBody b = new Amir_ResponseBody();
                        b.InitializeR(RB);
                        CallEvents(Req, Sender, EventName, "", b, 2);
                        CallDone(Sender,EV,true,"OK",b);
                        if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                        CallDone(Sender,EV,false,throwable.getMessage(),null);
                        if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage()});
                    }
                });
        Req.SetRequestObject(LastRequest);
        return Req;
    }


    /**
     * UploadFileWithDescription
     * @param EventName EventName
     * @param Url Url
     * @param description
     * @param file
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest UploadFileWithDescription(String EventName,final String Url, RequestBody description,  MultipartBody.Part file) {
        // MethodName is UploadFile2, while initMethod is uploadfilewithdescription. The client
        // call used is uploadFlie.
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "UploadFile2";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "uploadfilewithdescription";
            Req.initParams = new Object[]{description,file};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        LastRequest = r.uploadFlie(Url,description,file,
                new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        CallEvents(Req, Sender, EventName, "", null, 1);
                        if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onCompleted".toLowerCase(cul), true, new Object[]{});
                    }

                    @Override
                    public void onNext(ResponseBody RB) {
                        Amir_ResponseBody b = new Amir_ResponseBody();
                        b.InitializeR(RB);
                        CallEvents(Req, Sender, EventName, "", b, 2);
                        CallDone(Sender,EV,true,"OK",b);
                        if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                        CallDone(Sender,EV,false,throwable.getMessage(),null);
                        if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage()});
                    }
                });
        Req.SetRequestObject(LastRequest);
        return Req;
    }


    /**
     * UploadFiles
     * @param EventName EventName
     * @param Url Url
     * @param body
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest UploadFiles(String EventName,final String Url, Map<String, RequestBody> body) {
        // Each map entry is one named part passed to the client's uploadFlies call.
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "UploadFiles";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "uploadfiles";
            Req.initParams = new Object[]{body};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        LastRequest = r.uploadFlies(Url,body,
                new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        CallEvents(Req, Sender, EventName, "", null, 1);
                        if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onCompleted".toLowerCase(cul), true, new Object[]{});
                    }

                    @Override
                    public void onNext(ResponseBody RB) {
                        Amir_ResponseBody b = new Amir_ResponseBody();
                        b.InitializeR(RB);
                        CallEvents(Req, Sender, EventName, "", b, 2);
                        CallDone(Sender,EV,true,"OK",b);
                        if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                        CallDone(Sender,EV,false,throwable.getMessage(),null);
                        if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage()});
                    }
                });
        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * UploadImage
     * @param EventName EventName
     * @param Url Url
     * @param path Dir
     * @param filename File Name
     * @return Request Object (AmirRetrofitRequest)
     */
    public Amir_RetrofitRequest UploadImage(String EventName, final String Url, final String path, String filename) {
        // The file is built from path and filename with B4A's File.Combine. path and filename are
        // stored for a repeat, not the File. This method does not check that the file exists.
        final String EV = EventName.toLowerCase(cul);

        final Amir_RetrofitRequest Req = new Amir_RetrofitRequest();

        final Object Sender = getRequestSender(Req);


        if (Req != null) {
            Req.StartTime = DateTime.getNow();
            Req.Url = Url;
            Req.FullUrl = r.retrofit.baseUrl().resolve(Url).toString();
            Req.Sender = Sender;
            Req.EventName = EV;
            Req.IsRunning = true;
            Req.MethodName = "UploadImage";
        }

        if (Req != null) {
            Req.r = this;
            Req.initEventName = EV;
            Req.initUrl = Url;
            Req.initMethod = "uploadimage";
            Req.initParams = new Object[]{path,filename};
        }

        if (isDispatcher) {
            dispatcherMap.put(Url, Req);
        }

        // The Java File is created here and passed to the client's uploadImage call.
        LastRequest = r.uploadImage(Url, new File(anywheresoftware.b4a.objects.streams.File.Combine(path, filename)),
                new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        CallEvents(Req, Sender, EventName, "", null, 1);
                        if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onCompleted".toLowerCase(cul), true, new Object[]{});
                    }

                    @Override
                    public void onNext(ResponseBody RB) {
                        Amir_ResponseBody b = new Amir_ResponseBody();
                        b.InitializeR(RB);
                        CallEvents(Req, Sender, EventName, "", b, 2);
                        CallDone(Sender,EV,true,"OK",b);
                        if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        CallEvents(Req, Sender, EventName, throwable.getMessage(), null, 4);
                        CallDone(Sender,EV,false,throwable.getMessage(),null);
                        if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                            ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{throwable.getMessage()});
                    }
                });
        Req.SetRequestObject(LastRequest);
        return Req;
    }

    /**
     * Returns the OkHttpClient of the shared static client, the same object for every instance.
     */
    public OkHttpClient getClient() {
        return r.okHttpClient;
    }

    /**
     * Each call wraps the current base Url in a new baseUrl object.
     */
    public baseUrl getRetrofitBaseUrl(){
        return new baseUrl(r.retrofit.baseUrl());
    }

    @BA.Hide
    public Class<?> getObject() {
        // Returns the class of the client's retrofit object, not the object itself.
        return r.retrofit.getClass();
    }

    /**
     * Call a Methode that Never Called Before (By This Library)
     * @param ba
     * @param EventName
     * @param obj Object Api , If You Set It to Null Then it Will Get Object From apiManager
     * @param methodName Method Name
     * @param args Methode Parameters
     * @return Object
     */
    public Object NewRequest(BA ba, String EventName, Object obj, String methodName, Object... args) throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {

        // Calls an API method by reflection and subscribes to the Observable it returns, with the
        // client's scheduling and error transformers applied. No request record is made:
        // getRequestSender gets null, so the sender is the Sender property, possibly null, and
        // CallEvents only raises events.
        final String EV = EventName.toLowerCase(cul);

        final Object Sender = getRequestSender(null);

        Subscription sub = null;

        // With obj null, the client's apiManager is searched.
        if (obj == null) {
            obj = r.apiManager;
        }

        Method method = null;

        // getMethods includes public inherited methods, and the first exact name match wins. The
        // order of getMethods is not fixed, so which of several overloads with the same name is
        // picked is not defined.
        for (Method m : obj.getClass().getMethods()) {
            if (m.getName().equals(methodName)) {
                method = m;
                break;
            }
        }

        // If no method has that name, nothing is sent and null is returned. The result must be an
        // Observable or the cast throws ClassCastException, and the arguments must fit the method
        // or invoke throws IllegalArgumentException.
        if (method != null) {
                sub = ((Observable) method.invoke(obj, args))
                        .compose(r.schedulersTransformer)
                        .compose(r.handleErrTransformer())
                        .subscribe(  new Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                                CallEvents(null, Sender, EventName, "", null, 1);
                                // The per-event subs use the ba argument, which shadows the field
                                // inside this method. CallEvents and CallDone use the field.
                                if (ba.subExists(EV + "_" + "onCompleted".toLowerCase(cul)))
                                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onCompleted".toLowerCase(cul), true, new Object[]{});
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                Amir_ResponseBody b = new Amir_ResponseBody();
                                b.InitializeR(responseBody);
                                CallEvents(null, Sender, EventName, "", b, 2);
                                CallDone(Sender,EV,true,"OK",b);
                                if (ba.subExists(EV + "_" + "onNext".toLowerCase(cul)))
                                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onNext".toLowerCase(cul), true, new Object[]{b});
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors arrive as plain Throwables and are recorded as type 4.
                                CallEvents(null, Sender, EventName, e.getMessage(), null, 4);
                                CallDone(Sender,EV,false,e.getMessage(),null);
                                if (ba.subExists(EV + "_" + "onError".toLowerCase(cul)))
                                    ba.raiseEventFromDifferentThread(Sender, null, 0, EV + "_" + "onError".toLowerCase(cul), true, new Object[]{e.getMessage()});
                            }
                        });
                // LastRequest changes only when a method was found.
                LastRequest = sub;
        }

        return sub;
    }

    /**
     * Call a Methode that Never Called Before (By This Library)
     * @param obj Object Api , If You Set It to Null Then it Will Get Object From apiManager
     * @param methodName Method Name
     * @param args Methode Parameters
     * @return myObservable
     */
    public myObservable NewRequest2(Object obj, String methodName, Object... args) throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {

        // Uses the same lookup as NewRequest, but the Observable is wrapped without subscribing or
        // adding transformers. With no match, an uninitialized myObservable is returned instead of
        // null.
        if (obj == null) {
            obj = r.apiManager;
        }

        Method method = null;

        for (Method m : obj.getClass().getMethods()) {
            if (m.getName().equals(methodName)) {
                method = m;
                break;
            }
        }

        if (method != null) {
            return new myObservable().Initialize((Observable) method.invoke(obj, args));
        } else {
            return new myObservable();
        }
    }


    /**
     * Release Memory , Call This After Your Activity is Destroyed
     * @param ba
     * @return
     */
    public Retrofit Release(BA ba) {
        // Clears Sender and Tag and empties the dispatcher map, then runs Initialize again with
        // the stored builder. That rebuilds the static client and, when enabled, makes a new map
        // and manager. A prior Initialize or Initialize2 is needed, because Initialize reads
        // fields of the builder. With Sender cleared, later events use the request record as
        // sender.
        Tag = null;
        Sender = null;
        if (dispatcherMap != null) dispatcherMap.clear();
        Initialize(ba, builder);
        return this;
    }

    /**
     * Unsubscribe Request
     * @param request default is null (the last request)
     */
    public void Unsubscribe(Object request) {
        // null targets LastRequest, the most recent call of this instance. The target must be an
        // rx Subscription or the cast throws. Before any request LastRequest is null, and the call
        // throws NullPointerException.
        if (request == null) {
            ((rx.Subscription) LastRequest).unsubscribe();
        } else {
            ((rx.Subscription) request).unsubscribe();
        }
    }

    /**
     * Return True If Request Unsubscribed
     * @param request default is null (the last request)
     * @return isUnsubscribed Returns true if this subscription was unsubscribed
     */
    public boolean isUnsubscribed(Object request) {
        // Follows the same rules as Unsubscribe: null means LastRequest, which must exist and be
        // an rx Subscription.
        if (request == null) {
            return ((rx.Subscription) LastRequest).isUnsubscribed();
        } else {
            return ((rx.Subscription) request).isUnsubscribed();
        }
    }

    /**
     * Request With Callback
     * @param Obj Api Object
     * @param methodName Method Name
     * @param args Params
     * @return AmirCallback
     */

    public Amir_CallBack RequestWithCallback(Object Obj,String methodName,Object... args) throws  IllegalAccessException, IllegalArgumentException, InvocationTargetException {

        // A reflective call that must return a retrofit2 Call, which is wrapped in Amir_CallBack
        // through Initialize. The Call is neither executed nor enqueued here. With no match, an
        // uninitialized Amir_CallBack is returned.
        if(Obj == null) {
            Obj = r.apiManager;
        }

        Method method = null;

        for (Method m : Obj.getClass().getMethods()) {
            // The name comparison is case-sensitive, as in NewRequest.
            if (m.getName().equals(methodName)) {
                method = m;
                break;
            }
        }

        if (method != null) {
            // The method must return a retrofit2 Call or the cast throws ClassCastException.
            Call call = ((Call) method.invoke(Obj, args));
            Amir_CallBack n = new Amir_CallBack();
            n.Initialize(call);
            return n;
        } else {
            return new Amir_CallBack();
        }
    }

    /**
     * Returns a new request-body helper on each call.
     */
    public RequestBodyCreate getRB(){
        return new RequestBodyCreate();
    }

    /**
     * Returns a new utilities object on each call.
     */
    public Amir_Utils getUtils(){
        return new Amir_Utils();
    }

    //Async

    public boolean UnsubscribeAsync(Async task,boolean Unsubscribe, boolean mayInterruptIfRunning)  {
        // With task null it acts on myAsync, which a prior DoInBackground must have set. The
        // result of cancel is returned. When Unsubscribe is true, the task's last request object
        // is also passed to Unsubscribe, whose rules apply, including the fallback to LastRequest
        // when that object is null.
        boolean done = false;
        if(task == null){
            done = myAsync.cancel(mayInterruptIfRunning);
            if(Unsubscribe){
                Unsubscribe(myAsync.LastAsycnRequest.Obj);
            }
        }else{
            done = task.cancel(mayInterruptIfRunning);
            if(Unsubscribe) {
                Unsubscribe(task.LastAsycnRequest.Obj);
            }
        }
        return done;
    }

    /**
     * Reports whether the task was cancelled, not whether its rx subscription was unsubscribed.
     */
    public boolean isUnsubscribedAsync(Async task)  {
        if(task == null){
            return myAsync.isCancelled();
        }else{
            return task.isCancelled();
        }
    }

    /**
     * Each call replaces myAsync, so the null-task forms above then act on the newest task only.
     */
    public Async DoInBackground(Amir_RetrofitRequest request){
        myAsync = new Async(request,this);
        myAsync.execute();
        return myAsync;
    }

    /*
     * Download
     */

    public DownloadOptions SetDownloadOptions(){
        // Returns options set to their defaults and tied to this instance. This method does not
        // itself assign the Download field.
        DownloadOptions D = new DownloadOptions(this);
        D.Default();
        return D;
    }

    /**
     * Scales the 0 to 100 percentage for each enabled target. The two targets with a max get
     * progress times max divided by 100, so a max of 500 and progress 40 give 200. The text target
     * gets a1, the value from getMaxInteger, then a2.
     */
    private void SetDownloadProgress(int progress){
        if(Download != null){
            if(Download.IsProgress)
                Download.p.setProgress(getMaxInteger2(Download.p.getMax(),progress));
            if(Download.IsProgress2)
                Download.p2.setProgress(getMaxInteger2(Download.p2.getMax(),progress));
            if(Download.IsProgress3) {
                Download.p3.setText(Download.a1 + String.valueOf(getMaxInteger(progress))+Download.a2);
            }
        }
    }

    /**
     * Runs only when options exist and SaveFile is set. Copy mode leaves the download in place and
     * copies it into Download.Dir, under Download.Name when one is set and otherwise under the
     * original name. Cut mode moves it with File.renameTo instead. Copy errors are logged, not
     * rethrown, so the success events still fire.
     */
    private void SetFileSave(String OldPath,String OldName){
        if(Download != null && Download.SaveFile){
            try {
                if(!Download.isCut) {
                    if(Download.Name == ""){
                        anywheresoftware.b4a.objects.streams.File.Copy(OldPath, OldName, Download.Dir, OldName);
                    }else{
                        anywheresoftware.b4a.objects.streams.File.Copy(OldPath, OldName, Download.Dir, Download.Name);
                    }
                }else{
                    File OldFile = new File(OldPath, OldName);
                    OldFile.renameTo(Download.Name == "" ? new File(Download.Dir, OldName) : new File(Download.Dir, Download.Name));
                }
            } catch (IOException e) {
                BA.Log("Save Downloaded File Error : " + e.getMessage());
            }
        }
    }

    /**
     * With no options, or with a Max of 100, the percentage is returned unchanged. Otherwise
     * integer maths scales it, so a Max of 10 and progress 57 give 570 / 100 = 5. The product is
     * taken before dividing, so it must fit in an int.
     */
    private int getMaxInteger(int progress){
        if(Download != null){
            if(Download.Max != 100)
                return  progress * Download.Max/100;
        }
        return progress ;
    }

    /**
     * The same truncating scale for a given max, so a max of 3 and progress 50 give 150 / 100 = 1.
     */
    private int getMaxInteger2(int Max, int progress){
        return progress * Max / 100 ;
    }

    /**
     * Each request method that keeps a record calls this first. It stores the record as
     * LastRetrofitRequest, where null leaves that field unchanged, and returns the Sender property
     * if it is set, otherwise the record itself. The returned object is the sender passed to every
     * event sub for that request.
     */
    private Object getRequestSender(Amir_RetrofitRequest Req){
        if(Req != null){
            LastRetrofitRequest = Req;
        }
        return Sender == null?Req:Sender;
    }

    @BA.Hide
    @Override
    public String toString() {
        return "Amir_Retrofit : "+super.toString();
    }

    /**
     * Static accessors to the shared client. They work only after some instance has built r, and
     * they read r at call time, so they follow the latest build.
     */
    public static class Amir_GetApiClass {
        public static Object Service(Class<?> cls) {
            // Retrofit's create builds an implementation of the given service interface, and a
            // class that is not an interface is rejected.
            return r.retrofit.create(cls);
        }

        public static  Object ApiClass(){
            return r.apiManager;
        }

        public static Observable.Transformer schedulersTransformer() {
            return r.schedulersTransformer;
        }

        public static Observable.Transformer onDdoTransformer() {
            return r.onDdoTransformer;
        }

        public static Observable.Transformer schedulersTransformerDown() {
            return r.schedulersTransformerDown;
        }

        public static Observable.Transformer handleErrTransformer() {
            // Unlike the three getters above, this calls the client's method on each call rather
            // than returning a field.
            return r.handleErrTransformer();
        }
    }



    /**
     * Forwards to the shared client's mcache. Every call reads r at call time, so after a rebuild
     * it reaches the new client's cache.
     */
    public class CacheManager {
        /**
         * One iterator wrapper per manager. Its iterator is fetched on first use and never reset,
         * so once it is exhausted it stays exhausted; call Cache() again for a new pass.
         */
        urls urlsIterator = new urls();
        public class urls{
            Iterator<String> it;
            public boolean hasNext() throws IOException {
                // Lazy: whichever of hasNext, Next or remove runs first fetches the URL iterator,
                // and later calls share it.
                return (it == null ? it = r.mcache.urls() : it).hasNext();
            }

            public String Next() throws IOException {
                return (it == null ? it = r.mcache.urls() : it).next();
            }

            /**
             * Removes the URL last returned by Next from the cache, through the shared iterator.
             */
            public void remove() throws IOException {
                (it == null ? it = r.mcache.urls() : it).remove();
            }
        }

        public void Delete() throws IOException {
            r.mcache.delete();
        }

        public void Close() throws IOException{
            r.mcache.close();
        }

        public void Initialize() throws IOException{
            r.mcache.initialize();
        }

        public void EvictAll() throws IOException {
            r.mcache.evictAll();
        }

        public urls getUrlsIterator() {
            return urlsIterator;
        }

        /**
         * Takes a new iterator on each call and copies every URL, independent of urlsIterator.
         */
        public List<String> getUrlsList() throws IOException {
            List<String> tags = new ArrayList<>();
            Iterator<String> iterator = r.mcache.urls();
            while (iterator.hasNext()) {
                tags.add(iterator.next());
            }
            return tags;
        }

        public int writeAbortCount(){
            return r.mcache.writeAbortCount();
        }

        public int writeSuccessCount(){
            return r.mcache.writeSuccessCount();
        }

        public long size() throws IOException {
            return r.mcache.size();
        }

        public long maxSize(){
            return r.mcache.maxSize();
        }

        public void flush() throws IOException {
            r.mcache.flush();
        }

        public boolean isClosed(){
            return r.mcache.isClosed();
        }

        public String getDirectoryPath(){
            return r.mcache.directory().getPath();
        }

        public String getDirectoryName(){
            return r.mcache.directory().getName();
        }

        public long getDirectoryUsableSpace(){
            return r.mcache.directory().getUsableSpace();
        }

        public long getDirectoryFreeSpace(){
            return r.mcache.directory().getFreeSpace();
        }

        public long getDirectoryTotalSpace(){
            return r.mcache.directory().getTotalSpace();
        }

        public boolean getDirectoryDelete(){
            // File.delete removes only an empty directory and returns false otherwise.
            return r.mcache.directory().delete();
        }

        public void DirectoryDeleteOnExit(){
            // Deletion is deferred to JVM exit and, like delete, removes only an empty directory.
            r.mcache.directory().deleteOnExit();
        }

        public File getDirectory(){
            return r.mcache.directory();
        }

        @BA.Hide
        public Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR(){
            // Hidden from B4A: returns the client's cache-control rewriting interceptor as it is
            // stored.
            return r.REWRITE_CACHE_CONTROL_INTERCEPTOR1;
        }

        @BA.Hide
        public Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR_OFFLINE(){
            return r.REWRITE_CACHE_CONTROL_INTERCEPTOR_OFFLINE1;
        }


    }

    public class CookieManager{
        /**
         * HttpUrl.parse returns null for text that is not an http or https URL. Cookie.parse
         * returns null when the string is not a valid cookie.
         */
        public Cookie ParseCookie(String HttpUrl,String CookieString) {
            HttpUrl url = okhttp3.HttpUrl.parse(HttpUrl);
            return Cookie.parse(url, CookieString);
        }

        /**
         * Headers.of takes a name-to-value map, so at most one Set-Cookie value reaches parseAll.
         * Only Set-Cookie headers are read, so a map without one gives an empty list.
         */
        public List<Cookie> ParseAllCookie(String HttpUrl, Map<String, String> headers) {
            Headers cookieHeaders = Headers.of(headers);
            HttpUrl url = okhttp3.HttpUrl.parse(HttpUrl);
            return Cookie.parseAll(url, cookieHeaders);
        }

        public List<Cookie> LoadAll() {
            // Reads the shared client's cookie store, so all instances see the same cookies.
            return r.mcookieManager.LoadAll();
        }

        public void Clear(){
            r.mcookieManager.clear();
        }

        public void ClearSession(){
            r.mcookieManager.clearSession();
        }

        public List<Cookie> LoadForRequest(String HttpUrl){
            // The Url is parsed with HttpUrl.parse, which gives null for text that is not an http
            // or https URL.
            return r.mcookieManager.loadForRequest(okhttp3.HttpUrl.parse(HttpUrl));
        }

        public void SaveFromResponse(String HttpUrl, List<Cookie> cookies){
            // Stores the cookies under the parsed Url in the shared client's store.
            r.mcookieManager.saveFromResponse(okhttp3.HttpUrl.parse(HttpUrl),cookies);
        }

    }

    /**
     * A read-only view of one okhttp Cookie, where each getter forwards to it.
     */
    public class CookieItem{

        Cookie cookie;

        public CookieItem(Cookie cookie) {
            this.cookie = cookie;
        }

        public String getDomain(){
            return cookie.domain();
        }

        public String getName(){
            return cookie.name();
        }

        public String getPath(){
            return cookie.path();
        }

        public String getValue(){
            return cookie.value();
        }

        public boolean getHostOnly(){
            return cookie.hostOnly();
        }

        public boolean getPersistent(){
            return cookie.persistent();
        }

        public boolean getSecure(){
            return cookie.secure();
        }

        public long getExpiresAt(){
            // Milliseconds since the epoch, as okhttp reports them.
            return cookie.expiresAt();
        }

        public boolean getHttpOnly(){
            return cookie.httpOnly();
        }

        public boolean Matches(String url){
            // Parses url with HttpUrl.parse and tests the cookie's domain, path and secure rules
            // against it.
            return  cookie.matches(HttpUrl.parse(url));
        }


    }
}
