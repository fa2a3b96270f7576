package com.jalvalix.go;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import com.sylavio.axlottie.Amir_LottieView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@SuppressWarnings({"UnnecessaryInterfaceModifier", "unchecked", "RedundantTypeArguments", "ConstantConditions"})
public class game extends Activity implements B4AActivity{
	// The instance currently in front; set in onCreate and onResume and cleared in onPause. The
	// static subs below reach views and helpers only through it, so they work only while an
	// instance is current.
	public static game mostCurrent;
	// Set once WaitForLayout has measured the layout for the current instance; it stops a second
	// afterFirstLayout run and is cleared again in each onCreate.
	static boolean afterFirstLayout;
	// True until the first activity_create of the process has run; it is passed to activity_create
	// as the first-time flag.
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    // Weak reference to an instance that paused without finishing, so that a later onCreate can
    // finish it if it is still alive.
    public static WeakReference<Activity> previousOne;
    // Process-wide runtime, built by the first onCreate and reused by later instances; all events
    // and hooks below are raised through it.
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	// Lazily cached results of subExists for the key subs, so each lookup runs once per instance.
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process builds processBA, loads the sub table and sets
        // the device scale; a later instance instead finishes the previous paused instance if it
        // still exists and is not this one.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.jalvalix.go", "com.jalvalix.go.game");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (game).");
				p.finish();
			}
		}
        // The runtime stays marked paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
		// Cleared so that nothing reaches the old activity BA before the new one is created in
		// afterFirstLayout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout size is not known yet, so creation continues in WaitForLayout; when
        // startFromActivity returns true the same runnable is posted after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	// Polls every 5 ms until the layout has a nonzero width. It then copies the measured size into
	// the layout params and continues creation, and it returns quietly if mostCurrent is gone or
	// creation has already run.
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that was replaced while waiting for its layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.jalvalix.go", "com.jalvalix.go.game");
        
        // The activity BA is published weakly, so the process runtime can reach it without keeping
        // the activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jalvalix.go.game", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then this instance's _globals, must exist before activity_create
        // touches the views and players.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (game) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish or replace this instance, so a stale instance skips the
		// resume step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (game) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection and only on Honeycomb and later; a
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Menu items can be added before the options menu is built; the list is created on the
		// first add.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists;
            // reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over menu building entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises the item's event name, lower-cased, followed by _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home item is handled here; the other items have their own click listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    public static Class<?> getObject() {
		return game.class;
	}
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook can consume the key first. Otherwise, when activity_keypress exists, back on API
        // 18 and later is posted to the handler and reported as handled at once, while other keys
        // are handled synchronously; without the sub, the key goes to the default handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    // Raises activity_keypress for one key code, either posted (run with kc) or inline
    // (runDirectly).
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result means the sub handled the key. A false result for back
            // finishes the activity, and false for any other key returns false, so onKeyDown falls
            // back to super.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown but for activity_keyup, without the deferred back handling.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one, so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Either creation has not finished or a newer instance is current; in both cases
        // activity_pause is not raised for this one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (game) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending ResumeMessage and WaitForLayout runs return early.
        mostCurrent = null;
        // Only a pause that is not a finish is remembered, so the next onCreate can finish this
        // instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is raised later from the handler, after onResume has returned.
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}
    // Raises activity_resume for the instance it was built for, but only while that instance is
    // still mostCurrent; the check is repeated after logging because the log call sits between
    // them.
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			game mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (game) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; the hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    // Raises one activity_permissionresult per requested permission, paired with true when the
    // grantResults entry at the same index is PERMISSION_GRANTED.
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED});
        }
            
    }
    // Calls initializeProcessGlobals on the package's main class by reflection; any failure is
    // rethrown as a RuntimeException, which stops creation.
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
// Milliseconds that start_game sleeps after lighting a cell. _decreasedelay shortens it every
// turn, and losses, home and back reset it to 2000; _globals does not reset it.
public static int _time_show = 0;
// Timer for the resume countdown; its ticks run _timer_resumnumber_tick.
public static anywheresoftware.b4a.objects.Timer _timer_resumnumber = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _buttonsound = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _backgroundmusic = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _explosionsound = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _menumusic = null;
// Points this round, one per tapped normal cell; the difficulty level and the best-record checks
// read it.
public static int _currentscore = 0;
// Number of grid cells built by _add_gameitems, (rows-1)*(columns-1); loops over _items run from 0
// to _itemcount-1.
public static int _itemcount = 0;
public static int _currentitem = 0;
// Counts the resume countdown down from 3; the tick sub sets it back to 3 when it reaches 1.
public static int _shomarsh_macos = 0;
// Ends start_game's loop once true; set on every loss and cleared by restart.
public static boolean _islost = false;
// Set by pause_click and cleared by the last countdown tick; while it is true, start_game leaves
// its loop and _end_show skips its checks.
public static boolean _ispaused = false;
public anywheresoftware.b4a.objects.LabelWrapper _scorelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _pausebutton = null;
public anywheresoftware.b4a.objects.LabelWrapper _best = null;
public anywheresoftware.b4a.objects.LabelWrapper _bestnum = null;
public anywheresoftware.b4a.objects.LabelWrapper _records = null;
public anywheresoftware.b4a.objects.LabelWrapper _gameover = null;
public anywheresoftware.b4a.objects.LabelWrapper _home = null;
public anywheresoftware.b4a.objects.LabelWrapper _restart = null;
public anywheresoftware.b4a.objects.LabelWrapper _score = null;
public anywheresoftware.b4a.objects.LabelWrapper _scorenum = null;
public anywheresoftware.b4a.objects.LabelWrapper _home_actpause = null;
public anywheresoftware.b4a.objects.LabelWrapper _resum_actpause = null;
public anywheresoftware.b4a.phone.Phone _orientationphone = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_end = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image_shomareshmakos = null;
// True once the loss sequence has run in this round, so timeouts of cells still on screen do not
// play it again.
public static boolean _dota_hobab = false;
public anywheresoftware.b4a.phone.Phone _volumephone = null;
public anywheresoftware.b4a.phone.Phone.PhoneVibrate _vibrator = null;
// List index of the cell last handled by _end_show; start_game reads it when checking a pick.
public static int _lastitem = 0;
// The recent picks of start_game, at most 8, oldest first.
public anywheresoftware.b4a.objects.collections.List _randomhistory = null;
// Lets pause_click act only once per round; restart and the end of the countdown clear it.
public static boolean _isroundended = false;
public anywheresoftware.b4a.objects.LabelWrapper _dabeldat1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _dabeldat2 = null;
public flm.b4a.animationplus.AnimationPlusWrapper _panelanimation = null;
// Tells start_game to reload the background track instead of resuming the paused one.
public static boolean _isrestarting = false;
// Picks made since the last loss, rejected ones included; bombs appear only once it is above 10.
public static int _turncount = 0;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
// A received interstitial is shown only while this is true.
public static boolean _isadpending = false;
public main _main = null;
public starter _starter = null;
public actrate _actrate = null;
public mycod _mycod = null;
public homelistener _homelistener = null;
public lottietags _lottietags = null;
public usedcode _usedcode = null;
public firebasemessaging _firebasemessaging = null;
public showad _showad = null;
public pushactivity _pushactivity = null;
// One grid cell: its tag number, its Lottie view, whether it is lit and still untapped (show), and
// whether it is a bomb; start_game overwrites itemnumber with the list index when it lights the
// cell.
public static class _myitems{
public boolean IsInitialized;
public int itemnumber;
public Amir_LottieView lotti;
public boolean show;
public boolean IsBoomb;
/**
 * Sets defaults and a fresh view; _add_gameitems builds cells with new and sets the fields
 * directly, so IsInitialized stays false there.
 */
public void Initialize() {
IsInitialized = true;
itemnumber = 0;
lotti = new Amir_LottieView();
show = false;
IsBoomb = false;
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);
 }}
public static String  _activity_click() throws Exception{
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Order matters here. panel_end must exist before _initviews builds its animation on it,
// _initviews prepares the countdown image that _add_gameitems adds, and _loadsounds prepares the
// background player before _start_game plays it; the end panel covers 100% by 100% and stays
// hidden until a loss or a pause.
mostCurrent._panel_end.Initialize(mostCurrent.activityBA,"Panel_End");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel_end.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panel_end.LoadLayout("endgame",mostCurrent.activityBA);
mostCurrent._panel_end.setVisible(anywheresoftware.b4a.keywords.Common.False);
_initviews();
_add_gameitems();
_loadsounds();
_start_game();
return "";
}
// Back outside a pause stops the music, resets the delay, finishes with a zoom transition and
// returns False; during a pause, back falls through to the final True and is swallowed. Volume
// keys move the music stream one step and return True so the key is consumed, and any other key
// returns False.
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt((Object)(_keycode),anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_UP,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_DOWN)) {
case 0: {
if (_ispaused==anywheresoftware.b4a.keywords.Common.False) { 
_backgroundmusic.Stop();
_time_show = (int) (2000);
mostCurrent._activity.Finish();
mostCurrent._usedcode._animatetransition(mostCurrent.activityBA,"zoom_enter1","zoom_exit1");
return anywheresoftware.b4a.keywords.Common.False;
 };
 break; }
case 1: {
mostCurrent._volumephone.SetVolume(mostCurrent._volumephone.STREAM_MUSIC,(int) (mostCurrent._volumephone.GetVolume(mostCurrent._volumephone.STREAM_MUSIC)+1),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
mostCurrent._volumephone.SetVolume(mostCurrent._volumephone.STREAM_MUSIC,(int) (mostCurrent._volumephone.GetVolume(mostCurrent._volumephone.STREAM_MUSIC)-1),anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
;
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Both players are paused whichever is playing; _activity_resume restarts the right one.
_menumusic.Pause();
_backgroundmusic.Pause();
return "";
}
public static String  _activity_resume() throws Exception{
// Menu music only resumes when the pause or end panel is on screen; the game music while a round is played.
if (_ispaused==anywheresoftware.b4a.keywords.Common.True || _islost==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._main._music_on_off==anywheresoftware.b4a.keywords.Common.True) { 
_menumusic.Play();
 };
 }else if(mostCurrent._main._music_on_off==anywheresoftware.b4a.keywords.Common.True) { 
_backgroundmusic.Play();
 };
return "";
}
// Builds the square-cell grid once per instance. The cell side is 15% of the shorter screen side,
// rows and columns are how many cells fit, and one of each is given up to the margins. Example,
// portrait 1080x1920 px: side 162, columns 6, rows 11, start x (1080-5*162)/2=135, start y
// (1920-10*162)/2=150, giving 10 rows of 5, or 50 cells, centered with equal margins.
public static String  _add_gameitems() throws Exception{
int _columns = 0;
int _startlotx = 0;
int _rows = 0;
int _startloty = 0;
int _itemnumber = 0;
int _countdownpos = 0;
Amir_LottieView _loot = null;
game._myitems _typer = null;
mostCurrent._items.Initialize();
mostCurrent._scorelabel.Initialize(mostCurrent.activityBA,"record");
mostCurrent._pausebutton.Initialize(mostCurrent.activityBA,"pause");
mostCurrent._scorelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._scorelabel.setTextSize((float) (28));
mostCurrent._pausebutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// Landscape branch: every size uses 15% of the height (PerY); the else branch uses the same math
// with PerX.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height) { 
// The orientation is fixed from the current rotation before the grid is measured.
_lockorientation();
_columns = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
_startlotx = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(_columns-1)*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA))/(double)2);
_rows = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
_startloty = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(_rows-1)*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA))/(double)2);
// Countdown image centred horizontally
_countdownpos = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._image_shomareshmakos.getObject()),_countdownpos,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (43),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scorelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._scorelabel.setText(BA.ObjectToCharSequence("0"));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pausebutton.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (11),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._pausebutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
mostCurrent._pausebutton.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe036))));
mostCurrent._pausebutton.setTextSize((float) (34));
// Only the rows and columns left after dropping one of each hold cells, which matches the margin
// formula above.
_itemcount = (int) ((_rows-1)*(_columns-1));
{
final int step48 = 1;
final int limit48 = _itemcount;
for (_itemnumber = (int) (1) ; (step48 > 0 && _itemnumber <= limit48) || (step48 < 0 && _itemnumber >= limit48); _itemnumber = ((int)(0 + _itemnumber + step48))  ) {
_loot = new Amir_LottieView();
_loot.Initialize(mostCurrent.activityBA,"lotti");
// Each cell is placed at the running x,y and tagged with _itemnumber (1-based), which lotti_Click
// maps back to list index tag-1.
mostCurrent._activity.AddView((android.view.View)(_loot.getObject()),_startlotx,_startloty,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._lottietags._settag(mostCurrent.activityBA,(Object)(_loot.getObject()),_itemnumber);
_startlotx = (int) (_startlotx+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
// After every (columns-1) cells a row ends: y moves down one cell and x returns to the left
// margin, so with 5 cells per row items 5, 10 and 15 wrap.
if (_itemnumber%(_columns-1)==0) { 
_startloty = (int) (_startloty+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
_startlotx = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(_columns-1)*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA))/(double)2);
 };
// Cells start hidden and disabled; start_game shows and enables them one at a time.
_loot.setVisible(anywheresoftware.b4a.keywords.Common.False);
_typer = new game._myitems();
_typer.lotti = _loot;
_typer.itemnumber = _itemnumber;
_typer.show = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._items.Add((Object)(_typer));
_loot.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }
};
 }else {
_lockorientation();
// Portrait branch: the same grid math with the cell side taken from 15% of the width.
_columns = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_startlotx = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(_columns-1)*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA))/(double)2);
_rows = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_startloty = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(_rows-1)*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA))/(double)2);
// Countdown image centred vertically
_countdownpos = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._image_shomareshmakos.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (43),mostCurrent.activityBA),_countdownpos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scorelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._scorelabel.setText(BA.ObjectToCharSequence("0"));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pausebutton.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (89),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._pausebutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
mostCurrent._pausebutton.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe036))));
mostCurrent._pausebutton.setTextSize((float) (34));
_itemcount = (int) ((_rows-1)*(_columns-1));
{
final int step92 = 1;
final int limit92 = _itemcount;
for (_itemnumber = (int) (1) ; (step92 > 0 && _itemnumber <= limit92) || (step92 < 0 && _itemnumber >= limit92); _itemnumber = ((int)(0 + _itemnumber + step92))  ) {
_loot = new Amir_LottieView();
_loot.Initialize(mostCurrent.activityBA,"lotti");
mostCurrent._activity.AddView((android.view.View)(_loot.getObject()),_startlotx,_startloty,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._lottietags._settag(mostCurrent.activityBA,(Object)(_loot.getObject()),_itemnumber);
_startlotx = (int) (_startlotx+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
if (_itemnumber%(_columns-1)==0) { 
_startloty = (int) (_startloty+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_startlotx = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(_columns-1)*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA))/(double)2);
 };
_loot.setVisible(anywheresoftware.b4a.keywords.Common.False);
_typer = new game._myitems();
_typer.lotti = _loot;
_typer.itemnumber = _itemnumber;
_typer.show = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._items.Add((Object)(_typer));
_loot.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }
};
 };
return "";
}
// Starts the timeout for the cell at list index _i; it runs alongside start_game.
public static void  _end_show(int _i,Amir_LottieView _looter) throws Exception{
ResumableSub_End_show rsub = new ResumableSub_End_show(null,_i,_looter);
rsub.resume(processBA, null);
}
// Waits 1200 ms, then judges the cell. If the game is not paused and the cell is still lit (a tap
// clears show), a bomb just vanishes, while a normal cell runs the loss sequence unless
// _dota_hobab shows it already ran. Every path ends in _set_label_bestnum_text. parent is null
// here and in the other resumable subs, but everything reached through it is static, so Java
// resolves it by type.
public static class ResumableSub_End_show extends BA.ResumableSub {
public ResumableSub_End_show(game parent,int _i,Amir_LottieView _looter) {
this.parent = parent;
this._i = _i;
this._looter = _looter;
}
game parent;
int _i;
Amir_LottieView _looter;
game._myitems _tp = null;
int _top = 0;
int _left = 0;
int _height = 0;
int _width = 0;
Amir_LottieView _eloti = null;
String _json = "";
game._myitems _gameitem = null;
int step44;
int limit44;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
// The cell is read now, but its show flag is checked only after the wait, so a tap during those
// 1200 ms cancels the timeout.
_tp = (game._myitems)(parent.mostCurrent._items.Get(_i));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1200));
this.state = 56;
return;
case 56:
this.state = 1;
// Recorded even for a tapped cell, so start_game's pick check sees it.
parent._lastitem = _i;
if (true) break;

case 1:
state = 55;
if (parent._ispaused==anywheresoftware.b4a.keywords.Common.False) { 
state = 3;
}if (true) break;

case 3:
state = 4;
if (true) break;

case 4:
state = 54;
// show false means the player tapped the cell in time and nothing more happens.
if (_tp.show) { 
state = 6;
}if (true) break;

case 6:
state = 7;
if (true) break;

case 7:
state = 53;
if (parent._dota_hobab==anywheresoftware.b4a.keywords.Common.False) { 
state = 9;
}else {
state = 46;
}if (true) break;

case 9:
state = 10;
if (true) break;

case 10:
state = 44;
if (_tp.IsBoomb) { 
state = 12;
}else {
state = 14;
}if (true) break;

case 12:
// A bomb that was not clicked just disappears
state = 44;
anywheresoftware.b4a.keywords.Common.LogImpl("51507336","Finish BOMB Visbility",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_tp.lotti.setVisible(anywheresoftware.b4a.keywords.Common.False);
_tp.lotti.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 14:
// A normal item that was not clicked in time ends the round
state = 15;
// Set first, so other pending timeouts take the already-lost branch.
parent._dota_hobab = anywheresoftware.b4a.keywords.Common.True;
parent._backgroundmusic.Stop();
if (true) break;

case 15:
state = 20;
if (parent.mostCurrent._main._sound_on_off==anywheresoftware.b4a.keywords.Common.True) { 
state = 17;
}if (true) break;

case 17:
state = 20;
parent._explosionsound.Play();
if (true) break;

case 20:
state = 21;
parent.mostCurrent._vibrator.Vibrate(processBA,(long) (300));
// The delay goes back to 2000 ms for the next round and the bomb turn counter restarts.
parent._time_show = (int) (2000);
parent._islost = anywheresoftware.b4a.keywords.Common.True;
parent._turncount = (int) (0);
_looter.setVisible(anywheresoftware.b4a.keywords.Common.False);
_looter.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 21:
state = 26;
// The explosion box is three cells wide and starts one cell up and to the left, so it is centered
// on the missed cell; a cell at (135,150) with side 162 gives a box at (-27,-12) with side 486,
// both centered at (216,231).
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
state = 23;
}else {
state = 25;
}if (true) break;

case 23:
state = 26;
_top = 0;
_left = 0;
_height = 0;
_width = 0;
_top = (int) (_looter.getTop()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
_height = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA));
_left = (int) (_looter.getLeft()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
_width = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA));
if (true) break;

case 25:
state = 26;
_top = 0;
_left = 0;
_height = 0;
_width = 0;
_top = (int) (_looter.getTop()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_height = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
_left = (int) (_looter.getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_width = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
if (true) break;

case 26:
state = 27;
_eloti = new Amir_LottieView();
_eloti.Initialize(mostCurrent.activityBA,"");
parent.mostCurrent._activity.AddView((android.view.View)(_eloti.getObject()),_left,_top,_width,_height);
_json = "";
_json = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"end_red.json");
_eloti.setAnimationFromJson(_json);
_eloti.PlayAnimation();
_eloti.setRepeatCount((int) (0));
_eloti.setSpeed((float) (1.5));
_gameitem = new game._myitems();
if (true) break;

// Every cell is hidden and disabled, so none can be tapped under the end panel.
case 27:
state = 30;
step44 = 1;
limit44 = (int) (parent._itemcount-1);
_i = (int) (0) ;
state = 57;
if (true) break;

case 57:
state = 30;
if ((step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44)) this.state = 29;
if (true) break;

case 29:
state = 58;
_gameitem = (game._myitems)(parent.mostCurrent._items.Get(_i));
_gameitem.lotti.setVisible(anywheresoftware.b4a.keywords.Common.False);
_gameitem.lotti.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 58:
state = 57;
_i = ((int)(0 + _i + step44)) ;
if (true) break;

case 30:
state = 39;
// Rnd(1,10) yields 1 to 9, so 5 of 9 losses prepare an interstitial. It loads only when remote
// config show_ads is true, and _interstialads_receivead shows it because _isadpending is now set.
if (anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (10))<=5) { 
state = 32;
}if (true) break;

case 32:
state = 33;
parent._isadpending = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._interstitialad.Initialize(mostCurrent.activityBA,"interstialAds",parent.mostCurrent._main._remoteconfig.getString("Admob_tmamsafhe"));
if (true) break;

case 33:
state = 38;
if (parent.mostCurrent._main._remoteconfig.getBoolean("show_ads")) { 
state = 35;
}if (true) break;

case 35:
state = 38;
parent.mostCurrent._interstitialad.LoadAd();
if (true) break;

case 38:
state = 39;
if (true) break;

case 39:
state = 40;
// The explosion plays for 900 ms before the end panel replaces it.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (900));
this.state = 59;
return;
case 59:
this.state = 40;
_eloti.RemoveView();
// The panel is cleared and reloaded, so it shows the end layout even if the pause layout was
// loaded earlier.
parent.mostCurrent._panel_end.RemoveAllViews();
parent.mostCurrent._panel_end.LoadLayout("endgame",mostCurrent.activityBA);
parent.mostCurrent._panel_end.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._panelanimation.Start((android.view.View)(parent.mostCurrent._panel_end.getObject()));
if (true) break;

case 40:
state = 43;
if (parent.mostCurrent._main._music_on_off==anywheresoftware.b4a.keywords.Common.True) { 
state = 42;
}if (true) break;

case 42:
state = 43;
// The menu player may have been stopped before, so its track is loaded again before Play.
parent._menumusic.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"begin.mp3");
parent._menumusic.setLooping(anywheresoftware.b4a.keywords.Common.True);
parent._menumusic.Play();
if (true) break;

case 43:
state = 44;
// The record is written before case 55 refreshes the best label, so the label reads the updated
// file.
parent.mostCurrent._scorenum.setText(BA.ObjectToCharSequence(parent._currentscore));
_write_newrecord();
if (true) break;

case 44:
state = 53;
if (true) break;

// Already-lost branch: a bomb only logs, and a normal cell is hidden and the loss flag set again.
case 46:
state = 47;
if (true) break;

case 47:
state = 52;
if (_tp.IsBoomb) { 
state = 49;
}else {
state = 51;
}if (true) break;

case 49:
state = 52;
anywheresoftware.b4a.keywords.Common.LogImpl("51507383","Else-LOS---{ITS A BOMB)} ",anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) break;

case 51:
state = 52;
anywheresoftware.b4a.keywords.Common.LogImpl("51507386","Else ----- LOSSSSSS ",anywheresoftware.b4a.keywords.Common.Colors.Red);
_looter.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._islost = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 52:
state = 53;
if (true) break;

case 53:
state = 54;
if (true) break;

case 54:
state = 55;
if (true) break;

case 55:
state = -1;
// Runs on every path, including a tapped cell or a paused game.
_set_label_bestnum_text();
if (true) break;
            }
        }
    }
}
// Maps the display rotation to the value passed to SetScreenOrientation: 0 gives 1, 1 gives 0, 2
// gives 9 and 3 gives 8; any other rotation leaves 0.
public static String  _lockorientation() throws Exception{
int _or = 0;
_or = (int) (0);
switch (BA.switchObjectToInt(_getdisplayrotation(),(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
_or = (int) (1);
 break; }
case 1: {
_or = (int) (0);
 break; }
case 2: {
_or = (int) (9);
 break; }
case 3: {
_or = (int) (8);
 break; }
}
;
mostCurrent._orientationphone.SetScreenOrientation(processBA,_or);
return "";
}
// Reads the default display's rotation by reflection, through the context,
// getSystemService("window"), getDefaultDisplay and getRotation.
public static int  _getdisplayrotation() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_ref.GetContext(processBA));
_ref.Target = _ref.RunMethod2("getSystemService","window","java.lang.String");
_ref.Target = _ref.RunMethod("getDefaultDisplay");
return (int) (BA.ObjectToNumber(_ref.RunMethod("getRotation")));
}
// Runs for each new instance before activity_create. It creates fresh view and helper wrappers and
// resets the round flags, but leaves _time_show and the media players untouched.
public static String  _globals() throws Exception{
mostCurrent._items = new anywheresoftware.b4a.objects.collections.List();
_currentscore = (int) (0);
_itemcount = (int) (0);
_currentitem = (int) (0);
_shomarsh_macos = (int) (3);
_islost = anywheresoftware.b4a.keywords.Common.False;
_ispaused = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._scorelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pausebutton = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._best = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bestnum = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._records = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._gameover = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._home = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._restart = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._score = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scorenum = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._home_actpause = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._resum_actpause = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._orientationphone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._panel_end = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._image_shomareshmakos = new anywheresoftware.b4a.objects.ImageViewWrapper();
_dota_hobab = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._volumephone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._vibrator = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
_lastitem = (int) (0);
mostCurrent._randomhistory = new anywheresoftware.b4a.objects.collections.List();
_isroundended = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._dabeldat1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dabeldat2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelanimation = new flm.b4a.animationplus.AnimationPlusWrapper();
_isrestarting = anywheresoftware.b4a.keywords.Common.False;
_turncount = (int) (0);
mostCurrent._interstitialad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_isadpending = anywheresoftware.b4a.keywords.Common.False;
return "";
}
// Difficulty from the score: below 25 gives 1, 25 to 54 gives 2 and 55 or more gives 3; start_game
// uses it as the bomb threshold, so level 2 makes 2 of 9 Rnd results bombs.
public static int  _hardship_level() throws Exception{
if (_currentscore<25) { 
return (int) (1);
 }else if(_currentscore>=25 && _currentscore<55) { 
return (int) (2);
 }else {
return (int) (3);
 }
}
// Unlike _home_click, this also resets the delay to 2000 ms before returning to main.
public static String  _home_actpause_click() throws Exception{
_menumusic.Stop();
_time_show = (int) (2000);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _home_click() throws Exception{
_menumusic.Stop();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _interstialads_adopened() throws Exception{
return "";
}
public static String  _interstialads_adscreendismissed() throws Exception{
return "";
}
public static String  _interstialads_failedtoreceivead(String _errormessage) throws Exception{
return "";
}
public static String  _interstialads_presentscreen() throws Exception{
return "";
}
public static String  _interstialads_receivead() throws Exception{
// Shows the interstitial only when a loss or a pause has marked one pending and it has finished
// loading.
if (_isadpending && mostCurrent._interstitialad.getReady()) { 
mostCurrent._interstitialad.Show();
 };
return "";
}
public static void  _lotti_click() throws Exception{
ResumableSub_lotti_Click rsub = new ResumableSub_lotti_Click(null);
rsub.resume(processBA, null);
}
// Handles a tap on a lit cell. The tapped view is found through Sender and its tag, and show is
// cleared so that the cell's pending _end_show does nothing. A bomb runs the loss sequence at
// once; a normal cell adds a point and plays a particle burst. In both cases the effect view is
// removed after 1000 ms.
public static class ResumableSub_lotti_Click extends BA.ResumableSub {
public ResumableSub_lotti_Click(game parent) {
this.parent = parent;
}
game parent;
int _tag = 0;
game._myitems _item = null;
int _top = 0;
int _left = 0;
int _height = 0;
int _width = 0;
String _json = "";
game._myitems _gameitem = null;
int _i = 0;
Amir_LottieView _loot = null;
Amir_LottieView _eloti = null;
int step39;
int limit39;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_loot = new Amir_LottieView();
_loot.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tag = (int)(BA.ObjectToNumber(parent.mostCurrent._lottietags._gettag(mostCurrent.activityBA,(Object)(_loot.getObject()))));
_item = new game._myitems();
// Tags are 1-based and list indices 0-based, hence tag-1: tag 7 is _items(6).
_item = (game._myitems)(parent.mostCurrent._items.Get((int) (_tag-1)));
_item.show = anywheresoftware.b4a.keywords.Common.False;
_loot.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loot.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_loot.CancelAnimation();
_top = 0;
_left = 0;
_height = 0;
_width = 0;
if (true) break;

case 1:
state = 6;
// The box side is 35% and its corner sits 10% up and to the left, which centers it on the 15%
// cell; with a 1080 px basis, a cell at (135,150) with side 162 gets a box at (27,42) with side
// 378, both centered at (216,231).
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
state = 3;
}else {
state = 5;
}if (true) break;

case 3:
state = 6;
_top = (int) (_loot.getTop()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_height = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
_left = (int) (_loot.getLeft()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_width = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
 if (true) break;

case 5:
state = 6;
_top = (int) (_loot.getTop()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_height = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_left = (int) (_loot.getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_width = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
 if (true) break;

case 6:
state = 7;
_eloti = new Amir_LottieView();
_eloti.Initialize(mostCurrent.activityBA,"");
parent.mostCurrent._activity.AddView((android.view.View)(_eloti.getObject()),_left,_top,_width,_height);
if (true) break;

case 7:
state = 36;
if (_item.IsBoomb==anywheresoftware.b4a.keywords.Common.True) { 
state = 9;
}else {
state = 29;
}if (true) break;

case 9:
state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("51703949","Boomb clicked",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
if (true) break;

case 10:
state = 15;
if (parent.mostCurrent._main._sound_on_off==anywheresoftware.b4a.keywords.Common.True) { 
state = 12;
}if (true) break;

case 12:
state = 15;
parent._explosionsound.Play();
 if (true) break;

case 15:
state = 16;
 if (true) break;

case 16:
state = 23;
// With music off the menu player is paused; with music on it plays for the end panel.
if (parent.mostCurrent._main._music_on_off==anywheresoftware.b4a.keywords.Common.False) { 
state = 18;
}else {
state = 20;
}if (true) break;

case 18:
state = 23;
parent._menumusic.Pause();
 if (true) break;

case 20:
state = 23;
parent._menumusic.Play();
 if (true) break;

case 23:
state = 24;
parent.mostCurrent._vibrator.Vibrate(processBA,(long) (300));
parent._backgroundmusic.Stop();
_json = "";
_json = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"end_red.json");
_eloti.setAnimationFromJson(_json);
_eloti.setRepeatCount((int) (0));
_eloti.setSpeed((float) (1.5));
_eloti.PlayAnimation();
_gameitem = new game._myitems();
if (true) break;

// Hides and disables every cell, so none can be tapped under the end panel.
case 24:
state = 27;
step39 = 1;
limit39 = (int) (parent._itemcount-1);
_i = (int) (0) ;
state = 37;
if (true) break;

case 37:
state = 27;
if ((step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39)) this.state = 26;
if (true) break;

case 26:
state = 38;
_gameitem = (game._myitems)(parent.mostCurrent._items.Get(_i));
_gameitem.lotti.setVisible(anywheresoftware.b4a.keywords.Common.False);
_gameitem.lotti.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 38:
state = 37;
_i = ((int)(0 + _i + step39)) ;
if (true) break;

case 27:
state = 36;
parent.mostCurrent._panel_end.RemoveAllViews();
parent.mostCurrent._panel_end.LoadLayout("endgame",mostCurrent.activityBA);
parent.mostCurrent._panel_end.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Set so that timeouts of cells still lit skip the loss sequence.
parent._dota_hobab = anywheresoftware.b4a.keywords.Common.True;
parent._islost = anywheresoftware.b4a.keywords.Common.True;
parent._turncount = (int) (0);
parent._time_show = (int) (2000);
parent.mostCurrent._scorenum.setText(BA.ObjectToCharSequence(parent._currentscore));
// The record is written first and the best label read after, so the label reflects the value just
// written.
_write_newrecord();
_set_label_bestnum_text();
parent.mostCurrent._panelanimation.Start((android.view.View)(parent.mostCurrent._panel_end.getObject()));
if (true) break;

case 29:
state = 30;
if (true) break;

case 30:
state = 35;
if (parent.mostCurrent._main._sound_on_off) { 
state = 32;
}if (true) break;

case 32:
state = 35;
parent._buttonsound.Play();
 if (true) break;

case 35:
state = 36;
// Only normal cells score; a bomb tap leaves the score unchanged.
parent._currentscore = (int) (parent._currentscore+1);
_json = "";
_json = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"prtic.json");
_eloti.setAnimationFromJson(_json);
_eloti.PlayAnimation();
_eloti.setRepeatCount((int) (0));
_eloti.setSpeed((float) (1.5));
 if (true) break;

case 36:
state = -1;
// Both paths update the score label and play the effect; the wait lets the effect run before its
// view is removed.
parent.mostCurrent._scorelabel.setText(BA.ObjectToCharSequence(parent._currentscore));
_eloti.PlayAnimation();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 39;
return;
case 39:
this.state = -1;
_eloti.RemoveView();
if (true) break;
            }
        }
    }
}
// Prepares views that other subs reuse. The countdown image starts hidden with number3.png, the
// history list is emptied, and the end-panel animation scales from 0 to 1 about its center over
// 500 ms; the interstitial is initialized with the ad unit read from remote config.
public static String  _initviews() throws Exception{
mostCurrent._image_shomareshmakos.Initialize(mostCurrent.activityBA,"");
mostCurrent._image_shomareshmakos.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"number3.png").getObject()));
mostCurrent._image_shomareshmakos.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._image_shomareshmakos.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._randomhistory.Initialize();
mostCurrent._panelanimation.InitializeScaleCenter(mostCurrent.activityBA,"AnimPlus",(float) (0),(float) (0),(float) (1),(float) (1),(android.view.View)(mostCurrent._panel_end.getObject()));
mostCurrent._panelanimation.SetInterpolatorWithParam((int) (4),(float) (3));
mostCurrent._panelanimation.setDuration((long) (500));
mostCurrent._interstitialad.Initialize(mostCurrent.activityBA,"interstialAds",mostCurrent._main._remoteconfig.getString("Admob_tmamsafhe"));
return "";
}
public static String  _panel_end_click() throws Exception{
return "";
}
// Acts once per round: _isroundended is set even after a loss, so pausing does nothing until a
// restart. During play it hides all cells, may load an ad, swaps game music for menu music and
// shows the pause layout in front; _ispaused is set last, which makes start_game leave its loop
// and pending timeouts skip.
public static String  _pause_click() throws Exception{
game._myitems _typer = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("52293761","-------------PauseClicked--------------------",0);
if (_isroundended==anywheresoftware.b4a.keywords.Common.False) { 
_isroundended = anywheresoftware.b4a.keywords.Common.True;
if (_islost==anywheresoftware.b4a.keywords.Common.False) { 
_typer = new game._myitems();
{
final int step4 = 1;
final int limit4 = (int) (_itemcount-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))  ) {
_typer = (game._myitems)(mostCurrent._items.Get(_i));
_typer.lotti.setVisible(anywheresoftware.b4a.keywords.Common.False);
_typer.lotti.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }
};
if (mostCurrent._main._remoteconfig.getBoolean("show_ads")) { mostCurrent._interstitialad.LoadAd(); };
_backgroundmusic.Pause();
if (mostCurrent._main._music_on_off==anywheresoftware.b4a.keywords.Common.True) { 
_menumusic.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"begin.mp3");
_menumusic.setLooping(anywheresoftware.b4a.keywords.Common.True);
_menumusic.Play();
 };
mostCurrent._panel_end.RemoveAllViews();
mostCurrent._panel_end.LoadLayout("pause",mostCurrent.activityBA);
mostCurrent._panel_end.BringToFront();
mostCurrent._panel_end.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelanimation.Start((android.view.View)(mostCurrent._panel_end.getObject()));
_ispaused = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
// Returns false when _value occurs among the history entries before the last one. With history
// [3,5,7], value 7 checks indices 0 and 1 and returns true, while value 5 returns false; an empty
// or single-entry history gives a limit of -2 or -1, so the loop does not run and the result is
// true.
public static boolean  _isnotinhistory(int _value) throws Exception{
int _i = 0;
// The most recent entry is not compared
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._randomhistory.getSize()-2);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
if (_value==BA.ObjectToNumber(mostCurrent._randomhistory.Get(_i))) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
return anywheresoftware.b4a.keywords.Common.True;
}
// Runs once per process: sets the starting delay and creates the static timer and media players
// shared by all instances.
public static String  _process_globals() throws Exception{
_time_show = (int) (2000);
_timer_resumnumber = new anywheresoftware.b4a.objects.Timer();
_buttonsound = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_backgroundmusic = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_explosionsound = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_menumusic = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
return "";
}
public static String  _records_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actrate.getObject()));
mostCurrent._usedcode._animatetransition(mostCurrent.activityBA,"zoom_enter1","zoom_exit1");
return "";
}
public static String  _restart_click() throws Exception{
// Resets the round so that start_game runs its loop again; _islost must be false before that call.
// _isrestarting makes start_game reload the background track that was stopped on the loss, and
// _time_show is left alone because the loss paths already reset it.
_isroundended = anywheresoftware.b4a.keywords.Common.False;
_isrestarting = anywheresoftware.b4a.keywords.Common.True;
_menumusic.Stop();
_currentscore = (int) (0);
mostCurrent._scorelabel.setText(BA.ObjectToCharSequence(_currentscore));
mostCurrent._panel_end.setVisible(anywheresoftware.b4a.keywords.Common.False);
_islost = anywheresoftware.b4a.keywords.Common.False;
_dota_hobab = anywheresoftware.b4a.keywords.Common.False;
_start_game();
return "";
}
public static String  _resum_actpause_click() throws Exception{
// Resuming goes through the countdown instead of starting at once; _isrestarting false lets
// start_game resume the paused track.
mostCurrent._panel_end.setVisible(anywheresoftware.b4a.keywords.Common.False);
_isrestarting = anywheresoftware.b4a.keywords.Common.False;
_menumusic.Stop();
_startcountdown();
return "";
}
// Shows the larger of the stored best and the current score. The file must hold a number, or
// Double.parseDouble throws NumberFormatException.
public static String  _set_label_bestnum_text() throws Exception{
if (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BestRecordOfPlayer"))<_currentscore) { 
mostCurrent._bestnum.setText(BA.ObjectToCharSequence(_currentscore));
 }else {
mostCurrent._bestnum.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BestRecordOfPlayer")));
 };
return "";
}
public static void  _setrecordtoserver(int _urecord) throws Exception{
ResumableSub_SetRecordtoServer rsub = new ResumableSub_SetRecordtoServer(null,_urecord);
rsub.resume(processBA, null);
}
// Uploads a new best. Online, it shows a progress dialog, builds a name and sends a GET whose
// reply goes to SetUser_onNext or SetUser_onError, and those hide the dialog. Offline, it asks the
// user and, on the positive answer, calls itself again only if the connection is back, sending
// _currentscore as the record.
public static class ResumableSub_SetRecordtoServer extends BA.ResumableSub {
public ResumableSub_SetRecordtoServer(game parent,int _urecord) {
this.parent = parent;
this._urecord = _urecord;
}
game parent;
int _urecord;
String _name = "";
String _str = "";
ir.sylavio.retrofit.Builder _builder = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
if (true) break;

case 1:
state = 24;
if (parent.mostCurrent._mycod._checkinternet(mostCurrent.activityBA)) { 
state = 3;
}else {
state = 11;
}if (true) break;

case 3:
state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Saving your record \n Please wait...."),anywheresoftware.b4a.keywords.Common.False);
_name = "";
if (true) break;

case 4:
state = 9;
// A stored name of "0" means none. The name then becomes User_ plus the Android ID from index 7
// on, which needs an ID of at least 7 characters or substring throws; a 16-character ID leaves 9.
if (parent.mostCurrent._mycod._getname(mostCurrent.activityBA).trim().equals("0")) { 
state = 6;
}else {
state = 8;
}if (true) break;

case 6:
state = 9;
_str = parent.mostCurrent._mycod._getandroidid(mostCurrent.activityBA);
_name = "User_"+_str.substring((int) (7));
 if (true) break;

case 8:
state = 9;
_name = parent.mostCurrent._mycod._getname(mostCurrent.activityBA);
 if (true) break;

case 9:
state = 24;
_builder = new ir.sylavio.retrofit.Builder();
_builder.Initialize(processBA).baseUrl("https://assets.materialup.com/uploads/781be3f4-fa57-47c9-8b3f-85fc54b3fdcb/");
// The request goes out without cache or cookies, and its query carries the user ID, record,
// version name and code, package, name and the device hash as Key.
_builder.addCache(anywheresoftware.b4a.keywords.Common.False);
_builder.addCookie(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mycod._retrofit.Initialize(processBA,_builder);
// The request is named SetUser, matching the _setuser_onnext and _setuser_onerror subs below.
parent.mostCurrent._mycod._retrofit.Get("SetUser",parent.mostCurrent._mycod._get_domainname(mostCurrent.activityBA)+"/SetUser.php",(java.util.Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("UserID"),(Object)(parent.mostCurrent._mycod._getandroidid(mostCurrent.activityBA)),(Object)("Record"),(Object)(_urecord),(Object)("VersionName"),anywheresoftware.b4a.keywords.Common.Application.getVersionName(),(Object)("VersionCode"),anywheresoftware.b4a.keywords.Common.Application.getVersionCode(),(Object)("PackageName"),anywheresoftware.b4a.keywords.Common.Application.getPackageName(),(Object)("Name"),(Object)(_name),(Object)("Key"),(Object)(parent.mostCurrent._mycod._getdevicehash(mostCurrent.activityBA))}).getObject()));
 if (true) break;

case 11:
state = 12;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Turn on your Internet connection to save your new record"),BA.ObjectToCharSequence("Error"),"Try again","Exit","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 25;
return;
case 25:
this.state = 12;
_result = (Integer) result[0];
if (true) break;

case 12:
state = 23;
// If the connection is still down after Try again, no retry happens.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
state = 14;
}else {
state = 22;
}if (true) break;

case 14:
state = 15;
if (true) break;

case 15:
state = 20;
if (parent.mostCurrent._mycod._checkinternet(mostCurrent.activityBA)) { 
state = 17;
}if (true) break;

case 17:
state = 20;
_setrecordtoserver(parent._currentscore);
 if (true) break;

case 20:
state = 23;
 if (true) break;

case 22:
state = 23;
 if (true) break;

case 23:
state = 24;
 if (true) break;

case 24:
state = -1;
if (true) break;
}
}
}
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _setuser_onerror(String _error,int _code) throws Exception{
ResumableSub_SetUser_onError rsub = new ResumableSub_SetUser_onError(null,_error,_code);
rsub.resume(processBA, null);
}
// Reply-error path: asks the user, and Try again resubmits _currentscore without an internet
// check; the progress dialog from SetRecordtoServer is hidden only after the answer.
public static class ResumableSub_SetUser_onError extends BA.ResumableSub {
public ResumableSub_SetUser_onError(game parent,String _error,int _code) {
this.parent = parent;
this._error = _error;
this._code = _code;
}
game parent;
String _error;
int _code;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Error saving record. Please try again"),BA.ObjectToCharSequence("Error"),"Try again","Exit","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_setrecordtoserver(parent._currentscore);
 if (true) break;

case 5:
this.state = 6;
 if (true) break;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;
}
}
}
}
public static void  _setuser_onnext(ir.sylavio.retrofit.Amir_ResponseBody _responsebody) throws Exception{
ResumableSub_SetUser_onNext rsub = new ResumableSub_SetUser_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
// Reply-success path: a body of ok (trimmed, any case) is only logged, and anything else asks to
// retry. catchState 23 sends exceptions from the body handling to a log of LastException; entering
// 23 clears catchState, so a later exception is rethrown, and state 24 hides the progress dialog.
public static class ResumableSub_SetUser_onNext extends BA.ResumableSub {
public ResumableSub_SetUser_onNext(game parent,ir.sylavio.retrofit.Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
game parent;
ir.sylavio.retrofit.Amir_ResponseBody _responsebody;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
state = 1;
if (true) break;

case 1:
state = 24;
this.catchState = 23;
state = 3;
if (true) break;

case 3:
state = 4;
this.catchState = 23;
anywheresoftware.b4a.keywords.Common.LogImpl("52097154",_responsebody.getString(),0);
if (true) break;

case 4:
state = 21;
if (_responsebody.getString().trim().toLowerCase().equals("ok")) { 
state = 6;
}else {
state = 8;
}if (true) break;

case 6:
state = 21;
anywheresoftware.b4a.keywords.Common.LogImpl("52097156","Set Record",0);
 if (true) break;

case 8:
state = 9;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Error saving record. Please try again"),BA.ObjectToCharSequence("Error"),"Try again","Exit","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 25;
return;
case 25:
this.state = 9;
_result = (Integer) result[0];
if (true) break;

case 9:
state = 20;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
state = 11;
}else {
state = 19;
}if (true) break;

case 11:
state = 12;
if (true) break;

case 12:
state = 17;
if (parent.mostCurrent._mycod._checkinternet(mostCurrent.activityBA)) { 
state = 14;
}if (true) break;

case 14:
state = 17;
_setrecordtoserver(parent._currentscore);
 if (true) break;

case 17:
state = 20;
 if (true) break;

case 19:
state = 20;
 if (true) break;

case 20:
state = 21;
 if (true) break;

case 21:
state = 24;
 if (true) break;

case 23:
state = 24;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("52097168",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 24:
state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;
            }
        }
        catch (Exception e) {
            // Without an active catch state the exception propagates; otherwise the sub continues
            // at that state with the exception stored for LastException.
            if (catchState == 0)
                throw e;
            state = catchState;
			processBA.setLastException(e);
}
}
}
}
public static String  _startcountdown() throws Exception{
// Shows the countdown image and arms a 700 ms timer, whose ticks count down and then restart the
// game.
mostCurrent._image_shomareshmakos.setVisible(anywheresoftware.b4a.keywords.Common.True);
_timer_resumnumber.Initialize(processBA,"timer_resumNumber",(long) (700));
_timer_resumnumber.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _loadsounds() throws Exception{
// Loads the four tracks from assets on each activity_create; background and menu music loop, and
// the two effects play once. SetVolume takes a left and a right value.
_backgroundmusic.Initialize();
_backgroundmusic.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1.mp3");
_backgroundmusic.setLooping(anywheresoftware.b4a.keywords.Common.True);
_backgroundmusic.SetVolume((float) (0.1),(float) (0.8));
_buttonsound.Initialize();
_buttonsound.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button-10.wav");
_buttonsound.setLooping(anywheresoftware.b4a.keywords.Common.False);
_buttonsound.SetVolume((float) (0.1),(float) (0.1));
_explosionsound.Initialize();
_explosionsound.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"endloti.wav");
_explosionsound.setLooping(anywheresoftware.b4a.keywords.Common.False);
_explosionsound.SetVolume((float) (0.1),(float) (2.0));
_menumusic.Initialize();
_menumusic.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"begin.mp3");
_menumusic.setLooping(anywheresoftware.b4a.keywords.Common.True);
_menumusic.SetVolume((float) (0.1),(float) (0.8));
return "";
}
public static void  _start_game() throws Exception{
ResumableSub_start_game rsub = new ResumableSub_start_game(null);
rsub.resume(processBA, null);
}
// Main game loop; the level is read once at the start, so it changes only when the loop restarts.
// While the game is neither lost nor paused, it picks a cell and accepts it only if it passes the
// history, repeat and _lastitem checks. It then lights the cell as a bomb or a normal cell,
// shortens the delay, starts its _end_show timeout and sleeps _time_show. A rejected pick retries
// at once without sleeping, and a pause exits the loop and marks an ad pending.
public static class ResumableSub_start_game extends BA.ResumableSub {
public ResumableSub_start_game(game parent) {
this.parent = parent;
}
game parent;
int _level = 0;
int _checktekrar = 0;
int _rndom = 0;
game._myitems _typer = null;
String _json = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_level = _hardship_level();
if (true) break;

case 1:
state = 10;
// With music on, a restart reloads the stopped track; otherwise the paused track resumes.
if (parent.mostCurrent._main._music_on_off==anywheresoftware.b4a.keywords.Common.True) { 
state = 3;
}if (true) break;

case 3:
state = 4;
if (true) break;

case 4:
state = 9;
if (parent._isrestarting) { 
state = 6;
}else {
state = 8;
}if (true) break;

case 6:
state = 9;
parent._backgroundmusic.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1.mp3");
parent._backgroundmusic.setLooping(anywheresoftware.b4a.keywords.Common.True);
parent._backgroundmusic.Play();
 if (true) break;

case 8:
state = 9;
parent._backgroundmusic.Play();
 if (true) break;

case 9:
state = 10;
 if (true) break;

case 10:
state = 11;
// _checktekrar holds the previous pick; it and the ad flag are cleared for each run.
_checktekrar = (int) (0);
parent._isadpending = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 11:
state = 39;
while (parent._islost==anywheresoftware.b4a.keywords.Common.False) {
state = 13;
if (true) break;
}
if (true) break;

case 13:
state = 14;
if (true) break;

case 14:
state = 38;
if (parent._ispaused==anywheresoftware.b4a.keywords.Common.False) { 
state = 16;
}else {
state = 37;
}if (true) break;

case 16:
state = 17;
// Rnd's upper bound is exclusive, so _rndom is -1.._itemcount-2 and the item index used, _rndom+1,
// is 0.._itemcount-1: every item can be shown.
_rndom = anywheresoftware.b4a.keywords.Common.Rnd((int) (-1),(int) (parent._itemcount-1));
// Counted before the pick is checked, so rejected picks count too.
parent._turncount = (int) (parent._turncount+1);
if (true) break;

case 17:
state = 22;
// The history keeps the 8 newest picks: below 8 it grows, and at 8 the oldest is dropped first.
// The new pick is added before _isnotinhistory runs, which is why that check skips the last entry.
if (parent.mostCurrent._randomhistory.getSize()<8) { 
state = 19;
}else {
state = 21;
}if (true) break;

case 19:
state = 22;
parent.mostCurrent._randomhistory.Add((Object)(_rndom));
 if (true) break;

case 21:
state = 22;
parent.mostCurrent._randomhistory.RemoveAt((int) (0));
parent.mostCurrent._randomhistory.Add((Object)(_rndom));
 if (true) break;

case 22:
state = 35;
if (_isnotinhistory(_rndom)) { 
state = 24;
}if (true) break;

case 24:
state = 25;
if (true) break;

case 25:
state = 34;
// This also rejects a repeat of the previous pick and the value _lastitem+1.
if (_checktekrar!=_rndom && parent._lastitem+1!=_rndom) { 
state = 27;
}if (true) break;

case 27:
state = 28;
// The list index is _rndom+1, from 0 to _itemcount-1, and itemnumber and _currentitem receive that
// index.
_typer = (game._myitems)(parent.mostCurrent._items.Get((int) (_rndom+1)));
_typer.show = anywheresoftware.b4a.keywords.Common.True;
_typer.itemnumber = (int) (_rndom+1);
_typer.lotti.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_typer.lotti.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._currentitem = _typer.itemnumber;
if (true) break;

case 28:
state = 33;
// Rnd(1,10) yields 1 to 9, so with level L a cell is a bomb with chance L/9, but only after more
// than 10 picks since the last loss; level 3 at turn 12 gives 3 in 9.
if (anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (10))<=_level && parent._turncount>10) { 
state = 30;
}else {
state = 32;
}if (true) break;

case 30:
state = 33;
_json = "";
_json = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"black-success-spiner.json");
_typer.lotti.setAnimationFromJson(_json);
_typer.lotti.PlayAnimation();
_typer.lotti.setRepeatCount((int) (0));
_typer.lotti.setSpeed((float) (2.5));
_typer.lotti.setVisible(anywheresoftware.b4a.keywords.Common.True);
_typer.lotti.PlayAnimation();
_typer.IsBoomb = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 32:
state = 33;
_json = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"5539-syncing-spinner.json");
_typer.lotti.setAnimationFromJson(_json);
_typer.lotti.PlayAnimation();
_typer.lotti.setRepeatCount((int) (0));
_typer.lotti.setSpeed((float) (2.5));
_typer.lotti.setVisible(anywheresoftware.b4a.keywords.Common.True);
_typer.IsBoomb = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 33:
state = 34;
// The delay shrinks before the sleep, so the first lit cell already waits 1950 ms. The _end_show
// timeout stays at 1200 ms, so once the delay drops below that, the next cell lights before the
// previous one times out.
_decreasedelay();
_end_show((int) (_rndom+1),_typer.lotti);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,parent._time_show);
this.state = 40;
return;
case 40:
this.state = 34;
 if (true) break;

case 34:
state = 35;
 if (true) break;

case 35:
state = 38;
// Runs for rejected and accepted picks alike.
_checktekrar = _rndom;
 if (true) break;

case 37:
state = 38;
anywheresoftware.b4a.keywords.Common.LogImpl("51245226","EXIT LOOP",anywheresoftware.b4a.keywords.Common.Colors.Red);
// Pause path: the loop ends here, and the ad flag lets a loaded interstitial show.
parent._isadpending = anywheresoftware.b4a.keywords.Common.True;
state = 39;
 if (true) break;

case 38:
state = 11;
 if (true) break;

case 39:
state = -1;
 if (true) break;
            }
        }
    }
}
// Shortens the delay in bands, by smaller steps as it gets faster: 50 ms down to 1200, 25 to 1000,
// 15 to 700, 5 to 550, 3 to 400 and 2 to 200, then it is held at 200. From 2000 it takes 16 turns
// to reach 1200 and 8 more to reach 1000.
public static String  _decreasedelay() throws Exception{
if (_time_show>1200) { 
_time_show = (int) (_time_show-50);
 }else if(_time_show<=1200 && _time_show>1000) { 
_time_show = (int) (_time_show-25);
 }else if(_time_show<=1000 && _time_show>700) { 
_time_show = (int) (_time_show-15);
 }else if(_time_show<=700 && _time_show>550) { 
_time_show = (int) (_time_show-5);
 }else if(_time_show<=550 && _time_show>400) { 
_time_show = (int) (_time_show-3);
 }else if(_time_show<=400 && _time_show>200) { 
_time_show = (int) (_time_show-2);
 }else {
_time_show = (int) (200);
 };
return "";
}
// Each 700 ms tick hides the image and then either shows the next lower number (3 to 2 to 1) or,
// once the counter is 1, restores number3.png, stops the timer, unpauses, resets the counter and
// restarts start_game. Starting from 3, the game resumes on the third tick, about 2.1 s after the
// countdown began.
public static String  _timer_resumnumber_tick() throws Exception{
mostCurrent._image_shomareshmakos.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_shomarsh_macos>1) { 
_shomarsh_macos = (int) (_shomarsh_macos-1);
mostCurrent._image_shomareshmakos.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"number"+BA.NumberToString(_shomarsh_macos)+".png").getObject()));
mostCurrent._image_shomareshmakos.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._image_shomareshmakos.setVisible(anywheresoftware.b4a.keywords.Common.True);
_timer_resumnumber.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._image_shomareshmakos.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"number3.png").getObject()));
_timer_resumnumber.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_ispaused = anywheresoftware.b4a.keywords.Common.False;
_shomarsh_macos = (int) (3);
_isroundended = anywheresoftware.b4a.keywords.Common.False;
_start_game();
 };
return "";
}
// Stores the score in BestRecordOfPlayer only if it beats the stored value (an equal score does
// not count), flags main to fetch the record on start and uploads it when online. With 12 stored,
// a score of 15 writes 15 and a score of 12 writes nothing; the file must hold a number, as in
// _set_label_bestnum_text.
public static String  _write_newrecord() throws Exception{
if (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BestRecordOfPlayer"))<_currentscore) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BestRecordOfPlayer",BA.NumberToString(_currentscore));
mostCurrent._main._fetchrecordonstart = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._mycod._checkinternet(mostCurrent.activityBA)) { 
_setrecordtoserver(_currentscore);
 };
 };
return "";
}
}
