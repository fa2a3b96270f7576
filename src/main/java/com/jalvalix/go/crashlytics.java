/*
 * Wraps the Crashlytics SDK through reflective JavaObject calls so other modules can log messages,
 * exceptions and custom keys. _initialize must run first: it binds the class to its BA, creates
 * the Crashlytics instance and registers it as a Fabric kit with the given context. The logging
 * methods then forward their arguments to that one instance by method name. Calling them before
 * _initialize reaches an uninstantiated JavaObject.
 */
package com.jalvalix.go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class crashlytics extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance; only the first instance to initialize fills it, and
     * later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA once and then runs the class globals, which must happen before
     * any field below is used.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalvalix.go.crashlytics");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked directly by reflection; otherwise it is raised
        // as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", crashlytics.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _crashlytics = null;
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
// Only an empty wrapper is made here; _initialize binds it to the real Crashlytics object.
_crashlytics = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public String  _logmessage(String _s) throws Exception{
// The text is passed through unchanged to Crashlytics.log.
_crashlytics.RunMethod("log",new Object[]{(Object)(_s)});
return "";
}
public String  _logexception(anywheresoftware.b4a.objects.B4AException _ex) throws Exception{
// Unwraps the B4A exception so Crashlytics receives the underlying Java throwable.
_crashlytics.RunMethod("logException",new Object[]{(Object)(_ex.getObject())});
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4j.object.JavaObject _context) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4j.object.JavaObject _builder = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _kitsbuilder = null;
anywheresoftware.b4j.object.JavaObject _fabric = null;
_builder = new anywheresoftware.b4j.object.JavaObject();
// Null arguments select the no-argument constructor.
_crashlytics.InitializeNewInstance("com.crashlytics.android.Crashlytics",(Object[])(__c.Null));
_jo = new anywheresoftware.b4j.object.JavaObject();
// Fabric.Builder.kits takes a Kit array, so the instance is wrapped in a one-element array of that
// type.
_jo.InitializeArray("io.fabric.sdk.android.Kit",new Object[]{(Object)(_crashlytics.getObject())});
// registers the Crashlytics instance as a Fabric kit and starts Fabric with it
_kitsbuilder = _builder.InitializeNewInstance("io.fabric.sdk.android.Fabric.Builder",new Object[]{(Object)(_context.getObject())}).RunMethodJO("kits",new Object[]{(Object)(_jo.getObject())});
// _builder is reused to hold the built Fabric object, which is what Fabric.with expects.
_builder.setObject(_kitsbuilder.RunMethod("build",(Object[])(__c.Null)));
_fabric = new anywheresoftware.b4j.object.JavaObject();
// Static binding is needed because with is a static method of Fabric.
_fabric.InitializeStatic("io.fabric.sdk.android.Fabric");
_fabric.RunMethod("with",new Object[]{(Object)(_builder.getObject())});
return "";
}
public String  _setcustomstring(String _key,String _value) throws Exception{
_crashlytics.RunMethod("setString",new Object[]{(Object)(_key),(Object)(_value)});
return "";
}
/**
 * Resolves no sub by name; it only records the sender and reports SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
