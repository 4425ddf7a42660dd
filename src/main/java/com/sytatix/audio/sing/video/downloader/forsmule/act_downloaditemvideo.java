package com.sytatix.audio.sing.video.downloader.forsmule;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.audio.MediaPlayerStreamWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.RippleViewWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper;
import anywheresoftware.b4a.objects.SimpleExoPlayerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.maximus.id.id;
import com.fendetro.widgets.JSTouchImageView;

import de.torviro.LVGearsTwoWrapper;
import de.torviro.ProgressHelperWrapper;
import de.torviro.SweetAlertDialogWrapper;
import de.torviro.UniversalImageLoader;
import de.torviro.uilOptions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.bravobit.ffmpeg.FFmpeg;

import smm.smmpromptdialogwrapper.promptdialogwrapper;

import tastytoastwrapper.tastytoastWrapper;

public class act_downloaditemvideo extends Activity implements B4AActivity{
    /**
     * The instance that currently owns the screen. onCreate and onResume set it and onPause clears
     * it. The static subs below read every view and dialog through it, so they depend on it being
     * set when they run.
     */
    public static act_downloaditemvideo mostCurrent;
    /**
     * Becomes true once WaitForLayout has seen a non-zero layout width. It stops further polling,
     * and onCreate resets it for each new instance.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create event in this process has been raised. It is passed to
     * that event as its first-time flag and cleared right after.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it so that only one copy stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Mode string. _process_globals starts it at "main", _alert_m3u8_oncancel sets it to
     * "notification", and _activity_resume turns "notification" back into "main".
     */
    public static String _chedo = "";
    /**
     * The first creation in the process builds processBA and stores the screen density for layout
     * scaling; any later creation instead finishes a paused earlier instance. The activity starts
     * marked as paused and without a title bar. All event raising is deferred to WaitForLayout,
     * which is posted after 5 ms when the starter helper returns true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.act_downloaditemvideo");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_downloaditemvideo).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
        // Cleared here and set again in afterFirstLayout once the new activityBA has been built,
        // so the weak link never points at a previous instance's activityBA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size until Android measures it, so the create events wait for
        // WaitForLayout instead of running in onCreate.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

    }
	/**
	 * Re-posts itself every 5 ms until the layout reports a width, then calls afterFirstLayout
	 * once. It returns early if a layout pass already ran or if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, so the layout keeps the size found
			// on this first pass.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs only for the current instance. It builds activityBA and _activity, runs the process
	 * globals and raises the globals event, then raises activity_create with isFirst and finally
	 * activity_resume. Because of this order, the wrappers created by _globals already exist when
	 * activity_create runs.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.act_downloaditemvideo");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.audio.sing.video.downloader.forsmule.act_downloaditemvideo", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals live in the app's main class and are reached by reflection; a failure
        // there is rethrown unchecked.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_downloaditemvideo) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, the resume steps are skipped for this
		// stale instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_downloaditemvideo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only from API 11, so the menu is
        // rebuilt from menuItems. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
		    try {
			    android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);				
		    } catch (Exception e) {
			    e.printStackTrace();
		    }
        }
    }
	/**
	 * Collects items before the options menu exists; onCreateOptionsMenu later turns each
	 * collected item into a real menu entry.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button when an activity_actionbarhomeclick sub exists, then lets
	 * a hook take over. Otherwise it adds each collected item with its icon, shows it in the bar
	 * if room allows (API 11 and up, only when addToBar is set), and attaches a listener that
	 * raises the lower-cased event name plus "_click". It returns false when nothing was
	 * collected, so Android shows no menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * Only the home button is handled here, as activity_actionbarhomeclick. Added items are handled
  * by their own click listeners, and everything else goes to the platform default.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
     * Raises activity_windowfocuschanged only when a sub with that name exists, so no event is
     * sent otherwise.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName + "_click" with the item title as the sender, and always reports the click
	 * as consumed.
	 */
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
    public static Class<?> getObject() {
		return act_downloaditemvideo.class;
	}
	/**
	 * Cached results of subExists. Null means the sub has not been looked up yet, so each lookup
	 * runs at most once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * After the hooks, keys go to activity_keypress when that sub exists. From API 18 the Back key
	 * is posted to run later and reported as consumed at once. Any other key is handled
	 * immediately, and reaches the platform default only when the sub returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * A null or true result from activity_keypress consumes the key. A false result for Back
	 * finishes the activity, so the sub decides whether Back closes the screen. A false result for
	 * any other key is passed on.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Forwards key-up events to activity_keyup when that sub exists; the default handler runs only
     * if the sub returns false.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	/**
	 * Stores the new intent so later getIntent calls return it, then runs the hook; no event sub
	 * is raised here.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skipped for an instance that never finished afterFirstLayout or is no longer current. It
     * dismisses message boxes, raises activity_pause with the finishing flag and clears
     * mostCurrent. An instance paused without finishing is kept in previousOne, so the next
     * onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_downloaditemvideo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Dropping previousOne here means a destroyed instance is never finished a second time by a
	 * later onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    /**
     * Makes this instance current again. activity_resume is not raised directly; it is posted as a
     * ResumeMessage and runs later on the handler.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. It does nothing if another instance became current before it ran,
     * so a late message never raises activity_resume for the wrong screen.
     */
    private static class ResumeMessage implements Runnable { 
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			act_downloaditemvideo current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_downloaditemvideo) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to processBA first and then to the hook. The intent data is passed to processBA
	 * only, not to the hook.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises activity_permissionresult once per permission, with its name and whether it was granted.
 * For example, results {GRANTED, DENIED} for p0 and p1 give two events: (p0, true) then (p1,
 * false).
 */
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
        // permissions and grantResults are parallel arrays.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }

/**
 * Looks up the class <package>.main by name and calls its static initializeProcessGlobals. Any
 * reflection failure becomes a RuntimeException, which stops afterFirstLayout.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Post data shared across the subs. _batdaunao fills it, and later subs read its type, URLs, id,
 * user name and title from it.
 */
public static smule_api_post _smule_post = null;
public static String _urlvao = "";
public MediaPlayerStreamWrapper _md = null;
public SweetAlertDialogWrapper _sweet_m3u8 = null;
public ProgressHelperWrapper _helper_m3u8 = null;
public ButtonWrapper _cmd_preview = null;
public SimpleExoPlayerViewWrapper _simpleexoplayerview1 = null;
/**
 * Static, so _process_globals creates it once per process. _batdaunao initializes it under the
 * "player" event prefix, which _player_complete handles.
 */
public static SimpleExoPlayerWrapper _player1 = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
public AdViewWrapper _adview1 = null;
public ButtonWrapper _btn_download_single = null;
public JSTouchImageView _imgmedia = null;
public TabStripViewPager _tabmedia = null;
public tabstripviewpagerextended _tse = null;
public ImageViewWrapper _img_back = null;
public UniversalImageLoader _il = null;
public uilOptions _iloptions = null;
public PanelWrapper _pnl_download = null;
public LabelWrapper _lbl_title_app = null;
public tastytoastWrapper _tt = null;
public PanelWrapper _pnl_loading = null;
public LVGearsTwoWrapper _animgeartwo = null;
public LabelWrapper _lbl_loading = null;
public SweetAlertDialogWrapper _sweet = null;
public ProgressHelperWrapper _helper = null;
/**
 * Download request sent to downloadservice. Its datavao map holds "url", "tenfile" and "thumuc",
 * and the dd_ subs read "tenfile" back from it when the download ends.
 */
public downloadservice._downloaddata _dd = null;
public main _main = null;
public tuphanlib _tuphanlib = null;
public activity_temp _activity_temp = null;
public clipboard_checker _clipboard_checker = null;
public check_input _check_input = null;
public starter _starter = null;
public act_list_recordings _act_list_recordings = null;
public download_background _download_background = null;
public chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public downloadservice _downloadservice = null;
public httputils2service_download _httputils2service_download = null;
public statemanager _statemanager = null;
public httputils2service _httputils2service = null;
/**
 * Relaxes the thread policy, prepares the image loader and creates the ads with the non-test IDs.
 * Any exception is recorded with setLastException and not rethrown, so the activity still finishes
 * creating.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
_disablestrictmode();
_napanhonlineadater();
_khoitaoads(false);
}
catch (Exception e) {
processBA.setLastException(e);
}
return "";
}
/**
 * Back takes the same path as the back image (pause playback, then finish) and returns true, so
 * HandleKeyDelayed does not finish a second time. Any other key returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode == KeyCodes.KEYCODE_BACK) { 
_img_back_click();
return true;
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Returning from the conversion notification mode switches _chedo back to "main"; any other mode
 * is left unchanged.
 */
public static String  _activity_resume() throws Exception{
if ((_chedo).equals("notification")) { 
_chedo = "main";}
return "";
}
/**
 * The dialog's cancel button only shows a toast, closes the dialog and sets _chedo to
 * "notification"; nothing here stops the conversion queued on chuyendoi_m3u8. _chuyendoifilem3u8
 * also calls this sub directly when FFmpeg is not supported.
 */
public static String  _alert_m3u8_oncancel() throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence("App now will convert to MP3 in background and notice to you when it complete!"),true);
if (mostCurrent._sweet_m3u8.IsInitialized()) { 
mostCurrent._sweet_m3u8.dismissWithAnimation();}
_chedo = "notification";
return "";
}
public static String  _alert_m3u8_onconfirm() throws Exception{
Common.LogImpl("712648449","Alert_onConfirm()",0);
if (mostCurrent._sweet_m3u8.IsInitialized()) { 
mostCurrent._sweet_m3u8.dismissWithAnimation();}
return "";
}
/**
 * Closes the download dialog if it is open, then passes _dd.url to downloadservice's
 * CancelDownload. Any error is recorded and logged instead of being thrown.
 */
public static String  _alert_ondismiss() throws Exception{
try {
if (mostCurrent._sweet.IsInitialized()) { 
mostCurrent._sweet.dismissWithAnimation();}
Common.CallSubDelayed2(processBA,downloadservice.getObject(),"CancelDownload",mostCurrent._dd.url);
} 
catch (Exception e) {
processBA.setLastException(e);
Common.LogImpl("79830405",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
}
return "";
}
/**
 * Starts the resumable border animation. Control returns to the caller at the animation's first
 * Sleep, while the drawing continues on later resumes.
 */
public static void  _animateborder(ConcreteViewWrapper _v) throws Exception{
ResumableSub_AnimateBorder rsub = new ResumableSub_AnimateBorder(null,_v);
rsub.resume(processBA, null);
}
/**
 * State 0 starts a 500 ms timer and puts a cleared, anti-aliased canvas on the view. State 1 loops
 * while time remains, state 3 draws the arc for the elapsed time and sleeps 10 ms (resuming
 * through state 5), and state 4 draws the full 360-degree border and ends. For example, 250 ms
 * after the start the sweep is 0 + 360 * 250 / 500 = 180 degrees.
 */
public static class ResumableSub_AnimateBorder extends BA.ResumableSub {
public ResumableSub_AnimateBorder(act_downloaditemvideo parent,ConcreteViewWrapper _v) {
this.parent = parent;
this._v = _v;
}
act_downloaditemvideo parent;
ConcreteViewWrapper _v;
long _n = 0L;
int _duration = 0;
float _start = 0f;
float _tempvalue = 0f;
CanvasWrapper _cvs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_n = DateTime.getNow();
_duration = 500;
_start = 0f;
_tempvalue = 0f;
_cvs = new CanvasWrapper();
_cvs.Initialize(_v.getObject());
_cvs.DrawColor(Colors.Transparent);
_cvs.setAntiAlias(true);
break;
case 1:
//loop until the animation time is over
this.state = 4;
if (DateTime.getNow() < _n + _duration) {
this.state = 3;
}
break;
case 3:
this.state = 1;
_tempvalue = _valuefromtimelinear((int) (DateTime.getNow() - _n),_start,360f - _start,_duration);
_drawvalue(_v,_cvs,_tempvalue);
Common.Sleep(mostCurrent.activityBA,this,10);
this.state = 5;
return;
case 5:
this.state = 1;
break;
case 4:
this.state = -1;
_drawvalue(_v,_cvs,360f);
break;
default:
break;
}
}
}
}
/**
 * Reaches the private tabStrip field by reflection and sets its indicator color to red.
 */
public static String  _ants() throws Exception{
JavaObject _jo = new JavaObject();
_jo.setObject(mostCurrent._tabmedia);
JavaObject _tabstrip = _jo.GetFieldJO("tabStrip");
_tabstrip.RunMethod("setIndicatorColor",new Object[]{Colors.Red});
return "";
}
public static String  _baoloi() throws Exception{
_hopthoaithongbao_baoloi("Sorry, have some error with this karaoke to download, may be this karaoke has been deleted \nPlease email to me to fix eror","Error when download","OK","");
return "";
}
public static String  _baoloi_canretwet() throws Exception{
_hopthoaithongbao_baoloi("Sorry, this karaoke have no data, you need share it to download","No data to download","OK","");
return "";
}
/**
 * Shows the error message and then restarts the app through _khoidonglaiapp.
 */
public static String  _baoloi_cho_tac_gia() throws Exception{
Common.Msgbox(BA.ObjectToCharSequence("Sorry, we found an error when you using app. I think you should check your Internet or restart my app to fix it"),BA.ObjectToCharSequence("An error has corrupted"),mostCurrent.activityBA);
_khoidonglaiapp();
return "";
}
/**
 * Starts loading the media screen for a link. When _travethat is true the link is kept as given;
 * when it is false, _layurl reduces it to the first URL found in its text.
 */
public static void  _batdaunao(String _chuoivao,boolean _travethat) throws Exception{
ResumableSub_batdaunao rsub = new ResumableSub_batdaunao(null,_chuoivao,_travethat);
rsub.resume(processBA, null);
}
/**
 * The first Sleep(0) yields once before the layout is replaced; the second yields after the ads,
 * players and loading panel are set up. State 8 reads the post id from the link and waits for
 * "complete" from _get_info_song. A result of "OK" shows the download panel and the "user: title"
 * line and builds the tabs; any other result shows a not-available error dialog.
 */
public static class ResumableSub_batdaunao extends BA.ResumableSub {
public ResumableSub_batdaunao(act_downloaditemvideo parent,String _chuoivao,boolean _travethat) {
this.parent = parent;
this._chuoivao = _chuoivao;
this._travethat = _travethat;
}
act_downloaditemvideo parent;
String _chuoivao;
boolean _travethat;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 7;
return;
case 7:
this.state = 1;
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("frm_show_media",mostCurrent.activityBA);
_khoitaoads(false);
// The banner spans the full width and is 50 dip tall, with its top 115 dip above the activity's
// bottom. For example, on a screen 640 px tall at density 1, its top is at 525.
mostCurrent._pnl_download.AddView(mostCurrent._adview1.getObject(),0,Common.PerYToCurrent(100f,mostCurrent.activityBA)-Common.DipToCurrent(115),Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent._adview1.LoadAd();
_player1.Initialize(processBA,"player");
mostCurrent._md.Initialize(processBA,"md");
mostCurrent._pnl_download.setVisible(false);
mostCurrent._pnl_loading.setVisible(true);
mostCurrent._animgeartwo.startAnim();
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 8;
return;
case 8:
this.state = 1;
mostCurrent._tt.Initialize(processBA);
_chuoivao = _layurl(_chuoivao,_travethat);
_smule_post._initialize(processBA);
_smule_post._id_smule = tuphanlib._get_id_smule(mostCurrent.activityBA,_chuoivao);
Common.WaitFor("complete", processBA, this, _smule_post._get_info_song());
this.state = 9;
return;
case 9:
this.state = 1;
_result = (String) result[0];
break;
case 1:
this.state = 6;
if ((_result).equals("OK")) { 
this.state = 3;
}else {
this.state = 5;
}
break;
case 3:
this.state = 6;
mostCurrent._pnl_download.setVisible(true);
mostCurrent._pnl_loading.setVisible(false);
mostCurrent._lbl_title_app.setText(BA.ObjectToCharSequence(_smule_post._user_name+": "+_smule_post._title));
_xuatragiaodien();
break;
case 5:
this.state = 6;
_hopthoaithongbao_baoloi("Sorry this karaoke current is not avaiable! \nPlease try again after 1-2 minutes","Current not avaiable","OK","Cancel");
break;
case 6:
this.state = -1;
break;
default:
break;
}
}
}
}
public static void  _complete(String _murl) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _btn_download_single_click() throws Exception{
ResumableSub_btn_download_single_Click rsub = new ResumableSub_btn_download_single_Click(null);
rsub.resume(processBA, null);
}
/**
 * Chooses what to download from _typemedia and the current tab. For video posts, tab 0 is the MP4,
 * tab 1 the audio and tab 2 the cover; for audio posts, tab 0 is the audio and tab 1 the cover.
 * Each choice builds a map of url, tenfile and thumuc for _downloadfile.
 */
public static class ResumableSub_btn_download_single_Click extends BA.ResumableSub {
public ResumableSub_btn_download_single_Click(act_downloaditemvideo parent) {
this.parent = parent;
}
act_downloaditemvideo parent;
int _vitrihientai = 0;
Map _maptai = null;
List _danhsachaudiooption = null;
id _iddown = null;
int _ketquataive = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
break;

case 1:
this.state = 31;
if ((_smule_post._typemedia).equals("video")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_vitrihientai = 0;
_vitrihientai = mostCurrent._tabmedia.getCurrentPage();
break;

case 4:
this.state = 7;
if (_vitrihientai==0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_maptai = new Map();
_maptai.Initialize();
_maptai.Put("url",_smule_post._mp4_url);
_maptai.Put("tenfile",_smule_post._getidfilename()+".mp4");
_maptai.Put("thumuc","video");
_downloadfile(_maptai);
break;

case 7:
this.state = 27;
if (_vitrihientai==1) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_danhsachaudiooption = new List();
_danhsachaudiooption.Initialize();
_danhsachaudiooption.Add("Download M4A (Recommended)");
_danhsachaudiooption.Add("Download MP3 (Need time convert)");
_danhsachaudiooption.Add("Cancel");
_iddown = new id();
_ketquataive = 0;
// The list returns the chosen index: 0 is M4A, 1 is MP3 and 2 is Cancel. A negative index or 2
// skips the download.
_ketquataive = id.InputList1(_danhsachaudiooption,"Select type audio to download",mostCurrent.activityBA);
Common.LogImpl("710551320",BA.NumberToString(_ketquataive),0);
break;

case 10:
this.state = 26;
if (_ketquataive>=0 && _ketquataive!=2) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_maptai = new Map();
_maptai.Initialize();
_maptai.Put("url",_smule_post._m4a_url);
break;

case 13:
this.state = 25;
if (_ketquataive==0) { 
this.state = 15;
}else {
this.state = 17;
}
break;

case 15:
this.state = 25;
_maptai.Put("tenfile",_smule_post._getidfilename()+".m4a");
break;

case 17:
this.state = 18;
// Picking MP3 first opens a confirmation dialog; the sub waits for msgbox_result and resumes in
// state 59.
Common.Msgbox2Async(BA.ObjectToCharSequence("MP3 is not supported by Smule. So app need long time to convert it into MP3\nNow M4A audio format is better than Mp3, you should choice M4A format"),BA.ObjectToCharSequence("Not recommend to use Mp3 format"),"Use M4A","","I want to use MP3 yet",B4AApplication.getIcon(),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 59;
return;
case 59:
this.state = 18;
_result = (Integer) result[0];
break;

case 18:
this.state = 21;
if (_result==DialogResponse.POSITIVE) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
_maptai.Put("tenfile",_smule_post._getidfilename()+".m4a");
break;

case 21:
this.state = 24;
if (_result==DialogResponse.NEGATIVE) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
//the ".mp3-m4a" ending marks a download that is converted to MP3 afterwards
_maptai.Put("tenfile",_smule_post._getidfilename()+".mp3-m4a");
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 26;
_maptai.Put("thumuc","audio");
// For example, if _getidfilename gives "abc" and MP3 was chosen, the M4A stream is downloaded as
// abc.mp3-m4a with thumuc set to "audio".
_downloadfile(_maptai);
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 30;
if (_vitrihientai==2) { 
this.state = 29;
}
break;

case 29:
this.state = 30;
_maptai = new Map();
_maptai.Initialize();
_maptai.Put("url",_smule_post._cover_url);
_maptai.Put("tenfile",_smule_post._getidfilename()+".jpg");
_maptai.Put("thumuc","cover");
_downloadfile(_maptai);
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 58;
// Audio posts are checked after the video branch. The same audio choice repeats on tab 0, and tab
// 1 downloads the cover.
if ((_smule_post._typemedia).equals("audio")) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
_vitrihientai = 0;
_vitrihientai = mostCurrent._tabmedia.getCurrentPage();
break;

case 34:
this.state = 54;
if (_vitrihientai==0) { 
this.state = 36;
}
break;

case 36:
this.state = 37;
_danhsachaudiooption = new List();
_danhsachaudiooption.Initialize();
_danhsachaudiooption.Add("Download M4A (Recommended)");
_danhsachaudiooption.Add("Download MP3 (Need time convert)");
_danhsachaudiooption.Add("Cancel");
_iddown = new id();
_ketquataive = 0;
_ketquataive = id.InputList1(_danhsachaudiooption,"Select type audio to download",mostCurrent.activityBA);
break;

case 37:
this.state = 53;
if (_ketquataive>=0 && _ketquataive!=2) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
_maptai = new Map();
_maptai.Initialize();
_maptai.Put("url",_smule_post._m4a_url);
break;

case 40:
this.state = 52;
if (_ketquataive==0) { 
this.state = 42;
}else {
this.state = 44;
}
break;

case 42:
this.state = 52;
_maptai.Put("tenfile",_smule_post._getidfilename()+".m4a");
break;

case 44:
this.state = 45;
Common.Msgbox2Async(BA.ObjectToCharSequence("MP3 is not supported by Smule. So app need long time to convert it into MP3\nNow M4A audio format is better than Mp3, you should choice M4A format"),BA.ObjectToCharSequence("Not recommend to use Mp3 format"),"Use M4A","","I want to use MP3 yet",B4AApplication.getIcon(),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 60;
return;
case 60:
this.state = 45;
_result = (Integer) result[0];
break;

case 45:
this.state = 48;
if (_result==DialogResponse.POSITIVE) { 
this.state = 47;
}
break;

case 47:
this.state = 48;
_maptai.Put("tenfile",_smule_post._getidfilename()+".m4a");
break;

case 48:
this.state = 51;
if (_result==DialogResponse.NEGATIVE) { 
this.state = 50;
}
break;

case 50:
this.state = 51;
_maptai.Put("tenfile",_smule_post._getidfilename()+".mp3-m4a");
break;

case 51:
this.state = 52;
break;

case 52:
this.state = 53;
_maptai.Put("thumuc","audio");
_downloadfile(_maptai);
break;

case 53:
this.state = 54;
break;

case 54:
this.state = 57;
if (_vitrihientai==1) { 
this.state = 56;
}
break;

case 56:
this.state = 57;
_maptai = new Map();
_maptai.Initialize();
_maptai.Put("url",_smule_post._cover_url);
_maptai.Put("tenfile",_smule_post._getidfilename()+".jpg");
_maptai.Put("thumuc","cover");
_downloadfile(_maptai);
break;

case 57:
this.state = 58;
break;

case 58:
this.state = -1;
break;

default:
break;
}
}
}
}
/**
 * Calls the instance method checkhotro on the context by reflection and converts the result to a
 * boolean.
 */
public static boolean  _checkhotro() throws Exception{
JavaObject _jo = new JavaObject();
_jo.InitializeContext(processBA);
return BA.ObjectToBoolean(_jo.RunMethod("checkhotro",(Object[]) Common.Null));
}
/**
 * Fallback save. It copies the stream into starter._provider._sharedfolder under the given name,
 * registers the file with the media scanner and runs _khoiphucxong. On failure it closes the
 * output if it was opened and shows a download error.
 */
public static String  _chuyen_vao_bo_nho_trong(File.InputStreamWrapper _input,String _tenfile) throws Exception{
File.OutputStreamWrapper _output = new File.OutputStreamWrapper();
try {
_output = File.OpenOutput(starter._provider._sharedfolder,_tenfile,false);
File.Copy2(_input.getObject(),_output.getObject());
Common.LogImpl("710223621","Tai xong roi nhe'",0);
_them_vao_gallery_tu_bo_nho_trong(_tenfile);
_output.Close();
_khoiphucxong();
}
catch (Exception e) {
processBA.setLastException(e);
if (_output.IsInitialized()) {
_output.Close();}
_hopthoaithongbao_baoloi("Sorry has error when download media, may be network error. Please try again!!","Error when download","OK","");
}
return "";
}
/**
 * Without FFmpeg support it closes the progress dialog, deletes the downloaded file and shows an
 * error. Otherwise it queues thuchiencommand on chuyendoi_m3u8 with the arguments -y -loglevel
 * verbose -i <input> <output>, where -y lets FFmpeg overwrite an existing output file.
 */
public static String  _chuyendoifilem3u8(String _filevao,String _filera) throws Exception{
if (!_checkhotro()) { 
_alert_m3u8_oncancel();
try {
// The file is removed by the last path segment of tenfile inside the app folder; a failed delete
// is recorded and ignored.
File.Delete(File.getDirRootExternal()+"/"+main._folderapp,_getfilename(BA.ObjectToString(mostCurrent._dd.datavao.Get("tenfile"))));
}
catch (Exception e) {
processBA.setLastException(e);
}
_hopthoaithongbao_baoloi("App need use FFmpeg to convert M4A to Mp3 but your Android device is not supported by app. May be use some special CPU or my mistake.\nPlease email to me to fix it !!","Device not supported","OK","");
}else {
List _lenh = new List();
_lenh.Initialize();
_lenh.AddAll(Common.ArrayToList(new String[]{"-y","-loglevel","verbose","-i",_filevao,_filera}));
// chuyendoi_m3u8 keeps the output file name, taken from the last path segment of _filera.
chuyendoi_m3u8._tenfilechuyenm3u8 = tuphanlib._getfilename(mostCurrent.activityBA,_filera);
Common.CallSubDelayed2(processBA,chuyendoi_m3u8.getObject(),"thuchiencommand",_lenh);
}
return "";
}
/**
 * There are two playback targets: the audio tab (tab 0 of an audio post, tab 1 of a video post)
 * streams _m4a_url, and tab 0 of a video post plays _player1 from position 0. The button text
 * works as the toggle: when it equals one fixed character, playback starts and the text becomes
 * another character; otherwise the text is switched back and playback pauses.
 */
public static String  _cmd_preview_click() throws Exception{
Common.LogImpl("79568257","Vi tri hien tai "+BA.NumberToString(mostCurrent._tabmedia.getCurrentPage()),0);
// Because && binds tighter than ||, this reads as (tab 0 and audio) or (video and tab 1).
if (mostCurrent._tabmedia.getCurrentPage()==0 && _smule_post._typemedia.equals("audio") || _smule_post._typemedia.equals("video") && mostCurrent._tabmedia.getCurrentPage()==1) { 
ButtonWrapper _btn = new ButtonWrapper();
_btn.setObject((Button) Common.Sender(mostCurrent.activityBA));
if (_btn.getText().equals(BA.ObjectToString(Common.Chr(61764)))) { 
// Load only starts the stream; _md_streamready calls Play once it is ready.
mostCurrent._md.Load(processBA,_smule_post._m4a_url);
_btn.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(62091))));
}else {
_btn.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61764))));
mostCurrent._md.Pause();
}
}
if (mostCurrent._tabmedia.getCurrentPage()==0 && _smule_post._typemedia.equals("video")) { 
ButtonWrapper _btn = new ButtonWrapper();
_btn.setObject((Button) Common.Sender(mostCurrent.activityBA));
if (_btn.getText().equals(BA.ObjectToString(Common.Chr(61764)))) { 
_player1.setPosition(0);
_player1.Play();
_btn.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(62091))));
}else {
_btn.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61764))));
_player1.Pause();
}
}
return "";
}
/**
 * Treats the value as seconds. For example, 125 gives 2 minutes and 125 - 120 = 5 seconds, each
 * formatted with at least two digits, giving "02:05".
 */
public static String  _converttickstotimestring(long _t) throws Exception{
int _minutes = (int) (_t/60.0);
return Common.NumberFormat(_minutes,2,0)+":"+Common.NumberFormat((int) (_t-_minutes*60),2,0);
}
/**
 * Runs when a download ends. If external storage is writable and the job succeeded, it copies the
 * stream into the app folder under the last path segment of tenfile and releases the job. A failed
 * job shows an error and restarts the app, and unwritable storage goes straight to the
 * shared-folder copy.
 */
public static String  _dd_complete(httpjob_download _job) throws Exception{
if (File.getExternalWritable()) { 
if (_job._success) { 
try {
File.OutputStreamWrapper _output = File.OpenOutput(File.getDirRootExternal()+"/"+main._folderapp,_getfilename(BA.ObjectToString(mostCurrent._dd.datavao.Get("tenfile"))),false);
File.Copy2(_job._getinputstream().getObject(),_output.getObject());
_output.Close();
_job._release();
}
catch (Exception e) {
processBA.setLastException(e);
// The fallback copy already scans the file and runs _khoiphucxong, so return skips the rest; no
// MP3 conversion happens on this path.
_chuyen_vao_bo_nho_trong(_job._getinputstream(),_getfilename(BA.ObjectToString(mostCurrent._dd.datavao.Get("tenfile"))));
return "";
}
String _tenfile = BA.ObjectToString(mostCurrent._dd.datavao.Get("tenfile"));
// A tenfile ending in .mp3-m4a opens the conversion dialog instead of finishing. For example,
// "x.mp3-m4a" reads <external root>/<folderapp>/x.mp3-m4a and writes <fulllinkfolder_app>/x.mp3.
if (_tenfile.endsWith(".mp3-m4a")) { 
Common.LogImpl("710158103","Can phai chuyen them sang mp3 that tu m4a vao",0);
if (mostCurrent._sweet.IsInitialized()) { 
mostCurrent._sweet.dismissWithAnimation();}
_khoitaothongbao();
String _filevao = File.getDirRootExternal()+"/"+main._folderapp+"/"+_getfilename(_tenfile);
_chuyendoifilem3u8(_filevao,main._fulllinkfolder_app+"/"+_tenfile.replace(".mp3-m4a",".mp3"));
}else {
// Any other name is scanned here and also sent to starter's them_vao_gallery, then the finish
// dialog runs.
_them_vao_gallery(_tenfile);
Common.CallSubDelayed2(processBA,starter.getObject(),"them_vao_gallery",_tenfile);
_khoiphucxong();
}
}else {
_baoloi_cho_tac_gia();
}
}else {
_chuyen_vao_bo_nho_trong(_job._getinputstream(),_getfilename(BA.ObjectToString(mostCurrent._dd.datavao.Get("tenfile"))));
}
return "";
}
/**
 * The job's _errormessage is used as the new URL for both the map and _dd.url. The same _dd, still
 * with event name "dd" and this class as target, is sent to StartDownload again.
 */
public static String  _dd_completeredirect(httpjob_download _job) throws Exception{
mostCurrent._dd.datavao.Put("url",_job._errormessage);
mostCurrent._dd.url = _job._errormessage;
mostCurrent._dd.EventName = "dd";
mostCurrent._dd.Target = getObject();
Common.CallSubDelayed2(processBA,downloadservice.getObject(),"StartDownload",mostCurrent._dd);
return "";
}
/**
 * Updates the dialog text with kilobyte counts. For example, 512000 of 1024000 bytes shows
 * "Saving... 500KB / 1000KB". Any exception is recorded and ignored.
 */
public static String  _dd_progress(long _downloaded,long _total) throws Exception{
try {
long _percent = (long) ((double) _downloaded/_total*100.0);
mostCurrent._sweet.withContentText("Saving... "+Common.SmartStringFormatter("",Common.NumberFormat(_downloaded/1024.0,0,0)+"KB / "+Common.NumberFormat(_total/1024.0,0,0)+"KB"));
}
catch (Exception e) {
processBA.setLastException(e);
}
return "";
}
/**
 * Reads SDK_INT by reflection. Above 9, it installs a StrictMode thread policy built with
 * permitAll, so network and disk work is allowed on the calling thread.
 */
public static String  _disablestrictmode() throws Exception{
JavaObject _o = new JavaObject();
_o.InitializeStatic("android.os.Build.VERSION");
if (BA.ObjectToNumber(_o.GetField("SDK_INT"))>9.0) { 
JavaObject _policy = new JavaObject().InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[]) Common.Null).RunMethodJO("permitAll",(Object[]) Common.Null).RunMethodJO("build",(Object[]) Common.Null);
new JavaObject().InitializeStatic("android.os.StrictMode").RunMethod("setThreadPolicy",new Object[]{_policy.getObject()});
}
return "";
}
/**
 * Opens a progress dialog under the event prefix "Alert" and binds _helper to its progress helper.
 * It then fills _dd from the map, which must hold "url" and "tenfile", and queues StartDownload.
 * Setting EventName to "dd" and Target to this class makes downloadservice report back through the
 * dd_ subs.
 */
public static String  _downloadfile(Map _datavao) throws Exception{
mostCurrent._sweet.Initialize(mostCurrent.activityBA,"Alert");
mostCurrent._sweet.setAlertType(mostCurrent._sweet.getTypeProgress());
mostCurrent._helper.setObject(mostCurrent._sweet.getProgressHelper());
mostCurrent._sweet.showContentText(true).showCancelButton(true).withCancelText("Cancel").withContentText("Starting...").withTitleText("Download").show();
mostCurrent._dd.datavao = _datavao;
mostCurrent._dd.url = BA.ObjectToString(_datavao.Get("url"));
mostCurrent._dd.EventName = "dd";
mostCurrent._dd.Target = getObject();
Common.CallSubDelayed2(processBA,downloadservice.getObject(),"StartDownload",mostCurrent._dd);
return "";
}
/**
 * Reaches the canvas field inside the wrapper by reflection and draws a rounded rectangle with an
 * anti-aliased paint. The paint is filled or stroked according to _fill, and the same radius is
 * used on both axes.
 */
public static String  _drawroundrect(CanvasWrapper _canvas1,float _left,float _top,float _right,float _bottom,float _radius,int _color,boolean _fill,float _strokeweight) throws Exception{
JavaObject _jo = new JavaObject();
_jo.setObject(_canvas1);
JavaObject _canvas = new JavaObject();
_canvas.setObject(_jo.GetField("canvas"));
JavaObject _rect1 = new JavaObject();
_rect1.InitializeNewInstance("android.graphics.RectF",(Object[]) Common.Null);
_rect1.RunMethodJO("set",new Object[]{_left,_top,_right,_bottom});
JavaObject _paint1 = new JavaObject();
_paint1.InitializeNewInstance("android.graphics.Paint",new Object[]{Paint.ANTI_ALIAS_FLAG});
_paint1.RunMethodJO("setStrokeWidth",new Object[]{_strokeweight});
_paint1.RunMethodJO("setColor",new Object[]{_color});
if (_fill) { 
_paint1.RunMethodJO("setStyle",new Object[]{"FILL"});
}else {
_paint1.RunMethodJO("setStyle",new Object[]{"STROKE"});
}
_canvas.RunMethod("drawRoundRect",new Object[]{_rect1.getObject(),_radius,_radius,_paint1.getObject()});
return "";
}
/**
 * Clears the canvas, then builds a path from the view's center along an arc. The arc's oval starts
 * 100 dip above and to the left of the view and ends 200 dip past its width and height; the arc
 * starts at -90 degrees (the top) and sweeps _value degrees clockwise. Below 360 degrees only the
 * wedge is painted; at 360 the whole border is drawn.
 */
public static String  _drawvalue(ConcreteViewWrapper _v,CanvasWrapper _cvs,float _value) throws Exception{
_cvs.DrawColor(Colors.Transparent);
int _strokewidth = Common.DipToCurrent(2);
float _centerx = (float) (_v.getWidth()/2.0);
float _centery = (float) (_v.getHeight()/2.0);
CanvasWrapper.RectWrapper _rect1 = new CanvasWrapper.RectWrapper();
_rect1.Initialize(-Common.DipToCurrent(100),-Common.DipToCurrent(100),_v.getWidth()+Common.DipToCurrent(200),_v.getHeight()+Common.DipToCurrent(200));
JavaObject _rect = new JavaObject();
_rect.InitializeNewInstance("android.graphics.RectF",new Object[]{_rect1.getObject()});
CanvasWrapper.PathWrapper _path1 = new CanvasWrapper.PathWrapper();
_path1.Initialize(_centerx,_centery);
JavaObject _jopath = new JavaObject();
_jopath.setObject(_path1.getObject());
_jopath.RunMethod("arcTo",new Object[]{_rect.getObject(),-90f,_value});
//clip the border to the arc drawn so far
if (_value<360f) { 
_cvs.ClipPath(_path1.getObject());
}
// The rectangle is inset 1 dip on the left and top and 2 dip on the right and bottom, with a 5 dip
// corner radius and a 2 dip white stroke.
_drawroundrect(_cvs,Common.DipToCurrent(1),Common.DipToCurrent(1),_v.getWidth()-Common.DipToCurrent(2),_v.getHeight()-Common.DipToCurrent(2),Common.DipToCurrent(5),Colors.White,false,_strokewidth);
if (_value<360f) { 
_cvs.RemoveClip();
}
_v.Invalidate();
return "";
}
/**
 * Returns the first /<digits>_<digits> match, including its leading slash, or "" when there is
 * none. For example, ".../1234_5678" gives "/1234_5678".
 */
public static String  _get_id_smule(String _ma) throws Exception{
Regex.MatcherWrapper _matcher = Regex.Matcher2("\\/(\\d+_\\d+)",0,_ma);
if (_matcher.Find()) { 
Common.LogImpl("711075587","Match: "+_matcher.getMatch(),0);
return _matcher.getMatch();
}
return "";
}
/**
 * Collects the TextView children of the strip's private tabsContainer, in tab order; any other
 * kind of child is skipped.
 */
public static List  _getalltablabels(TabStripViewPager _tabstrip) throws Exception{
JavaObject _jo = new JavaObject();
_jo.setObject(_tabstrip);
Reflection _r = new Reflection();
_r.Target = _jo.GetField("tabStrip");
PanelWrapper _tc = new PanelWrapper();
_tc.setObject((ViewGroup)(_r.GetField("tabsContainer")));
List _res = new List();
_res.Initialize();
ConcreteViewWrapper _v = new ConcreteViewWrapper();
int _count = _tc.getSize();
for (int _i = 0; _i < _count; _i++) {
_v.setObject((View)(_tc.Get(_i)));
if (_v.getObjectOrNull() instanceof TextView) { 
_res.Add(_v.getObject());
}
}
return _res;
}
/**
 * Returns the text after the last slash. A name with no slash comes back whole, because
 * lastIndexOf returns -1. For example, "a/b/c.mp4" gives "c.mp4".
 */
public static String  _getfilename(String _tmpstr) throws Exception{
return _tmpstr.substring(_tmpstr.lastIndexOf("/")+1);
}
/**
 * Gets the byte length from layfilesize and formats it in MB when _loai is "mb" in any case,
 * otherwise in KB, always with two decimals. For example, 3145728 bytes in MB gives "3.00 MB".
 */
public static String  _getfilesize3(String _url,String _loai) throws Exception{
JavaObject _no = new JavaObject();
_no.InitializeContext(processBA);
double _xl = BA.ObjectToNumber(_no.RunMethod("layfilesize",new Object[]{_url}));
if ((_loai.toLowerCase()).equals("mb")) { 
return Common.NumberFormat2(_xl/1024.0/1024.0,1,2,2,false)+" MB";
}
return Common.NumberFormat2(_xl/1024.0,1,2,2,false)+" KB";
}
/**
 * Creates fresh, uninitialized wrappers, so every view and helper field is non-null before
 * activity_create and the layout loads.
 */
public static String  _globals() throws Exception{
mostCurrent._md = new MediaPlayerStreamWrapper();
mostCurrent._sweet_m3u8 = new SweetAlertDialogWrapper();
mostCurrent._helper_m3u8 = new ProgressHelperWrapper();
mostCurrent._cmd_preview = new ButtonWrapper();
mostCurrent._simpleexoplayerview1 = new SimpleExoPlayerViewWrapper();
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
mostCurrent._adview1 = new AdViewWrapper();
mostCurrent._btn_download_single = new ButtonWrapper();
mostCurrent._imgmedia = new JSTouchImageView();
mostCurrent._tabmedia = new TabStripViewPager();
mostCurrent._tse = new tabstripviewpagerextended();
mostCurrent._img_back = new ImageViewWrapper();
mostCurrent._il = new UniversalImageLoader();
mostCurrent._iloptions = new uilOptions();
mostCurrent._pnl_download = new PanelWrapper();
mostCurrent._lbl_title_app = new LabelWrapper();
mostCurrent._tt = new tastytoastWrapper();
mostCurrent._pnl_loading = new PanelWrapper();
mostCurrent._animgeartwo = new LVGearsTwoWrapper();
mostCurrent._lbl_loading = new LabelWrapper();
mostCurrent._sweet = new SweetAlertDialogWrapper();
mostCurrent._helper = new ProgressHelperWrapper();
mostCurrent._dd = new downloadservice._downloaddata();
return "";
}
/**
 * Shows the interstitial only if it is ready, then requests the next one; otherwise it only starts
 * loading, so a later call may find one ready.
 */
public static String  _hienquangcaotoanmanhinh() throws Exception{
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();
mostCurrent._iad.LoadAd();
}else {
mostCurrent._iad.LoadAd();
}
return "";
}
public static String  _hienthongbaopro(double _bytesdone,double _bytestotal) throws Exception{
try {
// The percent is formatted with no decimals and parsed back into a float. For example, 1 of 4
// gives 25. Any exception, including a failed parse, is recorded and ignored.
mostCurrent._helper_m3u8.setProgress((float) Double.parseDouble(Common.NumberFormat(100.0*_bytesdone/_bytestotal,2,0)));
mostCurrent._sweet_m3u8.withTitleText("Converting to Mp3...");
mostCurrent._sweet_m3u8.withContentText("Converting... "+Common.SmartStringFormatter("",mostCurrent._helper_m3u8.getProgress())+" %");
} 
catch (Exception e) {
processBA.setLastException(e);
}
return "";
}
/**
 * Shows a prompt dialog of the error type with the given text, title and button captions.
 * _hopthoaithongbao_thongtin differs only in using the info type.
 */
public static String  _hopthoaithongbao_baoloi(String _noidung,String _tieude,String _cautl,String _caudr) throws Exception{
promptdialogwrapper _dialog = new promptdialogwrapper();
_dialog.Initialize(mostCurrent.activityBA,"");
_dialog.setDialogType(_dialog.getDIALOG_TYPE_WRONG());
_dialog.setTitle(_tieude);
_dialog.setAnimationEnable(true);
_dialog.setContentText(_noidung);
_dialog.Show(_cautl,_caudr);
return "";
}
public static String  _hopthoaithongbao_thongtin(String _noidung,String _tieude,String _cautl,String _caudr) throws Exception{
promptdialogwrapper _dialog = new promptdialogwrapper();
_dialog.Initialize(mostCurrent.activityBA,"");
_dialog.setDialogType(_dialog.getDIALOG_TYPE_INFO());
_dialog.setTitle(_tieude);
_dialog.setAnimationEnable(true);
_dialog.setContentText(_noidung);
_dialog.Show(_cautl,_caudr);
return "";
}
/**
 * Requests a new interstitial after each close, so the next call to _hienquangcaotoanmanhinh can
 * find one ready.
 */
public static String  _iad_adclosed() throws Exception{
try {
mostCurrent._iad.LoadAd();
} 
catch (Exception e) {
processBA.setLastException(e);
}
return "";
}
public static String  _iad_ready(boolean _success) throws Exception{
if (_success) { 
Common.LogImpl("710616834","iad is ready.",0);
}else {
Common.LogImpl("710616837","Failed to load full screen ad: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
}
return "";
}
/**
 * Pauses both players before finishing. An exception is recorded, and the activity still finishes.
 */
public static String  _img_back_click() throws Exception{
try {
if (mostCurrent._md.IsPlaying()) { 
mostCurrent._md.Pause();}
_player1.Pause();
} 
catch (Exception e) {
processBA.setLastException(e);
}
mostCurrent._activity.Finish();
return "";
}
public static String  _img_showtext_click() throws Exception{
return "";
}
/**
 * Finishes this activity, gets the app's launch intent from the package manager by reflection,
 * adds FLAG_ACTIVITY_CLEAR_TOP and starts that intent.
 */
public static String  _khoidonglaiapp() throws Exception{
mostCurrent._activity.Finish();
Reflection _r = new Reflection();
Reflection _pm = new Reflection();
_r.Target = _r.GetActivity(processBA);
_r.Target = _r.RunMethod("getApplicationContext");
_pm.Target = _r.RunMethod("getPackageManager");
IntentWrapper _launch = new IntentWrapper();
_launch.setObject((Intent)(_pm.RunMethod2("getLaunchIntentForPackage",BA.ObjectToString(_r.RunMethod("getPackageName")),"java.lang.String")));
_r.Target = _launch.getObject();
_r.RunMethod2("addFlags",BA.NumberToString(Intent.FLAG_ACTIVITY_CLEAR_TOP),"java.lang.int");
Common.StartActivity(processBA,_launch.getObject());
return "";
}
public static void  _khoiphucxong() throws Exception{
ResumableSub_khoiphucxong rsub = new ResumableSub_khoiphucxong(null);
rsub.resume(processBA, null);
}
/**
 * Two guarded blocks close the download dialog and the conversion dialog if they are initialized.
 * An exception in either jumps to its catch state and carries on, so the success toast always
 * follows. A rating dialog then waits for msgbox_result: POSITIVE calls
 * tuphanlib._rateapptructiep, NEGATIVE opens a suggestion email, and every one of the three
 * answers then calls _hienquangcaotoanmanhinh.
 */
public static class ResumableSub_khoiphucxong extends BA.ResumableSub {
public ResumableSub_khoiphucxong(act_downloaditemvideo parent) {
this.parent = parent;
}
act_downloaditemvideo parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
break;

case 1:
//try
this.state = 12;
// catchState tells the catch block where to resume. Setting it back to 0 after each block lets
// later exceptions propagate.
this.catchState = 11;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 11;
break;

case 4:
this.state = 9;
if (mostCurrent._sweet.IsInitialized()) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
mostCurrent._sweet.dismissWithAnimation();
break;

case 9:
this.state = 12;
break;

case 11:
this.state = 12;
this.catchState = 0;
break;

case 12:
//try
this.state = 23;
this.catchState = 22;
this.state = 14;
break;

case 14:
this.state = 15;
this.catchState = 22;
break;

case 15:
this.state = 20;
if (mostCurrent._sweet_m3u8.IsInitialized()) { 
this.state = 17;
}
break;

case 17:
this.state = 20;
mostCurrent._sweet_m3u8.dismissWithAnimation();
break;

case 20:
this.state = 23;
break;

case 22:
this.state = 23;
this.catchState = 0;
break;

case 23:
this.state = 24;
this.catchState = 0;
Common.ToastMessageShow(BA.ObjectToCharSequence("Successfull convert!!! Files are saved in Phone/"+main._folderapp+" folder"),true);
Common.Msgbox2Async(BA.ObjectToCharSequence("I am an android developer! Make apps is my love! If you like my apps you can rate it 5 stars or give any suggestion to make it better"),BA.ObjectToCharSequence("Thank you for using"),"5 stars","Cancel","Suggestion",B4AApplication.getIcon(),processBA,true);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 34;
return;
case 34:
this.state = 24;
_result = (Integer) result[0];
break;

case 24:
this.state = 27;
if (_result==DialogResponse.POSITIVE) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
tuphanlib._rateapptructiep(mostCurrent.activityBA);
_hienquangcaotoanmanhinh();
break;

case 27:
this.state = 30;
if (_result==DialogResponse.CANCEL) { 
this.state = 29;
}
break;

case 29:
this.state = 30;
_hienquangcaotoanmanhinh();
break;

case 30:
this.state = 33;
if (_result==DialogResponse.NEGATIVE) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
tuphanlib._email(mostCurrent.activityBA,"Suggestion after downloading","About Smule downloader 2019 app:.....");
_hienquangcaotoanmanhinh();
break;

case 33:
this.state = -1;
break;

default:
break;
}
}
catch (Exception e) {
// With catchState 0 the exception leaves resume; otherwise it is recorded and the machine
// continues at the catch state.
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
processBA.setLastException(e);
}
}
}
}
/**
 * _istest selects fixed ad unit IDs; otherwise the banner and interstitial IDs come from
 * main._value_2 and main._value_3. The interstitial's "iad" prefix matches _iad_ready and
 * _iad_adclosed, and _batdaunao calls this again after reloading the layout.
 */
public static String  _khoitaoads(boolean _istest) throws Exception{
if (_istest) { 
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000");
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","ca-app-pub-0000000000000000/0000000000");
mostCurrent._iad.LoadAd();
}else {
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad",main._value_2);
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",main._value_3);
mostCurrent._iad.LoadAd();
}
return "";
}
/**
 * Opens the conversion progress dialog under the prefix "Alert_m3u8", which routes its buttons to
 * the _alert_m3u8_ subs. _helper_m3u8 is bound to its progress helper so _hienthongbaopro can
 * update it.
 */
public static String  _khoitaothongbao() throws Exception{
mostCurrent._sweet_m3u8.Initialize(mostCurrent.activityBA,"Alert_m3u8");
mostCurrent._sweet_m3u8.setAlertType(mostCurrent._sweet_m3u8.getTypeProgress());
mostCurrent._helper_m3u8.setObject(mostCurrent._sweet_m3u8.getProgressHelper());
mostCurrent._sweet_m3u8.showContentText(true).withContentText("Because you selected Mp3 Audio Format but Smule is using M4A format!\nSo we need to convert it into MP3 now. Thank you for waiting....").withTitleText("Start to convert....").withCancelText("Background Convert").showCancelButton(true).show();
return "";
}
/**
 * Accepts only links that contain "smule.com/" in any case and a /digits_digits id; anything else
 * becomes "". When _travethat is false, the link is reduced to the first URL in its text, and a
 * failure there also gives "".
 */
public static String  _layurl(String _url,boolean _travethat) throws Exception{
if (_url.toLowerCase().contains("smule.com/") && !_get_id_smule(_url).equals("")) { 
if (!_travethat) { 
try {
_url = _layurlcuoi(_url);
}
catch (Exception e) {
processBA.setLastException(e);
_url = "";
}
}
}else {
_url = "";
}
return _url;
}
/**
 * Calls the instance method layurlcuoi on the context by reflection, logs its result and returns
 * it.
 */
public static String  _layurlcuoi(String _linkcu) throws Exception{
JavaObject _msg = new JavaObject();
_msg.InitializeContext(processBA);
Common.LogImpl("712320771",BA.ObjectToString(_msg.RunMethod("layurlcuoi",new Object[]{_linkcu})),0);
return BA.ObjectToString(_msg.RunMethod("layurlcuoi",new Object[]{_linkcu}));
}
public static String  _loadbannerad() throws Exception{
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _md_complete() throws Exception{
Common.LogImpl("79502721","dacong",0);
return "";
}
/**
 * Starts playback once the stream loaded by _cmd_preview_click is ready.
 */
public static String  _md_streamready() throws Exception{
mostCurrent._md.Play();
return "";
}
/**
 * Builds image loader options from asset bitmaps: loadingimage.png while loading, and noimage.png
 * for empty URIs and failures. It uses RGB565, no memory or disk cache and no delay, and the
 * loader raises events under "uil".
 */
public static String  _napanhonlineadater() throws Exception{
CanvasWrapper.BitmapWrapper _loadingbitmap = new CanvasWrapper.BitmapWrapper();
BitmapDrawable _loadingimageicon = new BitmapDrawable();
_loadingbitmap.Initialize(File.getDirAssets(),"loadingimage.png");
_loadingimageicon.Initialize(_loadingbitmap.getObject());
CanvasWrapper.BitmapWrapper _noimagebitmap = new CanvasWrapper.BitmapWrapper();
BitmapDrawable _noimageicon = new BitmapDrawable();
_noimagebitmap.Initialize(File.getDirAssets(),"noimage.png");
_noimageicon.Initialize(_noimagebitmap.getObject());
CanvasWrapper.BitmapWrapper _defaultbitmap = new CanvasWrapper.BitmapWrapper();
BitmapDrawable _defaulticon = new BitmapDrawable();
_defaultbitmap.Initialize(File.getDirAssets(),"noimage.png");
_defaulticon.Initialize(_defaultbitmap.getObject());
mostCurrent._iloptions.Initialize(processBA);
mostCurrent._iloptions.bitmapConfig565().cacheInMemory(false).cacheOnDisc(false).delayBeforeLoading(0).showImageForEmptyUri(_noimageicon.getObject()).showImageOnLoading(_loadingimageicon.getObject()).showImageOnFail(_defaulticon.getObject());
mostCurrent._il.Initialize(processBA,"uil",mostCurrent._iloptions.build());
return "";
}
/**
 * Rewinds and plays again, so the video preview loops until it is paused.
 */
public static String  _player_complete() throws Exception{
Common.LogImpl("79633793","Da xong",0);
_player1.setPosition(0);
_player1.Play();
return "";
}
/**
 * Runs once per process. It resets _chedo and _urlvao and creates the shared post and player
 * objects.
 */
public static String  _process_globals() throws Exception{
_chedo = "main";
_smule_post = new smule_api_post();
_urlvao = "";
_player1 = new SimpleExoPlayerWrapper();
return "";
}
/**
 * Receives the scan-completed callback from the listener created in the gallery subs. It ignores
 * the callback and returns null.
 */
public static Object  _scancompleted_event(String evtName,Object[] args) throws Exception{
return Common.Null;
}
/**
 * Uses reflection to make the label single-line and ellipsized at the end, so a long "user: title"
 * line is cut short with an ellipsis.
 */
public static String  _set_text(LabelWrapper _lbl) throws Exception{
Reflection _r = new Reflection();
_r.Target = _lbl.getObject();
_r.RunMethod("setSingleLine");
_r.RunMethod2("setEllipsize","END","android.text.TextUtils$TruncateAt");
return "";
}
public static String  _them_vao_gallery(String _tenfile) throws Exception{
String _filepath = File.Combine(main._fulllinkfolder_app,_tenfile);
if (Phone.getSdkVersion()<=18) { 
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+_filepath);
Phone.SendBroadcastIntent(_in.getObject());
}else {
JavaObject _jo = new JavaObject();
_jo.InitializeContext(processBA);
JavaObject _media = new JavaObject();
_media.InitializeStatic("android.media.MediaScannerConnection");
Object _cosc = _media.CreateEventFromUI(processBA,"android.media.MediaScannerConnection.OnScanCompletedListener","ScanCompleted",Common.Null);
_media.RunMethod("scanFile",new Object[]{_jo.getObject(),new String[]{_filepath},new String[]{BA.ObjectToString(Common.Null)},_cosc});
}
return "";
}
/**
 * Works the same way as _them_vao_gallery, but for a file in starter._provider._sharedfolder.
 */
public static String  _them_vao_gallery_tu_bo_nho_trong(String _tenfile) throws Exception{
String _filepath = File.Combine(starter._provider._sharedfolder,_tenfile);
if (Phone.getSdkVersion()<=18) { 
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+_filepath);
Phone.SendBroadcastIntent(_in.getObject());
}else {
JavaObject _jo = new JavaObject();
_jo.InitializeContext(processBA);
JavaObject _media = new JavaObject();
_media.InitializeStatic("android.media.MediaScannerConnection");
Object _cosc = _media.CreateEventFromUI(processBA,"android.media.MediaScannerConnection.OnScanCompletedListener","ScanCompleted",Common.Null);
_media.RunMethod("scanFile",new Object[]{_jo.getObject(),new String[]{_filepath},new String[]{BA.ObjectToString(Common.Null)},_cosc});
}
return "";
}
/**
 * Linear interpolation computed in double: first + range * now / max. For example, now 100, first
 * 0, range 360 and max 500 give 72.
 */
public static float  _valuefromtimelinear(int _timenow,float _firstvalue,float _range,int _maxtime) throws Exception{
return (float) ((_range*_timenow/(double)_maxtime)+_firstvalue);
}
public static void  _xong_xin_rate() throws Exception{
ResumableSub_xong_xin_rate rsub = new ResumableSub_xong_xin_rate(null);
rsub.resume(processBA, null);
}
/**
 * Shows the same rating prompt as the end of _khoiphucxong, with buttons "5 Stars", "Cancel" and
 * "1-4 Stars". The suggestion email text includes the app label.
 */
public static class ResumableSub_xong_xin_rate extends BA.ResumableSub {
public ResumableSub_xong_xin_rate(act_downloaditemvideo parent) {
this.parent = parent;
}
act_downloaditemvideo parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("I am an android developer! Make apps is my love! If you like my apps you can rate it 5 stars or give any suggestion to make it better"),BA.ObjectToCharSequence("Thank you for using"),"5 Stars","Cancel","1-4 Stars",B4AApplication.getIcon(),processBA,true);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
tuphanlib._rateapptructiep(mostCurrent.activityBA);
_hienquangcaotoanmanhinh();
break;

case 4:
this.state = 7;
if (_result==DialogResponse.CANCEL) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_hienquangcaotoanmanhinh();
break;

case 7:
this.state = 10;
if (_result==DialogResponse.NEGATIVE) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
tuphanlib._email(mostCurrent.activityBA,"Suggestion after downloading","About "+B4AApplication.getLabelName()+":.....");
_hienquangcaotoanmanhinh();
break;

case 10:
this.state = -1;
break;

default:
break;
}
}
}
}
public static void  _xuatragiaodien() throws Exception{
ResumableSub_xuatragiaodien rsub = new ResumableSub_xuatragiaodien(null);
rsub.resume(processBA, null);
}
/**
 * Builds the tabs according to _typemedia. An audio post gets an audio tab and a cover tab; a
 * video post gets video, audio and cover tabs. Every tab load rewrites the one download button's
 * text and restarts its border animation. After each group, the tab labels get a FontAwesome
 * typeface, at size 13 for audio posts and 14 for video posts.
 */
public static class ResumableSub_xuatragiaodien extends BA.ResumableSub {
public ResumableSub_xuatragiaodien(act_downloaditemvideo parent) {
this.parent = parent;
}
act_downloaditemvideo parent;
BA.IterableList group40;
int index40;
int groupLen40;
BA.IterableList group97;
int index97;
int groupLen97;
RippleViewWrapper _ripple2 = null;
int _result = 0;
Phone.PhoneIntents _ph = null;
JavaObject _jo = null;
Reflection _r = null;
PanelWrapper _tc = null;
ConcreteViewWrapper _v = null;
LabelWrapper _tablabel = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_set_text(mostCurrent._lbl_title_app);
break;

case 1:
this.state = 24;
if ((_smule_post._typemedia).equals("audio")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._tabmedia.LoadLayout("itemtab",BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61441))+" Audio Only"));
mostCurrent._imgmedia.setVisible(true);
mostCurrent._cmd_preview.setVisible(true);
mostCurrent._simpleexoplayerview1.setVisible(false);
_ripple2 = new RippleViewWrapper();
_ripple2.Initialize(mostCurrent.activityBA,mostCurrent._btn_download_single.getObject(),Colors.White,300,true);
mostCurrent._il.loadimg(_smule_post._cover_url,mostCurrent._imgmedia.getObject());
break;

case 4:
this.state = 15;
// A blank or whitespace-only _m4a_url means there is no audio link. The button is disabled, and
// the dialog either opens the post in a browser or just closes the screen.
if (!_smule_post._m4a_url.trim().equals("")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 15;
mostCurrent._btn_download_single.setText(BA.ObjectToCharSequence(BA.ObjectToString(Character.valueOf(Common.Chr(61465)))+" Download M4A/MP3 Audio"));
_animateborder((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btn_download_single.getObject()));
break;

case 8:
this.state = 9;
mostCurrent._btn_download_single.setText(BA.ObjectToCharSequence(BA.ObjectToString(Character.valueOf(Common.Chr(62056)))+"Open by website to active link"));
mostCurrent._btn_download_single.setEnabled(false);
mostCurrent._tt.showWarningToast("This audio is not avaiable now. Please open by webbrowser to active it!");
Common.Msgbox2Async(BA.ObjectToCharSequence("This audio is not avaiable now. Please open by webbrowser to active it!"),BA.ObjectToCharSequence("Please open it to get link"),"OK","Cancel","",B4AApplication.getIcon(),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 48;
return;
case 48:
this.state = 9;
_result = (Integer) result[0];
break;

case 9:
this.state = 14;
if (_result==DialogResponse.POSITIVE) { 
this.state = 11;
}else {
this.state = 13;
}
break;

case 11:
this.state = 14;
_ph = new Phone.PhoneIntents();
mostCurrent._activity.Finish();
// The activity finishes before the browser starts. The page path uses the post id (it starts with "/").
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser("https://www.smule.com/c"+_smule_post._id_smule));
break;

case 13:
this.state = 14;
mostCurrent._activity.Finish();
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 16;
mostCurrent._tabmedia.LoadLayout("itemtab",BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61893))+" Cover Photo"));
mostCurrent._imgmedia.setVisible(true);
mostCurrent._cmd_preview.setVisible(false);
mostCurrent._simpleexoplayerview1.setVisible(false);
_ripple2 = new RippleViewWrapper();
_ripple2.Initialize(mostCurrent.activityBA,mostCurrent._btn_download_single.getObject(),Colors.White,300,true);
mostCurrent._il.loadimg(_smule_post._cover_url,mostCurrent._imgmedia.getObject());
mostCurrent._btn_download_single.setText(BA.ObjectToCharSequence(BA.ObjectToString(Character.valueOf(Common.Chr(61465)))+" Download Cover Photo"));
_animateborder((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btn_download_single.getObject()));
_jo = new JavaObject();
_jo.setObject(mostCurrent._tabmedia);
_r = new Reflection();
_r.Target = _jo.GetField("tabStrip");
_tc = new PanelWrapper();
_tc.setObject((ViewGroup)(_r.GetField("tabsContainer")));
break;

case 16:
//for each tab label
this.state = 23;
_v = new ConcreteViewWrapper();
// group40 walks the tabsContainer children by index; states 49 and 50 form the loop test and the
// increment.
group40 = _tc;
index40 = 0;
groupLen40 = group40.getSize();
this.state = 49;
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 22;
if (_v.getObjectOrNull() instanceof TextView) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
_tablabel = new LabelWrapper();
_tablabel.setObject((TextView)(_v.getObject()));
_tablabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
_tablabel.setTextSize(13f);
break;

case 22:
this.state = 50;
break;

case 50:
this.state = 49;
index40++;
break;

case 49:
this.state = 23;
if (index40 < groupLen40) {
this.state = 18;
_v.setObject((View)(group40.Get(index40)));}
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 47;
if ((_smule_post._typemedia).equals("video")) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
mostCurrent._tabmedia.LoadLayout("itemtab",BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61896))+" Video"));
_ripple2 = new RippleViewWrapper();
_ripple2.Initialize(mostCurrent.activityBA,mostCurrent._btn_download_single.getObject(),Colors.White,300,true);
mostCurrent._il.loadimg(_smule_post._cover_url,mostCurrent._imgmedia.getObject());
break;

case 27:
this.state = 38;
// A blank _mp4_url gets the same disabled button and browser prompt, here for the video.
if (!_smule_post._mp4_url.trim().equals("")) { 
this.state = 29;
}else {
this.state = 31;
}
break;

case 29:
this.state = 38;
mostCurrent._btn_download_single.setText(BA.ObjectToCharSequence(BA.ObjectToString(Character.valueOf(Common.Chr(61465)))+" Download Video"));
_animateborder((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btn_download_single.getObject()));
break;

case 31:
this.state = 32;
mostCurrent._btn_download_single.setText(BA.ObjectToCharSequence(BA.ObjectToString(Character.valueOf(Common.Chr(62056)))+"Open by website to active link"));
mostCurrent._btn_download_single.setEnabled(false);
mostCurrent._tt.showWarningToast("This video is not avaiable now. Please open by webbrowser to active it!");
Common.Msgbox2Async(BA.ObjectToCharSequence("This video is not avaiable now. Please open by webbrowser to active it!"),BA.ObjectToCharSequence("Please open it to get link"),"OK","Cancel","",B4AApplication.getIcon(),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 51;
return;
case 51:
this.state = 32;
_result = (Integer) result[0];
break;

case 32:
this.state = 37;
if (_result==DialogResponse.POSITIVE) { 
this.state = 34;
}else {
this.state = 36;
}
break;

case 34:
this.state = 37;
mostCurrent._activity.Finish();
_ph = new Phone.PhoneIntents();
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser("https://www.smule.com/c"+_smule_post._id_smule));
break;

case 36:
this.state = 37;
mostCurrent._activity.Finish();
break;

case 37:
this.state = 38;
break;

case 38:
this.state = 39;
mostCurrent._cmd_preview.setVisible(true);
// The player is prepared with the MP4 URL before the video view receives it. Playback starts only
// from _cmd_preview_click or _player_complete.
_player1.Prepare(_player1.CreateUriSource(_smule_post._mp4_url));
mostCurrent._imgmedia.setVisible(false);
mostCurrent._simpleexoplayerview1.setPlayer(_player1);
mostCurrent._simpleexoplayerview1.setVisible(true);
// The audio and cover tabs are loaded right after, each one setting visibility and button text
// again, so the settings from the cover tab are what remain.
mostCurrent._tabmedia.LoadLayout("itemtab",BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61441))+" Audio"));
mostCurrent._imgmedia.setVisible(true);
mostCurrent._simpleexoplayerview1.setVisible(false);
mostCurrent._cmd_preview.setVisible(true);
_ripple2 = new RippleViewWrapper();
_ripple2.Initialize(mostCurrent.activityBA,mostCurrent._btn_download_single.getObject(),Colors.White,300,true);
mostCurrent._il.loadimg(_smule_post._cover_url,mostCurrent._imgmedia.getObject());
mostCurrent._btn_download_single.setText(BA.ObjectToCharSequence(BA.ObjectToString(Character.valueOf(Common.Chr(61465)))+" Download M4A/MP3 Audio"));
_animateborder((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btn_download_single.getObject()));
mostCurrent._tabmedia.LoadLayout("itemtab",BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61893))+" Cover"));
mostCurrent._imgmedia.setVisible(true);
mostCurrent._simpleexoplayerview1.setVisible(false);
_ripple2 = new RippleViewWrapper();
_ripple2.Initialize(mostCurrent.activityBA,mostCurrent._btn_download_single.getObject(),Colors.White,300,true);
mostCurrent._il.loadimg(_smule_post._cover_url,mostCurrent._imgmedia.getObject());
mostCurrent._btn_download_single.setText(BA.ObjectToCharSequence(BA.ObjectToString(Character.valueOf(Common.Chr(61465)))+" Download Cover Photo"));
_animateborder((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btn_download_single.getObject()));
_jo = new JavaObject();
_jo.setObject(mostCurrent._tabmedia);
_r = new Reflection();
_r.Target = _jo.GetField("tabStrip");
_tc = new PanelWrapper();
_tc.setObject((ViewGroup)(_r.GetField("tabsContainer")));
break;

case 39:
//for each tab label
this.state = 46;
_v = new ConcreteViewWrapper();
group97 = _tc;
index97 = 0;
groupLen97 = group97.getSize();
this.state = 52;
break;

case 41:
this.state = 42;
break;

case 42:
this.state = 45;
if (_v.getObjectOrNull() instanceof TextView) { 
this.state = 44;
}
break;

case 44:
this.state = 45;
_tablabel = new LabelWrapper();
_tablabel.setObject((TextView)(_v.getObject()));
_tablabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
_tablabel.setTextSize(14f);
break;

case 45:
this.state = 53;
break;

case 53:
this.state = 52;
index97++;
break;

case 52:
this.state = 46;
if (index97 < groupLen97) {
this.state = 41;
_v.setObject((View)(group97.Get(index97)));}
break;

case 46:
this.state = 47;
break;

// Runs for both post types: it shows the panel and centers all tabs across the full screen width
// through tabstripviewpagerextended.
case 47:
this.state = -1;
mostCurrent._pnl_download.setVisible(true);
mostCurrent._tse._initialize(processBA);
mostCurrent._tse._centeralltabs(mostCurrent._tabmedia,Common.PerXToCurrent(100f,mostCurrent.activityBA));
break;

default:
break;
}
}
}
}

/**
 * Instance method that _checkhotro reaches by reflection; it returns whether the FFmpeg library
 * reports itself supported on this device.
 */
public Boolean checkhotro() {
    return FFmpeg.getInstance(this).isSupported();
}

/**
 * Opens a connection, switches HTTP connections to HEAD, and returns the Content-Length, which is
 * -1 when the server sends none. I/O failures become a RuntimeException, and an HTTP connection is
 * disconnected in every case.
 */
public static int layfilesize(String url) {
    URLConnection connection = null;
    try {
        connection = new URL(url).openConnection();
        //HEAD request, only the content length is read
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setRequestMethod("HEAD");
        }
        // Opening the input stream sends the request, so the header is available to read.
        connection.getInputStream();
        return connection.getContentLength();
    } catch (IOException e) {
        throw new RuntimeException(e);
    } finally {
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
    }
}

public static String layurlcuoi(String text) {
    java.util.List<String> links = new ArrayList<>();
    Matcher matcher = Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
            Pattern.CASE_INSENSITIVE).matcher(text);
    while (matcher.find()) {
        links.add(text.substring(matcher.start(0), matcher.end(0)));
    }
    return links.size() > 0 ? links.get(0) : "";
}
}
