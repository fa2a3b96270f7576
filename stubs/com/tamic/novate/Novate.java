// Stand-in for the customised Novate fork's Novate client (the fork is not served by any registry).
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tamic.novate.download.DownLoadCallBack;
import com.tamic.novate.util.FileUtil;
import com.tamic.novate.util.NetworkUtil;
import com.tamic.novate.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Multipart;
import retrofit2.http.OPTIONS;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Retrofit 2 + OkHttp 3 + RxJava 1 client. Every request runs on the io scheduler, is delivered on the main
 * looper and returns its Subscription; errors arrive as com.tamic.novate.Throwable.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Novate {
    // Builder collects the OkHttp settings: network interceptors, an optional disk cache with its
    // two Cache-Control interceptors and an optional in-memory cookie jar. build then makes the
    // Retrofit instance and the Api proxy kept in apiManager. Each verb method calls one Api
    // method and passes it through call, which subscribes on the io scheduler, delivers results
    // through mainScheduler (posts to a Handler on the main looper) and wraps any error with
    // Throwable.of. Start picks the verb from its lower-case name and replaces a params value that
    // is not a Map with an empty map; json, body and upload take params directly instead.
    // Downloads take their own path: save streams the body to a file on io threads through write,
    // which posts progress to the main thread only when the whole percentage changes (0 while the
    // length is unknown). onCancel is posted only when the subscription ends before completion or
    // an error.
    public retrofit2.Retrofit retrofit;
    public OkHttpClient okHttpClient;
    public Object apiManager;
    public Cache mcache;
    public Cookies mcookieManager;
    public Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR1, REWRITE_CACHE_CONTROL_INTERCEPTOR_OFFLINE1;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Scheduler mainScheduler = Schedulers.from(main::post);
    public Observable.Transformer<Object, Object> schedulersTransformer =
            o -> o.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(mainScheduler);
    /** For work done on subscription that must run on the main thread (dialogs, views). */
    public Observable.Transformer<Object, Object> onDdoTransformer = o -> o.subscribeOn(mainScheduler);
    /** Downloads: the body is read and written off the main thread. */
    public Observable.Transformer<Object, Object> schedulersTransformerDown =
            o -> o.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io());

    /** The service behind every request; apiManager is its proxy. */
    public interface Api {
        @GET Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> map);
        @DELETE Observable<ResponseBody> delete(@Url String url, @QueryMap Map<String, Object> map);
        @OPTIONS Observable<ResponseBody> options(@Url String url, @QueryMap Map<String, Object> map);
        @HEAD Observable<Response<Void>> head(@Url String url, @QueryMap Map<String, Object> map);
        @FormUrlEncoded @POST Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> map);
        @FormUrlEncoded @POST Observable<ResponseBody> form(@Url String url, @FieldMap(encoded = true) Map<String, Object> map);
        @FormUrlEncoded @PUT Observable<ResponseBody> put(@Url String url, @FieldMap Map<String, Object> map);
        @FormUrlEncoded @PATCH Observable<ResponseBody> patch(@Url String url, @FieldMap Map<String, Object> map);
        @POST Observable<ResponseBody> body(@Url String url, @Body RequestBody body);
        @Multipart @POST Observable<ResponseBody> parts(@Url String url, @PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part file);
        @Multipart @POST Observable<ResponseBody> described(@Url String url, @Part("description") RequestBody description, @Part MultipartBody.Part file);
        @Streaming @GET Observable<ResponseBody> stream(@Url String url);
        @GET Observable<ResponseBody> fetch(@Url String url);
    }

    private Novate(Context context) {
        this.context = context;
    }

    private Api api() {
        return (Api) apiManager;
    }

    private Subscription call(Observable o, Subscriber<ResponseBody> s) {
        return o.compose(schedulersTransformer).compose(handleErrTransformer()).subscribe(s);
    }

    public Observable.Transformer<Object, Object> handleErrTransformer() {
        return o -> o.onErrorResumeNext(e -> Observable.error(Throwable.of(e)));
    }

    /** Runs the verb named in lower case; params is the map (or the json text / body). */
    public Subscription Start(String url, String method, Object params, Subscriber<ResponseBody> s) {
        Map<String, Object> m = params instanceof Map ? (Map<String, Object>) params : new HashMap<>();
        switch (method) {
            case "get": return get(url, m, s);
            case "post": return post(url, m, s);
            case "put": return put(url, m, s);
            case "patch": return PATCH(url, m, s);
            case "delete": return delete(url, m, s);
            case "head": return head(url, m, s);
            case "options": return Options(url, m, s);
            case "form": return form(url, m, s);
            case "json": return json(url, String.valueOf(params), s);
            case "body": case "upload": return body(url, params, s);
            default: return call(Observable.error(new IllegalArgumentException("Unknown method: " + method)), s);
        }
    }

    public Subscription get(String url, Map<String, Object> map, Subscriber<ResponseBody> s) {
        return call(api().get(url, map), s);
    }

    public Subscription delete(String url, Map<String, Object> map, Subscriber<ResponseBody> s) {
        return call(api().delete(url, map), s);
    }

    public Subscription Options(String url, Map<String, Object> map, Subscriber<ResponseBody> s) {
        return call(api().options(url, map), s);
    }

    /** HEAD has no body: an empty one is handed on. */
    public Subscription head(String url, Map<String, Object> map, Subscriber<ResponseBody> s) {
        return call(api().head(url, map).map(r -> {
            if (!r.isSuccessful()) throw new HttpException(r);
            return ResponseBody.create(null, "");
        }), s);
    }

    public Subscription post(String url, Map<String, Object> map, Subscriber<ResponseBody> s) {
        return call(api().post(url, map), s);
    }

    /** Form fields sent as given (already URL-encoded). */
    public Subscription form(String url, Map<String, Object> map, Subscriber<ResponseBody> s) {
        return call(api().form(url, map), s);
    }

    /** Form fields URL-encoded here. */
    public Subscription form2(String url, Map<String, Object> map, Subscriber<ResponseBody> s) {
        return call(api().post(url, map), s);
    }

    public Subscription put(String url, Map<String, Object> map, Subscriber<ResponseBody> s) {
        return call(api().put(url, map), s);
    }

    public Subscription PATCH(String url, Map<String, Object> map, Subscriber<ResponseBody> s) {
        return call(api().patch(url, map), s);
    }

    public Subscription json(String url, String json, Subscriber<ResponseBody> s) {
        return call(api().body(url, Utils.createJson(json)), s);
    }

    /** A RequestBody goes as it is, anything else as its Gson JSON. */
    public Subscription body(String url, Object body, Subscriber<ResponseBody> s) {
        return call(api().body(url, body instanceof RequestBody ? (RequestBody) body : Utils.createJson(new Gson().toJson(body))), s);
    }

    public Subscription upload(String url, RequestBody body, Subscriber<ResponseBody> s) {
        return call(api().body(url, body), s);
    }

    public Subscription uploadFileWithPartMap(String url, Map<String, RequestBody> parts, MultipartBody.Part file, Subscriber<ResponseBody> s) {
        return call(api().parts(url, parts, file), s);
    }

    public Subscription uploadFlies(String url, Map<String, RequestBody> parts, Subscriber<ResponseBody> s) {
        return call(api().parts(url, parts, null), s);
    }

    public Subscription uploadFlie(String url, RequestBody description, MultipartBody.Part file, Subscriber<ResponseBody> s) {
        return call(api().described(url, description, file), s);
    }

    public Subscription uploadImage(String url, File file, Subscriber<ResponseBody> s) {
        return call(api().parts(url, new HashMap<>(), MultipartBody.Part.createFormData("image", file.getName(), Utils.createImage(file))), s);
    }

    /** Saves under the app's files dir, named after the URL. */
    public Subscription download(String url, DownLoadCallBack cb) {
        return save(api().stream(url), url, url, context.getFilesDir().getPath(), FileUtil.getFileNameWithURL(url), cb);
    }

    public Subscription download(String key, String url, String savePath, String name, DownLoadCallBack cb) {
        return save(api().stream(url), key, url, savePath, name, cb);
    }

    /** For small files: the body is buffered before it is written. */
    public Subscription downloadMin(String key, String url, String savePath, String name, DownLoadCallBack cb) {
        return save(api().fetch(url), key, url, savePath, name, cb);
    }

    /** Writes the body to savePath/name on the io thread; every callback runs on the main thread. */
    private Subscription save(Observable<ResponseBody> o, String key, String url, String dir, String name, DownLoadCallBack cb) {
        final String k = key == null || key.isEmpty() ? url : key;
        Observable<File> written = o.compose(schedulersTransformerDown)
                .flatMap(b -> Observable.fromCallable(() -> write((ResponseBody) b, k, new File(dir, name), cb)));
        return written.observeOn(mainScheduler).subscribe(new Subscriber<File>() {
            boolean done;

            @Override
            public void onStart() {
                add(Subscriptions.create(() -> {
                    if (!done) main.post(cb::onCancel);
                }));
                cb.onStart(k);
            }

            @Override
            public void onNext(File f) {
                cb.onSucess(k, dir, name, f.length());
            }

            @Override
            public void onCompleted() {
                done = true;
                cb.onCompleted();
            }

            @Override
            public void onError(java.lang.Throwable e) {
                done = true;
                cb.onError(Throwable.of(e));
            }
        });
    }

    private File write(ResponseBody body, String key, File f, DownLoadCallBack cb) throws IOException {
        f.getParentFile().mkdirs();
        long total = body.contentLength(), got = 0;
        int last = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(f)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                got += n;
                int p = total > 0 ? (int) (got * 100 / total) : 0;
                if (p != last) {
                    last = p;
                    long at = got;
                    main.post(() -> cb.onProgress(key, p, at, total));
                }
            }
        }
        return f;
    }

    /** In-memory cookie store. */
    public static final class Cookies implements CookieJar {
        private final List<Cookie> all = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            for (Cookie c : cookies) {
                for (Iterator<Cookie> i = all.iterator(); i.hasNext(); ) {
                    Cookie o = i.next();
                    if (o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path())) i.remove();
                }
                if (c.expiresAt() > System.currentTimeMillis()) all.add(c);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> out = new ArrayList<>();
            for (Cookie c : all) if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) out.add(c);
            return out;
        }

        public synchronized List<Cookie> LoadAll() {
            return new ArrayList<>(all);
        }

        public synchronized void clear() {
            all.clear();
        }

        /** Drops the cookies that end with the session. */
        public synchronized void clearSession() {
            all.removeIf(c -> !c.persistent());
        }
    }

    public static final class Builder {
        public String ComE2, SucE2, ErrE2;
        public boolean ComEb2, SucEb2, ErrEb2, SingleEvent, CallAdapterE;
        public ir.sylavio.retrofit.CallAdapter CallAdapter;
        private final Context context;
        private final OkHttpClient.Builder client = new OkHttpClient.Builder();
        private String baseUrl;
        private Cache cache;
        private Cookies cookies;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder baseUrl(String url) {
            baseUrl = url;
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor i) {
            client.addNetworkInterceptor(i);
            return this;
        }

        /** A 10 MB cache in the cache dir; responses without Cache-Control are kept 60 s, and used when offline. */
        public Builder addCache(boolean on) {
            if (on && cache == null) {
                cache = new Cache(new File(context.getCacheDir(), "novate_cache"), 10 * 1024 * 1024);
                client.cache(cache).addNetworkInterceptor(online()).addInterceptor(offline(context));
            }
            return this;
        }

        public Builder addCookie(boolean on) {
            if (on && cookies == null) client.cookieJar(cookies = new Cookies());
            return this;
        }

        public Novate build() {
            Novate n = new Novate(context);
            n.okHttpClient = client.build();
            n.retrofit = new retrofit2.Retrofit.Builder().baseUrl(baseUrl).client(n.okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
            n.apiManager = n.retrofit.create(Api.class);
            n.mcache = cache;
            n.mcookieManager = cookies;
            n.REWRITE_CACHE_CONTROL_INTERCEPTOR1 = online();
            n.REWRITE_CACHE_CONTROL_INTERCEPTOR_OFFLINE1 = offline(context);
            return n;
        }

        private static Interceptor online() {
            return chain -> {
                okhttp3.Response r = chain.proceed(chain.request());
                return r.header("Cache-Control") != null ? r
                        : r.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=60").build();
            };
        }

        private static Interceptor offline(Context context) {
            return chain -> chain.proceed(NetworkUtil.isNetworkAvailable(context) ? chain.request()
                    : chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
        }
    }
}
