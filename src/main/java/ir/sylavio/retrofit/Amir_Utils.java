/*
 * Exposes helper methods to B4A code under the name Amir_RetrofitUtils. The helpers fall into four
 * groups: URL and file helpers that wrap FileUtil and the java.net coders, and device connectivity
 * queries through ConnectivityManager and TelephonyManager. There are also blocking reachability
 * and proxy probes, and accessors that read or set flags on a Retrofit instance. The probe methods
 * read the public address and timeout fields, so callers set those before probing. CheckProxy
 * builds its Proxy through the private proxy helper, and RunRequest routes a request-method name
 * to the matching Retrofit call.
 */
package ir.sylavio.retrofit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

import com.sylavio.UrlEscapeUtils;
import com.tamic.novate.util.FileUtil;
import com.tamic.novate.util.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@BA.ShortName("Amir_RetrofitUtils")

public class Amir_Utils {
    /**
     * Target that CheckNetwork connects to; hidden from B4A but public, so Java code can change it
     * before a probe.
     */
    @BA.Hide
    public String NetworkCheckAddress = "https://www.google.com" ;
    /**
     * Target that CheckProxy connects to through the proxy under test.
     */
    @BA.Hide
    public String ProxyCheckAddress = "http://www.yahoo.com" ;
    /**
     * Connect timeouts in milliseconds for CheckProxy and CheckNetwork; with 1000 a probe gives up
     * connecting after one second.
     */
    @BA.Hide
    public int ProxyCheckTimeOut = 1000, NetworkCheckTimeOut=1000;

    public String GetUrlWithoutParameters(String url) throws URISyntaxException {
        URI uri = new URI(url);
        return new URI(
                uri.getScheme(),
                uri.getAuthority(),
                uri.getPath(),
                null, // Ignore the query part of the input url
                uri.getFragment()).toString();
    }

    public String GetFileNameWithURL(String url) {
        return FileUtil.getFileNameWithURL(url);
    }

    /**
     * Joins Dir and FileName with the B4A File.Combine helper and asks FileUtil for the type of
     * the resulting File.
     */
    public String GetMimeTypeFromFile(String Dir, String FileName) {
        return FileUtil.getMimeType(new File(anywheresoftware.b4a.objects.streams.File.Combine(Dir, FileName)));
    }

    /**
     * Parses the string as an Android Uri and passes it to FileUtil together with the BA context.
     */
    public String GetMimeTypeFromUri(BA ba, String uri) {
        return FileUtil.getMimeType(ba.context,Uri.parse(uri));
    }

    public Bitmap GetThumbnailFromFile(BA ba, String Dir, String FileName, int size) {
        return FileUtil.getThumbnail(ba.context,new File(anywheresoftware.b4a.objects.streams.File.Combine(Dir, FileName)), size);
    }

    public Bitmap GetThumbnailFromUri(BA ba, String uri, int size) {
        return FileUtil.getThumbnail(ba.context,Uri.parse(uri), size);
    }

    /**
     * Same as GetThumbnailFromUri, except that the caller's mimeType is passed to FileUtil along
     * with the size.
     */
    public Bitmap GetThumbnailFromUri2(BA ba, String uri, String mimeType, int size) {
        return FileUtil.getThumbnail(ba.context,Uri.parse(uri),mimeType, size);
    }

    /**
     * Divides by 1024 once, and again for each higher tier, but only moves past KB when size
     * exceeds 1024. Example: 1536 gives 1.5 and "1.5KB"; 5000000 gives 4882.8, then 4.77 and
     * "4.8MB"; 2000000000 reaches 1.86 and "1.9GB". Sizes of 1024 or less, including negatives,
     * stay in KB, and GB is the top unit.
     */
    public String GetReadableFileSize(int size) {
        DecimalFormat df = new DecimalFormat("###.#");
        float value = size / 1024f;
        String postfix = "KB";
        if(size>1024) {
            if(value>1024) {
                value = value / 1024;
                if(value>1024) {
                    value = value/1024 ;
                    postfix = "GB";
                }else
                    postfix = "MB";
            }
        }
        return df.format(value)+postfix;
    }

    public boolean IsDownloadsDocument(String uri) {
        return FileUtil.isDownloadsDocument(Uri.parse(uri));
    }

    public boolean IsExternalStorageDocument(String uri) {
        return FileUtil.isExternalStorageDocument(Uri.parse(uri));
    }

    public boolean IsGooglePhotosUri(String uri) {
        return FileUtil.isGooglePhotosUri(Uri.parse(uri));
    }

    public boolean IsMediaDocument(String uri) {
        return FileUtil.isMediaDocument(Uri.parse(uri));
    }

    public String GetMediaType(BA ba, String Dir, String FileName) {
        return FileUtil.getMimeType(new File(anywheresoftware.b4a.objects.streams.File.Combine(Dir,FileName)));
    }

    public boolean IsMediaUri(String uri) {
        return FileUtil.isMediaUri(Uri.parse(uri));
    }

    public boolean IsLocal(String url) {
        return FileUtil.isLocal(url);
    }

    /**
     * Looks only at the active network; returns false when there is none.
     */
    public static boolean getIsRoaming() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isRoaming();
    }

    /**
     * Treats CONNECTED, CONNECTING and SUSPENDED as true, while getIsConnectedToWiFi accepts
     * CONNECTED alone; a missing Wi-Fi NetworkInfo gives false.
     */
    public static boolean getIsConnectedOrConnectingToWiFi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State state = networkInfo != null ? networkInfo.getState() : null;
        return networkInfo != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING || state == NetworkInfo.State.SUSPENDED);
    }

    /**
     * Same state rules as the Wi-Fi variant, applied to the VPN network type.
     */
    public static boolean getIsConnectedOrConnectingToVpn() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        NetworkInfo.State state = info != null ? info.getState() : null;
        return info != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING || state == NetworkInfo.State.SUSPENDED);
    }

    public static boolean getIsConnectedToWiFi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    public static boolean getIsConnectedToVpn() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return info != null && info.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Goes through the application context of the BA context. True only when an active network
     * exists and reports isAvailable, which does not require it to be connected yet.
     */
    public static boolean IsNetworkAvailable(BA ba) {
        Context context = ba.context;
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            result = networkInfo != null && networkInfo.isAvailable();
        }
        return result;
    }

    /**
     * Starts from true, then tries the active network, then mobile, then Wi-Fi, and only the last
     * check can set false. Any exception leaves result true, so a failed query reports the network
     * as available.
     */
    public static boolean IsNetworkAvailable2() {
        boolean result = true;
        try {

            ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && (ni.isConnectedOrConnecting() || ni.isAvailable())) {
                result = true;
            } else {
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileInfo != null && mobileInfo.isConnectedOrConnecting()) {
                    result = true;
                } else {
                    NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    result = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
                }
            }
        } catch (Exception ignored) {
        }
        return (result);

    }

    /**
     * Each call fetches a ConnectivityManager from the application context and wraps it. The
     * wrapper queries on each getter call, so values reflect the state at that moment.
     */
    public NetworkInfoState GetNetworkInfo(){
        ConnectivityManager connectivityManager = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return new NetworkInfoState(connectivityManager);
    }

    /**
     * Inner class holding one ConnectivityManager. Each getter asks for the NetworkInfo of one
     * connection type and wraps it in a new Amir_NetworkInfo. The manager can return null for an
     * absent type or for no active network, and that null is passed to the wrapper as is.
     */
    public class NetworkInfoState{
        ConnectivityManager m;
        public NetworkInfoState(ConnectivityManager m) {
            this.m = m;
        }
        public Amir_NetworkInfo getActiveNetwork(){
            return new Amir_NetworkInfo(m.getActiveNetworkInfo());
        }
        public Amir_NetworkInfo getBluetooth(){
            return new Amir_NetworkInfo(m.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH));
        }
        public Amir_NetworkInfo getDummy(){
            return new Amir_NetworkInfo(m.getNetworkInfo(ConnectivityManager.TYPE_DUMMY));
        }
        public Amir_NetworkInfo getEthernet(){
            return new Amir_NetworkInfo(m.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET));
        }
        public Amir_NetworkInfo getMobile(){
            return new Amir_NetworkInfo(m.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
        }
        public Amir_NetworkInfo getMobileDUN(){
            return new Amir_NetworkInfo(m.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_DUN));
        }
        public Amir_NetworkInfo getMobileHIPRI(){
            return new Amir_NetworkInfo(m.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI));
        }
        public Amir_NetworkInfo getMobileMMS(){
            return new Amir_NetworkInfo(m.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_MMS));
        }
        public Amir_NetworkInfo getMobileSUPL(){
            return new Amir_NetworkInfo(m.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_SUPL));
        }
        public Amir_NetworkInfo getVPN(){
            return new Amir_NetworkInfo(m.getNetworkInfo(ConnectivityManager.TYPE_VPN));
        }
        public Amir_NetworkInfo getWimax(){
            return new Amir_NetworkInfo(m.getNetworkInfo(ConnectivityManager.TYPE_WIMAX));
        }
        public Amir_NetworkInfo getWifi(){
            return new Amir_NetworkInfo(m.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        }
    }

    /**
     * Walks every interface and address and overwrites ip on each non-loopback address, so the
     * result is the last one enumerated, which may be IPv4 or IPv6. Returns an empty string when
     * none is found or when listing interfaces throws SocketException.
     */
    public String getLocalIpAddress() {
        String ip = "" ;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress()) {
                        ip = address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Code constants: 401 to 504 match HTTP statuses, 1000 to 1008 sit outside the HTTP range with
     * 1004 left undefined, NULL is -100, and HANDEL_ERRROR and ACCESS_DENIED reuse 417 and 302.
     */
    public class Errors {
        public static final int NULL = -100 ;

        public static final int UNAUTHORIZED = 401;
        public static final int FORBIDDEN = 403;
        public static final int NOT_FOUND = 404;
        public static final int REQUEST_TIMEOUT = 408;
        public static final int INTERNAL_SERVER_ERROR = 500;
        public static final int BAD_GATEWAY = 502;
        public static final int SERVICE_UNAVAILABLE = 503;
        public static final int GATEWAY_TIMEOUT = 504;

        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORD_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
        public static final int SSL_ERROR = 1005;
        public static final int TIMEOUT_ERROR = 1006;
        public static final int SSL_NOT_FOUND = 1007;
        public static final int FORMAT_ERROR = 1008;
        public static final int HANDEL_ERRROR = 417;
        public static final int ACCESS_DENIED = 302;
    }

    /**
     * Builds a new Errors instance on each call; the instance carries only the constants.
     */
    public Errors getErrors(){
        return new Errors();
    }

    /**
     * Returns 4 when no manager or active network is found or an exception is caught. Returns 3
     * when the active network is not both available and connected, and 1 or 2 after NetworkUtil's
     * reachability check.
     */
    public int GetNetState(BA ba) {
        Context mContext = ba.context ;
        int netLevel = 4;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    if (info.isAvailable() && info.isConnected()) {
                        // 1: reachable, 2: connected but the network check failed
                        netLevel = NetworkUtil.connectionNetwork() ? 1 : 2;
                    } else {
                        netLevel = 3;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netLevel;
    }

    /**
     * True when the active network is of mobile type, whatever its generation.
     */
    public static boolean Is3G(BA ba) {
        ConnectivityManager manager = (ConnectivityManager)ba.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        return activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }


    public static boolean IsWifi(BA ba) {
        ConnectivityManager manager = (ConnectivityManager)ba.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        return activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Compares only the subtype of the active network with EDGE, GPRS and CDMA.
     */
    public static boolean Is2G(BA ba) {
        ConnectivityManager manager = (ConnectivityManager)ba.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        return activeInfo != null && (activeInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE || activeInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS || activeInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA);
    }

    public static boolean IsWifiEnabled(BA ba) {
        Context context = ba.context ;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean wifiBool = false;
        if (((connManager.getActiveNetworkInfo() != null) && (connManager.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED)) || (mTelephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS)) {
            wifiBool = true;
        }
        return wifiBool;
    }

    /**
     * Thin wrappers over java.net.URLEncoder and URLDecoder. code names the charset, such as
     * "UTF-8", and an unknown name throws UnsupportedEncodingException. Encoding follows form
     * rules, so a space becomes "+".
     */
    public String URLEncoder(String url,String code) throws UnsupportedEncodingException
    {
        return java.net.URLEncoder.encode(url,code);
    }

    public String URLDecoder(String url,String code) throws UnsupportedEncodingException {
        return java.net.URLDecoder.decode(url,code);
    }

    /**
     * Blocks the calling thread while it connects to NetworkCheckAddress. Any IOException,
     * including a connect timeout after NetworkCheckTimeOut ms, gives false, and the connection is
     * released in finally whenever it was opened.
     */
    public boolean CheckNetwork() {
        boolean ret;
        HttpURLConnection openConnection = null ;
        try {

            final URL url = new URL(NetworkCheckAddress);
            openConnection = (HttpURLConnection) url.openConnection();
            openConnection.setConnectTimeout(NetworkCheckTimeOut);
            openConnection.connect();
            ret = true;
        } catch (IOException e) {
            ret = false;
        }finally {
            if(openConnection!=null )
                openConnection.disconnect();
        }
        return ret ;
    }

    /**
     * Type 1 means an HTTP proxy, 2 a direct connection that ignores ProxyIp and ProxyPort, and 3
     * SOCKS. The probe then connects to ProxyCheckAddress within ProxyCheckTimeOut ms.
     */
    public boolean CheckProxy(int Type,String ProxyIp,int ProxyPort){
        boolean ret=false;

        Proxy px = proxy(Type,ProxyIp,ProxyPort) ;

        HttpURLConnection openConnection = null ;
        try {

            final URL url = new URL(ProxyCheckAddress);

            // For a Type other than 1 to 3, px is null, and openConnection rejects it with
            // IllegalArgumentException, which the catch below turns into false.
            openConnection = (HttpURLConnection)url.openConnection(px);
            openConnection.setConnectTimeout(ProxyCheckTimeOut);
            openConnection.connect();

            ret = true;

        } catch (IOException | IllegalArgumentException e) {
            ret = false;
        }finally {
            if(openConnection!=null )
                openConnection.disconnect();
        }

        return ret;
    }

    /**
     * Maps the numeric Type onto a java.net.Proxy. InetSocketAddress(String, int) tries to resolve
     * ProxyIp as a host name at this point.
     */
    private Proxy proxy(int Type,String ProxyIp,int ProxyPort){
        Proxy proxy = null ;
        if(Type==1){
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ProxyIp,ProxyPort));
        }
        else if(Type==2) {
            proxy = Proxy.NO_PROXY ;
        }
        else if(Type==3){
            proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(ProxyIp,ProxyPort));
        }
        return proxy;
    }

    public String URLEscape(String url){
        return UrlEscapeUtils.escape(url);
    }

    /**
     * OkHttp's HttpUrl.parse returns null for a string that is not a valid http or https URL, and
     * that null goes into baseUrl unchanged.
     */
    public baseUrl URLInfo(String url){
        return new baseUrl(HttpUrl.parse(url));
    }

    public boolean IsRetrofitManagerEnabled(Retrofit r){
        return r.isDispatcher;
    }

    public void EnableRetrofitManager(Retrofit r,boolean value){
        // The map and the manager are created only on first enable; disabling keeps them.
        if(value && r.dispatcherMap==null)
            r.dispatcherMap=new LinkedHashMap<>();
        if(value && r.Dispatcher==null)
            r.Dispatcher=new Amir_RetrofitManager().Initialize(r);
        // The flag is set after both objects are ensured, so once enabled, dispatcherMap and
        // Dispatcher are non-null.
        r.isDispatcher=value;
    }

    public Amir_RetrofitManager GetRetrofitManager(Retrofit r){
        return r.Dispatcher;
    }

    /**
     * Wraps the response's r field in a new Converter and hands it out through AsClass.As().
     */
    public AsClass ConvertResponseBody(Amir_ResponseBody body){
        return new AsClass(new Converter(body.r));
    }

    public void SetBroadcast(Retrofit r,boolean SendBroadcasts){
        r.broadcastErrors=SendBroadcasts;
    }

    public boolean IsBroadcast(Retrofit r){
        return r.broadcastErrors;
    }

    /**
     * Lowercases both strings with the BA.cul locale, so "POST" and "post" both match. Params
     * holds arguments by position: Params[0] is a Map for the HTTP verbs, a String for json, and a
     * RequestBody for upload. form also reads Params[1] as a Boolean, and start reads Params[0] as
     * a String and passes Params[1]. download reads no Params, and an unknown name returns null. A
     * wrong type or a short array throws ClassCastException or ArrayIndexOutOfBoundsException.
     */
    public static Amir_RetrofitRequest RunRequest(Retrofit r,String RequestMethod,String EventName,String Url,Object[] Params){
        RequestMethod = RequestMethod.toLowerCase(BA.cul);
        EventName = EventName.toLowerCase(BA.cul);
        return "post".equals(RequestMethod)?r.Post(EventName,Url,(Map) Params[0]):
                "get".equals(RequestMethod)?r.Get(EventName,Url,(Map<String,Object>) Params[0]):
                "put".equals(RequestMethod)?r.Put(EventName,Url,(Map<String,Object>) Params[0]):
                "patch".equals(RequestMethod)?r.Patch(EventName,Url,(Map<String,Object>) Params[0]):
                "delete".equals(RequestMethod)?r.Delete(EventName,Url,(Map<String,Object>) Params[0]):
                "head".equals(RequestMethod)?r.Head(EventName,Url,(Map<String,Object>) Params[0]):
                "options".equals(RequestMethod)?r.Options(EventName,Url,(Map<String,Object>) Params[0]):
                "json".equals(RequestMethod)?r.Json(EventName,Url,(String) Params[0]):
                "body".equals(RequestMethod)?r.Body(EventName,Url,Params[0]):
                "form".equals(RequestMethod)?r.Form(EventName,Url,(Map<String,Object>) Params[0],((Boolean)Params[1]).booleanValue()):
                "download".equals(RequestMethod)?r.Download(EventName,Url):
                "upload".equals(RequestMethod)?r.Upload(EventName,Url,(RequestBody) Params[0]):
                "uploadfilewithdescription".equals(RequestMethod)?r.UploadFileWithDescription(EventName,Url,(RequestBody) Params[0],(MultipartBody.Part) Params[1]):
                "uploadfiles".equals(RequestMethod)?r.UploadFiles(EventName,Url,(Map) Params[0]):
                "uploadfilewithpartmap".equals(RequestMethod)?r.UploadFileWithPartMap(EventName,Url,(Map) Params[0],(MultipartBody.Part) Params[1]):
                "uploadimage".equals(RequestMethod)?r.UploadImage(EventName,Url,(String) Params[0],(String) Params[1]):
                "start".equals(RequestMethod)?r.Start((String) Params[0],EventName,Url,Params[1]):null;
    }

    public void SetSingleEventCallAdapterEnabled(Retrofit r,boolean value){
        r.Single=value;
    }

    /**
     * Holds one Converter; As() returns that same object on every call.
     */
    public class AsClass {
        Converter converter;
        public AsClass(Converter converter) {
            this.converter=converter;
        }

        public Converter As(){
            return converter;
        }
    }

    /**
     * Prefixes the default Object.toString, the class name and hash, with the B4A short name.
     */
    @Override
    @BA.Hide
    public String toString() {
        return "Amir_RetrofitUtils : "+super.toString() ;
    }
}
