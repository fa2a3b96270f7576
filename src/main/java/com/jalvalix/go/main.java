/*
 * Runs the app's home screen by bridging Android activity callbacks to the BA event dispatcher in
 * processBA, which calls this class's static underscore handlers by event name. onCreate installs
 * a BALayout and polls through WaitForLayout until it has a size. afterFirstLayout then builds
 * activityBA, runs process-wide and per-instance initialization in that order, and raises
 * activity_create and activity_resume. Static fields keep settings, timers, remote config and ad
 * state for the process, while views hang off the instance in mostCurrent, so handlers need a
 * current instance. Flags such as privacy acceptance and the saved name persist as small files in
 * the internal directory.
 */
package com.jalvalix.go;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.ariagplib.ARIAlib;
import anywheresoftware.b4a.ariagplib.AriaMarkets;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;

import ir.sylavio.retrofit.Amir_ResponseBody;
import ir.sylavio.retrofit.Builder;
import ir.t8.frcwrapper.FirebaseRemoteConfigwrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields hold state that outlives any single instance of this activity, such as after a
 * rotation. Instance fields hold views and helpers that _globals recreates for every new instance.
 */
public class main extends AppCompatActivity implements B4AActivity {
    /**
     * Cleared by onCreate and set by WaitForLayout once the root layout has a nonzero width.
     * WaitForLayout stops when it is already true, so afterFirstLayout runs once per created
     * instance.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * The instance now in front. onCreate and onResume set it and onPause clears it. Every static
     * handler below reaches views through it, so those handlers need it to be non-null when they
     * run.
     */
    public static main mostCurrent;
    /**
     * An instance that was paused without finishing. onCreate finishes it when a newer instance
     * appears, and onDestroy clears it. It is weak so this field alone does not keep a dead
     * activity in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Built by the first onCreate in the process and kept afterwards. It raises events and holds
     * the paused flag for every instance of this screen.
     */
    public static BA processBA;
    /**
     * True until the first activity_create of the process has been raised. It is passed to
     * _activity_create as its first-time argument, so later creates, such as after a rotation,
     * receive false.
     */
    static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run its body once per process.
     */
    private static boolean processGlobalsRun = false;
    public static AriaMarkets _ariamarkets = null;
    /**
     * Music and sound switches. They start true in _process_globals and are flipped by
     * _music_click and _sound_click. _activity_resume reads them to pick the icon and decide
     * whether music plays.
     */
    public static boolean _music_on_off = false;
    public static boolean _sound_on_off = false;
    public static FirebaseRemoteConfigwrapper _remoteconfig = null;
    public static String _httpscheme = "";
    /**
     * Each of the three timers disables itself in its own tick, so each fires once per enable. The
     * splash timer enables the policy timer, and the policy dialog buttons enable the guide timer.
     */
    public static Timer _policytimer = null;
    public static Timer _guidetimer = null;
    public static Timer _splashtimer = null;
    /**
     * True at process start and set false on every pause. The best record is therefore fetched
     * only by the first activity_create after the process starts.
     */
    public static boolean _fetchrecordonstart = false;
    public static CanvasWrapper.BitmapWrapper _portraitsplash = null;
    public static CanvasWrapper.BitmapWrapper _landscapesplash = null;
    public static Object _synclock = null;
    /**
     * Not reset by _globals, so it keeps its value across instances.
     */
    public static boolean _guidestepdone = false;
    /**
     * True once the exit ad has loaded. It decides whether a back press opens the exit dialog or
     * uses the double-press toast. _globals resets it for each new instance.
     */
    public static boolean _stateadmob_exit = false;
    /**
     * Time in milliseconds of the last back press that showed the quit toast. It starts at zero,
     * so the first press can never exit at once.
     */
    public static long _lastbackpress = 0L;
    /**
     * False until the first next_guide click swaps in the second guide image.
     */
    public static boolean _guideloaded = false;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress handler exists, so the lookup runs once per instance
     * instead of on every key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public LabelWrapper _labelplay = null;
    public LabelWrapper _labelrate = null;
    public LabelWrapper _music = null;
    public LabelWrapper _name = null;
    public LabelWrapper _otherapp = null;
    public LabelWrapper _sound = null;
    public MediaPlayerWrapper _mediaplayer = null;
    public XmlLayoutBuilder _xmllayout = null;
    public Phone _phone = null;
    public EditTextWrapper _editplayername = null;
    public LabelWrapper _setname = null;
    public LabelWrapper _playername = null;
    public Accessibility _accessibility = null;
    public FirebaseAnalyticsWrapper _firebaseanalytics = null;
    public ARIAlib _arialib = null;
    public AdViewWrapper _adback = null;
    public AdViewWrapper _adbanner = null;
    public ImageViewWrapper _img_guide = null;
    public PanelWrapper _panel1 = null;
    public ImageViewWrapper _imgloadguide = null;
    public LabelWrapper _next_guide = null;
    public starter _starter = null;
    public game _game = null;
    public actrate _actrate = null;
    public mycod _mycod = null;
    public homelistener _homelistener = null;
    public lottietags _lottietags = null;
    public usedcode _usedcode = null;
    public firebasemessaging _firebasemessaging = null;
    public showad _showad = null;
    public pushactivity _pushactivity = null;

    /**
     * Runs first when Android creates the screen. It sets up processBA or retires an older
     * instance, then installs the root layout. Real initialization waits for the first layout
     * pass, because sizes are only known then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process creates the dispatcher and loads the handler table
        // from this class. Every later instance keeps that dispatcher and finishes the instance
        // that was left paused.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.jalvalix.go", "com.jalvalix.go.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
                previous.finish();
            }
        }
        // The screen counts as paused until afterFirstLayout, or a posted ResumeMessage, marks it
        // resumed.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must come before setContentView, or Android throws, so the title bar is
        // removed here first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the previous instance's activityBA from the shared state until afterFirstLayout
        // publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        // When startFromActivity returns true, layout polling starts here, first after 5 ms.
        // Otherwise this method does not post waitForLayout itself.
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Called by WaitForLayout once the layout has a size, and acts only if this instance is still
     * current. Process globals must come before globals, and both before activity_create, because
     * _activity_create uses timers from the first and views from the second.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.jalvalix.go", "com.jalvalix.go.main");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts view id numbering for the views this instance will create.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // Shell mode only: SHELL is raised once per process, CREATE for every instance, and
            // the activity wrapper is then rebound.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.jalvalix.go.main", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared after the event, so only the first create in the process sees true.
            isFirst = false;
            // The instance may have been paused while activity_create ran, which clears
            // mostCurrent. Resume is raised only if this instance is still current.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        // Called through reflection so the options menu is rebuilt and includes
                        // items added during activity_create.
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Only stores the item. Real menu entries are made in onCreateOptionsMenu, so items added
     * after that only show once the menu is invalidated.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * An oncreateoptionsmenu hook that returns true takes over completely. Otherwise each stored
     * item becomes a menu entry. The result is false only when neither applies, and Android then
     * shows no menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists.
            // Reflection failures are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        if (item.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lowercased with BA.cul, so an item with event name Item1
                // raises item1_click.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    /**
     * The action bar home button raises activity_actionbarhomeclick. Every other item goes to the
     * default handling; entries built from menuItems are consumed by their own click listener
     * first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Always returns true so the menu is shown, after the hook has had a chance to change it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    /**
     * Raised only when a handler exists, so screens without one pay no dispatch cost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Gives the Class used to start this screen, in the same way as game.getObject() is used in
     * _labelplay_click.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * The onkeydown hook gets the first chance. Then, if an activity_keypress handler exists, the
     * back key is handled on a later message and other keys run it at once. For example, volume up
     * makes _activity_keypress return true, so the key is consumed. An unlisted key makes it
     * return false, which is not the back key, so the default handler gets it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // From SDK 18 the back key reaches activity_keypress on a later message and
                // returns true at once so the system does not act on it.
                // HandleKeyDelayed then finishes the activity itself if the event returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = keyCode;
                    BA.handler.post(delayed);
                    return handled;
                }
                // runDirectly returns true when the handler consumed the key or finished the
                // activity. Only a false result for a non-back key falls through to the default
                // handling.
                if (new HandleKeyDelayed().runDirectly(keyCode)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Like onKeyDown but without deferral. A null result from activity_keyup counts as consumed,
     * so only an explicit false reaches the default handler.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    /**
     * setIntent makes later getIntent calls return this newest intent rather than the one that
     * first launched the screen.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Acts only for the current instance after its first layout. Message boxes are dismissed
     * before activity_pause is raised with the finishing flag. mostCurrent is cleared so the
     * static handlers stop seeing this instance. An instance that is not finishing is kept in
     * previousOne, so a newer onCreate can finish it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            processBA.setActivityPaused(true);
            mostCurrent = null;
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    /**
     * Clears previousOne, so the next onCreate has no older instance to finish.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * On the first resume activityBA is still null, and afterFirstLayout raises activity_resume
     * itself. On later resumes a posted ResumeMessage raises it. Either way, each resume raises
     * the event once.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * processBA handles the result before the hook sees it. The hook receives only the two codes,
     * not the returned Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises globals, which _globals handles by building fresh view wrappers for the current
     * instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * grantResults[i] belongs to permissions[i], so both arrays are walked with the same index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // One event is raised per permission, in the order they were requested.
            Object[] args = {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * True when any of the five screens has a current instance. The non-short-circuit | evaluates
     * every operand. For example, with only the game screen in front, game.mostCurrent is non-null
     * and the result is true.
     */
    public static boolean isAnyActivityVisible() {
        boolean visible = false | mostCurrent != null | game.mostCurrent != null | actrate.mostCurrent != null;
        return showad.mostCurrent != null | visible | pushactivity.mostCurrent != null;
    }

    /**
     * The flag is set before the calls, so a module that throws is not retried on a later create.
     * Checked exceptions are wrapped in RuntimeException because this method declares none.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
                starter._process_globals();
                game._process_globals();
                actrate._process_globals();
                mycod._process_globals();
                homelistener._process_globals();
                lottietags._process_globals();
                usedcode._process_globals();
                firebasemessaging._process_globals();
                showad._process_globals();
                pushactivity._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Sets process-wide defaults: music and sound on, timers created but not running, empty
     * bitmaps, and best-record fetching enabled for the first create.
     */
    public static String _process_globals() throws Exception {
        _ariamarkets = new AriaMarkets();
        _music_on_off = true;
        _sound_on_off = true;
        _remoteconfig = new FirebaseRemoteConfigwrapper();
        _httpscheme = "";
        _policytimer = new Timer();
        _guidetimer = new Timer();
        _splashtimer = new Timer();
        _fetchrecordonstart = true;
        _portraitsplash = new CanvasWrapper.BitmapWrapper();
        _landscapesplash = new CanvasWrapper.BitmapWrapper();
        _synclock = new Object();
        _guidestepdone = false;
        return "";
    }

    /**
     * The layout loads first so the views it binds are ready for the steps below. Remote config is
     * set up before the update dialog and the banner, which both read its values. _setupviews must
     * run before the privacy check, because on a fresh install it writes the Privacy_Accepted file
     * that the check reads.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("mainme", mostCurrent.activityBA);
        if (_firsttime) {
            Common.LogImpl("5131077", "SET SOUNDS", 0);
            _music_on_off = true;
            _sound_on_off = true;
        }
        // Loads the looping menu track without starting it. _activity_resume starts it when music
        // is on.
        mostCurrent._mediaplayer.Initialize();
        mostCurrent._mediaplayer.Load(File.getDirAssets(), "begin.mp3");
        mostCurrent._mediaplayer.setLooping(true);
        mostCurrent._mediaplayer.SetVolume(0.1F, 0.8F);
        mostCurrent._firebaseanalytics.Initialize();
        _initremoteconfig();
        // Reads config right after the fetch call. Firebase serves fetched values only after
        // activation, so here it sees defaults or values activated earlier. With the default
        // update value equal to the installed version, 12 < 12 is false and no dialog appears.
        _show_updatedialog();
        _setupviews();
        // The timer is only prepared here. _timersplash_tick enables it, so the policy dialog
        // follows 1500 ms after the splash ends, and only on the process's first create while
        // acceptance is still False.
        if (File.ReadString(File.getDirInternal(), "Privacy_Accepted").equals("False") && _firsttime) {
            _policytimer.Initialize(processBA, "TimerPolicy", 1500L);
        }
        // panel1 covers the whole screen. It first carries the splash image and later hosts the
        // guide layout.
        mostCurrent._panel1.Initialize(mostCurrent.activityBA, "panel1");
        mostCurrent._activity.AddView(mostCurrent._panel1.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        if (_firsttime) {
            BitmapDrawable _bmp = new BitmapDrawable();
            // Orientation is chosen from the device size. A 1080 by 1920 screen has height greater
            // than width and gets splash.jpg; a 1920 by 1080 screen gets the horizontal image.
            if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height
                    > Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width) {
                _bmp.Initialize(Common.LoadBitmap(File.getDirAssets(), "splash.jpg").getObject());
            } else {
                _bmp.Initialize(Common.LoadBitmap(File.getDirAssets(), "splash.horizontal.jpg").getObject());
            }
            mostCurrent._panel1.setBackground(_bmp.getObject());
        }
        if (_fetchrecordonstart) {
            _fetchbestrecord();
        }
        // Added last so the banner sits above the views added before it.
        _loadbannerad();
        return "";
    }

    /**
     * switchObjectToInt returns the index of the matching key, or -1 for any other key. Back opens
     * the exit flow and consumes the key. If _dialog_exit throws, the exception is stored and
     * false is returned, which makes HandleKeyDelayed finish the activity.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        switch (BA.switchObjectToInt(_keycode, KeyCodes.KEYCODE_BACK, KeyCodes.KEYCODE_VOLUME_UP,
                KeyCodes.KEYCODE_VOLUME_DOWN)) {
            case 0:
                try {
                    if (_keycode == KeyCodes.KEYCODE_BACK) {
                        _dialog_exit();
                        return true;
                    }
                } catch (Exception e) {
                    processBA.setLastException(e);
                }
                break;
            case 1:
                // The volume keys always change music volume on this screen. The true flag shows
                // the system volume UI.
                Phone.SetVolume(Phone.STREAM_MUSIC, Phone.GetVolume(Phone.STREAM_MUSIC) + 1, true);
                return true;
            case 2:
                // For example, a music volume of 5 becomes 4; volume up would make it 6.
                Phone.SetVolume(Phone.STREAM_MUSIC, Phone.GetVolume(Phone.STREAM_MUSIC) - 1, true);
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Stops the menu music while the screen is hidden and turns off best-record fetching for the
     * later creates of this process.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        _fetchrecordonstart = false;
        mostCurrent._mediaplayer.Stop();
        _fetchrecordonstart = false;
        return "";
    }

    /**
     * Runs on every resume. It sets the sound label to one of two glyphs and the music label's
     * background to the on or off drawable. When music is on, the track is reloaded and played
     * from the start each time, with the same looping and volume as in _activity_create.
     */
    public static String _activity_resume() throws Exception {
        if (_sound_on_off) {
            mostCurrent._sound.setText(BA.ObjectToCharSequence(Common.Chr(57424)));
        } else {
            mostCurrent._sound.setText(BA.ObjectToCharSequence(Common.Chr(57423)));
        }
        if (_music_on_off) {
            mostCurrent._music.setText(BA.ObjectToCharSequence(""));
            mostCurrent._music.setBackground(mostCurrent._xmllayout.GetDrawable("music_note_pad6"));
            mostCurrent._mediaplayer.Stop();
            mostCurrent._mediaplayer.Load(File.getDirAssets(), "begin.mp3");
            mostCurrent._mediaplayer.setLooping(true);
            mostCurrent._mediaplayer.SetVolume(0.1F, 0.8F);
            mostCurrent._mediaplayer.Play();
        } else {
            mostCurrent._music.setText(BA.ObjectToCharSequence(""));
            mostCurrent._music.setBackground(mostCurrent._xmllayout.GetDrawable("music_note_off"));
            mostCurrent._mediaplayer.Stop();
        }
        return "";
    }

    /**
     * The banner height depends on the SDK and the screen size. Above SDK 23 it is 90 dip below
     * approximate size 6, otherwise 150 dip. At SDK 23 or below it is 50 dip. The banner fills the
     * width at the bottom: with 100%y at 1920 px and 90 dip at density 3, height is 270 and top is
     * 1650.
     */
    public static String _loadbannerad() throws Exception {
        float _lparam;
        mostCurrent._adbanner.Initialize2(mostCurrent.activityBA, "banerPaeenAds",
                _remoteconfig.getString("Admob_baner"), AdViewWrapper.SIZE_SMART_BANNER);
        if (Phone.getSdkVersion() > 23) {
            mostCurrent._adbanner.setColor(Colors.Transparent);
            // Taller banner area on tablets
            if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize() < 6) {
                _lparam = Common.DipToCurrent(90);
            } else {
                _lparam = Common.DipToCurrent(150);
            }
        } else {
            _lparam = Common.DipToCurrent(50);
        }
        mostCurrent._activity.AddView(mostCurrent._adbanner.getObject(), Common.DipToCurrent(0),
                (int) (Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _lparam),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), (int) _lparam);
        // The view is always added, but an ad is requested only when the show_ads config value is
        // true.
        if (_remoteconfig.getBoolean("show_ads")) {
            mostCurrent._adbanner.LoadAd();
        }
        return "";
    }

    /**
     * Error messages 0 to 3 clear the exit-ad flag, so the next back press uses the double-press
     * path. Any other message leaves the flag as it was.
     */
    public static String _backads_failedtoreceivead(String _errormessage) throws Exception {
        Common.LogImpl("56946817", "backAds failed: " + _errormessage, 0);
        if (_errormessage.equals(BA.NumberToString(0)) || _errormessage.equals(BA.NumberToString(1))
                || _errormessage.equals(BA.NumberToString(2)) || _errormessage.equals(BA.NumberToString(3))) {
            _stateadmob_exit = false;
        }
        return "";
    }

    /**
     * Once the exit ad is loaded, back presses open the exit dialog instead of the toast.
     */
    public static String _backads_receivead() throws Exception {
        Common.LogImpl("57012353", "backAds ReceiveAd", 0);
        _stateadmob_exit = true;
        return "";
    }

    /**
     * The three banner events below only log. No state depends on the banner's load result.
     */
    public static String _banerpaeenads_adscreendismissed() throws Exception {
        Common.LogImpl("56881281", "banerPaeenAds ScreenDismissed", 0);
        return "";
    }

    public static String _banerpaeenads_failedtoreceivead(String _errormessage) throws Exception {
        Common.LogImpl("56750209", "banerPaeenAds failed: " + _errormessage, 0);
        return "";
    }

    public static String _banerpaeenads_receivead() throws Exception {
        Common.LogImpl("56815745", "banerPaeenAds ReceiveAd", 0);
        return "";
    }

    /**
     * Builds the policy dialog body as four 15-size spans, two of them clickable links from
     * _makelinktext. If any step throws, the exception is logged and null is returned, so the
     * caller's getObject call throws inside _timerpolicy_tick's own catch.
     */
    public static CSBuilder _change_type() throws Exception {
        CSBuilder _csb;
        try {
            _csb = new CSBuilder();
            Common.LogImpl("513369347", "CSBuilder", 0);
            _csb.Initialize().Typeface(TypefaceWrapper.DEFAULT);
            _csb.Size(15).Append(BA.ObjectToCharSequence(" Your privacy is very valuable to us Please read and accept "))
                    .Pop().Append(BA.ObjectToCharSequence("\n"));
            _csb.Size(15).Append(BA.ObjectToCharSequence(_makelinktext("PrivacyPolicy").getObject())).Pop();
            _csb.Size(15).Append(BA.ObjectToCharSequence(" and ")).Pop()
                    .Append(BA.ObjectToCharSequence(_makelinktext("Terms of service").getObject())).Pop()
                    .Append(BA.ObjectToCharSequence("\n"));
            _csb.Size(15).Append(BA.ObjectToCharSequence("use the game and enjoy")).PopAll();
            _csb.PopAll();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("513369358", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            _csb = null;
        }
        return _csb;
    }

    /**
     * The link text doubles as its tag. _wwww_click matches that tag exactly against PrivacyPolicy
     * and Terms of service, so the texts passed by _change_type must keep that spelling.
     */
    public static CSBuilder _makelinktext(String _text) throws Exception {
        CSBuilder _csb;
        try {
            // Clicks raise wwww_Click with the text as tag
            _csb = new CSBuilder().Initialize().Underline().Color(-16723713).Clickable(processBA, "wwww", _text)
                    .Append(BA.ObjectToCharSequence(_text)).PopAll();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("513434885", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            _csb = null;
        }
        return _csb;
    }

    /**
     * Online with an exit ad loaded, it shows the exit dialog. In every other case a second back
     * press within 2000 ms quits. For example, a press at 10000 shows the toast and stores 10000.
     * A press at 11500 then exits because 12000 > 11500, while one at 12500 shows the toast again
     * and stores 12500.
     */
    public static String _dialog_exit() throws Exception {
        if (mostCurrent._arialib.TestInterntConnection()) {
            if (_stateadmob_exit) {
                MaterialDialogBuilderWrapper _md = new MaterialDialogBuilderWrapper();
                _md.Initialize(mostCurrent.activityBA, "MT_Exit_Dialog");
                _md.NegativeText(BA.ObjectToCharSequence("cancel")).NeutralText(BA.ObjectToCharSequence("exit"));
                // A 250 dip custom area is reserved. _mt_exit_dialog_customviewready puts the
                // loaded exit ad into it.
                _md.CustomView(false, Common.DipToCurrent(250));
                _md.BackgroundColor(Colors.Transparent);
                // The offer button appears only when pishnahad_package differs from the
                // single-space default set in _initremoteconfig.
                if (!_remoteconfig.getString("pishnahad_package").equals(" ")) {
                    _md.PositiveText(BA.ObjectToCharSequence("offer"));
                }
                _md.Show();
            } else {
                if (_lastbackpress + 2000L > DateTime.getNow()) {
                    mostCurrent._activity.Finish();
                    Common.ExitApplication();
                } else {
                    Common.ToastMessageShow(BA.ObjectToCharSequence("Press Back again to quit"), false);
                    _lastbackpress = DateTime.getNow();
                }
            }
        } else {
            if (_lastbackpress + 2000L > DateTime.getNow()) {
                mostCurrent._activity.Finish();
                Common.ExitApplication();
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence("Press Back again to quit"), false);
                _lastbackpress = DateTime.getNow();
            }
        }
        return "";
    }

    /**
     * Accept stores True in Privacy_Accepted, so the dialog is not scheduled again. Later leaves
     * the file as False, and the dialog returns on the next process start. Either button starts
     * the guide timer while Guide_show is still true.
     */
    public static String _dialogpolicy_buttonpressed(MaterialDialogWrapper _dialog, String _which) throws Exception {
        switch (BA.switchObjectToInt(_which, MaterialDialogWrapper.ACTION_POSITIVE, MaterialDialogWrapper.ACTION_NEUTRAL)) {
            case 0:
                File.WriteString(File.getDirInternal(), "Privacy_Accepted", "True");
                _dialog.Dismiss();
                if (File.ReadString(File.getDirInternal(), "Guide_show").equals("true")) {
                    _guidetimer.setEnabled(true);
                }
                break;
            case 1:
                if (File.ReadString(File.getDirInternal(), "Guide_show").equals("true")) {
                    _guidetimer.setEnabled(true);
                }
                _dialog.Dismiss();
                break;
            default:
                break;
        }
        return "";
    }

    public static String _editplayername_textchanged(String _oldtext, String _newtext) throws Exception {
        return "";
    }

    /**
     * Defaults let the app run before any fetch succeeds. The update value equals the installed
     * version, so no update dialog shows, ads are on, and the offer package is a single space that
     * hides the offer button. fetch(0) allows no cached result. The answer arrives as
     * FireBase_OnFetchCompleted, handled by _firebase_onfetchcompleted.
     */
    public static String _initremoteconfig() throws Exception {
        try {
            _remoteconfig.Initialize(processBA, "FireBase");
            _remoteconfig.Initialize(processBA, "FireBase");
            Map _defaultvalue = new Map();
            _remoteconfig.setDeveloperMode(false);
            _defaultvalue.Initialize();
            _defaultvalue.Put("update", B4AApplication.getVersionCode());
            _defaultvalue.Put("update_Link", "https://cafebazaar.ir/app/" + B4AApplication.getPackageName() + "/?l=fa");
            _defaultvalue.Put("update_ejbari", false);
            _defaultvalue.Put("update_bybuild", true);
            _defaultvalue.Put("pishnahad_package", " ");
            _defaultvalue.Put("test", "null");
            _defaultvalue.Put("htt", _httpscheme);
            _defaultvalue.Put("show_ads", true);
            _defaultvalue.Put("update_Market", "Play_Store");
            _defaultvalue.Put("Admob_baner", "ca-app-pub-0000000000000000/0000000001");
            _defaultvalue.Put("Admob_back", "ca-app-pub-0000000000000000/0000000002");
            _defaultvalue.Put("Admob_tmamsafhe", "ca-app-pub-0000000000000000/0000000003");
            _remoteconfig.setDefaults(_defaultvalue);
            _remoteconfig.fetch(0L);
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("56225968", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * On success the fetched values are activated and htt is saved to the file _setupviews reads.
     * The stored scheme therefore takes effect on the next create, not right away. The exit ad is
     * built even when the fetch fails, using the activated or default unit.
     */
    public static String _firebase_onfetchcompleted(boolean _success) throws Exception {
        Common.LogImpl("56291457", "FetchComplete [success: " + BA.ObjectToString(_success) + "]", Colors.Red);
        try {
            if (_success) {
                _remoteconfig.activateFetched();
                File.WriteString(File.getDirInternal(), B4AApplication.getPackageName() + "httpOrhttps",
                        _remoteconfig.getString("htt"));
            }
            mostCurrent._adback.Initialize2(mostCurrent.activityBA, "backAds", _remoteconfig.getString("Admob_back"),
                    AdViewWrapper.SIZE_IAB_MRECT);
            if (_remoteconfig.getBoolean("show_ads")) {
                mostCurrent._adback.LoadAd();
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("56291468", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    public static String _getmyrecord_onerror(String _errormessage, int _errorcode) throws Exception {
        Common.LogImpl("55767169", "GetMyRecord_onError = " + _errormessage, 0);
        return "";
    }

    /**
     * Only replies longer than three characters after trimming are used. A reply of 120#Player
     * stores 120 as the best record and Player as the name. A stored name of 0 means none is set,
     * so a User_ label is built from the device id from index 7 on. A reply without # throws at
     * _ds[1] after the record is written, and the catch logs it.
     */
    public static String _getmyrecord_onnext(Amir_ResponseBody _responsebody) throws Exception {
        String[] _ds;
        try {
            if (_responsebody.getString().trim().length() > 3) {
                // Response format: record#name
                _ds = Regex.Split("#", _responsebody.getString().trim());
                File.WriteString(File.getDirInternal(), "BestRecordOfPlayer", _ds[0]);
                mycod._setname(mostCurrent.activityBA, _ds[1]);
                String _str;
                if (mycod._getname(mostCurrent.activityBA).trim().equals("0")) {
                    _str = "User_" + mycod._getandroidid(mostCurrent.activityBA).substring(7);
                } else {
                    _str = mycod._getname(mostCurrent.activityBA);
                }
                mostCurrent._editplayername.setText(BA.ObjectToCharSequence(_str));
                // The shown name is copied from the edit box, so both show the same text.
                mostCurrent._playername.setText(BA.ObjectToCharSequence(mostCurrent._editplayername.getText()));
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("55701651", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Does nothing when offline. Otherwise it rebuilds the shared retrofit client without cache or
     * cookies and sends a GET to the GetMyRecord script. The reply comes back as the
     * GetMyRecord_onNext or GetMyRecord_onError event.
     */
    public static String _fetchbestrecord() throws Exception {
        if (mycod._checkinternet(mostCurrent.activityBA)) {
            Builder _builder = new Builder();
            _builder.Initialize(processBA)
                    .baseUrl("https://assets.materialup.com/uploads/781be3f4-fa57-47c9-8b3f-85fc54b3fdcb/");
            _builder.addCache(false);
            _builder.addCookie(false);
            mycod._retrofit.Initialize(processBA, _builder);
            String _url = mycod._get_domainname(mostCurrent.activityBA) + "/GetMyRecord.php";
            // createMap reads this array as alternating keys and values, five pairs here.
            Object[] _params = new Object[]{
                    "UserID", mycod._getandroidid(mostCurrent.activityBA),
                    "VersionName", B4AApplication.getVersionName(),
                    "VersionCode", B4AApplication.getVersionCode(),
                    "PackageName", B4AApplication.getPackageName(),
                    "Key", mycod._getdevicehash(mostCurrent.activityBA)};
            mycod._retrofit.Get("GetMyRecord", _url, (java.util.Map) Common.createMap(_params).getObject());
        }
        return "";
    }

    /**
     * Runs for each new instance, before activity_create, so the layout load can bind to fresh
     * wrappers. It also resets the exit-ad flag, the last back-press time and the guide step, so
     * after a rotation the exit dialog waits for the exit ad to load again.
     */
    public static String _globals() throws Exception {
        mostCurrent._labelplay = new LabelWrapper();
        mostCurrent._labelrate = new LabelWrapper();
        mostCurrent._music = new LabelWrapper();
        mostCurrent._name = new LabelWrapper();
        mostCurrent._otherapp = new LabelWrapper();
        mostCurrent._sound = new LabelWrapper();
        mostCurrent._mediaplayer = new MediaPlayerWrapper();
        mostCurrent._xmllayout = new XmlLayoutBuilder();
        mostCurrent._phone = new Phone();
        mostCurrent._editplayername = new EditTextWrapper();
        mostCurrent._setname = new LabelWrapper();
        mostCurrent._playername = new LabelWrapper();
        mostCurrent._accessibility = new Accessibility();
        mostCurrent._firebaseanalytics = new FirebaseAnalyticsWrapper();
        mostCurrent._arialib = new ARIAlib();
        _stateadmob_exit = false;
        mostCurrent._adback = new AdViewWrapper();
        mostCurrent._adbanner = new AdViewWrapper();
        mostCurrent._img_guide = new ImageViewWrapper();
        _lastbackpress = 0L;
        mostCurrent._panel1 = new PanelWrapper();
        mostCurrent._imgloadguide = new ImageViewWrapper();
        mostCurrent._next_guide = new LabelWrapper();
        _guideloaded = false;
        return "";
    }

    public static String _imgloadguide_click() throws Exception {
        return "";
    }

    public static String _labelmatn_click() throws Exception {
        return "";
    }

    /**
     * Music stops before the game screen opens. _activity_resume restarts it on return if it is
     * switched on.
     */
    public static String _labelplay_click() throws Exception {
        mostCurrent._mediaplayer.Stop();
        Common.StartActivity(processBA, game.getObject());
        return "";
    }

    public static String _labelrate_click() throws Exception {
        Common.StartActivity(processBA, actrate.getObject());
        // Runs after StartActivity, so the zoom animation applies to the switch to the rating
        // screen.
        usedcode._animatetransition(mostCurrent.activityBA, "zoom_enter1", "zoom_exit1");
        return "";
    }

    /**
     * Offer, online: the offered package's page opens and the dialog stays up. Offer, offline: a
     * toast shows and the dialog hides. Cancel hides the dialog. Exit stops the music and ends the
     * application.
     */
    public static String _mt_exit_dialog_buttonpressed(MaterialDialogWrapper _dialog, String _which) throws Exception {
        switch (BA.switchObjectToInt(_which, MaterialDialogWrapper.ACTION_POSITIVE, MaterialDialogWrapper.ACTION_NEGATIVE,
                MaterialDialogWrapper.ACTION_NEUTRAL)) {
            case 0:
                if (mostCurrent._arialib.TestInterntConnection()) {
                    usedcode._safhe_barnameh(mostCurrent.activityBA, _remoteconfig.getString("pishnahad_package"));
                    break;
                }
                Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f"),
                        false);
                _dialog.Hide();
                break;
            case 1:
                _dialog.Hide();
                break;
            case 2:
                mostCurrent._mediaplayer.Stop();
                Common.ExitApplication();
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Puts the exit ad 5 dip below the top of the dialog's custom area, at the area's full width
     * and height.
     */
    public static String _mt_exit_dialog_customviewready(MaterialDialogWrapper _dialog, PanelWrapper _content, int _height)
            throws Exception {
        _content.AddView(mostCurrent._adback.getObject(), 0, Common.DipToCurrent(5), _content.getWidth(),
                _content.getHeight());
        return "";
    }

    /**
     * Removes the ad from the dialog when it closes. An Android view can have only one parent, so
     * it must be detached before the next dialog can add it again.
     */
    public static String _mt_exit_dialog_ondismiss(MaterialDialogWrapper _dialog) throws Exception {
        mostCurrent._adback.RemoveView();
        return "";
    }

    /**
     * Turning music off stops the player. Turning it on re-initializes the player and reloads the
     * track before playing, because a stopped player is not simply resumed here. The new state
     * lasts for the process, and _activity_resume follows it.
     */
    public static String _music_click() throws Exception {
        if (_music_on_off) {
            mostCurrent._music.setText(BA.ObjectToCharSequence(""));
            mostCurrent._music.setBackground(mostCurrent._xmllayout.GetDrawable("music_note_off"));
            _music_on_off = false;
            mostCurrent._mediaplayer.Stop();
        } else {
            mostCurrent._music.setText(BA.ObjectToCharSequence(""));
            mostCurrent._music.setBackground(mostCurrent._xmllayout.GetDrawable("music_note_pad6"));
            _music_on_off = true;
            mostCurrent._mediaplayer.Initialize();
            mostCurrent._mediaplayer.Load(File.getDirAssets(), "begin.mp3");
            mostCurrent._mediaplayer.SetVolume(0.1F, 0.8F);
            mostCurrent._mediaplayer.setLooping(true);
            mostCurrent._mediaplayer.Play();
        }
        Common.LogImpl("55439500", "MusicOnOff = " + BA.ObjectToString(_music_on_off), 0);
        return "";
    }

    public static String _name_click() throws Exception {
        return "";
    }

    /**
     * The guide has two steps. _timerguide_tick shows g2.jpg first, the first click here shows
     * g1.jpg, and the second hides the overlay. It also writes false to Guide_show, so the policy
     * buttons never start the guide again.
     */
    public static String _next_guide_click() throws Exception {
        if (!_guideloaded) {
            mostCurrent._imgloadguide.setBitmap(Common.LoadBitmap(File.getDirAssets(), "g1.jpg").getObject());
            _guideloaded = true;
        } else {
            mostCurrent._panel1.setVisible(false);
            File.WriteString(File.getDirInternal(), "Guide_show", "false");
        }
        return "";
    }

    /**
     * Prepares the menu's views and timers, writes default settings on a first run, and fills in
     * the player name. It also starts the home listener service on every create.
     */
    public static String _setupviews() throws Exception {
        // Undo the user's font scaling
        mostCurrent._playername.setTextSize(mostCurrent._playername.getTextSize() / Accessibility.GetUserFontScale());
        mostCurrent._editplayername.setTextSize(mostCurrent._editplayername.getTextSize() / Accessibility.GetUserFontScale());
        mostCurrent._setname.setTextSize(mostCurrent._setname.getTextSize() / Accessibility.GetUserFontScale());
        // The guide timer is only prepared here; the policy dialog buttons enable it. The splash
        // timer starts now and fires after 3000 ms.
        _guidetimer.Initialize(processBA, "timerGuide", 1200L);
        _splashtimer.Initialize(processBA, "timersplash", 3000L);
        _splashtimer.setEnabled(true);
        mostCurrent._img_guide.Initialize(mostCurrent.activityBA, "img_guide");
        // First run: write default settings
        if (!File.Exists(File.getDirInternal(), "BestRecordOfPlayer")) {
            // The existence of BestRecordOfPlayer marks a finished first run, so these five
            // defaults are written only once per install.
            File.WriteString(File.getDirInternal(), "BestRecordOfPlayer", "0");
            File.WriteString(File.getDirInternal(), "CheckSetName", "0");
            File.WriteString(File.getDirInternal(), B4AApplication.getPackageName() + "httpOrhttps", "https");
            File.WriteString(File.getDirInternal(), "Privacy_Accepted", "False");
            File.WriteString(File.getDirInternal(), "Guide_show", "true");
        }
        // Read after the defaults are written, so a fresh install gets https here.
        _httpscheme = File.ReadString(File.getDirInternal(), B4AApplication.getPackageName() + "httpOrhttps");
        // CheckSetName stays 0 until a name save succeeds in ResumableSub_SetUserName_onNext.
        // Until then the name box and its button stay visible.
        if (File.ReadString(File.getDirInternal(), "CheckSetName").equals("0")) {
            mostCurrent._editplayername.setVisible(true);
            mostCurrent._setname.setVisible(true);
        } else {
            mostCurrent._editplayername.setVisible(false);
            mostCurrent._setname.setVisible(false);
        }
        mostCurrent._music.setText(BA.ObjectToCharSequence(""));
        mostCurrent._music.setBackground(mostCurrent._xmllayout.GetDrawable("music_note_pad6"));
        ColorDrawable _c2 = new ColorDrawable();
        // A rounded fill for the name box: radius 2%x, border 0.5%x, with the given fill and
        // border colors.
        _c2.Initialize2(-1579033, Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(0.5F, mostCurrent.activityBA), -8947849);
        mostCurrent._editplayername.setBackground(_c2.getObject());
        String _str2;
        // A stored name of 0 means no name yet. The label then shows a User_ name from the device
        // id, and the edit box stays empty so the user can type.
        if (mycod._getname(mostCurrent.activityBA).trim().equals("0")) {
            _str2 = "User_" + mycod._getandroidid(mostCurrent.activityBA).substring(7);
            mostCurrent._editplayername.setText(BA.ObjectToCharSequence(""));
        } else {
            _str2 = mycod._getname(mostCurrent.activityBA);
            mostCurrent._editplayername.setText(BA.ObjectToCharSequence(_str2));
        }
        mostCurrent._playername.setText(BA.ObjectToCharSequence(_str2));
        Common.StartService(processBA, homelistener.getObject());
        return "";
    }

    /**
     * Music is paused, not stopped, before the rating flow opens.
     */
    public static String _otherapp_click() throws Exception {
        usedcode._rate_application(mostCurrent.activityBA);
        mostCurrent._mediaplayer.Pause();
        return "";
    }

    public static String _panelmain_click() throws Exception {
        return "";
    }

    public static String _panelpolicy_click() throws Exception {
        Common.LogImpl("513303809", "panelPolicy_click", 0);
        return "";
    }

    /**
     * Tapping the shown name brings back the edit box and its button, so the user can change a
     * name already saved.
     */
    public static String _playername_click() throws Exception {
        mostCurrent._editplayername.setVisible(true);
        mostCurrent._setname.setVisible(true);
        return "";
    }

    /**
     * Starts the save flow as a resumable sub. This call returns once the sub finishes or waits on
     * a message box.
     */
    public static void _setname_click() throws Exception {
        ResumableSub_setName_Click rsub = new ResumableSub_setName_Click(null);
        rsub.resume(processBA, null);
    }

    public static void _msgbox_result(int _result) throws Exception {
    }

    /**
     * Does nothing when offline. Otherwise it shows a progress dialog that cannot be cancelled and
     * sends the typed name to the SetUserName script. The onerror handler or the final state of
     * ResumableSub_SetUserName_onNext hides the progress dialog.
     */
    public static String _saveusername() throws Exception {
        if (mycod._checkinternet(mostCurrent.activityBA)) {
            Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("loading ..."), false);
            Builder _builder = new Builder();
            _builder.Initialize(processBA)
                    .baseUrl("https://assets.materialup.com/uploads/781be3f4-fa57-47c9-8b3f-85fc54b3fdcb/");
            _builder.addCache(false);
            _builder.addCookie(false);
            mycod._retrofit.Initialize(processBA, _builder);
            String _url = mycod._get_domainname(mostCurrent.activityBA) + "/SetUserName.php";
            Object[] _params = new Object[]{
                    "UserID", mycod._getandroidid(mostCurrent.activityBA),
                    "VersionName", B4AApplication.getVersionName(),
                    "VersionCode", B4AApplication.getVersionCode(),
                    "PackageName", B4AApplication.getPackageName(),
                    "Name", mostCurrent._editplayername.getText(),
                    "Key", mycod._getdevicehash(mostCurrent.activityBA)};
            mycod._retrofit.Get("SetUserName", _url, (java.util.Map) Common.createMap(_params).getObject());
        }
        return "";
    }

    /**
     * Hides the progress dialog from _saveusername. The name is not saved and the edit controls
     * stay as they were.
     */
    public static String _setusername_onerror(String _errormessage, int _errorcode) throws Exception {
        Common.LogImpl("56160385", "SetUserName_onError = " + _errormessage, 0);
        Common.ProgressDialogHide();
        return "";
    }

    public static void _setusername_onnext(Amir_ResponseBody _responsebody) throws Exception {
        ResumableSub_SetUserName_onNext rsub = new ResumableSub_SetUserName_onNext(null, _responsebody);
        rsub.resume(processBA, null);
    }

    /**
     * Shows the dialog when the installed version is below the config's update value; 12 against
     * 15 shows it. AutoDismiss and Cancelable are off, and the positive button does not dismiss
     * it. With update_ejbari true there is no negative button, so the dialog cannot be closed.
     * Exceptions are stored but not logged.
     */
    public static String _show_updatedialog() throws Exception {
        try {
            if (B4AApplication.getVersionCode() < _remoteconfig.getLong("update")) {
                MaterialDialogBuilderWrapper _builder = new MaterialDialogBuilderWrapper();
                _builder.Initialize(mostCurrent.activityBA, "UpdateDialog");
                BitmapDrawable _bmp = new BitmapDrawable();
                _bmp.Initialize(Common.LoadBitmap(File.getDirAssets(), "cup.png").getObject());
                _builder.Title(BA.ObjectToCharSequence("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0645\u0648\u062c\u0648\u062f \u0627\u0633\u062a"))
                        .Content(BA.ObjectToCharSequence("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0628\u0627 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0628\u06cc\u0634\u062a\u0631 \u0648 \u0628\u0647\u062a\u0631 \u0645\u0646\u062a\u0634\u0631 \u0634\u062f\u0647 \u0627\u0633\u062a \u062c\u0647\u062a \u062f\u0631\u06cc\u0627\u0641\u062a \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f"))
                        .PositiveText(BA.ObjectToCharSequence("\u062f\u0631\u06cc\u0627\u0641\u062a \u0622\u062e\u0631\u06cc\u0646 \u0646\u0633\u062e\u0647"))
                        .Icon(_bmp.getObject()).LimitIconToDefaultSize().AutoDismiss(false)
                        .CanceledOnTouchOutside(false);
                _builder.ContentGravity(MaterialDialogBuilderWrapper.GRAVITY_CENTER);
                _builder.ButtonsGravity(MaterialDialogBuilderWrapper.GRAVITY_END);
                _builder.Cancelable(false);
                if (!_remoteconfig.getBoolean("update_ejbari")) {
                    _builder.NegativeText(BA.ObjectToCharSequence("\u0628\u0639\u062f\u0627"));
                }
                _builder.Show();
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Flips the sound switch and its glyph. The switch is static, so it lasts for the process, and
     * _activity_resume shows the same glyph again.
     */
    public static String _sound_click() throws Exception {
        if (_sound_on_off) {
            mostCurrent._sound.setText(BA.ObjectToCharSequence(Common.Chr(57423)));
            _sound_on_off = false;
        } else {
            _sound_on_off = true;
            mostCurrent._sound.setText(BA.ObjectToCharSequence(Common.Chr(57424)));
        }
        Common.LogImpl("55242888", "SondOnOff = " + BA.ObjectToString(_sound_on_off), 0);
        return "";
    }

    /**
     * Disables itself first so it fires once. It loads the guide layout into panel1, which is
     * empty after _timersplash_tick, makes it see-through and visible, and shows g2.jpg as the
     * first guide image.
     */
    public static String _timerguide_tick() throws Exception {
        _guidetimer.setEnabled(false);
        mostCurrent._panel1.LoadLayout("GUD", mostCurrent.activityBA);
        mostCurrent._panel1.setColor(Colors.Transparent);
        mostCurrent._panel1.setVisible(true);
        mostCurrent._imgloadguide.setBitmap(Common.LoadBitmap(File.getDirAssets(), "g2.jpg").getObject());
        mostCurrent._imgloadguide.setGravity(Gravity.FILL);
        return "";
    }

    /**
     * Disables itself and shows the privacy dialog with linked text from _change_type. The dialog
     * cannot be cancelled, so only accept or later close it, through _dialogpolicy_buttonpressed.
     * Failures are logged by message only.
     */
    public static String _timerpolicy_tick() throws Exception {
        Common.LogImpl("513107201", "TimerPolicy_Tick", Colors.Magenta);
        ColorDrawable _c = new ColorDrawable();
        _c.Initialize2(-2631721, 20, 2, Colors.DarkGray);
        try {
            _policytimer.setEnabled(false);
            MaterialDialogBuilderWrapper _md = new MaterialDialogBuilderWrapper();
            _md.Initialize(mostCurrent.activityBA, "dialogPolicy");
            _md.Title(BA.ObjectToCharSequence("Privacy & Terms"))
                    .Content(BA.ObjectToCharSequence(_change_type().getObject()))
                    .PositiveText(BA.ObjectToCharSequence("accept")).NeutralText(BA.ObjectToCharSequence("later"))
                    .Cancelable(false).CanceledOnTouchOutside(false);
            _md.TitleGravity(MaterialDialogBuilderWrapper.GRAVITY_CENTER)
                    .ContentGravity(MaterialDialogBuilderWrapper.GRAVITY_CENTER);
            _md.Show();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("513107213", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
        }
        return "";
    }

    /**
     * Ends the splash after 3000 ms: it hides panel1 and empties it, so the guide layout can load
     * into it later. If privacy is still not accepted, the policy timer starts.
     */
    public static String _timersplash_tick() throws Exception {
        _splashtimer.setEnabled(false);
        if (File.ReadString(File.getDirInternal(), "Privacy_Accepted").equals("False")) {
            _policytimer.setEnabled(true);
        }
        mostCurrent._panel1.setVisible(false);
        mostCurrent._panel1.RemoveAllViews();
        return "";
    }

    /**
     * The update button opens the market named by update_Market when update_bybuild is false, or
     * else this app's package page. The dialog stays open either way. Only the later button
     * dismisses it.
     */
    public static String _updatedialog_buttonpressed(MaterialDialogWrapper _dialog, String _which) throws Exception {
        try {
            switch (BA.switchObjectToInt(_which, MaterialDialogWrapper.ACTION_POSITIVE,
                    MaterialDialogWrapper.ACTION_NEGATIVE)) {
                case 0:
                    if (!_remoteconfig.getBoolean("update_bybuild")) {
                        usedcode._openupdatemarket(mostCurrent.activityBA, _remoteconfig.getString("update_Market"));
                    } else {
                        usedcode._safhe_barnameh(mostCurrent.activityBA, B4AApplication.getPackageName());
                    }
                    break;
                case 1:
                    _dialog.Dismiss();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Receives the tag set by _makelinktext. With the scheme https and the tag PrivacyPolicy, it
     * opens the privacy page over https. Any other tag does nothing.
     */
    public static String _wwww_click(Object _word) throws Exception {
        Common.LogImpl("513500417", "WORD CLICK", 0);
        try {
            switch (BA.switchObjectToInt(_word, "PrivacyPolicy", "Terms of service")) {
                case 0:
                    usedcode._open_webpage(mostCurrent.activityBA,
                            _httpscheme + "://games.example/googleplay/JalvaLix/privacy_policy.html");
                    break;
                case 1:
                    usedcode._open_webpage(mostCurrent.activityBA,
                            _httpscheme + "://games.example/googleplay/JalvaLix/terms_and_conditions.html");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("513500426", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    // State machine for SetUserName_onNext; waits on message boxes and resumes with their result
    public static class ResumableSub_SetUserName_onNext extends BA.ResumableSub {
        /**
         * Holds the button code copied from the message box result when the sub resumes.
         */
        int _result = 0;
        main parent;
        Amir_ResponseBody _responsebody;

        public ResumableSub_SetUserName_onNext(main parent, Amir_ResponseBody _responsebody) {
            this.parent = parent;
            this._responsebody = _responsebody;
        }

        /**
         * Each call moves through states until it ends at -1 or returns to wait on a message box.
         * WaitFor later calls resume again with the result, and states 29 and 30 copy it into
         * _result. catchState 27 sends exceptions from the states in between to state 27, which
         * logs them. State 28 hides the progress dialog on every path.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            break;
                        case 1:
                            this.state = 28;
                            this.catchState = 27;
                            this.state = 3;
                            break;
                        case 3:
                            this.state = 4;
                            this.catchState = 27;
                            // Logs the raw reply before it is compared.
                            Common.LogImpl("56094850", "SetUserName_onError = " + _responsebody.getString(), 0);
                            break;
                        case 4:
                            this.state = 25;
                            // The reply is trimmed and lowercased, so " OK " counts as ok. Besides
                            // ok, isname means the name is taken, and anything else counts as a
                            // failure.
                            if (_responsebody.getString().trim().toLowerCase().equals("ok")) {
                                this.state = 6;
                            } else if (_responsebody.getString().trim().toLowerCase().equals("isname")) {
                                this.state = 12;
                            } else {
                                this.state = 18;
                            }
                            break;
                        case 6:
                            this.state = 7;
                            break;
                        case 7:
                            this.state = 10;
                            // The typed name is stored only if it is not blank and has more than
                            // two characters: abc is kept, ab is not. State 10 still marks the
                            // name as set and hides the edit controls in both cases.
                            if (!main.mostCurrent._editplayername.getText().equals("")
                                    && !main.mostCurrent._editplayername.getText().equals(" ")
                                    && main.mostCurrent._editplayername.getText().length() > 2) {
                                this.state = 9;
                            }
                            break;
                        case 9:
                            this.state = 10;
                            mycod._setname(main.mostCurrent.activityBA, main.mostCurrent._editplayername.getText());
                            break;
                        case 10:
                            this.state = 25;
                            File.WriteString(File.getDirInternal(), "CheckSetName", "1");
                            main.mostCurrent._playername.setText(BA.ObjectToCharSequence(main.mostCurrent._editplayername.getText()));
                            main.mostCurrent._editplayername.setVisible(false);
                            main.mostCurrent._setname.setVisible(false);
                            break;
                        case 12:
                            this.state = 13;
                            Common.Msgbox2Async(BA.ObjectToCharSequence("This name already exists. Please choose a different name"),
                                    BA.ObjectToCharSequence("Error"), "ok", "", "",
                                    AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                            Common.Null), main.processBA, true);
                            // Registers this sub to be resumed on msgbox_result. State 29 then
                            // copies the pressed button before checking it.
                            Common.WaitFor("msgbox_result", main.processBA, this, null);
                            this.state = 29;
                            return;
                        case 13:
                            this.state = 16;
                            if (_result == DialogResponse.POSITIVE) {
                                this.state = 15;
                            }
                            break;
                        case 15:
                            this.state = 16;
                            break;
                        case 16:
                            this.state = 25;
                            break;
                        case 18:
                            this.state = 19;
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Error saving Name. Please try again"),
                                    BA.ObjectToCharSequence("Error"), "Try again", "Exit", "",
                                    AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                            Common.Null), main.processBA, true);
                            Common.WaitFor("msgbox_result", main.processBA, this, null);
                            this.state = 30;
                            return;
                        case 19:
                            this.state = 24;
                            // Try again starts a fresh save through _setname_click. Exit just ends
                            // the flow, and state 28 then hides the progress dialog.
                            if (_result == DialogResponse.POSITIVE) {
                                this.state = 21;
                            } else {
                                this.state = 23;
                            }
                            break;
                        case 21:
                            this.state = 24;
                            main._setname_click();
                            break;
                        case 23:
                            this.state = 24;
                            break;
                        case 24:
                            this.state = 25;
                            break;
                        case 25:
                            this.state = 28;
                            break;
                        case 27:
                            this.state = 28;
                            this.catchState = 0;
                            Common.LogImpl("56094875",
                                    BA.ObjectToString(Common.LastException(main.mostCurrent.activityBA)), 0);
                            break;
                        case 28:
                            this.state = -1;
                            this.catchState = 0;
                            Common.ProgressDialogHide();
                            break;
                        case 29:
                            this.state = 13;
                            _result = (Integer) result[0];
                            break;
                        case 30:
                            this.state = 19;
                            _result = (Integer) result[0];
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // A catchState of 0 means the failing state is outside the protected range, so
                    // the exception goes to the caller.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    // State machine for setName_Click; asks to retry when there is no connection
    public static class ResumableSub_setName_Click extends BA.ResumableSub {
        int _result = 0;
        main parent;

        public ResumableSub_setName_Click(main parent) {
            this.parent = parent;
        }

        /**
         * Without a connection it shows a message box and waits. Try again starts a new sub
         * through _setname_click, which checks the connection again. Exit ends the flow. With a
         * connection it calls _saveusername and ends. Unlike the sub above, exceptions here are
         * not caught.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 10;
                        if (mycod._checkinternet(main.mostCurrent.activityBA)) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;
                    case 3:
                        this.state = 10;
                        main._saveusername();
                        break;
                    case 5:
                        this.state = 6;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Turn on your Internet connection to save your new record"),
                                BA.ObjectToCharSequence("Error"), "Try again", "Exit", "",
                                AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        Common.Null), main.processBA, true);
                        // The sub resumes at state 11, which copies the pressed button into
                        // _result and moves to state 6 to act on it.
                        Common.WaitFor("msgbox_result", main.processBA, this, null);
                        this.state = 11;
                        return;
                    case 6:
                        this.state = 9;
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 8;
                        }
                        break;
                    case 8:
                        this.state = 9;
                        main._setname_click();
                        break;
                    case 9:
                        this.state = 10;
                        break;
                    case 10:
                        this.state = -1;
                        break;
                    case 11:
                        this.state = 6;
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Posted by onResume to raise activity_resume after the current message. The weak reference
     * means a pending message does not keep a finished activity alive. run raises nothing if
     * another instance took over or this one was paused before the message ran.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main current = main.mostCurrent;
            if (current != null && current == activity.get()) {
                main.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                if (current == main.mostCurrent) {
                    main.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Raises activity_keypress for one key. An explicit false on the back key finishes the
     * activity. False on any other key returns false, so the caller passes the key on. Null or
     * true counts as handled. When posted through run, the return value is dropped, because
     * onKeyDown has already returned true.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    main.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Raises the item's lowercased event name with _click added, and passes the title as sender.
     * Returning true stops Android from also calling onOptionsItemSelected for the item.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            main.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Checks every 5 ms until the current layout has a nonzero width. For example, width 0 on the
     * first run posts again, and width 1080 ten ms later ends the wait. It then fixes the layout
     * params to the measured size, so later layout passes keep that size, and runs
     * afterFirstLayout once. It stops when there is no current instance.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                if (main.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
