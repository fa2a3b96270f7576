package com.jalvalix.go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class nb6 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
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
public android.app.Notification.Builder _nbuilder = null;
public android.app.Notification _notification = null;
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
_nbuilder = null;
_notification = null;
return "";
}
public com.jalvalix.go.nb6  _initialize(anywheresoftware.b4a.BA _ba,String _channelid,String _channelname,String _importance) throws Exception{
innerInitialize(_ba);
android.content.Context _ctx = BA.applicationContext;
if (android.os.Build.VERSION.SDK_INT >= 26) { 
// The channel keeps the importance given by name: MIN, LOW, DEFAULT or HIGH.
int _imp = java.util.Arrays.asList("MIN","LOW","DEFAULT","HIGH").indexOf(_importance)+1;
_ctx.getSystemService(android.app.NotificationManager.class).createNotificationChannel(new android.app.NotificationChannel(_channelid,_channelname,_imp));
_nbuilder = new android.app.Notification.Builder(_ctx,_channelid);
 }else {
_nbuilder = new android.app.Notification.Builder(_ctx);
 };
return (com.jalvalix.go.nb6)(this);
}
public com.jalvalix.go.nb6  _smallicon(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
if (android.os.Build.VERSION.SDK_INT >= 23) { 
_nbuilder.setSmallIcon(android.graphics.drawable.Icon.createWithBitmap((android.graphics.Bitmap)(_icon.getObject())));
 }else {
_nbuilder.setSmallIcon(BA.applicationContext.getResources().getIdentifier("icon","drawable",BA.packageName));
 };
return (com.jalvalix.go.nb6)(this);
}
public com.jalvalix.go.nb6  _largeicon(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
_nbuilder.setLargeIcon((android.graphics.Bitmap)(_icon.getObject()));
return (com.jalvalix.go.nb6)(this);
}
public com.jalvalix.go.nb6  _autocancel(boolean _b) throws Exception{
_nbuilder.setAutoCancel(_b);
return (com.jalvalix.go.nb6)(this);
}
public com.jalvalix.go.nb6  _bigpicturestyle(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _largeicon,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _picture,Object _title,Object _summary) throws Exception{
_nbuilder.setStyle(new android.app.Notification.BigPictureStyle().bigPicture((android.graphics.Bitmap)(_picture.getObject())).bigLargeIcon((android.graphics.Bitmap)(_largeicon.getObject())).setBigContentTitle(BA.ObjectToCharSequence(_title)).setSummaryText(BA.ObjectToCharSequence(_summary)));
return (com.jalvalix.go.nb6)(this);
}
public com.jalvalix.go.nb6  _bigtextstyle(Object _title,Object _summary,Object _bigtext) throws Exception{
_nbuilder.setStyle(new android.app.Notification.BigTextStyle().setBigContentTitle(BA.ObjectToCharSequence(_title)).setSummaryText(BA.ObjectToCharSequence(_summary)).bigText(BA.ObjectToCharSequence(_bigtext)));
return (com.jalvalix.go.nb6)(this);
}
public com.jalvalix.go.nb6  _build(Object _title,Object _content,String _tag,Object _activity) throws Exception{
android.content.Intent _in = new android.content.Intent(BA.applicationContext,(Class<?>)(_activity));
// The tag reaches the opened activity as the extra Notification_Tag; it also keeps the intents apart.
_in.putExtra("Notification_Tag",_tag);
_in.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
_nbuilder.setContentTitle(BA.ObjectToCharSequence(_title)).setContentText(BA.ObjectToCharSequence(_content));
_nbuilder.setContentIntent(android.app.PendingIntent.getActivity(BA.applicationContext,_tag.hashCode(),_in,android.app.PendingIntent.FLAG_IMMUTABLE|android.app.PendingIntent.FLAG_UPDATE_CURRENT));
_notification = _nbuilder.build();
return (com.jalvalix.go.nb6)(this);
}
public void Notify(int _id) {
BA.applicationContext.getSystemService(android.app.NotificationManager.class).notify(_id,_notification);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
