/*
 * Runs an Android service that receives Firebase push messages and turns their data into
 * notifications, ad screens, store links or a dialog activity. A received message is parsed into
 * the static _payload map and copied into static fields. An icon and sometimes a banner are then
 * downloaded, and the download-success handlers read those same fields to decide which
 * notification builder or activity to start. Because the state is static and rewritten on every
 * message, a message that arrives before the previous downloads finish changes what their handlers
 * see. On start it also hands the intent to the message wrapper, saves the token, and subscribes
 * to topics.
 */
package com.jalvalix.go;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class firebasemessaging extends  android.app.Service{
	/**
	 * Set in onCreate and cleared in onDestroy; the static subs reach the service helper and other
	 * modules through it.
	 */
	static firebasemessaging mostCurrent;
	/**
	 * Created once per process and kept across service instances, so the setup inside the null
	 * check runs only for the first creation.
	 */
	public static BA processBA;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
    
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.jalvalix.go", "com.jalvalix.go.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // The process globals of the main module must exist before this service's subs
                // run; any failure here aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
		// A fresh helper is made on every creation, even when processBA already exists.
		_service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jalvalix.go.firebasemessaging",
                processBA, _service, Common.Density);
		}
        // When this returns false, service_create is not raised here; onStartCommand queues it
        // until the helper's wait is over.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				processBA.setActivityPaused(false);
                BA.LogInfo("*** Service (firebasemessaging) Create ***");
                processBA.raiseEvent(null, "service_create");
            }
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy callback is routed through onStartCommand; flags and startId are passed as
		// zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper cannot handle the start now, the queued runnable raises service_create and
    	// then handleStart, in that order, so the message wrapper and downloader are set up before
    	// service_start uses them.
    	if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }})) {
				anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                    @Override
                    public void run() {
                        processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (firebasemessaging) Create **");
                        processBA.raiseEvent(null, "service_create");
						handleStart(intent);
                        // Releases the wait so later starts are no longer deferred.
                        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
                    }
                });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: the system does not restart the service with a null intent after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (firebasemessaging) Start **");
    	// Nothing happens if no service_start sub is registered.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The intent is wrapped only when the sub declares a parameter; otherwise it is raised
    		// with no arguments.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (firebasemessaging) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Clearing these tells the static subs that no live service instance exists; a later
        // mostCurrent access would fail.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; the service is used only through start intents.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.jalvalix.go.main _main = null;
public com.jalvalix.go.starter _starter = null;
public com.jalvalix.go.game _game = null;
public com.jalvalix.go.actrate _actrate = null;
public com.jalvalix.go.mycod _mycod = null;
public com.jalvalix.go.homelistener _homelistener = null;
public com.jalvalix.go.lottietags _lottietags = null;
public com.jalvalix.go.usedcode _usedcode = null;
public com.jalvalix.go.showad _showad = null;
public com.jalvalix.go.pushactivity _pushactivity = null;
private anywheresoftware.b4a.objects.ServiceHelper _service;
/**
 * Its event prefix "fm" is set in _service_create, which ties it to _fm_messagearrived and
 * _fm_tokenrefresh.
 */
public static anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper _firebasemessage = null;
public static String _iconname = "";
public static String _baner_name = "";
public static String _link = "";
public static String _not_type = "";
public static String _cons_type = "";
public static String _notif_or_admob = "";
public static String _run_by_app = "";
/**
 * Last parsed message data; the notification builders and download handlers read titr, text,
 * big_text and type from it.
 */
public static anywheresoftware.b4a.objects.collections.Map _payload = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bigpicture = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon = null;
public static ir.sylavio.retrofit.Retrofit _r1 = null;
/**
 * Holds only the most recent download request; each Download call replaces it.
 */
public static ir.sylavio.retrofit.Amir_RetrofitRequest _rr1 = null;
/**
 * Only logs; a failed banner posts no notification and starts no activity.
 */
public static String  _baner_onerror(String _errormessage,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("59699329","baner errorLogs : Error"+anywheresoftware.b4a.keywords.Common.CRLF+"Error Message : "+_errormessage+anywheresoftware.b4a.keywords.Common.CRLF+"Error Code : "+BA.NumberToString(_statuscode),0);
return "";
}
/**
 * The "Baner" download tag leads here; the loaded file also replaces the main module's portrait
 * splash bitmap.
 */
public static String  _baner_onsucess(String _tag,String _address,String _name,long _size) throws Exception{
mostCurrent._main._portraitsplash /*anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper*/  = anywheresoftware.b4a.keywords.Common.LoadBitmap(_address,_name);
anywheresoftware.b4a.keywords.Common.LogImpl("59633794","baner SuccesLogs : Sucess"+anywheresoftware.b4a.keywords.Common.CRLF+"Path Address : "+_address+anywheresoftware.b4a.keywords.Common.CRLF+"File Name : "+_name+anywheresoftware.b4a.keywords.Common.CRLF+"File Size : "+BA.NumberToString(_size),0);
// The dialog check comes first, so a dialog message whose not_type is baner starts the activity
// and posts no big-picture notification.
if ((BA.ObjectToString(_payload.Get((Object)("type")))).equals("dialog")) {
anywheresoftware.b4a.keywords.Common.LogImpl("59633801","BanerFinish GOTO DIALOG ATIVITY",0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pushactivity.getObject()));
 }else if((_not_type).equals("baner")) {
_bigpicture = mostCurrent._main._portraitsplash /*anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper*/ ;
anywheresoftware.b4a.keywords.Common.LogImpl("59633805","BanerFinish GOTO BIG BANER NOTE",0);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,firebasemessaging.getObject(),"BigPicture_Notification");
 };
return "";
}
/**
 * Posts the banner notification under id 2, so a new one replaces the previous banner
 * notification; the simple and big-text kinds use ids 1 and 3.
 */
public static String  _bigpicture_notification() throws Exception{
com.jalvalix.go.nb6 _nb = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _picture = null;
_nb = new com.jalvalix.go.nb6();
_nb._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH")._smallicon(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"close.png"));
_picture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_picture = _bigpicture;
_nb._largeicon(_icon);
// The downloaded icon appears both as the large icon and inside the big picture style, with the
// banner as the picture.
_nb._bigpicturestyle(_icon,_picture,_payload.Get((Object)("titr")),_payload.Get((Object)("text")));
// Tapping the notification targets the showad activity.
_nb._build(_payload.Get((Object)("titr")),_payload.Get((Object)("text")),"tag",(Object)(mostCurrent._showad.getObject())).Notify((int) (2));
return "";
}
public static String  _bigtext_notification() throws Exception{
com.jalvalix.go.nb6 _nb = null;
_nb = new com.jalvalix.go.nb6();
_nb._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH")._smallicon(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"close.png"));
_nb._largeicon(_icon);
// The summary is empty and the expanded body comes from the big_text key, while the collapsed body
// uses text.
_nb._bigtextstyle(_payload.Get((Object)("titr")),"",_payload.Get((Object)("big_text")));
_nb._build(_payload.Get((Object)("titr")),_payload.Get((Object)("text")),"tag",(Object)(mostCurrent._showad.getObject())).Notify((int) (3));
return "";
}
/**
 * Message data is turned into JSON text and parsed back so the values arrive as a B4A Map in
 * _payload.
 */
public static String  _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
String _type = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_message.GetData());
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_json.ToString());
anywheresoftware.b4a.keywords.Common.LogImpl("59175046","json.ToString = "+_json.ToString(),0);
// Every later field read depends on this map; the static fields below are overwritten for each
// message.
_payload = _parser.NextObject();
_type = BA.ObjectToString(_payload.Get((Object)("type")));
_cons_type = BA.ObjectToString(_payload.Get((Object)("cons")));
_link = BA.ObjectToString(_payload.Get((Object)("link")));
_run_by_app = BA.ObjectToString(_payload.Get((Object)("run_by_app")));
_not_type = BA.ObjectToString(_payload.Get((Object)("not_type")));
_iconname = BA.ObjectToString(_payload.Get((Object)("icon")));
_baner_name = BA.ObjectToString(_payload.Get((Object)("baner")));
try { 
// Only messages whose cons is firebase are acted on; any other value is parsed and then ignored.
if ((_cons_type).equals("firebase")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("59175058","cons= firebase",0);
if ((_type).equals("notif")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("59175060","type= notif",0);
// Stores the link on showad so that activity can use it when the notification is tapped.
_notif_or_admob = "notifcation";
mostCurrent._showad._adlink /*String*/  = BA.ObjectToString(_payload.Get((Object)("link")));
// The "Icon" tag routes the result to _icon_onsucess or _icon_onerror, which decide what happens
// next from not_type.
_rr1 = _r1.Download("Icon",_iconname);
 }else if((_type).equals("dialog")) { 
// The dialog payload is saved to the internal file TablighMap before the icon download starts.
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"TablighMap",_payload);
anywheresoftware.b4a.keywords.Common.LogImpl("59175066","key ="+_type,0);
_rr1 = _r1.Download("Icon",_iconname);
 }else if((_type).equals("pup")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("59175069","resive pup",0);
// Opens the store link at once, with no notification or download.
mostCurrent._usedcode._openstorelink /*String*/ (processBA,_link,BA.ObjectToString(_payload.Get((Object)("run_by_app"))));
 }else if((_type).equals("adb")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("59175072","resive admob",0);
_notif_or_admob = "admob";
mostCurrent._showad._adbtoken /*String*/  = BA.ObjectToString(_payload.Get((Object)("adbtoken")));
// Stores the ad token on showad before starting it, so the activity finds the token when it opens.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._showad.getObject()));
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("59175079",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
mostCurrent._starter._crashlytics /*com.jalvalix.go.crashlytics*/ ._logexception /*String*/ (anywheresoftware.b4a.keywords.Common.LastException(processBA));
 };
return "";
}
public static String  _fm_tokenrefresh(String _token) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("59109505",_token,anywheresoftware.b4a.keywords.Common.Colors.Magenta);
// Saves the token only when it differs from the stored one, so an unchanged token costs no write.
if ((_token).equals(mostCurrent._usedcode._getfcmtoken /*String*/ (processBA)) == false) { 
mostCurrent._usedcode._savefcmtoken /*String*/ (processBA,_token);};
return "";
}
public static String  _icon_onerror(String _errormessage,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("59568257","Icon errorLogs : Error"+anywheresoftware.b4a.keywords.Common.CRLF+"Error Message : "+_errormessage+anywheresoftware.b4a.keywords.Common.CRLF+"Error Code : "+BA.NumberToString(_statuscode),0);
return "";
}
/**
 * The loaded icon also replaces the main module's landscape splash bitmap and becomes _icon, which
 * all three notification builders use as the large icon.
 */
public static String  _icon_onsucess(String _tag,String _address,String _name,long _size) throws Exception{
mostCurrent._main._landscapesplash /*anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper*/  = anywheresoftware.b4a.keywords.Common.LoadBitmap(_address,_name);
_icon = mostCurrent._main._landscapesplash /*anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper*/ ;
// Simple and text kinds post at once; baner waits for a second download and posts in
// _baner_onsucess.
if ((_not_type).equals("simple")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,firebasemessaging.getObject(),"Simple_Notification");
 }else if((_not_type).equals("text")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,firebasemessaging.getObject(),"BigText_Notification");
 }else if((_not_type).equals("baner")) { 
_rr1 = _r1.Download("Baner",_baner_name);
 };
// A dialog whose notification kind is baner has its banner on the way already.
if ((BA.ObjectToString(_payload.Get((Object)("type")))).equals("dialog") && (_not_type).equals("baner")==anywheresoftware.b4a.keywords.Common.False) { 
_rr1 = _r1.Download("Baner",_baner_name);
 };
return "";
}
/**
 * Resets all message state; _r1 and _rr1 are configured again in _service_create.
 */
public static String  _process_globals() throws Exception{
_firebasemessage = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
_iconname = "";
_baner_name = "";
_link = "";
_not_type = "";
_cons_type = "";
_notif_or_admob = "";
_run_by_app = "";
_payload = new anywheresoftware.b4a.objects.collections.Map();
_bigpicture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_icon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_r1 = new ir.sylavio.retrofit.Retrofit();
_rr1 = new ir.sylavio.retrofit.Amir_RetrofitRequest();
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _nw = null;
_nw = new anywheresoftware.b4a.objects.NotificationWrapper();
// A silent notification with empty title and text, used only when the service has to run in the
// foreground.
_nw.Initialize2((int) (2));
_nw.setIcon("icon1");
_nw.setSound(anywheresoftware.b4a.keywords.Common.False);
_nw.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_nw.setLight(anywheresoftware.b4a.keywords.Common.False);
_nw.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_nw.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_nw.SetInfoNew(processBA,BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(""),(Object)(""));
mostCurrent._service.AutomaticForegroundNotification = (android.app.Notification)(_nw.getObject());
// Binds the message wrapper to the "fm" event prefix; this must happen before HandleIntent in
// _service_start.
_firebasemessage.Initialize(processBA,"fm");
_r1.Initialize2(processBA,"https://appserver.example");
// Streaming is off for downloads made through _r1.
_r1.SetDownloadOptions().Streaming(anywheresoftware.b4a.keywords.Common.False).Build();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static void  _service_start(final anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// parent is null; it is used only to reach static members, which Java resolves without
// dereferencing it, so making any of them instance members would throw.
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(com.jalvalix.go.firebasemessaging parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
com.jalvalix.go.firebasemessaging parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Leaves automatic foreground mode as soon as the start begins.
parent.mostCurrent._service.StopAutomaticForeground();
if (true) break;

case 1:
this.state = 6;
// An uninitialized intent skips HandleIntent and goes straight to the sleep.
if (_startingintent.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// Lets the wrapper deliver the intent's message or token through the fm events.
parent._firebasemessage.HandleIntent((android.content.Intent)(_startingintent.getObject()));
 if (true) break;

case 6:
this.state = 7;
// yields once; execution continues in state 11 when resumed
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 11;
return;
case 11:
this.state = 7;
// Called again after the yield, since handling the intent may have put the service back into
// foreground mode.
parent.mostCurrent._service.StopAutomaticForeground();
if (true) break;

case 7:
this.state = 10;
// Tokens of 15 characters or fewer, including an empty one before any is issued, are not saved.
if (parent._firebasemessage.getToken().length()>15) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._usedcode._savefcmtoken /*String*/ (processBA,parent._firebasemessage.getToken());
 if (true) break;

case 10:
this.state = -1;
// Delayed, so the subscriptions run after this start finishes rather than inside it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,firebasemessaging.getObject(),"SubscribeToTopics");
if (true) break;

            }
        }
    }
}
public static String  _simple_notification() throws Exception{
com.jalvalix.go.nb6 _nb = null;
_nb = new com.jalvalix.go.nb6();
// Unlike the other two builders, this notification is cancelled when tapped; it uses id 1 and tag
// tag1.
_nb._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH")._autocancel(anywheresoftware.b4a.keywords.Common.True)._smallicon(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"close.png"));
_nb._largeicon(_icon);
_nb._build(_payload.Get((Object)("titr")),_payload.Get((Object)("text")),"tag1",(Object)(mostCurrent._showad.getObject())).Notify((int) (1));
return "";
}
public static String  _subscribetotopic(String _toppic) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// calls subscribeToTopic on the wrapped messaging object via reflection
_r.Target = (Object)(_firebasemessage.getObject());
// subscribeToTopic is looked up with a single String parameter.
_r.RunMethod2("subscribeToTopic",_toppic,"java.lang.String");
return "";
}
/**
 * Subscribes to a fixed topic, the package name, and the package name followed by the version
 * code, so version 12 gives com.jalvalix.go12.
 */
public static String  _subscribetotopics() throws Exception{
_subscribetotopic("alexnew");
_subscribetotopic(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
_subscribetotopic(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode()));
return "";
}
public static class firebasemessaging_BR extends android.content.BroadcastReceiver {
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        BA.LogInfo("** Receiver (firebasemessaging) OnReceive **");
        // The received broadcast is forwarded to the service inside an explicit intent.
        android.content.Intent in = new android.content.Intent(context, firebasemessaging.class);
        // A null broadcast intent is forwarded with no extra, and the service then starts without
        // it.
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
    }
}
}
