package ir.sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.HttpUrl;

import rx.Subscription;

@BA.ShortName("Amir_RetrofitRequest")
public class Amir_RetrofitRequest {
	
	/**
	 * Start and Start2 always send from the init fields, never from EventName, Url or MethodName.
	 */
	String initUrl,initMethod,initEventName;
	Object[] initParams;
	Retrofit r;
	
	int Type;
	Object Sender;
	String EventName,FullUrl,Url,MethodName;
	boolean IsRunning,IsCanceled,IsSuccess,IsComplete;
	String Message;
	long StartTime,EndTime;
	Amir_RetrofitDownloadRequest Amir_RetrofitDownloadRequest;
	Object Obj;
	@BA.Hide
	@Override
	public String toString() {
		return "Amir_RetrofitRequest | EventName : "+initEventName+" | Url : "+initUrl+" | Method : "+initMethod;
	}
	Amir_ResponseBody ResponseBody;
	void onCancel(final BA ba) {
		IsCanceled = true;
		IsRunning = false;
		// EventName is lower-cased, so for an event name "Request" the sub looked up is
		// "request_oncancel". The event is raised only if that sub exists; otherwise the cancel is
		// silent.
		if (ba.subExists(EventName.toLowerCase(BA.cul)+"_onCancel".toLowerCase(BA.cul))) {
			ba.raiseEvent(Sender, EventName.toLowerCase(BA.cul)+"_onCancel".toLowerCase(BA.cul));
		}
	}
	
	private Object myTag;
	
	/**
	 * Initialize Request
	 */
	public void Initialize(String method,String eventName,String url,Object [] params) {
		// Names are stored lower-cased with BA.cul so they match the lower-case sub names used
		// when raising events.
		initEventName = eventName.toLowerCase(BA.cul);
		EventName = eventName.toLowerCase(BA.cul);
		initMethod = method.toLowerCase(BA.cul);
		MethodName = method.toLowerCase(BA.cul);
		initUrl = url;
		Url = url;
		// FullUrl starts equal to url and is resolved against a base only in setUrl.
		FullUrl = url;
		initParams = params;
	}
	
	/**
	 * Start (send) Request with the given Retrofit
	 */
	public Amir_RetrofitRequest Start2(Retrofit retrofit) {
		// Only the first retrofit given is kept, and Start uses it. This call always runs with its
		// own argument, even when a different one is stored.
		if (this.r == null) {
			this.r = retrofit;
		}
		return Amir_Utils.RunRequest(retrofit,initMethod,initEventName,initUrl,initParams);
	}
	
	/**
	 * Start (send) Request
	 */
	public Amir_RetrofitRequest Start() {
		if (r == null) {
			throw new NullPointerException("Retrofit is null. use Start2 method");
		}
		return Amir_Utils.RunRequest(r,initMethod,initEventName,initUrl,initParams);
	}
	
	/**
	 * Set Request Parameters
	 */
	public void setParameters(Object [] params) {
		initParams = params;
	}
	
	/**
	 * Get Request Parameters
	 */
	public Object [] getParameters() {
		return initParams;
	}
	
	/**
	 * Sets Request EventName
	 */
	public void setEventName(String eName) {
		initEventName = eName.toLowerCase(BA.cul);
		EventName = eName.toLowerCase(BA.cul);
	} 
	
	/**
	 * Gets Request EventName
	 */
	public String getEventName() {
		return EventName;
	}
	
	/**
	 * Checks if request is running
	 */
	public boolean getIsRunning() {
		return IsRunning;
	}
	
	/**
	 * Checks if request is Canceled
	 */
	public boolean getIsCanceled() {
		return IsCanceled;
	}
	
	/**
	 * Gets the Type of Request
	 */
	public int getType() {
		return Type;
	}
	
	/**
	 * Gets the Sender of Request
	 */
	public Object getSender() {
		return Sender;
	}
	
	/**
	 * Checks Request is successful
	 */
	public boolean getIsSuccess() {
		return IsSuccess;
	}
	
	/**
	 * Checks Request is complete
	 */
	public boolean getIsComplete() {
		return IsComplete;
	}
	
	/**
	 * Gets Request Message
	 */
	public String getMessage() {
		return Message;
	}
	
	/**
	 * Gets Request Method name
	 */
	public String getMethodName() {
		return MethodName;
	}
	
	/**
	 * Gets Request Url
	 */
	public String getUrl() {
		return Url;
	}
	
	/**
	 * Sets a new url and has effects on FullUrl
	 */
	public void setUrl(String Url){
		// initUrl changes too, so the next Start sends to the new url.
		this.initUrl = Url;
		this.Url = Url;
		if (r != null) {
			// The base comes from the static Retrofit.r; this.r only decides whether FullUrl is
			// recomputed. When this.r is null, FullUrl keeps its old value.
			FullUrl = Retrofit.r.retrofit.baseUrl().resolve(Url).toString();
		}
	}
	
	/**
	 * Gets Retrofit
	 */
	public Retrofit getRetrofit() {
		return r;
	}
	
	/**
	 * Sets Retrofit
	 */
	public void setRetrofit(Retrofit retrofit) {
		this.r = retrofit;
	}
	
	/**
	 * Gets Request FullUrl
	 */
	public String getFullUrl() {
		return FullUrl;
	}
	/**
	 * Gets Full Url Info
	 */
	public baseUrl getFullUrlInfo() throws MalformedURLException {
		return new baseUrl(HttpUrl.get(new URL(FullUrl)));
	}
	
	/**
	 * Gets Request ResponseBody
	 */
	public Amir_ResponseBody getResponseBody() {
		return ResponseBody;
	}
	
	/**
	 * Sets Request Object
	 */
	@BA.Hide
	public void SetRequestObject(Object obj) {
		Obj = obj;
	}
	
	/**
	 * Gets Request Object
	 */
	public Object getRequestObject() {
		return Obj;
	}
	
	/**
	 * Gets Request EndTime (time is millisecond)
	 */
	public long getEndTime() {
		return EndTime;
	}
	
	/**
	 * Gets Request StartTime (time is millisecond)
	 */
	public long getStartTime() {
		return StartTime;
	}
	
	/**
	 * Gets Request Spent time = (EndTime - StartTime) (time is millisecond)
	 */
	public long getTime() {
		// Both fields start at 0, so this is a duration only after both times have been set.
		return EndTime-StartTime;
	}
	
	/**
	 * Unsubscribe subscription (dismiss request)
	 */
	public void Unsubscribe() {
		((Subscription) Obj).unsubscribe();
		// Obj must hold an rx Subscription, otherwise the cast throws. The flags change only after
		// unsubscribe() returns, so a throw leaves them as they were.
		IsCanceled = true;
		IsRunning = false;
	}
	
	/**
	 * Checks if is a DownloadRequest
	 */
	public boolean getIsDownloadRequest() {
		return Amir_RetrofitDownloadRequest != null;
	}
	
	/**
	 * Checks if subscription is Unsubscribed
	 */
	public boolean getIsUnsubscribed() {
		// Obj must already hold the Subscription passed to SetRequestObject.
		return ((Subscription) Obj).isUnsubscribed();
	}
	
	@BA.Hide
	public void NewDLR() {
		// Replaces any earlier download info with a new object whose fields are all unset.
		Amir_RetrofitDownloadRequest = new Amir_RetrofitDownloadRequest();
	}
	/**
	 * Gets DownloadRequest
	 * <p>Example for Amir_RetrofitDownloadRequest:</p>
	 * <pre>If DownloadRequest API_Interface</pre>
	 * <pre>Public Sub MyClick
	 *   Dim request As Amir_RetrofitRequest = Amir_RetrofitMain.RetroFit("httpGetDownload","request","https://api.example/rest/dl_test.php",Null)
	 *   request.Start2(Amir_RetrofitMain.Init("http://api.example"))
	 * End Sub</pre>
	 * <pre>Sub request_onRequestComplete (response As Amir_RetrofitResponse, path As String, progress As Long)
	 *   If request.DownloadRequest.Path <> "" Then
	 *      'Complete writing to disk is complete. if not completed, the path is empty
	 *  End If
	 * End Sub</pre>
	 * <pre>Sub request_onException (response As Amir_RetrofitResponse, e As Exception)
	 *   Log(e.Message)
	 * End Sub</pre>
	 * <pre>Sub request_onRequestProgress (totolSize As Long, currentSize As Long, progress As Int)
	 * 'progress between 1 to 100
	 * End Sub</pre>
	 */
	public Amir_RetrofitDownloadRequest DownloadRequest(){
		// Throws when NewDLR was never called, as getIsDownloadRequest tells.
		if (Amir_RetrofitDownloadRequest == null) {
			throw new NullPointerException("This Request is not a DownloadRequest Or Request is running now");
		}
		return Amir_RetrofitDownloadRequest;
	}
	
	/**
	 * Non-static inner class, so each instance belongs to the request that created it in NewDLR.
	 */
	public class Amir_RetrofitDownloadRequest {
		String Path,Name;
		long Size;
		public String getPath() {
			return Path;
		}
		/**
		 * Gets FileName
		 */
		public String getName() {
			return Name;
		}
		/**
		 * Gets FileSize
		 */
		public long getFileSize() {
			return Size;
		}
	}
	
	
	
	/**
	 * Sets Tag
	 */
	public void setTag(Object o) {
		this.myTag = o;
	}
	
	/**
	 * Gets Tag
	 */
	public Object getTag() {
		return myTag;
	}
}
