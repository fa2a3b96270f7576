/*
 * Gathers device and app helpers: a connectivity check, the backend address, a device hash, a
 * persisted name, and screen-aware font sizing. `_getdevicehash` joins a salt to the Android id
 * from `_getandroidid` and passes the result to `_md5hex` for a hex MD5 digest. `_getname` and
 * `_setname` share the file "Name" in the internal directory, which holds a default of "0" until a
 * name is set. `_getfontsize` relies on `_istablet` and the user's font scale.
 */
package com.jalvalix.go;

import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.ariagplib.ARIAlib;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.phone.Phone;

import ir.sylavio.retrofit.Retrofit;

public class mycod {
private static mycod mostCurrent = new mycod();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public Common __c = null;
public static Retrofit _retrofit = null;
public com.jalvalix.go.main _main = null;
public com.jalvalix.go.starter _starter = null;
public com.jalvalix.go.game _game = null;
public com.jalvalix.go.actrate _actrate = null;
public com.jalvalix.go.homelistener _homelistener = null;
public com.jalvalix.go.lottietags _lottietags = null;
public com.jalvalix.go.usedcode _usedcode = null;
public com.jalvalix.go.firebasemessaging _firebasemessaging = null;
public com.jalvalix.go.showad _showad = null;
public com.jalvalix.go.pushactivity _pushactivity = null;
public static boolean  _checkinternet(anywheresoftware.b4a.BA _ba) throws Exception{
ARIAlib _internet = null;
_internet = new ARIAlib();
// A new ARIAlib object is made on each call and its connection test result is returned directly.
return _internet.TestInterntConnection();
}
public static String  _get_domainname(anywheresoftware.b4a.BA _ba) throws Exception{
String _mydomain = "";
_mydomain = mostCurrent._main._httpscheme /*String*/ +"://backend.example";
return _mydomain;
}
public static String  _getandroidid(anywheresoftware.b4a.BA _ba) throws Exception{
Phone _p = null;
_p = new Phone();
return _p.GetSettings("android_id")	;
}
public static String  _getdevicehash(anywheresoftware.b4a.BA _ba) throws Exception{
String _sign = "";
// MD5 of a fixed salt followed by the device's Android id
_sign = "SALT_PLACEHOLDER".trim()+_getandroidid(_ba).trim();
return _md5hex(_ba,_sign);
}
public static String  _getname(anywheresoftware.b4a.BA _ba) throws Exception{
String _name = "";
if (Common.File.Exists(Common.File.getDirInternal(),"Name")) {
_name = Common.File.ReadString(Common.File.getDirInternal(),"Name").trim();
}else {
Common.File.WriteString(Common.File.getDirInternal(),"Name","0");
_name = "0";
};
return _name;
}
public static float  _getfontsize(anywheresoftware.b4a.BA _ba) throws Exception{
float _s = 0f;
// Tablets start at 20 and phones at 14. Dividing by the user font scale offsets it, so a phone at
// scale 1.25 gets 14/1.25 = 11.2, while a tablet at scale 1.0 keeps 20.
_s = (float) (_istablet(_ba)?20:14);
return (float) (_s/(double)new anywheresoftware.b4a.objects.Accessibility.Accessibility2().GetUserFontScale());
}
public static boolean  _istablet(anywheresoftware.b4a.BA _ba) throws Exception{
LayoutValues _layout = null;
_layout = Common.GetDeviceLayoutValues(_ba);
int _screensize = 0;
// The size is truncated before the test, so a 6.1 inch screen counts as 6, a phone.
_screensize = (int) (_layout.getApproximateScreenSize());
// Sizes of 7 and above count as tablets, so a 7.9 inch screen truncates to 7 and is a tablet.
if (_screensize>=7) {
return true;
}else {
return false;
}
}
public static String  _md5hex(anywheresoftware.b4a.BA _ba,String _data) throws Exception{
CipherWrapper.MessageDigestWrapper _m = null;
byte[] _h = null;
ByteConverter _bc = null;
_m = new CipherWrapper.MessageDigestWrapper();
// The string is encoded as UTF-8 before hashing. MD5 gives 16 bytes, which HexFromBytes turns into
// 32 hex characters.
_h = _m.GetMessageDigest(_data.getBytes("UTF8"),"MD5");
_bc = new ByteConverter();
return _bc.HexFromBytes(_h);
}
public static String  _process_globals() throws Exception{
_retrofit = new Retrofit();
return "";
}
public static String  _setname(anywheresoftware.b4a.BA _ba,String _mname) throws Exception{
// This overwrites whatever `_getname` would have returned, including the default "0".
Common.File.WriteString(Common.File.getDirInternal(),"Name",_mname);
return "";
}
}
