/*
 * Keeps one process-wide key/value Map so any module can store an arbitrary value under a key and
 * read it back later. `_process_globals` creates the Map object, and both accessors initialize it
 * on first use, so reads and writes work without a separate setup call once that object exists.
 */
package com.jalvalix.go;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class lottietags {
private static lottietags mostCurrent = new lottietags();
/**
 * A code module has no instance, so this always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public Common __c = null;
public static Map _tags = null;
public com.jalvalix.go.main _main = null;
public com.jalvalix.go.starter _starter = null;
public com.jalvalix.go.game _game = null;
public com.jalvalix.go.actrate _actrate = null;
public com.jalvalix.go.mycod _mycod = null;
public com.jalvalix.go.homelistener _homelistener = null;
public com.jalvalix.go.usedcode _usedcode = null;
public com.jalvalix.go.firebasemessaging _firebasemessaging = null;
public com.jalvalix.go.showad _showad = null;
public com.jalvalix.go.pushactivity _pushactivity = null;
public static Object  _gettag(  anywheresoftware.b4a.BA _ba,  Object _key) throws Exception{
if (lottietags._tags.IsInitialized()==Common.False) {
lottietags._tags.Initialize();};
// A missing key returns Null, so callers cannot tell an unknown key from one stored with a null
// value.
return lottietags._tags.GetDefault(_key,Common.Null);
}
public static String  _process_globals() throws Exception{
lottietags._tags = new Map();
return "";
}
public static String  _settag(  anywheresoftware.b4a.BA _ba,  Object _key,  Object _value) throws Exception{
if (lottietags._tags.IsInitialized()==Common.False) {
lottietags._tags.Initialize();};
// Put replaces any earlier value stored under the same key.
lottietags._tags.Put(_key,_value);
return "";
}
}
