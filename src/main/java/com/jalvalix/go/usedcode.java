/*
 * Static helpers for the app's activities: opening web, store and messenger links through VIEW
 * intents, caching the push-messaging token in a file, undoing the user's font scale on views,
 * styling labels, and activity transitions. Most link openers follow one pattern. They build a
 * VIEW intent, may pin it to one target package through JavaObject's setPackage, and start it from
 * the process-level BA when there is one. On failure they retry with an unpinned intent or hand
 * off to a helper on main._ariamarkets. _openstorelink and _check_telegram share the static
 * _txt_telegram: the caller writes a candidate package name into it before each check.
 * _process_globals must run before _open_webpage, because it creates phoneIntents.
 */
package com.jalvalix.go;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.phone.Phone;

public class usedcode {
	private static usedcode mostCurrent = new usedcode();
    /**
     * Created only in _process_globals, so it stays null until that runs and _open_webpage depends
     * on it.
     */
    public static Phone.PhoneIntents phoneIntents;
/**
 * Holds the package name that _check_telegram looks for; _openstorelink overwrites it before every
 * check, so it acts as an implicit argument rather than lasting state.
 */
public static String _txt_telegram = "";
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These module references are never assigned in this code and stay null; the methods here reach
 * other modules through their static members instead, such as main._ariamarkets and
 * starter._crashlytics.
 */
public com.jalvalix.go.main _main = null;
public com.jalvalix.go.starter _starter = null;
public com.jalvalix.go.game _game = null;
public com.jalvalix.go.actrate _actrate = null;
public com.jalvalix.go.mycod _mycod = null;
public com.jalvalix.go.homelistener _homelistener = null;
public com.jalvalix.go.lottietags _lottietags = null;
public com.jalvalix.go.firebasemessaging _firebasemessaging = null;
public com.jalvalix.go.showad _showad = null;
public com.jalvalix.go.pushactivity _pushactivity = null;
/**
 * A code module has no instance, so asking for one always throws.
 */
public static Object getObject() {
		 throw new RuntimeException("Code module does not support this method.");
	}
/**
 * Returns True when some installed package name equals _txt_telegram, so the caller must set that
 * field first. It fetches the full installed-package list on every call.
 */
public static boolean  _check_telegram(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pmw = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
_pmw = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _pmw.GetInstalledPackages();
{
final int step4 = 1;
// With an empty package list the limit is -1 and the loop body never runs, so the method falls
// through to False.
final int limit4 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
if ((_lst.Get(_i)).equals((Object)(_txt_telegram))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Reads the cached token from the "fcmToken" file in internal storage. On first use it creates
 * that file with the placeholder "00", so later calls read "00" until _savefcmtoken writes a real
 * token.
 */
public static String  _getfcmtoken(anywheresoftware.b4a.BA _ba) throws Exception{
String _token = "";
_token = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fcmToken")) { 
_token = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fcmToken");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fcmToken","00");
_token = "00";
 };
return _token;
}
public static String  _open_webpage(anywheresoftware.b4a.BA _ba,String _page) throws Exception{
// Opens the page through the shared phoneIntents, using the process-level BA when the caller's BA
// has one; it throws if _process_globals has not yet run.
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,usedcode.phoneIntents.OpenBrowser(_page));
return "";
}
public static String  _process_globals() throws Exception{
phoneIntents = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
_txt_telegram = "";
return "";
}
/**
 * Opens _url with a VIEW intent. When _runbyapp is empty, the target app is chosen from substrings
 * of the URL; otherwise _runbyapp is used as the target package. Any exception is logged to the
 * crash reporter and the URL is reopened without a target package.
 */
public static String  _openstorelink(anywheresoftware.b4a.BA _ba,String _url,String _runbyapp) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String[] _txttelegram = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
int _i6 = 0;
try { anywheresoftware.b4a.keywords.Common.LogImpl("58060931","Log pup run",0);
_txttelegram = new String[(int) (54)];
java.util.Arrays.fill(_txttelegram,"");
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// The same intent is pinned below and then started; if the pinned package is not installed,
// StartActivity throws and control moves to the catch block.
_in.Initialize("android.intent.action.VIEW",_url);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_in.getObject());
// An empty _runbyapp means "choose by URL"; any other value is taken as a package name.
if ((_runbyapp).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("58060937","runByApp = no",0);
if (_url.contains("telegram.me") || _url.contains("t.me") || _url.contains("tg://join")) { 
 // Known Telegram clients; the first installed one handles the link
_txttelegram = new String[]{"org.telegram.messenger","com.hanista.mobogram","ir.persianfox.messenger","ir.hotgram.mobile.android","org.ir.talaeii","org.telegram.plus","com.hanista.mobogram.two","ir.felegram","ir.teletalk.app","ir.devone.mytelegram","ir.rrgc.telegram","com.hanista.mobogram.three","org.telegram.devtwo.messenger","org.telegram.igram","ir.ahoura.messenger","com.shaltouk.mytelegram","ir.ilmili.telegraph","ir.pishroid.telehgram","com.goldengram","com.telegram.hame.devthree","ir.amatis.vistagram","org.mygram","org.securetelegram.messenger","com.mihan.mihangram","com.telepersian.devfour","com.negaheno.mrtelegram","com.telegram.messenger","ir.samaanak.purpletg","com.ongram","com.parmik.mytelegram","life.telegram.messenger","com.baranak.turbogramf","com.baranak.tsupergram","com.negahetazehco.cafetelegram","ir.javan.messenger","org.devfive.messenger","com.baranak.turbogram","org.ir.talaeii","org.vidogram.messenger","com.parsitelg.telegram","ir.android.telegram.post","telegram.plus","com.eightgroup.torbo_geram","org.khalkhaloka.messenger","com.groohan.telegrampronew","com.goftagram.telegram","com.Dorgram","com.bartarinhagp.telenashenas","org.kral.gram","com.farishsoft.phono","ir.talayenaaab.teleg","devsix.mytelegram","ir.zinutech.android.persiangram","org.devfive.messengerpay"};
{
final int step44 = 1;
final int limit44 = (int) (_txttelegram.length-1);
// Candidates are tried in array order and the first installed one wins. Each step overwrites
// _txt_telegram, so after the loop it holds either the match or the last entry checked. Each check
// scans every installed package, so the cost is the candidate count times the installed count.
for (_i6 = (int) (0) ;(step44 > 0 && _i6 <= limit44) || (step44 < 0 && _i6 >= limit44) ;_i6 = ((int)(0 + _i6 + step44))  ) {
_txt_telegram = _txttelegram[_i6];
if (_check_telegram(_ba)) { 
_jo.RunMethod("setPackage",new Object[]{(Object)(_txt_telegram)});
break;
 };
 }
};
// If no candidate is installed, the intent is still unpinned here and the system picks a handler.
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
return "";
 };
// The first matching substring wins, so a URL containing both "bazaar" and "play.google" goes to
// the first store's package.
if (_url.contains("bazaar")) { 
_jo.RunMethod("setPackage",new Object[]{(Object)("com.farsitel.bazaar")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
 }else if(_url.contains("myket")) { 
_jo.RunMethod("setPackage",new Object[]{(Object)("ir.mservices.market")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
 }else if(_url.contains("iranapps")) { 
_jo.RunMethod("setPackage",new Object[]{(Object)("ir.tgbs.android.iranapp")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
 }else if(_url.contains("play.google")) { 
_jo.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
 }else if(_url.contains("instagram")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("58061019","ITS insta",0);
_jo.RunMethod("setPackage",new Object[]{(Object)("com.instagram.android")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
 }else {
// No known host matched, so the intent starts unpinned.
anywheresoftware.b4a.keywords.Common.LogImpl("58061023","StartActivity(market)",anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("58061027","runByApp",0);
// The caller's package pins the intent; a missing package throws and leads to the unpinned retry
// in the catch block.
_jo.RunMethod("setPackage",new Object[]{(Object)(_runbyapp)});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Records the failure with the crash reporter before retrying.
starter._crashlytics._logexception(anywheresoftware.b4a.keywords.Common.LastException(_ba));
 // Retry with a plain intent, without a target package
_in.Initialize("android.intent.action.VIEW",_url);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,(Object)(_in.getObject()));
}
return "";
}
/**
 * Opens this app's own store page in three tiers: first pinned to the Google Play package, then as
 * an unpinned market intent, and finally through main._ariamarkets.AllMarkets_SafheBarname.
 */
public static String  _rate_application(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in2 = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
try { _in2 = new anywheresoftware.b4a.objects.IntentWrapper();
_in2.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_in2.getObject());
_jo.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in2.getObject()));
 } 
       catch (Exception e) {
try { (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("58192024","Open_page_google_play_eror",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
 } 
       catch (Exception e1) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e1);
// Last resort, handed to the main module's market helper with this app's package name.
main._ariamarkets.AllMarkets_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 };
 };
return "";
}
/**
 * Walks every child of _mypanel, recursing into nested view groups, and divides each text size by
 * the user's system font scale to undo it. For example, size 20 with scale 1.25 becomes 16.
 * Calling it twice on the same panel divides twice, so it should run once per layout.
 */
public static String  _scalefontsinpanel(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _mypanel) throws Exception{
anywheresoftware.b4a.objects.Accessibility.Accessibility2 _as = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _ix = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_c = null;
anywheresoftware.b4a.objects.SpinnerWrapper _sp_c = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt_c = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_c = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_c = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_c = null;
_as = new anywheresoftware.b4a.objects.Accessibility.Accessibility2();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_mypanel.getSize()-1);
_ix = (int) (0) ;
for (;(step3 > 0 && _ix <= limit3) || (step3 < 0 && _ix >= limit3) ;_ix = ((int)(0 + _ix + step3))  ) {
// The single wrapper _v is re-pointed at each child in turn; each recursive call has its own _v,
// so recursion does not disturb this loop.
_v.setObject((android.view.View)(_mypanel.Get(_ix)));
if (_v.getObjectOrNull() instanceof android.view.ViewGroup) { 
 // Recurse into nested panels
_scalefontsinpanel(_ba,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(),(android.view.ViewGroup)(_v.getObject())));
 }else if(_v.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl_c = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_c.setObject((android.widget.TextView)(_v.getObject()));
// getTextSize and setTextSize work in the same unit here, so only the font scale changes the
// value.
_lbl_c.setTextSize((float) (_lbl_c.getTextSize()/(double)_as.GetUserFontScale()));
 }else if(_v.getObjectOrNull() instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) { 
_sp_c = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp_c.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_v.getObject()));
_sp_c.setTextSize((float) (_sp_c.getTextSize()/(double)_as.GetUserFontScale()));
 }else if(_v.getObjectOrNull() instanceof android.widget.EditText) { 
_edt_c = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt_c.setObject((android.widget.EditText)(_v.getObject()));
_edt_c.setTextSize((float) (_edt_c.getTextSize()/(double)_as.GetUserFontScale()));
 }else if(_v.getObjectOrNull() instanceof android.widget.Button) { 
_btn_c = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_c.setObject((android.widget.Button)(_v.getObject()));
_btn_c.setTextSize((float) (_btn_c.getTextSize()/(double)_as.GetUserFontScale()));
 }else if(_v.getObjectOrNull() instanceof android.widget.CheckBox) { 
_chk_c = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk_c.setObject((android.widget.CheckBox)(_v.getObject()));
_chk_c.setTextSize((float) (_chk_c.getTextSize()/(double)_as.GetUserFontScale()));
 }else if(_v.getObjectOrNull() instanceof android.widget.RadioButton) { 
_rb_c = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb_c.setObject((android.widget.RadioButton)(_v.getObject()));
_rb_c.setTextSize((float) (_rb_c.getTextSize()/(double)_as.GetUserFontScale()));
 };
 }
};
return "";
}
/**
 * Opens the store page for the package _name using the same three tiers as _rate_application:
 * pinned to Google Play, then unpinned, then AllMarkets_SafheBarname.
 */
public static String  _safhe_barnameh(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in2 = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
try { _in2 = new anywheresoftware.b4a.objects.IntentWrapper();
_in2.Initialize("android.intent.action.VIEW","market://details?id="+_name);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_in2.getObject());
_jo.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
// Throws if the pinned store is not installed, which leads to the unpinned retry.
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in2.getObject()));
 } 
       catch (Exception e) {
try { (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("58257562","Open_page_google_play_eror",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id="+_name);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
 } 
       catch (Exception e1) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e1);
// Reached only when both intents fail.
main._ariamarkets.AllMarkets_SafheBarname(_name);
 };
 };
return "";
}
/**
 * Sets the animations for the current activity's next transition. _enter and _exit must be names
 * of resources in the app's R.anim class.
 */
public static String  _animatetransition(anywheresoftware.b4a.BA _ba,String _enter,String _exit) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _pkg = "";
int _enterid = 0;
int _exitid = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// BA.packageName holds the app's package, which is where the generated R class lives, for example
// "<package>.R$anim".
_pkg = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
 // Resolve the animation resource ids by name from the app's R.anim class
_enterid = (int) (BA.ObjectToNumber(_r.GetStaticField(_pkg+".R$anim",_enter)));
_exitid = (int) (BA.ObjectToNumber(_r.GetStaticField(_pkg+".R$anim",_exit)));
_r.Target = _r.GetActivity(_ba.processBA != null ? _ba.processBA : _ba);
// Android's overridePendingTransition only takes effect when called right after starting or
// finishing an activity, so this must follow StartActivity or Activity.Finish.
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_enterid),(Object)(_exitid)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
/**
 * Overwrites the file that _getfcmtoken reads, replacing the "00" placeholder.
 */
public static String  _savefcmtoken(anywheresoftware.b4a.BA _ba,String _token) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fcmToken",_token);
return "";
}
/**
 * Opens the update page for the market named by _marketname; the log line also prints the remote
 * config value "update_Market" next to it.
 */
public static String  _openupdatemarket(anywheresoftware.b4a.BA _ba,String _marketname) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.keywords.Common.LogImpl("58388609","marketname ="+_marketname+main._remoteconfig.getString("update_Market"),0);
// switchObjectToInt returns the index of the exact, case-sensitive match. Any other name, such as
// "bazzar" in lower case, returns -1, hits default and does nothing.
switch (BA.switchObjectToInt(_marketname,"Bazzar","Myket","Parshub","Iranapps","Kando","Avvalmarket","Narket","Link","Play_Store")) {
case 0: {
main._ariamarkets.Cafebazaar_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
break; }
case 1: {
main._ariamarkets.Myket_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
break; }
case 2: {
main._ariamarkets.ParsHub_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
break; }
case 3: {
main._ariamarkets.IranApps_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
break; }
case 4: {
main._ariamarkets.Cando_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
break; }
case 5: {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,(Object)(_in.getObject()));
break; }
case 6: {
main._ariamarkets.AllMarkets_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
break; }
case 7: {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// The target URL comes from the remote config key "update_Link" rather than from the app's
// package.
_in.Initialize("android.intent.action.VIEW",main._remoteconfig.getString("update_Link"));
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,(Object)(_in.getObject()));
break; }
case 8: {
// Same two steps as _rate_application's first tiers, but without the final helper fallback; a
// failure in the retry propagates.
try { _in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_in.getObject());
_jo.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("58388639","Open_page_google_play_eror",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,(Object)(_in.getObject()));
 };
break; }
default:
break;
}
return "";
}
/**
 * Sets the label's color, text, size, font and gravity. The size scales with the approximate
 * screen size: a value of 5 with _tsize 3 gives 5*3+1.5 = 16.5. _font is an asset file name
 * without the ".ttf" extension.
 */
public static String  _styler(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _txt,float _tsize,String _font,String _gravity,int _color) throws Exception{
_lbl.setTextColor(_color);
_lbl.setText(BA.ObjectToCharSequence(_txt));
_lbl.setTextSize((float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba).getApproximateScreenSize()*_tsize+1.5));
// A failed font load is logged and then attempted once more; if that also fails, the exception
// leaves the method.
try { _lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(_font+".ttf"));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
starter._crashlytics._logexception(anywheresoftware.b4a.keywords.Common.LastException(_ba));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(_font+".ttf"));
 };
// Short codes map to Gravity sums: "l" and "r" are vertically centered at the left or right, "c"
// is centered, "b" and "t" are horizontally centered at the bottom or top, and "t-r" is top right.
// The sum becomes a string so that one parse below handles both codes and raw numbers.
try { if ((_gravity).equals("l")) { 
_gravity = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 }else if((_gravity).equals("r")) { 
_gravity = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
 }else if((_gravity).equals("c")) { 
_gravity = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 }else if((_gravity).equals("b")) { 
_gravity = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
 }else if((_gravity).equals("t")) { 
_gravity = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
 }else if((_gravity).equals("t-r")) { 
_gravity = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
 };
 // Otherwise the parameter is taken as a numeric gravity value
_lbl.setGravity((int)(Double.parseDouble(_gravity)));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
starter._crashlytics._logexception(anywheresoftware.b4a.keywords.Common.LastException(_ba));
// A non-numeric string that is not one of the codes lands here, is logged, and leaves the label's
// gravity unchanged.
anywheresoftware.b4a.keywords.Common.LogImpl("58519708","Gravity parameter is not correct",0);
 };
return "";
}
}
