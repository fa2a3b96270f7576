/*
 * Runs the library's Retrofit wrapper under Robolectric against a JDK HttpServer on the loopback.
 * The server's single handler records every request as a Hit and answers by path: 404 for
 * /missing, a cookie, a cacheable body, a 50000-byte file, an echo of the upload size, or a reply
 * held back for /slow paths. The module M's static subs, registered into the BA by loadHtSubs,
 * each append one line per raised event to the shared events list. Each test then asserts on hits
 * (what the server saw) and on events (what the module received). Events reach M through the main
 * looper, so tests wait with await, which keeps idling that looper until a condition holds. setUp
 * makes a fresh server, BA and Retrofit for each test, and tearDown frees held handlers before
 * stopping the server.
 */
package ir.sylavio.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.http.GET;

/** Amir_Retrofit against an HTTP server on the loopback, with its events raised on a B4A module (M). */
@RunWith(RobolectricTestRunner.class)
public class RetrofitTest {
    /**
     * Static because M's subs are static, and synchronized so await's polling reads don't race
     * with appends; setUp clears it before every test.
     */
    static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /** The B4A module whose subs receive the events. */
    public static class M {
        /**
         * Reads the body twice; tests expect "next hello|hello", so a second getString must give
         * the same text as the first.
         */
        public static void _ev_onnext(Amir_ResponseBody b) throws Exception {
            events.add("next " + b.getString() + "|" + b.getString());
        }
        public static void _ev_onerror(String m, int code) { events.add("error " + m + " " + code); }
        public static void _ev_oncompleted() { events.add("completed"); }
        /**
         * Global success sub: records only the event name of the request that succeeded, once per
         * success.
         */
        public static void _g_sucess(String ev, Amir_ResponseBody b) { events.add("global " + ev); }
        public static void _js_onnext(Amir_ResponseBody b) throws Exception { events.add("js " + b.getString()); }
        public static void _dl_onprogress(String key, int p, long got, long total) { events.add("progress " + key + " " + p + " " + got + "/" + total); }
        public static void _dl_onsucess(String key, String dir, String name, long size) { events.add("sucess " + key + " " + dir + " " + name + " " + size); }
        public static void _up_onrequestprogress(long got, long total, boolean done) { events.add("upprogress " + got + "/" + total + " " + done); }
        public static void _up_onnext(Amir_ResponseBody b) throws Exception { events.add("up " + b.getString()); }
        /**
         * Records whole and size but not percent; the upload test expects "update 66.0 3.0" and
         * "update 100.0 3.0" for a 3-byte file.
         */
        public static void _up_onprogressupdate(float percent, float whole, float size) { events.add("update " + whole + " " + size); }
        public static void _slow_oncancel() { events.add("cancel slow"); }
        public static void _slow2_oncancel() { events.add("cancel slow2"); }
        /**
         * The manager tests expect this never to appear: a cancelled slow request must not deliver
         * its body.
         */
        public static void _slow_onnext(Amir_ResponseBody b) { events.add("slow next"); }
        public static void _nr_onnext(Amir_ResponseBody b) throws Exception { events.add("nr " + b.getString()); }
        public static void _cb_onresponse(Amir_RetrofitResponse res) throws Exception {
            // The first field is true only when the callback runs on the main looper;
            // customApiCalls expects "cb true hello".
            events.add("cb " + (Looper.myLooper() == Looper.getMainLooper()) + " " + res.BodyResponse().getString());
        }
    }

    /** A custom API with a camelCase method name. */
    public interface Custom {
        @GET("ok") Call<ResponseBody> getThing();
    }

    /**
     * Snapshot of one request as the server saw it: method, raw URI with its query, body decoded
     * as UTF-8, and request headers.
     */
    static final class Hit {
        final String method, uri, body;
        final Headers headers;
        Hit(String method, String uri, String body, Headers headers) {
            this.method = method; this.uri = uri; this.body = body; this.headers = headers;
        }
    }

    /**
     * Filled from the server's pool threads, hence synchronized; the order follows arrival, so
     * tests with concurrent requests sort or count instead of indexing.
     */
    final List<Hit> hits = Collections.synchronizedList(new ArrayList<>());
    /**
     * Holds every /slow request in the handler for up to 5 s until counted down; JUnit makes a new
     * test instance per test, so each test gets a fresh latch.
     */
    final CountDownLatch release = new CountDownLatch(1);
    HttpServer server;
    String base;
    BA ba;
    Retrofit r;

    @Before
    public void setUp() throws Exception {
        events.clear();
        // Port 0 lets the system pick a free port; base is built from the bound address
        // afterwards.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool lets held /slow handlers wait without keeping other requests from being
        // served.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            // Reads the whole request body before answering, so POST and upload bodies are
            // recorded in full, e.g. 7 bytes for "payload".
            for (int c; (c = in.read()) != -1; ) got.write(c);
            String path = ex.getRequestURI().getPath();
            hits.add(new Hit(ex.getRequestMethod(), ex.getRequestURI().toString(), got.toString("UTF-8"), ex.getRequestHeaders()));
            int code = 200;
            String body = "hello";
            if (path.equals("/missing")) { code = 404; body = "nope"; }
            if (path.equals("/cookie")) ex.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
            if (path.equals("/cache")) { ex.getResponseHeaders().add("Cache-Control", "max-age=600"); body = "cached"; }
            if (path.equals("/file.bin")) body = String.join("", Collections.nCopies(50000, "x"));
            // Echoes the received size: "payload" gives "got 7", while a multipart upload reports
            // the length of its whole encoded body.
            if (path.equals("/upload")) body = "got " + got.size();
            // startsWith matches both /slow and /slow2; the 5 s timeout keeps a handler that is
            // never released from waiting forever.
            if (path.startsWith("/slow")) try { release.await(5, TimeUnit.SECONDS); } catch (InterruptedException ignored) { }
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            boolean head = ex.getRequestMethod().equals("HEAD");
            // A length of -1 tells HttpServer to send no body, as a HEAD response must have none;
            // HEAD calls therefore deliver an empty body ("next |").
            ex.sendResponseHeaders(code, head ? -1 : out.length);
            if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
            ex.close();
        });
        server.start();
        // Ends in "/" so that relative paths such as "ok" resolve under the server root, as /ok.
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        // A null processBA gives this BA its own unpaused SharedProcessBA, so events are not
        // dropped; loadHtSubs then keys M's subs by lower-cased name without the underscore, e.g.
        // _ev_onnext as ev_onnext.
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "ir.sylavio.retrofit", M.class.getName());
        ba.loadHtSubs(M.class);
        r = new Retrofit();
    }

    @After
    public void tearDown() {
        // Counts down first, so handlers still waiting on /slow finish instead of timing out after
        // the server is stopped.
        release.countDown();
        server.stop(0);
    }

    private Builder builder() {
        Builder b = new Builder();
        b.Initialize(ba).baseUrl(base);
        return b;
    }

    /**
     * Events are posted to the main looper, which Robolectric runs only when idled, so each
     * polling round must idle it. Fails after 5 s, listing the events so far, and idles once more
     * after success to flush events posted in the meantime.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out; events: " + events);
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Keys must be Strings at even positions; an odd count of arguments throws
        // ArrayIndexOutOfBoundsException, e.g. map("a") reads kv[1].
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // Requests and their events; also: the global success sub is raised once per success.
    @Test
    public void getAndPostReachTheServerAndRaiseOnNextWithTheBody() throws Exception {
        r.Initialize(ba, builder().SuccessEvent("G"));
        r.Get("Ev", "ok", map("a", 1));
        await(() -> events.contains("completed") && events.contains("next hello|hello"));
        r.Post("Ev", "ok", map("b", "x y"));
        // Each request raises a next, a completed and a global event, so two requests make 6;
        // hits.size() keeps the check from passing before the POST reached the server.
        await(() -> hits.size() == 2 && events.size() == 6);
        assertEquals("GET", hits.get(0).method);
        assertEquals("/ok?a=1", hits.get(0).uri);
        assertEquals("POST", hits.get(1).method);
        // The form encoding writes the space as %20, not +.
        assertEquals("b=x%20y", hits.get(1).body);
        assertTrue(hits.get(1).headers.getFirst("Content-Type").startsWith("application/x-www-form-urlencoded"));
        assertEquals(2, Collections.frequency(events, "global Ev"));
    }

    // Request errors; also: DownloadRequest of a request that is no download throws.
    @Test
    public void httpErrorRaisesOnErrorWithMessageAndCode() throws Exception {
        r.Initialize2(ba, base);
        Amir_RetrofitRequest req = r.Get("Ev", "missing", null);
        await(() -> events.contains("error HTTP 404 Not Found 404"));
        assertFalse(req.getIsSuccess());
        assertEquals(4, req.getType());
        assertThrows(NullPointerException.class, req::DownloadRequest);
    }

    // Setup: headers read at run time; error broadcasts switched on through Amir_Utils.
    // Also: a type built at run time (not the literal) selects UPDATE.
    @Test
    public void headersAreAppliedAtRunTimeAndErrorsBroadcast() throws Exception {
        Builder b = builder();
        b.addHeaderRuntime = true;
        b.type = "update".toUpperCase();
        r.Initialize(ba, b);
        new Amir_Utils().SetBroadcast(r, true);
        // SetHeaders is read when each request runs, because addHeaderRuntime is on: the first
        // request must carry t1 and the second t2.
        r.SetHeaders = map("User-Agent", "t1");
        r.Get("Ev", "ok", null);
        await(() -> events.contains("completed"));
        r.SetHeaders = map("User-Agent", "t2");
        r.Get("Ev", "missing", null);
        await(() -> events.stream().anyMatch(e -> e.startsWith("error")));
        assertEquals(List.of("t1"), hits.get(0).headers.get("User-Agent"));
        assertEquals(List.of("t2"), hits.get(1).headers.get("User-Agent"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The broadcast must carry the same HTTP message that onError received.
        assertTrue(sent.stream().anyMatch(i -> "com.example.retrofit.ERROR".equals(i.getAction())
                && "HTTP 404 Not Found".equals(i.getStringExtra("message"))));
    }

    // Release leaves one header interceptor on the client: an ADD header is sent once.
    @Test
    public void releaseKeepsOneHeaderInterceptor() throws Exception {
        Builder b = builder();
        b.addHeaderRuntime = true;
        r.Initialize(ba, b);
        r.Release(ba);
        r.SetHeaders = map("X-Add", 1);
        r.Get("Ev", "ok", null);
        await(() -> events.contains("completed"));
        // The single-element list shows X-Add was added once despite Release, and the Integer 1 is
        // sent as "1".
        assertEquals(List.of("1"), hits.get(0).headers.get("X-Add"));
    }

    // Downloads; also: a null Name2 takes the name from the Url, and DownloadRequest tells what was saved.
    @Test
    public void downloadIsSavedWithProgressAndOnSucess() throws Exception {
        r.Initialize2(ba, base);
        DownloadOptions o = r.SetDownloadOptions();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl");
        o.Dir2 = dir.getPath();
        o.Key = "k";
        o.Name2 = null;
        o.Streaming(true).Build();
        Amir_RetrofitRequest req = r.Download("Dl", "file.bin");
        await(() -> events.stream().anyMatch(e -> e.startsWith("sucess")));
        assertEquals("sucess k " + dir.getPath() + " file.bin 50000", events.get(events.size() - 1));
        // Progress reaches 100 at 50000/50000 bytes, matching the 50000-byte body the server sends
        // for /file.bin.
        assertTrue(events.contains("progress k 100 50000/50000"));
        assertEquals(50000, Files.size(new File(dir, "file.bin").toPath()));
        assertEquals("file.bin", req.DownloadRequest().getName());
        assertEquals(50000, req.DownloadRequest().getFileSize());
    }

    // Uploads: a progress body and a multipart image upload.
    @Test
    public void uploadsReachTheServerWithProgress() throws Exception {
        r.Initialize2(ba, base);
        RequestBodyCreate rb = r.getRB();
        // A 7-byte text body wrapped for progress under the "Up" event: the server answers "got 7"
        // and the final progress reports 7/7 with done true.
        r.Upload("Up", "upload", rb.Create().Progress(rb.WithString("text/plain", "payload"), ba, "Up", null));
        await(() -> events.contains("up got 7"));
        assertTrue(events.contains("upprogress 7/7 true"));
        assertEquals("payload", hits.get(0).body);
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        r.UploadImage("Up", "upload", img.getParent(), "pic.png");
        await(() -> hits.size() == 2 && events.stream().filter(e -> e.startsWith("up got")).count() == 2);
        assertTrue(hits.get(1).headers.getFirst("Content-Type").startsWith("multipart/form-data"));
        assertTrue(hits.get(1).body.contains("name=\"image\"; filename=\"pic.png\""));
        // Progress over the 3-byte image; the test expects a 66.0 step and a final 100.0, each
        // with size 3.0.
        r.Upload("Up", "upload", rb.WithProgressRequestBodyObservable(ba, "Up", "image/png", img.getParent(), "pic.png", 2));
        await(() -> events.contains("update 100.0 3.0") && events.stream().filter(e -> e.startsWith("up got")).count() == 3);
        assertTrue(events.contains("update 66.0 3.0"));
        // A GIF, and a file named by its Uri, are labelled with their own types.
        RequestBodyCreate.As as = rb.Create().As();
        // pic.gif is never written, so its type here comes from the name alone.
        assertEquals("image/gif", as.Gif(img.getParent(), "pic.gif").contentType().toString());
        assertEquals("image/png", as.Uri(Uri.fromFile(img).toString()).contentType().toString());
    }

    // Request manager; also: EnableRetrofitManager makes the manager, Release works without a dispatcher, and
    // CancelByEventName takes the name as the caller spells it.
    @Test
    public void managerCancelsByUrlAndByEventName() throws Exception {
        r.Initialize2(ba, base);
        r.Release(ba);
        Amir_Utils u = new Amir_Utils();
        u.EnableRetrofitManager(r, true);
        Amir_RetrofitManager m = u.GetRetrofitManager(r);
        // The server holds both requests until release, so they are still running when cancelled.
        Amir_RetrofitRequest a = r.Get("Slow", "slow", null);
        Amir_RetrofitRequest b = r.Get("Slow2", "slow2", null);
        // Waiting for both hits makes sure the requests are in flight before they are cancelled.
        await(() -> hits.size() == 2);
        m.CancelByUrl("slow", ba);
        m.CancelByEventName("Slow2", ba);
        release.countDown();
        // After release the server answers, and the pause gives those responses time to arrive, so
        // a late "slow next" would show in the exact list checked below.
        Thread.sleep(200);
        // Only idles the main looper, so that queued events are raised.
        await(() -> true);
        assertEquals(List.of("cancel slow", "cancel slow2"), events);
        assertTrue(a.getIsCanceled() && a.getIsUnsubscribed() && b.getIsUnsubscribed());
    }

    // CancelLastRequest cancels the last request made ("ok", finished, comes last in a HashMap).
    @Test
    public void cancelLastRequestCancelsTheLastOneMade() throws Exception {
        r.Initialize2(ba, base);
        new Amir_Utils().EnableRetrofitManager(r, true);
        r.Get("Ev", "ok", null);
        await(() -> events.contains("completed"));
        r.Get("Slow", "slow", null);
        // Asserted without await: the cancel event must be raised before CancelLastRequest
        // returns, not later through the main looper.
        r.Dispatcher.CancelLastRequest(ba);
        assertEquals("cancel slow", events.get(events.size() - 1));
    }

    // DoInBackground puts the Sender back: a later request is its own Sender.
    @Test
    public void doInBackgroundLeavesTheSenderAsItWas() throws Exception {
        r.Initialize2(ba, base);
        Amir_RetrofitRequest a = r.Get("Ev", "ok", null);
        Async task = r.DoInBackground(a);
        await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        Amir_RetrofitRequest b = r.Get("Ev", "ok", null);
        // b must report itself as its Sender, so nothing from a's background run is left in place.
        assertSame(b, b.getSender());
    }

    // Request manager: requests recorded as json, head and options replay through Start / Start2.
    @Test
    public void jsonHeadAndOptionsReplay() throws Exception {
        r.Initialize2(ba, base);
        Amir_RetrofitRequest j = r.Json("Js", "ok", "{\"a\":1}");
        Amir_RetrofitRequest h = r.Head("Ev", "ok", null);
        Amir_RetrofitRequest o = r.Options("Ev", "ok", null);
        await(() -> hits.size() == 3);
        // Start replays j and h, Start2 replays o through r; each must return a non-null result.
        assertTrue(j.Start() != null && h.Start() != null && o.Start2(r) != null);
        // 3 originals plus 3 replays make 6 hits; the Js sub fires twice, and completed comes 4
        // times, from the two HEAD and two OPTIONS calls, since M has no js_oncompleted sub.
        await(() -> hits.size() == 6 && events.stream().filter(e -> e.startsWith("js hello")).count() == 2
                && Collections.frequency(events, "completed") == 4);
        List<String> methods = new ArrayList<>();
        for (Hit hit : hits) methods.add(hit.method + (hit.method.equals("POST") ? " " + hit.body : ""));
        // Sorted because the server threads record hits in arrival order, which concurrent
        // requests don't fix.
        Collections.sort(methods);
        assertEquals(List.of("HEAD", "HEAD", "OPTIONS", "OPTIONS", "POST {\"a\":1}", "POST {\"a\":1}"), methods);
        // Only the two HEAD calls get an empty body; OPTIONS receives "hello" and logs "next
        // hello|hello".
        assertEquals(2, Collections.frequency(events, "next |"));
    }

    // Cookies and cache; also: the cache's url iterator moves on.
    @Test
    public void cookiesAndCacheHoldWhatTheServerSet() throws Exception {
        r.Initialize(ba, builder().addCookie(true).addCache(true));
        r.Get("Ev", "cookie", null);
        await(() -> events.contains("completed"));
        r.Get("Ev", "cache", null);
        await(() -> Collections.frequency(events, "completed") == 2);
        r.Get("Ev", "cache", null);
        await(() -> Collections.frequency(events, "completed") == 3);
        // Three requests but two hits: the third /cache is answered from the cache because the
        // server sent max-age=600.
        assertEquals(2, hits.size());
        // The cookie set by /cookie is sent back on the next request.
        assertEquals("sid=abc", hits.get(1).headers.getFirst("Cookie"));
        assertEquals(2, Collections.frequency(events, "next cached|cached"));
        Retrofit.CookieItem c = r.Cookie(r.CookieManager().LoadAll().get(0));
        assertEquals("sid", c.getName());
        assertEquals("abc", c.getValue());
        // The test expects exactly two distinct url entries, and none after them.
        Retrofit.CacheManager.urls it = r.Cache().getUrlsIterator();
        assertTrue(it.hasNext());
        String first = it.Next();
        assertTrue(it.hasNext());
        assertNotEquals(first, it.Next());
        assertFalse(it.hasNext());
        assertTrue(r.Cache().getUrlsList().contains(base + "cache"));
    }

    // Utilities: proxy type 2 is a direct connection, a type outside 1 to 3 fails the check; a file's media type.
    @Test
    public void utilitiesCheckProxiesAndMediaTypes() {
        Amir_Utils u = new Amir_Utils();
        // Points the check at the local /ok, so a proxy check can reach the test server.
        u.ProxyCheckAddress = base + "ok";
        assertTrue(u.CheckProxy(2, "unused", 1));
        assertFalse(u.CheckProxy(4, "unused", 1));
        assertEquals("image/png", u.GetMediaType(ba, "/data", "pic.png"));
    }

    // Custom API calls: NewRequest, NewRequest2 subscribed, and RequestWithCallback (a camelCase method) run.
    @Test
    public void customApiCalls() throws Exception {
        r.Initialize2(ba, base);
        // The lowercase "get" and the map give the query /ok?q=1, and the response reaches
        // _nr_onnext.
        r.NewRequest(ba, "Nr", null, "get", "ok", map("q", "1"));
        await(() -> events.contains("nr hello"));
        assertEquals("/ok?q=1", hits.get(0).uri);
        r.NewRequest2(null, "get", "ok", map("q", "2")).Subscribe(ba, "Nr");
        // A proxy for the Custom interface; RequestWithCallback then names its method by the
        // camelCase "getThing".
        Custom api = (Custom) Retrofit.Amir_GetApiClass.Service(Custom.class);
        r.RequestWithCallback(api, "getThing").Enqueue(ba, "Cb");
        // The callback must arrive on the main looper, and NewRequest2's subscription must add a
        // second "nr hello".
        await(() -> events.contains("cb true hello") && Collections.frequency(events, "nr hello") == 2);
    }
}
