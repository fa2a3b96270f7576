/*
 * Builds Android notifications through a chainable wrapper around
 * android.app.Notification.Builder, reached by JavaObject reflection. _initialize must run first:
 * it prepares ctxt and nbuilder and, on API 26+, creates the notification channel. After that
 * _smallicon, _largeicon, _autocancel and the two style methods each configure nbuilder and return
 * this. _build sets title and text, attaches a tap intent for a given activity and returns the
 * built notification. All state sits in the two JavaObject fields, so one instance describes one
 * notification under construction.
 */
package com.jalvalix.go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class nb6 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: filled on the first innerInitialize and handed to later BA objects,
     * so the class is scanned only once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once but raises class_globals on every call, so a second
     * _initialize starts again with fresh nbuilder and ctxt.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalvalix.go.nb6");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", nb6.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _nbuilder = null;
public anywheresoftware.b4j.object.JavaObject _ctxt = null;
public com.jalvalix.go.main _main = null;
public com.jalvalix.go.starter _starter = null;
public com.jalvalix.go.game _game = null;
public com.jalvalix.go.actrate _actrate = null;
public com.jalvalix.go.mycod _mycod = null;
public com.jalvalix.go.homelistener _homelistener = null;
public com.jalvalix.go.lottietags _lottietags = null;
public com.jalvalix.go.usedcode _usedcode = null;
public com.jalvalix.go.firebasemessaging _firebasemessaging = null;
public com.jalvalix.go.showad _showad = null;
public com.jalvalix.go.pushactivity _pushactivity = null;
public String  _class_globals() throws Exception{
_nbuilder = new anywheresoftware.b4j.object.JavaObject();
_ctxt = new anywheresoftware.b4j.object.JavaObject();
return "";
}
/**
 * ba must exist before InitializeContext, which is why innerInitialize runs first; _importance is
 * a constant name such as "HIGH".
 */
public com.jalvalix.go.nb6  _initialize(anywheresoftware.b4a.BA _ba,String _channelid,String _channelname,String _importance) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4j.object.JavaObject _manager = null;
anywheresoftware.b4j.object.JavaObject _channel = null;
_ctxt.InitializeContext(ba);
_p = new anywheresoftware.b4a.phone.Phone();
if (_p.getSdkVersion()>=26) { 
// getSystemService("notification") returns the NotificationManager, whose IMPORTANCE_ constants
// are then read from the instance.
_manager = _ctxt.RunMethodJO("getSystemService",new Object[]{(Object)("notification")});
_channel = new anywheresoftware.b4j.object.JavaObject();
// The channel keeps the importance given by name: MIN, LOW, DEFAULT or HIGH (NotificationManager.IMPORTANCE_...).
_channel.InitializeNewInstance("android.app.NotificationChannel",new Object[]{(Object)(_channelid),(Object)(_channelname),_manager.GetField("IMPORTANCE_"+_importance)});
_manager.RunMethod("createNotificationChannel",new Object[]{(Object)(_channel.getObject())});
_nbuilder.InitializeNewInstance("android.app.Notification.Builder",new Object[]{(Object)(_ctxt.getObject()),(Object)(_channelid)});
 }else {
// Before API 26 the builder takes only the context, and the channel arguments are ignored.
_nbuilder.InitializeNewInstance("android.app.Notification.Builder",new Object[]{(Object)(_ctxt.getObject())});
 };
return (com.jalvalix.go.nb6)(this);
}
/**
 * On API 23+ the bitmap is wrapped with Icon.createWithBitmap. Below that the bitmap is ignored
 * and the app's drawable resource named icon is used instead.
 */
public com.jalvalix.go.nb6  _smallicon(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4j.object.JavaObject _iconstatic = null;
_p = new anywheresoftware.b4a.phone.Phone();
if (_p.getSdkVersion()>=23) { 
_iconstatic = new anywheresoftware.b4j.object.JavaObject();
_iconstatic.InitializeStatic("android.graphics.drawable.Icon");
_nbuilder.RunMethod("setSmallIcon",new Object[]{_iconstatic.RunMethod("createWithBitmap",new Object[]{(Object)(_icon.getObject())})});
 }else {
_nbuilder.RunMethod("setSmallIcon",new Object[]{_ctxt.RunMethodJO("getResources",(Object[])(__c.Null)).RunMethod("getIdentifier",new Object[]{(Object)("icon"),(Object)("drawable"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName())})});
 };
return (com.jalvalix.go.nb6)(this);
}
public com.jalvalix.go.nb6  _largeicon(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
_nbuilder.RunMethod("setLargeIcon",new Object[]{(Object)(_icon.getObject())});
return (com.jalvalix.go.nb6)(this);
}
public com.jalvalix.go.nb6  _autocancel(boolean _b) throws Exception{
_nbuilder.RunMethod("setAutoCancel",new Object[]{(Object)(_b)});
return (com.jalvalix.go.nb6)(this);
}
/**
 * The expanded view shows _picture and uses _largeicon in place of the large icon. Title and
 * summary go through ObjectToCharSequence, so both plain strings and rich text work.
 */
public com.jalvalix.go.nb6  _bigpicturestyle(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _largeicon,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _picture,Object _title,Object _summary) throws Exception{
anywheresoftware.b4j.object.JavaObject _style = null;
_style = new anywheresoftware.b4j.object.JavaObject();
_style.InitializeNewInstance("android.app.Notification.BigPictureStyle",(Object[])(__c.Null));
_style.RunMethod("bigPicture",new Object[]{(Object)(_picture.getObject())});
_style.RunMethod("bigLargeIcon",new Object[]{(Object)(_largeicon.getObject())});
_style.RunMethod("setBigContentTitle",new Object[]{(Object)(BA.ObjectToCharSequence(_title))});
_style.RunMethod("setSummaryText",new Object[]{(Object)(BA.ObjectToCharSequence(_summary))});
_nbuilder.RunMethod("setStyle",new Object[]{(Object)(_style.getObject())});
return (com.jalvalix.go.nb6)(this);
}
/**
 * The builder keeps only the last style set, so this and _bigpicturestyle replace each other.
 */
public com.jalvalix.go.nb6  _bigtextstyle(Object _title,Object _summary,Object _bigtext) throws Exception{
anywheresoftware.b4j.object.JavaObject _style = null;
_style = new anywheresoftware.b4j.object.JavaObject();
_style.InitializeNewInstance("android.app.Notification.BigTextStyle",(Object[])(__c.Null));
_style.RunMethod("setBigContentTitle",new Object[]{(Object)(BA.ObjectToCharSequence(_title))});
_style.RunMethod("setSummaryText",new Object[]{(Object)(BA.ObjectToCharSequence(_summary))});
_style.RunMethod("bigText",new Object[]{(Object)(BA.ObjectToCharSequence(_bigtext))});
_nbuilder.RunMethod("setStyle",new Object[]{(Object)(_style.getObject())});
return (com.jalvalix.go.nb6)(this);
}
/**
 * _activity is the target component passed to the Intent(Context, Class) constructor; the title
 * and content are applied to the shared builder before build.
 */
public anywheresoftware.b4a.objects.NotificationWrapper  _build(Object _title,Object _content,String _tag,Object _activity) throws Exception{
anywheresoftware.b4j.object.JavaObject _in = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _pendingintent = null;
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_in = new anywheresoftware.b4j.object.JavaObject();
_in.InitializeNewInstance("android.content.Intent",new Object[]{(Object)(_ctxt.getObject()),_activity});
// The tag reaches the opened activity as the extra Notification_Tag; its hash code, the request code, also keeps the intents apart.
_in.RunMethod("putExtra",new Object[]{(Object)("Notification_Tag"),(Object)(_tag)});
// FLAG_ACTIVITY_NEW_TASK
_in.RunMethod("addFlags",new Object[]{(Object)(268435456)});
_nbuilder.RunMethod("setContentTitle",new Object[]{(Object)(BA.ObjectToCharSequence(_title))});
_nbuilder.RunMethod("setContentText",new Object[]{(Object)(BA.ObjectToCharSequence(_content))});
// The request code is _tag.hashCode(); for example tag "a" gives 97. Tags with equal hashes share
// one PendingIntent, and FLAG_UPDATE_CURRENT gives it the newest extras.
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_tag));
_pendingintent = new anywheresoftware.b4j.object.JavaObject();
_pendingintent.InitializeStatic("android.app.PendingIntent");
// FLAG_IMMUTABLE + FLAG_UPDATE_CURRENT
_nbuilder.RunMethod("setContentIntent",new Object[]{_pendingintent.RunMethod("getActivity",new Object[]{(Object)(_ctxt.getObject()),_jo.RunMethod("hashCode",(Object[])(__c.Null)),(Object)(_in.getObject()),(Object)(67108864+134217728)})});
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
// build() runs on the same builder each time, so later builds from this instance keep every
// setting made earlier.
_n.setObject((android.app.Notification)(_nbuilder.RunMethod("build",(Object[])(__c.Null))));
return _n;
}
/**
 * Dispatches no subs by name: it records the sender and always returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
