/*
 * Runs the app's main screen on the B4A runtime. The Android callbacks of main forward into one
 * process-wide BA, which calls the static underscore-prefixed subs further down by event name.
 * Start-up waits for the first layout pass, creates the activity-level BA, runs process globals
 * once per process and instance globals per activity, then raises activity_create, whose resumable
 * sub builds the drawer, tabs, side menu, ads and lists. Static fields such as _kvs, _chedo,
 * _current_url and the extracted _value_ strings outlive any one instance, while view fields are
 * reached through mostCurrent, so most subs need a live instance. Long flows are state machines
 * that return at each Sleep or WaitFor and continue when resume is called again.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Layout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.RippleViewWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.SwitchWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.flm.f5steg.F5Steg;

import com.maximus.id.id;
import com.maximus.n.n;

import de.torviro.UniversalImageLoader;
import de.torviro.uilOptions;

import flm.b4a.packageutils.PackageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import njdude.custom.progressdialog.customprogressdialog;

import smm.smmpromptdialogwrapper.promptdialogwrapper;

import tastytoastwrapper.tastytoastWrapper;

import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

public class main extends  android.support.v7.app.AppCompatActivity implements B4AActivity{
	/**
	 * The live instance: set in onCreate and onResume, cleared in onPause. The static subs below
	 * dereference it, so they work only while an instance is between resume and pause.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, and reset in each onCreate so that a new
	 * instance waits for its own layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to
	 * _activity_create as _firsttime and then cleared.
	 */
	static boolean isFirst = true;
	/**
	 * Guards initializeProcessGlobals so that the _process_globals subs of every listed module run
	 * once per process.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that was paused without finishing. The next onCreate finishes that
     * instance if it is still alive, so an old copy does not stay behind a new one. onDestroy
     * clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answers to whether activity_keypress and activity_keyup subs exist. Null means not
     * yet looked up, so subExists runs at most once per instance for each.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process BA is built only by the first instance of the process. It loads the handler
		// subs of this class and records the display density used for layout scaling.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Keeps the BA in the paused state until afterFirstLayout or a ResumeMessage clears it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the weak reference to any earlier activity BA; afterFirstLayout installs the one
        // for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The same WaitForLayout object is handed to startFromActivity, and it is posted here only
        // when that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then copies the measured pixel
	 * size into the layout params and runs afterFirstLayout once. It stops without doing anything
	 * if layout already completed or no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity BA bound to the measured layout, then initializes in a fixed order:
	 * process globals, instance globals, activity_create with isFirst, and finally the resume
	 * event. The mostCurrent checks stop a stale instance from building UI after a newer one took
	 * over, including one that took over while activity_create was running.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets view id numbering so ids start fresh for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode path: SHELL is reported only on the first run, CREATE carries the objects the
        // shell needs, and _activity is then rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.audio.sing.video.downloader.forsmule.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // initializeProcessGlobals does nothing after its first call. initializeGlobals raises the
        // globals event, which reaches _globals and allocates this instance's wrapper objects
        // before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection so that the options menu is rebuilt after
        // create; a failure only prints a stack trace.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects menu items registered before the options menu is built; onCreateOptionsMenu turns
	 * each into a real MenuItem.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Both lookups go through reflection, and any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			 e.printStackTrace();
		}
        // A hook that returns true takes over menu creation. With no registered items the method
        // returns false, so no menu is shown.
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
                    // Items flagged addToBar ask for SHOW_AS_ACTION_IF_ROOM. Below API 11 this
                    // whole block is skipped.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener raises the item's event name plus _click, with the item title as
			// sender. The name is lower-cased with the runtime's locale.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is reported as activity_actionbarhomeclick and consumed; all other items get
    // the default handling.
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
@Override
public void onWindowFocusChanged(boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
	// Raised only when the sub exists, passing the new focus state.
	if (processBA.subExists("activity_windowfocuschanged"))
		processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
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
	public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Hooks go first; if one consumes the key, nothing else runs.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, the back key is consumed at once and reported later through a
			// posted HandleKeyDelayed, which may still finish the activity. Other keys are handled
			// inline and fall through to the default handling only when the sub returns false.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code. A null or true result consumes the key. A false
	 * result for back finishes the activity and still counts as handled, while false for any other
	 * key returns false so onKeyDown passes it on. _activity_keypress below returns true for back,
	 * so the double-tap helper decides what happens, not finish().
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
			
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Same contract as keypress: a null or true result from activity_keyup consumes the key.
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
		// Stores the new intent so later getIntent calls see it rather than the intent that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause if afterFirstLayout never ran, or if a newer instance is
        // already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box before activity_pause is raised, with the finishing flag
		// passed as UserClosed.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent here makes isAnyActivityVisible drop this activity, and makes any
        // ResumeMessage still queued for this instance give up.
        mostCurrent = null;
        // Only a pause that is not a finish remembers this instance, so a later onCreate can
        // finish it.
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
        	// Resume is posted as a message rather than raised inline, so activity_resume runs
        	// after onResume has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Carries a weak reference to the instance that posted it. It raises activity_resume only if
     * that instance is still mostCurrent when the message runs, checked both before and after the
     * paused flag is cleared.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The BA receives the full result first; hooks then get only the request and result codes,
		// without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event for this instance; it is handled by _globals below.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per requested permission, with its name and whether
     * the entry at the same index of grantResults is PERMISSION_GRANTED. For example, one denied
     * storage permission gives a single event with false, which _activity_permissionresult answers
     * by showing the explanation dialog again.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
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
 * True when any of the four activities has a live mostCurrent, that is, one that has been resumed
 * and not yet paused.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (activity_temp.mostCurrent != null);
vis = vis | (act_downloaditemvideo.mostCurrent != null);
vis = vis | (act_list_recordings.mostCurrent != null);
return vis;}

/**
 * Calls each listed module's _process_globals in this order, once per process. The flag is set
 * before the calls, so a failure is not retried; it is rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
tuphanlib._process_globals();
activity_temp._process_globals();
clipboard_checker._process_globals();
act_downloaditemvideo._process_globals();
check_input._process_globals();
starter._process_globals();
act_list_recordings._process_globals();
download_background._process_globals();
chuyendoi_m3u8._process_globals();
downloadservice._process_globals();
httputils2service_download._process_globals();
statemanager._process_globals();
httputils2service._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Steganography helper that _f5_data uses to pull values out of the bundled images.
 */
public static F5Steg _f5s = null;
/**
 * _value_1 to _value_3 receive text extracted from three cached images. _value_2 and _value_3
 * become the banner and full-screen ad unit ids in _khoitaoads, and _value_1 is compared with
 * _value_4, the signature read in _my_date.
 */
public static String _value_1 = "";
public static String _value_2 = "";
public static String _value_3 = "";
public static String _value_4 = "";
/**
 * Pixel height of each row in the search and saved-user lists: 90 dip on screens under 6.5 inches,
 * 102 dip otherwise.
 */
public static int _chieucaorow = 0;
/**
 * Key-value store backed by list_users.db in internal storage. It holds the saved user list under
 * listuser and the last search keyword under tukhoatim.
 */
public static keyvaluestore _kvs = null;
/**
 * _folderapp names the download folder under the external root. _fulllinkfolder_app is the full
 * path, filled in state 51 of activity create and used by every file operation after that.
 */
public static String _folderapp = "";
public static String _fulllinkfolder_app = "";
/**
 * Mode read by _thuchienresume: main triggers nothing, while chuyenthanhcong, intent and clipboard
 * each run their own branch. It starts as main in _process_globals.
 */
public static String _chedo = "";
/**
 * URL that _thuchienresume copies into the URL box; _truyen_du_lieu_tu_listrecordings sets it.
 */
public static String _current_url = "";
public static RuntimePermissions _rp = null;
public static B4XViewWrapper.XUI _xui = null;
/**
 * Keyword of the current user search; _clv_listusername_ReachEnd reuses it to filter later pages.
 */
public static String _tukhoa = "";
/**
 * First line of the update file fetched by _get_api; the Remove ADS menu entry passes it on.
 */
public static String _pro_link_app = "";
/**
 * Instance fields from here down are recreated by _globals for each activity instance. The view
 * wrappers among them are pointed at views when layouts load.
 */
public class_search_user _timuser = null;
public Picasso _pc = null;
public UniversalImageLoader _il = null;
public uilOptions _iloptions = null;
public dotips _tips = null;
public tastytoastWrapper _tt = null;
public customprogressdialog _dialog_loading = null;
public bottomenu _menu_bottom1 = null;
/**
 * Entries for the left drawer menu, each a map with icon and text, filled in state 62 of activity
 * create.
 */
public List _listmenutrai = null;
public doubletaptoclose _d = null;
public b4xdrawer _drawer = null;
public customlistview _lvmenu = null;
/**
 * List of downloaded files. Each item carries a _filedata value, and its row layout is loaded
 * lazily in _lvdownload_visiblerangechanged.
 */
public customlistview _lvdownload = null;
public ImageViewWrapper _imganhnho = null;
public LabelWrapper _lbltieudenho = null;
public LabelWrapper _lbltrongsuot = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
public AdViewWrapper _adview1 = null;
public ImageViewWrapper _imgmenuchinh = null;
public LabelWrapper _lbltieudechinh = null;
public PanelWrapper _pnl_filemanage = null;
public PanelWrapper _pnl_convert = null;
public SwitchWrapper _switch1 = null;
public FloatLabeledEditTextWrapper _txt_manual_url_pin = null;
public ButtonWrapper _cmd_download_now = null;
public ButtonWrapper _cmd_open_app = null;
public TabStripViewPager _tab_main_noidung = null;
public FloatLabeledEditTextWrapper _txt_username_search = null;
public ButtonWrapper _cmd_search_user = null;
public customlistview _clv_listusername = null;
public ImageViewWrapper _img_avatar = null;
public LabelWrapper _lbl_username = null;
public LabelWrapper _lbl_subtitle = null;
public customlistview _clv_saved_users = null;
public ButtonWrapper _cmd_add_users = null;
public tuphanlib _tuphanlib = null;
public activity_temp _activity_temp = null;
public clipboard_checker _clipboard_checker = null;
public act_downloaditemvideo _act_downloaditemvideo = null;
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
 * Starts the resumable create sequence. The call returns at the first Sleep or WaitFor, and the
 * sequence continues when that event resumes it.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Builds the whole screen as a state machine. Each case sets state to the next step and continues;
 * a Sleep or WaitFor instead sets state to its resume point and returns, until the awaited event
 * calls resume again with result. Fields hold locals that must survive those pauses, and the
 * group49 and step62 fields keep two loop positions between steps.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
/**
 * _kq receives the text returned by _f5_data; _berong becomes the drawer width in pixels.
 */
String _kq = "";
int _berong = 0;
JavaObject _jo = null;
Reflection _r = null;
PanelWrapper _tc = null;
int _laysizechu = 0;
ConcreteViewWrapper _v = null;
LabelWrapper _tablabel = null;
int _i = 0;
Map _maptungitem = null;
char _icon = '\0';
String _text = "";
CSBuilder _cs1 = null;
int _chieucaoads = 0;
RippleViewWrapper _ripple = null;
RippleViewWrapper _ripple2 = null;
BA.IterableList group49;
int index49;
int groupLen49;
int step62;
int limit62;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;
            case 0:
                state = 1;
                // The back-press helper and the saved-user store are initialized first, since key
                // handling and state 13 depend on them.
                mostCurrent._d._initialize(processBA,"Press Back again to exit");
                _kvs._initialize(processBA,File.getDirInternal(),"list_users.db");
                continue;
            case 1:
                state = 6;
                // Row-height threshold. A screen of exactly 6.5 inches is not below it and gets
                // 102 dip, while state 7 uses a strict greater-than and gives the same screen the
                // narrower 250 dip drawer.
                if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6.5) {
                    state = 3;
                    continue;
                }
                state = 5;
                continue;
            case 3:
                state = 6;
                _chieucaorow = Common.DipToCurrent(90);
                continue;
            case 5:
                state = 6;
                _chieucaorow = Common.DipToCurrent(102);
                continue;
            case 6:
                state = 7;
                // Waits for _f5_data to finish copying and extracting, then continues at state 62,
                // so the ad unit values are set before state 45 uses them.
                Common.WaitFor("complete", processBA, this, _f5_data());
                state = 62;
                break;
            case 7:
                state = 12;
                if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) {
                    state = 9;
                    continue;
                }
                state = 11;
                continue;
            case 9:
                state = 12;
                _berong = Common.DipToCurrent(400);
                continue;
            case 11:
                state = 12;
                _berong = Common.DipToCurrent(250);
                continue;
            case 12:
                state = 13;
                // The drawer wraps the activity's root view with a left panel _berong pixels wide.
                // frm_main_noidung goes into the center panel and provides the tab strip, which
                // then takes three tab layouts. Each tab title starts with one glyph, shown as an
                // icon once state 27 sets the icon font.
                mostCurrent._drawer._initialize(mostCurrent.activityBA,main.getObject(),"drawer",(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()),_berong);
                mostCurrent._drawer._getcenterpanel().LoadLayout("frm_main_noidung",mostCurrent.activityBA);
                mostCurrent._tab_main_noidung.LoadLayout("frm_mainstart",BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61465))+" Download"));
                mostCurrent._tab_main_noidung.LoadLayout("frm_username_search",BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61442))+" Search User"));
                mostCurrent._tab_main_noidung.LoadLayout("frm_saved_users",BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61639))+" Saved User"));
                continue;
            case 13:
                state = 16;
                // Restores the last search keyword saved by the search button; an empty stored
                // value leaves the field as it is.
                if (!_kvs._getsimple("tukhoatim").equals("")) {
                    state = 15;
                }
                continue;
            case 15:
                state = 16;
                mostCurrent._txt_username_search.setText(_kvs._getsimple("tukhoatim"));
                continue;
            case 16:
                state = 17;
                // Reaches the tab strip's internal container to restyle the tab labels
                _jo = new JavaObject();
                _jo.setObject(mostCurrent._tab_main_noidung);
                _r = new Reflection();
                _r.Target = _jo.GetField("tabStrip");
                _tc = new PanelWrapper();
                // tabsContainer holds one child per tab; state 22 walks those children.
                _tc.setObject((ViewGroup) _r.GetField("tabsContainer"));
                _laysizechu = 0;
                continue;
            case 17:
                state = 22;
                if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6.5) {
                    state = 19;
                    continue;
                }
                state = 21;
                continue;
            case 19:
                state = 22;
                _laysizechu = 13;
                continue;
            case 21:
                state = 22;
                _laysizechu = 16;
                continue;
            case 22:
                state = 29;
                _v = new ConcreteViewWrapper();
                // Loop over the tab container's children: state 63 tests the index and loads the
                // child, states 24 to 28 style it, and state 64 advances. With three tabs it runs
                // three times and then moves to state 29.
                group49 = _tc;
                index49 = 0;
                groupLen49 = group49.getSize();
                state = 63;
                continue;
            case 24:
                state = 25;
                continue;
            case 25:
                state = 28;
                // Only TextView children are restyled: icon font, text size 13 or 16 from state
                // 17, and a width of a third of the screen each, so three tabs span the strip.
                if (_v.getObjectOrNull() instanceof TextView) {
                    state = 27;
                }
                continue;
            case 27:
                state = 28;
                _tablabel = new LabelWrapper();
                _tablabel.setObject((TextView) _v.getObject());
                _tablabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
                _tablabel.setTextSize(_laysizechu);
                _tablabel.setWidth(Common.PerXToCurrent(33.0F,mostCurrent.activityBA));
                continue;
            case 28:
                state = 64;
                continue;
            case 29:
                state = 30;
                // The center panel stays hidden from here until state 45 shows it again, across
                // the Sleep in state 39.
                mostCurrent._drawer._getcenterpanel().setVisible(false);
                mostCurrent._drawer._getleftpanel().LoadLayout("left",mostCurrent.activityBA);
                mostCurrent._drawer._getleftpanel().setColor(Colors.Black);
                mostCurrent._lvmenu._defaulttextbackgroundcolor = Colors.Black;
                continue;
            case 30:
                state = 33;
                step62 = 1;
                // Index loop over _listmenutrai from 0 to size minus 1 with step 1. With the ten
                // entries added in state 62 it runs for i from 0 to 9; an empty list gives a limit
                // of -1, and the body never runs.
                limit62 = mostCurrent._listmenutrai.getSize()-1;
                _i = 0;
                state = 65;
                continue;
            case 32:
                state = 66;
                _maptungitem = new Map();
                _maptungitem.setObject((Map.MyMap) mostCurrent._listmenutrai.Get(_i));
                _icon = '\0';
                _text = "";
                _icon = BA.ObjectToChar(_maptungitem.Get("icon"));
                _text = BA.ObjectToString(_maptungitem.Get("text"));
                _cs1 = new CSBuilder();
                // Each row is left aligned: two spaces and the icon glyph in the icon font,
                // shifted by VerticalAlign, then the text in the default face. The plain text is
                // stored as the item value, which _lvmenu_itemclick compares.
                mostCurrent._lvmenu._addtextitem(_cs1.Initialize().Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_LEFT")).Typeface(TypefaceWrapper.getMATERIALICONS()).Color(Colors.White).VerticalAlign(Common.DipToCurrent(2)).Append(BA.ObjectToCharSequence("  ")).Append(BA.ObjectToCharSequence(_icon)).VerticalAlign(-Common.DipToCurrent(1)).Typeface(TypefaceWrapper.DEFAULT).Append(BA.ObjectToCharSequence("  "+_text)).PopAll().getObject(),_text);
                continue;
            case 33:
                state = 34;
                _xui = new B4XViewWrapper.XUI();
                continue;
            case 34:
                state = 39;
                // Larger screens get 25-point glyphs and others 23. The two entries are positions
                // 0 and 1, which _menu_bottom1_selected handles.
                if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) {
                    state = 36;
                    continue;
                }
                state = 38;
                continue;
            case 36:
                state = 39;
                mostCurrent._menu_bottom1._addmenu(BA.ObjectToString(Common.Chr(59530)),B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getMATERIALICONS(),25.0F));
                mostCurrent._menu_bottom1._addmenu(BA.ObjectToString(Common.Chr(58052)),B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getMATERIALICONS(),25.0F));
                continue;
            case 38:
                state = 39;
                mostCurrent._menu_bottom1._addmenu(BA.ObjectToString(Common.Chr(59530)),B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getMATERIALICONS(),23.0F));
                mostCurrent._menu_bottom1._addmenu(BA.ObjectToString(Common.Chr(58052)),B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getMATERIALICONS(),23.0F));
                continue;
            case 39:
                state = 40;
                // Sleep 0 yields so pending layout work can run. State 67 then resizes the drawer
                // to the full screen and clears _chieucaoads before state 40 sets it.
                Common.Sleep(mostCurrent.activityBA,this,0);
                state = 67;
                break;
            case 40:
                state = 45;
                if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) {
                    state = 42;
                    continue;
                }
                state = 44;
                continue;
            case 42:
                state = 45;
                // Both branches give 50 dip, so screen size does not change the banner height.
                _chieucaoads = Common.DipToCurrent(50);
                continue;
            case 44:
                state = 45;
                _chieucaoads = Common.DipToCurrent(50);
                continue;
            case 45:
                state = 46;
                // false selects the ad unit values extracted into _value_2 and _value_3. The
                // banner is placed full width directly below _imgmenuchinh, at its top plus its
                // height.
                _khoitaoads(false);
                mostCurrent._drawer._getcenterpanel().AddView(mostCurrent._adview1.getObject(),0,mostCurrent._imgmenuchinh.getTop()+mostCurrent._imgmenuchinh.getHeight(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_chieucaoads);
                _loadbannerad();
                // Starts the update-file download; its result arrives later in _jobdone.
                _get_api();
                mostCurrent._pnl_convert.LoadLayout("frm_batdau",mostCurrent.activityBA);
                mostCurrent._pnl_convert.setVisible(true);
                mostCurrent._pnl_filemanage.LoadLayout("frm_convetered",mostCurrent.activityBA);
                mostCurrent._pnl_filemanage.setVisible(false);
                mostCurrent._tt.Initialize(processBA);
                _ripple = new RippleViewWrapper();
                _ripple.Initialize(mostCurrent.activityBA,mostCurrent._cmd_open_app.getObject(),Colors.White,300,true);
                _ripple2 = new RippleViewWrapper();
                _ripple2.Initialize(mostCurrent.activityBA,mostCurrent._cmd_download_now.getObject(),Colors.White,300,true);
                mostCurrent._drawer._getcenterpanel().setVisible(true);
                _settieudedep(BA.ObjectToString(Common.Chr(61461)),B4AApplication.getLabelName());
                Common.LogImpl("71638527","Da nap xong giao dien",0);
                Common.LogImpl("71638529","Che do hien tai theo create la "+_chedo,0);
                Common.LogImpl("71638530","Da nap thanh cong",0);
                // Applies the saved clipboard setting to the switch and to the clipboard service's
                // flag before that service is started.
                _chuyen_gia_tri_sang_service();
                Common.StartService(processBA,clipboard_checker.getObject());
                continue;
            case 46:
                state = 51;
                if (mostCurrent._dialog_loading._isshow) {
                    state = 48;
                }
                continue;
            case 48:
                state = 51;
                mostCurrent._dialog_loading._hide();
                continue;
            case 51:
                state = 52;
                // Builds the download folder path; file actions read it from here on.
                _fulllinkfolder_app = File.getDirRootExternal()+"/"+_folderapp;
                continue;
            case 52:
                state = 55;
                // Without write permission, the explanation dialog opens, and it in turn requests
                // the permission.
                if (!_rp.Check(RuntimePermissions.PERMISSION_WRITE_EXTERNAL_STORAGE)) {
                    state = 54;
                }
                continue;
            case 54:
                state = 55;
                _hopthoaixincapquyen();
                continue;
            case 55:
                state = 58;
                // Any mode other than main runs _thuchienresume here as well; _activity_resume
                // also calls it on every resume.
                if (!_chedo.equals("main")) {
                    state = 57;
                }
                continue;
            case 57:
                state = 58;
                _thuchienresume();
                continue;
            case 58:
                state = 61;
                // Shows the guide unless landau is already roi, the value _tips_onhide stores when
                // the guide closes.
                if (!statemanager._getsetting(mostCurrent.activityBA,"landau").equals("roi")) {
                    state = 60;
                }
                continue;
            case 60:
                state = 61;
                _hienhuongdan();
                continue;
            case 61:
                state = -1;
                continue;
            case 62:
                state = 7;
                // result[0] is the value that _f5_data passed to ReturnFromResumableSub.
                _kq = (String) result[0];
                mostCurrent._pc.Initialize(processBA);
                mostCurrent._iloptions.Initialize(processBA);
                mostCurrent._iloptions.bitmapConfig565().cacheInMemory(false).cacheOnDisc(false).delayBeforeLoading(0);
                mostCurrent._il.Initialize(processBA,"uil",mostCurrent._iloptions.build());
                // The loading dialog is 95 percent of the screen wide. Other subs show it and hide
                // it, checking _isshow first.
                mostCurrent._dialog_loading._initialize(mostCurrent.activityBA,mostCurrent._activity,Common.PerXToCurrent(95.0F,mostCurrent.activityBA),-1.0,-1.0,"","",Colors.RGB(14,18,45),Colors.Cyan,"Bounce",false);
                // Ten left menu entries are added in display order. Their text is what
                // _lvmenu_itemclick matches, and the first uses the app label so it matches
                // getLabelName there.
                mostCurrent._listmenutrai.Initialize();
                _taomenutrai(Common.Chr(59530),B4AApplication.getLabelName());
                _taomenutrai(Common.Chr(58052),"Downloaded Files");
                _taomenutrai(Common.Chr(59667),"Video Downloader for Twitter");
                _taomenutrai(Common.Chr(57450),"Downloader for Pinterest");
                _taomenutrai(Common.Chr(57456),"Downloader for TikTok");
                _taomenutrai(Common.Chr(57542),"How to use???");
                _taomenutrai(Common.Chr(59449),"Rate app");
                _taomenutrai(Common.Chr(58819),"More apps");
                _taomenutrai(Common.Chr(58819),"Privacy Policy");
                _taomenutrai(Common.Chr(58714),"About");
                _berong = 0;
                continue;
            case 63:
                state = 29;
                if (index49 < groupLen49) {
                    state = 24;
                    _v.setObject((View) group49.Get(index49));
                }
                continue;
            case 64:
                state = 63;
                index49++;
                continue;
            case 65:
                state = 33;
                // Generic test for a signed step; with step 1 it reduces to i <= limit.
                if ((step62 > 0 && _i <= limit62) || (step62 < 0 && _i >= limit62)) {
                    state = 32;
                }
                continue;
            case 66:
                state = 65;
                _i = _i + 0 + step62;
                continue;
            case 67:
                state = 40;
                mostCurrent._drawer._resize(Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
                _chieucaoads = 0;
                continue;
            default:
                continue;
        }
        return;
    }
}
}
public static void  _complete(String _result) throws Exception{
}
/**
 * Back always goes to the double-tap helper and returns true, so HandleKeyDelayed never finishes
 * the activity for it. Other keys return false and reach the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._d._taptoclose();
return true;
 }else {
return false;
 }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Only the storage permission is acted on: a denial reopens the explanation dialog, and a grant
 * creates the download folder under the external root.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if (_permission.equals(RuntimePermissions.PERMISSION_WRITE_EXTERNAL_STORAGE)) {
if (_result==false) { 
_hopthoaixincapquyen();
 }else {
Common.LogImpl("7327688","Da duoc cap quyen va tao thu muc luon",0);
File.MakeDir(File.getDirRootExternal(),_folderapp);
 }
}
return "";
}
/**
 * Every resume reruns the mode handling in _thuchienresume.
 */
public static String  _activity_resume() throws Exception{
_thuchienresume();
return "";
}
/**
 * Shrinks the image view to the bitmap's aspect ratio and centers it inside its old bounds. For
 * example, a 400x200 bitmap in a 300x300 view is relatively wider (2 against 1), so the new height
 * is 200/400*300 = 150 and the top moves down by (300-150)/2 = 75. A relatively taller bitmap
 * narrows the width instead and shifts the view right by half of the width removed.
 */
public static String  _adjustimageview2(ImageViewWrapper _iv,CanvasWrapper.BitmapWrapper _b) throws Exception{
_iv.setVisible(true);
if ((double) _b.getWidth()/_b.getHeight()>(double) _iv.getWidth()/_iv.getHeight()) { 
int _newheight = (int) ((double) _b.getHeight()/_b.getWidth()*_iv.getWidth());
int _adjusty = (int) ((_iv.getHeight()-_newheight)/2.0);
_iv.setHeight(_newheight);
_iv.setTop(_iv.getTop()+_adjusty);
 }else {
int _newwidth = (int) ((double) _b.getWidth()/_b.getHeight()*_iv.getHeight());
int _adjustx = (int) ((_iv.getWidth()-_newwidth)/2.0);
_iv.setWidth(_newwidth);
_iv.setLeft(_iv.getLeft()+_adjustx);
 }
_iv.setGravity(Gravity.FILL);
_iv.setBitmap(_b.getObject());
return "";
}
/**
 * Draws a white rounded border on the view that grows clockwise from the top over 500 ms,
 * redrawing about every 10 ms, then draws the full border. The canvas draws on the view itself, so
 * earlier content is cleared each frame.
 */
public static void  _animateborder(ConcreteViewWrapper _view) throws Exception{
ResumableSub_AnimateBorder rsub = new ResumableSub_AnimateBorder(null,_view);
rsub.resume(processBA, null);
}
public static class ResumableSub_AnimateBorder extends BA.ResumableSub {
public ResumableSub_AnimateBorder(main parent,ConcreteViewWrapper _view) {
this.parent = parent;
this._view = _view;
}
main parent;
ConcreteViewWrapper _view;
long _n = 0L;
int _duration = 0;
float _start = 0.0F;
float _tempvalue = 0.0F;
CanvasWrapper _cvs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;
            case 0:
                state = 1;
                _n = DateTime.getNow();
                _duration = 500;
                _start = 0.0F;
                _tempvalue = 0.0F;
                _cvs = new CanvasWrapper();
                _cvs.Initialize(_view.getObject());
                _cvs.DrawColor(Colors.Transparent);
                _cvs.setAntiAlias(true);
                continue;
            case 1:
                state = 4;
                // While less than 500 ms have passed, the angle is interpolated linearly from 0 to
                // 360. For example, 250 ms in gives 250*360/500 + 0 = 180 degrees, half the
                // border.
                if (DateTime.getNow()<_n+_duration) {
                    state = 3;
                }
                continue;
            case 3:
                state = 1;
                _tempvalue = _valuefromtimelinear((int) (DateTime.getNow()-_n),_start,360.0F-_start,_duration);
                _drawvalue(_view,_cvs,_tempvalue);
                // Sleep returns from resume; state 5 then sends the loop back to the time check.
                Common.Sleep(mostCurrent.activityBA,this,10);
                state = 5;
                break;
            case 4:
                state = -1;
                // The final draw at 360 skips clipping, so the border is complete whatever angle
                // the last frame reached.
                _drawvalue(_view,_cvs,360.0F);
                continue;
            case 5:
                state = 1;
                continue;
            default:
                continue;
        }
        return;
    }
}
}
/**
 * Copies the clipboard setting into the switch and into clipboard_checker's static enable flag. An
 * empty setting counts as on, so with no saved value clipboard checking starts on. Failures are
 * recorded as the last exception and otherwise ignored.
 */
public static String  _chuyen_gia_tri_sang_service() throws Exception{
try {
if (statemanager._getsetting(mostCurrent.activityBA,"clipboard").equals("on") || statemanager._getsetting(mostCurrent.activityBA,"clipboard").equals("")) { 
clipboard_checker._enable = true;
mostCurrent._switch1.setChecked(true);
 }else {
mostCurrent._switch1.setChecked(false);
clipboard_checker._enable = false;
 }
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
    }
return "";
}
/**
 * Moves to the Downloaded Files page, then asks the user to rate the app. The three buttons map to
 * rating in the store, dismissing, or emailing a suggestion, and each choice also offers the
 * full-screen ad. An exception from the page switch is caught at state 5, and the dialog still
 * appears.
 */
public static void  _chuyenvedanhsachdachuyen() throws Exception{
ResumableSub_chuyenvedanhsachdachuyen rsub = new ResumableSub_chuyenvedanhsachdachuyen(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_chuyenvedanhsachdachuyen extends BA.ResumableSub {
public ResumableSub_chuyenvedanhsachdachuyen(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        catchState = 5;
                        state = 3;
                        continue;
                    case 3:
                        state = 6;
                        catchState = 5;
                        _menu_bottom1_selected(1);
                        mostCurrent._menu_bottom1._setposition(1);
                        continue;
                    case 5:
                        state = 6;
                        catchState = 0;
                        continue;
                    case 6:
                        state = 7;
                        catchState = 0;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("I am an android developer! Make apps is my love! If you like my apps you can rate it 5 stars or give any suggestion to make it better"),BA.ObjectToCharSequence("Thank you for using"),"5 stars","Cancel","Suggestion",B4AApplication.getIcon(),processBA,true);
                        // Waits for the msgbox_result event; its integer result arrives in state
                        // 17 and drives states 7 to 15.
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 17;
                        break;
                    case 7:
                        state = 10;
                        if (_result==DialogResponse.POSITIVE) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        tuphanlib._rateapptructiep(mostCurrent.activityBA);
                        _hienquangcaotoanmanhinh();
                        continue;
                    case 10:
                        state = 13;
                        if (_result==DialogResponse.CANCEL) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        _hienquangcaotoanmanhinh();
                        continue;
                    case 13:
                        state = 16;
                        if (_result==DialogResponse.NEGATIVE) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        tuphanlib._email(mostCurrent.activityBA,"Suggestion after downloading","About "+B4AApplication.getLabelName()+":.....");
                        _hienquangcaotoanmanhinh();
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        state = 7;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        } catch (Exception e) {
            // A catchState of 0 means no try block is active, so the exception propagates.
            // Otherwise execution jumps to the catch state, and the exception is stored as
            // LastException.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Hides the loading dialog only when its _isshow flag is set; with the dialog closed the call does
 * nothing.
 */
public static String  _close_loadingdialog() throws Exception{
if (mostCurrent._dialog_loading._isshow) { 
mostCurrent._dialog_loading._hide();
 }
return "";
}
/**
 * Passes the tapped user's map to the recordings activity through its static _map_user, then opens
 * that activity.
 */
public static String  _clv_listusername_itemclick(int _index,Object _value) throws Exception{
Map _user = null;
_user = new Map();
_user.Initialize();
_user.setObject((Map.MyMap)(_value));
act_list_recordings._map_user.setObject((Map.MyMap)(_value));
Common.StartActivity(processBA,act_list_recordings.getObject());
return "";
}
/**
 * Loads the next result page when the list reaches its end, but only if a search object exists and
 * reports _has_next. _dangnap is set for the request and cleared by _xuatralvusersearch after the
 * rows are appended; each request uses the _next_url the search object currently holds.
 */
public static void  _clv_listusername_reachend() throws Exception{
ResumableSub_clv_listusername_ReachEnd rsub = new ResumableSub_clv_listusername_ReachEnd(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_clv_listusername_ReachEnd extends BA.ResumableSub {
public ResumableSub_clv_listusername_ReachEnd(main parent) {
this.parent = parent;
}
main parent;
Map _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 8;
                if (mostCurrent._timuser.IsInitialized()) {
                    state = 3;
                }
                continue;
            case 3:
                state = 4;
                continue;
            case 4:
                state = 7;
                if (mostCurrent._timuser._has_next) {
                    state = 6;
                }
                continue;
            case 6:
                state = 7;
                mostCurrent._clv_listusername._dangnap = true;
                Common.WaitFor("complete", processBA, this, mostCurrent._timuser._read_public_api(mostCurrent._timuser._next_url));
                state = 9;
                break;
            case 7:
                state = 8;
                continue;
            case 8:
                state = -1;
                continue;
            case 9:
                state = 7;
                _result = (Map) result[0];
                // A failed page completes with null: no rows are added.
                if (_result == null) continue;
                // Parses the page, filters it by the original keyword, then appends rows without
                // clearing, so pages accumulate in the list.
                mostCurrent._timuser._search_user(_result,_tukhoa);
                _xuatralvusersearch();
                continue;
            default:
                continue;
        }
        return;
    }
}
}
/**
 * Offers View or Delete for a saved user; InputList1 returns the chosen index, 0 for View and 1
 * for Delete, and any other index matches neither branch. Delete removes the first stored entry
 * whose account_id matches, writes the list back under listuser and reloads the saved-user list.
 */
public static String  _clv_saved_users_itemclick(int _index,Object _value) throws Exception{
int _result = 0;
List _ll = null;
List _temp = null;
int _i = 0;
Map _user = null;
Map _mapusertong = null;
_user = new Map();
_user.Initialize();
_user.setObject((Map.MyMap)(_value));
_ll = new List();
_ll.Initialize();
_ll.Add("View recordings/favourites");
_ll.Add("Delete");
_result = id.InputList1(_ll,"Menu",mostCurrent.activityBA);
Common.LogImpl("73801100",BA.NumberToString(_result),0);
if (_result==1) { 
_temp = new List();
_temp.Initialize();
// The stored list is read again from the key-value store, so the removal works on the persisted
// data.
_temp.setObject((java.util.List)(_kvs._getobject("listuser")));
final int limit12 = _temp.getSize()-1;
for (_i = 0; _i <= limit12; _i++) {
_mapusertong = new Map();
_mapusertong.Initialize();
_mapusertong.setObject((Map.MyMap)(_temp.Get(_i)));
if (_mapusertong.Get("account_id").equals(_user.Get("account_id"))) { 
_temp.RemoveAt(_i);
break;
 }
 }
_kvs._putobject("listuser",_temp.getObject());
mostCurrent._tt.showSuccessToast("Deleted user!");
_nap_danh_sach_users();
 }
if (_result==0) { 
act_list_recordings._map_user.setObject((Map.MyMap)(_value));
Common.StartActivity(processBA,act_list_recordings.getObject());
 }
return "";
}
/**
 * Jumps to the Search User tab, index 1.
 */
public static String  _cmd_add_users_click() throws Exception{
mostCurrent._tab_main_noidung.ScrollTo(1,true);
return "";
}
/**
 * Only text that tuphanlib accepts as a recording URL is sent on. It is stored in
 * act_downloaditemvideo._urlvao, and CallSubDelayed3 runs that activity's batdaunao sub with the
 * URL and true, starting the activity if needed.
 */
public static String  _cmd_download_now_click() throws Exception{
if (tuphanlib._check_smule_url(mostCurrent.activityBA,mostCurrent._txt_manual_url_pin.getText())) { 
act_downloaditemvideo._urlvao = mostCurrent._txt_manual_url_pin.getText();
Common.CallSubDelayed3(processBA,act_downloaditemvideo.getObject(),"batdaunao",act_downloaditemvideo._urlvao,true);
 }else {
mostCurrent._tt.showErrorToast("Please check your Smule url ???");
 }
return "";
}
/**
 * Opens the official app through its package's launch intent; both branches start the same intent.
 * If getting or starting it throws, the catch shows a toast and opens the store listing through a
 * market link instead, returning true as text.
 */
public static String  _cmd_open_app_click() throws Exception{
IntentWrapper _i2 = null;
try {
_i2 = new PackageManagerWrapper().GetApplicationIntent("com.smule.singandroid");
if (_i2.IsInitialized()) { 
Common.StartActivity(processBA,_i2.getObject());
return "";
 }
Common.StartActivity(processBA,_i2.getObject());
return "";
} 
       catch (Exception e16) {
			processBA.setLastException(e16);
Common.ToastMessageShow(BA.ObjectToCharSequence("You need install official Smule app to use app"),true);
_i2 = new IntentWrapper();
_i2.Initialize("android.intent.action.VIEW","market://details?id=com.smule.singandroid");
Common.StartActivity(processBA,_i2.getObject());
return BA.ObjectToString(true);
 }
}
/**
 * Searches users by the typed keyword. A keyword of 3 or fewer characters after trimming is
 * refused with a toast: abc is refused, abcd goes on. A valid keyword is saved under tukhoatim,
 * URL-encoded as UTF-8 into the search address, and requested through the search object, with the
 * reply map arriving in state 19. Parsing, clearing and refilling run inside a try whose catch
 * shows an error toast, and state 15 hides the progress dialog on both paths.
 */
public static void  _cmd_search_user_click() throws Exception{
ResumableSub_cmd_search_user_Click rsub = new ResumableSub_cmd_search_user_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmd_search_user_Click extends BA.ResumableSub {
public ResumableSub_cmd_search_user_Click(main parent) {
this.parent = parent;
}
main parent;
Phone _ph = null;
String _duongdantimkiem = "";
Map _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _tukhoa = mostCurrent._txt_username_search.getText();
                        _ph = new Phone();
                        Phone.HideKeyboard(mostCurrent._activity);
                        continue;
                    case 1:
                        state = 18;
                        if (_tukhoa.trim().length()>3) {
                            state = 3;
                            continue;
                        }
                        state = 17;
                        continue;
                    case 3:
                        state = 4;
                        Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Searching...."));
                        _kvs._putsimple("tukhoatim",_tukhoa);
                        _duongdantimkiem = "https://www.smule.com/search/by_type?q="+java.net.URLEncoder.encode(_tukhoa,"UTF-8")+"&type=user&sort=popular&offset=0&size=0&type=user";
                        // Each search starts from a newly initialized search object; the first
                        // page reply arrives in state 19 and is parsed in state 6.
                        mostCurrent._timuser._initialize(processBA);
                        Common.WaitFor("complete", processBA, this, mostCurrent._timuser._read_public_api(_duongdantimkiem));
                        state = 19;
                        break;
                    case 4:
                        state = 15;
                        catchState = 14;
                        state = 6;
                        continue;
                    case 6:
                        state = 7;
                        catchState = 14;
                        mostCurrent._timuser._search_user(_result,_tukhoa);
                        mostCurrent._clv_listusername._clear();
                        _xuatralvusersearch();
                        continue;
                    case 7:
                        state = 12;
                        // Scrolls to the first row only when the new search produced rows.
                        if (mostCurrent._clv_listusername._getsize()>0) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        mostCurrent._clv_listusername._jumptoitem(0);
                        continue;
                    case 12:
                        state = 15;
                        continue;
                    case 14:
                        state = 15;
                        catchState = 0;
                        mostCurrent._tt.showErrorToast("Have error when search users. Please try again later");
                        continue;
                    case 15:
                        state = 18;
                        catchState = 0;
                        Common.ProgressDialogHide();
                        continue;
                    case 17:
                        state = 18;
                        mostCurrent._tt.showErrorToast("Please enter username to search");
                        continue;
                    case 18:
                        state = -1;
                        continue;
                    case 19:
                        state = 4;
                        _result = (Map) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Builds one user row panel. The panel is briefly added to the activity at the given width and
 * height so frm_itemuser loads at real dimensions, then removed so the caller can add it to a
 * list. Loading repoints _img_avatar, _lbl_username and _lbl_subtitle at this row's views, so they
 * are filled right after. A first_name or last_name that equals the text null becomes empty, so a
 * user with neither gets a subtitle of one space; the avatar loads asynchronously from pic_url.
 */
public static PanelWrapper  _create_item_user(Map _user,int _phantram,int _chieucao) throws Exception{
PanelWrapper _tam_thoi = null;
String _fn = "";
String _ln = "";
_tam_thoi = new PanelWrapper();
_tam_thoi.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(_tam_thoi.getObject(),0,0,_phantram,_chieucao);
_tam_thoi.LoadLayout("frm_itemuser",mostCurrent.activityBA);
_tam_thoi.RemoveView();
_fn = !_user.Get("first_name").equals("null") ? BA.ObjectToString(_user.Get("first_name")) : "";
_ln = !_user.Get("last_name").equals("null") ? BA.ObjectToString(_user.Get("last_name")) : "";
mostCurrent._img_avatar.setColor(Colors.Transparent);
mostCurrent._lbl_subtitle.setText(BA.ObjectToCharSequence(_fn+" "+_ln));
mostCurrent._il.loadimg(BA.ObjectToString(_user.Get("pic_url")),mostCurrent._img_avatar.getObject());
mostCurrent._lbl_username.setText(BA.ObjectToCharSequence(_user.Get("handle")));
return _tam_thoi;
}
/**
 * Draws a rounded rectangle directly on the Android Canvas behind the wrapper, reached through its
 * canvas field, using an anti-aliased Paint. fill chooses FILL or STROKE style, stroke sets the
 * line width, and radius is used for both corner axes.
 */
public static String  _drawroundrect(CanvasWrapper _c,float _left,float _top,float _right,float _bottom,float _radius,int _color,boolean _fill,float _stroke) throws Exception{
JavaObject _jo = null;
JavaObject _c1 = null;
JavaObject _rf = null;
JavaObject _paint = null;
_jo = new JavaObject();
_jo.setObject(_c);
_c1 = new JavaObject();
_c1.setObject(_jo.GetField("canvas"));
_rf = new JavaObject();
_rf.InitializeNewInstance("android.graphics.RectF",(Object[]) Common.Null);
_rf.RunMethodJO("set",new Object[]{_left,_top,_right,_bottom});
_paint = new JavaObject();
_paint.InitializeNewInstance("android.graphics.Paint",new Object[]{Paint.ANTI_ALIAS_FLAG});
_paint.RunMethodJO("setStrokeWidth",new Object[]{_stroke});
_paint.RunMethodJO("setColor",new Object[]{_color});
if (_fill) { 
_paint.RunMethodJO("setStyle",new Object[]{"FILL"});
 }else {
_paint.RunMethodJO("setStyle",new Object[]{"STROKE"});
 }
_c1.RunMethod("drawRoundRect",new Object[]{_rf.getObject(),_radius,_radius,_paint.getObject()});
return "";
}
/**
 * Clears the canvas and draws the border clipped to a pie wedge. The path starts at the view
 * center and arcs clockwise from -90 degrees, the top, by endangle, around a rectangle that
 * reaches 100 dip past the left and top edges and 200 dip past the right and bottom. Below 360 the
 * clip limits the border to the swept part; at 360 the full border is drawn unclipped, inset 1
 * dip, with 5 dip corners and a 2 dip stroke.
 */
public static String  _drawvalue(ConcreteViewWrapper _view,CanvasWrapper _cvs,float _endangle) throws Exception{
int _strokelinesize = 0;
float _cx = 0f;
float _cy = 0f;
CanvasWrapper.RectWrapper _bounds = null;
JavaObject _rf = null;
CanvasWrapper.PathWrapper _path = null;
JavaObject _a = null;
_cvs.DrawColor(Colors.Transparent);
_strokelinesize = Common.DipToCurrent(2);
_cx = (float) (_view.getWidth()/2.0);
_cy = (float) (_view.getHeight()/2.0);
_bounds = new CanvasWrapper.RectWrapper();
_bounds.Initialize(-Common.DipToCurrent(100),-Common.DipToCurrent(100),_view.getWidth()+Common.DipToCurrent(200),_view.getHeight()+Common.DipToCurrent(200));
_rf = new JavaObject();
_rf.InitializeNewInstance("android.graphics.RectF",new Object[]{_bounds.getObject()});
_path = new CanvasWrapper.PathWrapper();
_path.Initialize(_cx,_cy);
_a = new JavaObject();
_a.setObject(_path.getObject());
_a.RunMethod("arcTo",new Object[]{_rf.getObject(),-90.0F,_endangle});
if (_endangle<360.0F) { 
_cvs.ClipPath(_path.getObject());}
_drawroundrect(_cvs,Common.DipToCurrent(1),Common.DipToCurrent(1),_view.getWidth()-Common.DipToCurrent(2),_view.getHeight()-Common.DipToCurrent(2),Common.DipToCurrent(5),Colors.White,false,_strokelinesize);
if (_endangle<360.0F) { 
_cvs.RemoveClip();}
_view.Invalidate();
return "";
}
/**
 * Returns a wrapper so callers can WaitFor its complete event; on success the value passed back is
 * OK.
 */
public static Common.ResumableSubWrapper  _f5_data() throws Exception{
ResumableSub_f5_data rsub = new ResumableSub_f5_data(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Copies the bundled images to the cache and extracts the values hidden in them
public static class ResumableSub_f5_data extends BA.ResumableSub {
public ResumableSub_f5_data(main parent) {
this.parent = parent;
}
main parent;
String _kq = "";
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this, null);
                break;
            case 0:
                state = 1;
                // Waits for _my_date first, so _value_4 holds the signature before value_1 is
                // extracted and compared.
                Common.WaitFor("complete", processBA, this, _my_date());
                state = 11;
                break;
            case 1:
                state = 4;
                // Each image is copied from assets to the internal cache only if it is not there
                // yet; states 12 to 14 log each copy's result.
                if (Common.Not(File.Exists(File.getDirInternalCache(),"android_logo_icon.jpg"))) {
                    state = 3;
                }
                continue;
            case 3:
                state = 4;
                Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA,File.getDirAssets(),"android_logo_icon.jpg",File.getDirInternalCache(),"android_logo_icon.jpg"));
                state = 12;
                break;
            case 4:
                state = 7;
                if (Common.Not(File.Exists(File.getDirInternalCache(),"list_android_menu.jpg"))) {
                    state = 6;
                }
                continue;
            case 6:
                state = 7;
                Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA,File.getDirAssets(),"list_android_menu.jpg",File.getDirInternalCache(),"list_android_menu.jpg"));
                state = 13;
                break;
            case 7:
                state = 10;
                if (Common.Not(File.Exists(File.getDirInternalCache(),"share_menu_android.jpg"))) {
                    state = 9;
                }
                continue;
            case 9:
                state = 10;
                Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA,File.getDirAssets(),"share_menu_android.jpg",File.getDirInternalCache(),"share_menu_android.jpg"));
                state = 14;
                break;
            case 10:
                state = -1;
                // ExtractToArray runs on each cached image under the event names value_1, value_2
                // and value_3, with a Sleep 0 between them; the matching _arrayextracted handlers
                // below store the results. The state set to -1 here is overwritten by the resume
                // point just after.
                _f5s.ExtractToArray(processBA,File.Combine(File.getDirInternalCache(),"android_logo_icon.jpg"),"value_1");
                Common.Sleep(mostCurrent.activityBA,this,0);
                state = 15;
                break;
            case 11:
                state = 1;
                _kq = (String) result[0];
                Common.LogImpl("74194307","Copying images ---------------->",Colors.Blue);
                continue;
            case 12:
                state = 4;
                _success = (Boolean) result[0];
                Common.LogImpl("74194310","Success: "+BA.ObjectToString(_success),0);
                continue;
            case 13:
                state = 7;
                _success = (Boolean) result[0];
                Common.LogImpl("74194314","Success: "+BA.ObjectToString(_success),0);
                continue;
            case 14:
                state = 10;
                _success = (Boolean) result[0];
                Common.LogImpl("74194319","Success: "+BA.ObjectToString(_success),0);
                continue;
            case 15:
                state = -1;
                _f5s.ExtractToArray(processBA,File.Combine(File.getDirInternalCache(),"list_android_menu.jpg"),"value_2");
                Common.Sleep(mostCurrent.activityBA,this,0);
                state = 16;
                break;
            case 16:
                state = -1;
                _f5s.ExtractToArray(processBA,File.Combine(File.getDirInternalCache(),"share_menu_android.jpg"),"value_3");
                Common.Sleep(mostCurrent.activityBA,this,0);
                state = 17;
                break;
            case 17:
                state = -1;
                Common.ReturnFromResumableSub(this, "OK");
                break;
            default:
                continue;
        }
        return;
    }
}
}
/**
 * Moves a file with java.io.File.renameTo on the two path and name pairs and returns its boolean,
 * which is false when the rename does not happen.
 */
public static boolean  _filemove(String _sinputpath,String _sinputfile,String _soutputpath,String _soutputfile) throws Exception{
JavaObject _jofrom = null;
JavaObject _joto = null;
_jofrom = new JavaObject();
_joto = new JavaObject();
_jofrom.InitializeNewInstance("java.io.File",new Object[]{_sinputpath,_sinputfile});
_joto.InitializeNewInstance("java.io.File",new Object[]{_soutputpath,_soutputfile});
return BA.ObjectToBoolean(_jofrom.RunMethod("renameTo",new Object[]{_joto.getObject()}));
}
/**
 * Starts an httpjob named update_app that reports to this activity; _jobdone checks that name.
 * Errors starting the job are recorded and ignored.
 */
public static String  _get_api() throws Exception{
httpjob _j = null;
try {
_j = new httpjob();
_j._initialize(processBA,"update_app",getObject());
_j._download("https://apps-site.example/update-smule.txt");
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
 }
return "";
}
/**
 * Strips the directory and the last extension: a/b/song.mp4 gives song.
 */
public static String  _getbasename(String _filename) throws Exception{
_filename = _getfilename(_filename);
return _filename.substring(0,_filename.lastIndexOf("."));
}
/**
 * Returns the text after the last dot, without the dot: song.mp4 gives mp4. A name with no dot
 * comes back whole, since lastIndexOf gives -1 and the substring starts at 0.
 */
public static String  _getfileext(String _filename) throws Exception{
return _filename.substring(_filename.lastIndexOf(".")+1);
}
/**
 * Returns the text after the last slash; a bare name comes back unchanged.
 */
public static String  _getfilename(String _path) throws Exception{
return _path.substring(_path.lastIndexOf("/")+1);
}
/**
 * Allocates fresh objects for each activity instance. It runs through initializeGlobals before
 * activity_create, so states 0 to 62 can initialize them. _tukhoa and _pro_link_app are static but
 * are reset here too.
 */
public static String  _globals() throws Exception{
_tukhoa = "";
mostCurrent._timuser = new class_search_user();
mostCurrent._pc = new Picasso();
mostCurrent._il = new UniversalImageLoader();
mostCurrent._iloptions = new uilOptions();
mostCurrent._tips = new dotips();
mostCurrent._tt = new tastytoastWrapper();
mostCurrent._dialog_loading = new customprogressdialog();
_pro_link_app = "";
mostCurrent._menu_bottom1 = new bottomenu();
mostCurrent._listmenutrai = new List();
mostCurrent._d = new doubletaptoclose();
mostCurrent._drawer = new b4xdrawer();
mostCurrent._lvmenu = new customlistview();
mostCurrent._lvdownload = new customlistview();
mostCurrent._imganhnho = new ImageViewWrapper();
mostCurrent._lbltieudenho = new LabelWrapper();
mostCurrent._lbltrongsuot = new LabelWrapper();
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
mostCurrent._adview1 = new AdViewWrapper();
mostCurrent._imgmenuchinh = new ImageViewWrapper();
mostCurrent._lbltieudechinh = new LabelWrapper();
mostCurrent._pnl_filemanage = new PanelWrapper();
mostCurrent._pnl_convert = new PanelWrapper();
mostCurrent._switch1 = new SwitchWrapper();
mostCurrent._txt_manual_url_pin = new FloatLabeledEditTextWrapper();
mostCurrent._cmd_download_now = new ButtonWrapper();
mostCurrent._cmd_open_app = new ButtonWrapper();
mostCurrent._tab_main_noidung = new TabStripViewPager();
mostCurrent._txt_username_search = new FloatLabeledEditTextWrapper();
mostCurrent._cmd_search_user = new ButtonWrapper();
mostCurrent._clv_listusername = new customlistview();
mostCurrent._img_avatar = new ImageViewWrapper();
mostCurrent._lbl_username = new LabelWrapper();
mostCurrent._lbl_subtitle = new LabelWrapper();
mostCurrent._clv_saved_users = new customlistview();
mostCurrent._cmd_add_users = new ButtonWrapper();
return "";
}
/**
 * Builds the usage guide, one general tip followed by nine picture tips from anh1.jpg to anh9.jpg,
 * then shows it; its event name is tips, matching _tips_onhide.
 */
public static String  _hienhuongdan() throws Exception{
mostCurrent._tips._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"tips");
mostCurrent._tips._addgeneraltip("How to use Downloader for Smule app","This is the first time you use app let me explain how to app works");
mostCurrent._tips._addpicturetip("anh1.jpg","Use official Smule or press Open Smule app button");
mostCurrent._tips._addpicturetip("anh2.jpg","View any Karaoke you like. Press \"Share\" button to download...");
mostCurrent._tips._addpicturetip("anh3.jpg","Select \"Copy Link\"");
mostCurrent._tips._addpicturetip("anh4.jpg","You can also click \"More\" and select app \"Downloader for Smule\" from list apps ");
mostCurrent._tips._addpicturetip("anh5.jpg","You can search your username to download your recordings");
mostCurrent._tips._addpicturetip("anh6.jpg","You can add many users to favourite list");
mostCurrent._tips._addpicturetip("anh7.jpg","List recordings of user, you can click to download any recording");
mostCurrent._tips._addpicturetip("anh8.jpg","Now you can download Video/Audio/Photo... ");
mostCurrent._tips._addpicturetip("anh9.jpg","Built-in File Manager, automatic add video/audio/photo to your gallery too! File are saved on Phone/Download-for-Smule folder ");
mostCurrent._tips._show();
return "";
}
/**
 * Shows the interstitial if it is loaded and requests the next one straight away; otherwise it
 * only starts loading, so a later call can show it.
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
/**
 * About dialog titled with the app label and version name.
 */
public static String  _hopthoai_tacgia() throws Exception{
promptdialogwrapper _p = null;
_p = new promptdialogwrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setDialogType(_p.getDIALOG_TYPE_HELP());
_p.setTitle(B4AApplication.getLabelName()+" - V "+B4AApplication.getVersionName());
_p.setAnimationEnable(true);
_p.setContentText("This app written by Sample Developer - Sample Apps\nThank you for your using");
_p.Show("OK","");
return "";
}
/**
 * Info dialog whose event name is the given id. The ids passed from _lvmenu_itemclick share their
 * prefixes with the _promptclick subs below.
 */
public static String  _hopthoaigioithieuapp(String _id,String _title,String _chuthich) throws Exception{
promptdialogwrapper _p = null;
_p = new promptdialogwrapper();
_p.Initialize(mostCurrent.activityBA,_id);
_p.setDialogType(_p.getDIALOG_TYPE_INFO());
_p.setTitle(_title);
_p.setAnimationEnable(true);
_p.setContentText(_chuthich);
_p.Show("OK","");
return "";
}
/**
 * Explains why storage access is needed and, on OK, calls CheckAndRequest. The answer comes back
 * through onRequestPermissionsResult and _activity_permissionresult, which reopens this dialog on
 * denial. Any other dialog result ends the sub without a request.
 */
public static void  _hopthoaixincapquyen() throws Exception{
ResumableSub_hopthoaixincapquyen rsub = new ResumableSub_hopthoaixincapquyen(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_hopthoaixincapquyen extends BA.ResumableSub {
public ResumableSub_hopthoaixincapquyen(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;
            case 0:
                state = 1;
                Common.Msgbox2Async(BA.ObjectToCharSequence("Because app need to save downloaded file on your phone! So app need this permission! Please allow it to app can work"),BA.ObjectToCharSequence("Please allow permission to save file"),"OK","","",B4AApplication.getIcon(),processBA,true);
                Common.WaitFor("msgbox_result", processBA, this, null);
                state = 5;
                break;
            case 1:
                state = 4;
                if (_result==DialogResponse.POSITIVE) {
                    state = 3;
                }
                continue;
            case 3:
                state = 4;
                _rp.CheckAndRequest(processBA,RuntimePermissions.PERMISSION_WRITE_EXTERNAL_STORAGE);
                continue;
            case 4:
                state = -1;
                continue;
            case 5:
                state = 1;
                _result = (Integer) result[0];
                continue;
            default:
                continue;
        }
        return;
    }
}
}
/**
 * Preloads the next interstitial once the shown one closes; errors are recorded and ignored.
 */
public static String  _iad_adclosed() throws Exception{
try {
mostCurrent._iad.LoadAd();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
 }
return "";
}
/**
 * Logs the load outcome; on failure the log includes LastException.
 */
public static String  _iad_ready(boolean _ready1) throws Exception{
if (_ready1) { 
Common.LogImpl("7851970","iad is ready.",0);
 }else {
Common.LogImpl("7851973","Failed to load full screen ad: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
return "";
}
/**
 * Toggles the left drawer open or closed.
 */
public static String  _imgmenuchinh_click() throws Exception{
mostCurrent._drawer._setleftopen(Common.Not(mostCurrent._drawer._getleftopen()));
return "";
}
/**
 * Handles the update file when the job succeeds, splitting the whole body again for each field
 * read. Flag 1 at index 1 shows the message, opens the update link and finishes the activity.
 * Otherwise flag 1 at index 4 asks about the promoted app, and on OK opens its link and finishes.
 * A body with too few lines throws on indexing; the catch records it, and empty text is returned.
 */
public static String  _jobdone(httpjob _job) throws Exception{
IntentWrapper _i2 = null;
int _answer = 0;
if (_job._success) {
try {
Common.LogImpl("7589828","\u0110\u00e3 \u0111\u1ecdc th\u00e0nh c\u00f4ng chu\u1ed7i qu\u1ea3ng b\u00e1",0);
if (_job._jobname.equals("update_app")) {
// Lines of the update file: pro link, update flag, update url, update message, promo flag, promo message, promo url
_pro_link_app = Regex.Split("\n",_job._getstring())[0];
if (Regex.Split("\n",_job._getstring())[1].equals("1")) { 
Common.Msgbox(BA.ObjectToCharSequence(Regex.Split("\n",_job._getstring())[3]),BA.ObjectToCharSequence("Update new version"),mostCurrent.activityBA);
_i2 = new IntentWrapper();
_i2.Initialize("android.intent.action.VIEW",Regex.Split("\n",_job._getstring())[2]);
Common.StartActivity(processBA,_i2.getObject());
mostCurrent._activity.Finish();
return BA.ObjectToString(true);
 }
if (Regex.Split("\n",_job._getstring())[4].equals("1")) { 
_answer = Common.Msgbox2(BA.ObjectToCharSequence(Regex.Split("\n",_job._getstring())[5]),BA.ObjectToCharSequence("New Interesred Apps"),"OK","Cancel","",(Bitmap) Common.Null,mostCurrent.activityBA);
if (_answer==DialogResponse.POSITIVE) { 
_i2 = new IntentWrapper();
_i2.Initialize("android.intent.action.VIEW",Regex.Split("\n",_job._getstring())[6]);
Common.StartActivity(processBA,_i2.getObject());
mostCurrent._activity.Finish();
return BA.ObjectToString(true);
 }
 }
}
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
 }
 }
return "";
}
/**
 * test_ads selects the fixed test units; otherwise the banner and full-screen units are the values
 * extracted in _f5_data, so this must run after that finishes, as it does in state 45. The
 * full-screen ad starts loading either way.
 */
public static String  _khoitaoads(boolean _test_ads) throws Exception{
if (_test_ads) { 
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","ca-app-pub-3940256099942544/6300978111");
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","ca-app-pub-3940256099942544/1033173712");
mostCurrent._iad.LoadAd();
 }else {
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad",_value_2);
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",_value_3);
mostCurrent._iad.LoadAd();
 }
return "";
}
/**
 * Opens the action menu for a tapped file row, using the Sender view to find the item and its
 * _filedata. Open (index 0) and Share (1) first copy the file into the provider's shared folder
 * and then build a VIEW or SEND intent; Rename (2) and Delete (3) work in the download folder. The
 * four index tests run in turn, and only the chosen branch acts.
 */
public static void  _lbltrongsuot_click() throws Exception{
ResumableSub_lbltrongsuot_Click rsub = new ResumableSub_lbltrongsuot_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_lbltrongsuot_Click extends BA.ResumableSub {
public ResumableSub_lbltrongsuot_Click(main parent) {
this.parent = parent;
}
main parent;
_filedata _ml = null;
id _x = null;
int _m = 0;
String[] _chucnang = null;
List _r = null;
boolean _success = false;
IntentWrapper _in = null;
int _result = 0;
InputDialog _inputmoi = null;
String _duoigoc = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _ml = (_filedata) mostCurrent._lvdownload._getvalue(mostCurrent._lvdownload._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA))));
                        _x = new id();
                        _m = 0;
                        _chucnang = new String[]{"Open","Share","Rename","Delete"};
                        _r = new List();
                        _r.Initialize();
                        _r.AddAll(Common.ArrayToList(_chucnang));
                        // InputList1 returns the chosen index into Open, Share, Rename, Delete.
                        _m = id.InputList1(_r,"Function",mostCurrent.activityBA);
                        Common.LogImpl("72555916",_getfileext(_ml.tieude),0);
                        continue;
                    case 1:
                        state = 40;
                        if (_m==0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        mostCurrent._dialog_loading._show("Please wait...",Colors.White);
                        // Copies the file into the provider's shared folder asynchronously. State
                        // 112 logs the result and yields, then state 113 builds a VIEW intent
                        // whose data is the provider's URI for the file.
                        Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA,_fulllinkfolder_app,_ml.tieude,starter._provider._sharedfolder,_ml.tieude));
                        state = 112;
                        break;
                    case 4:
                        state = 9;
                        // MIME type by extension: mp4 is video, jpg and png are image, mp3 and m4a
                        // are audio, and gif is image/gif. Any other extension leaves the intent
                        // without a type.
                        if (_getfileext(_ml.tieude).equals("mp4")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        _in.SetType("video/*");
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 15;
                        if (_getfileext(_ml.tieude).equals("jpg")) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 15;
                        _in.SetType("image/*");
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 21;
                        if (_getfileext(_ml.tieude).equals("png")) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 21;
                        _in.SetType("image/*");
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 27;
                        if (_getfileext(_ml.tieude).equals("mp3")) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 27;
                        _in.SetType("audio/*");
                        continue;
                    case 27:
                        state = 28;
                        continue;
                    case 28:
                        state = 33;
                        if (_getfileext(_ml.tieude).equals("m4a")) {
                            state = 30;
                        }
                        continue;
                    case 30:
                        state = 33;
                        _in.SetType("audio/*");
                        continue;
                    case 33:
                        state = 34;
                        continue;
                    case 34:
                        state = 39;
                        if (_getfileext(_ml.tieude).equals("gif")) {
                            state = 36;
                        }
                        continue;
                    case 36:
                        state = 39;
                        _in.SetType("image/gif");
                        continue;
                    case 39:
                        state = 40;
                        // After the viewer starts, a Sleep 0 leads to state 114, which offers the
                        // full-screen ad before the Share test.
                        Common.StartActivity(processBA,_in.getObject());
                        Common.Sleep(mostCurrent.activityBA,this,0);
                        state = 114;
                        break;
                    case 40:
                        state = 79;
                        if (_m==1) {
                            state = 42;
                        }
                        continue;
                    case 42:
                        state = 43;
                        mostCurrent._dialog_loading._show("Please wait...",Colors.White);
                        Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA,_fulllinkfolder_app,_ml.tieude,starter._provider._sharedfolder,_ml.tieude));
                        state = 115;
                        break;
                    case 43:
                        state = 48;
                        if (_getfileext(_ml.tieude).equals("mp4")) {
                            state = 45;
                        }
                        continue;
                    case 45:
                        state = 48;
                        _in.SetType("video/*");
                        continue;
                    case 48:
                        state = 49;
                        continue;
                    case 49:
                        state = 54;
                        if (_getfileext(_ml.tieude).equals("jpg")) {
                            state = 51;
                        }
                        continue;
                    case 51:
                        state = 54;
                        _in.SetType("image/*");
                        continue;
                    case 54:
                        state = 55;
                        continue;
                    case 55:
                        state = 60;
                        if (_getfileext(_ml.tieude).equals("png")) {
                            state = 57;
                        }
                        continue;
                    case 57:
                        state = 60;
                        _in.SetType("image/*");
                        continue;
                    case 60:
                        state = 61;
                        continue;
                    case 61:
                        state = 66;
                        if (_getfileext(_ml.tieude).equals("mp3")) {
                            state = 63;
                        }
                        continue;
                    case 63:
                        state = 66;
                        _in.SetType("audio/*");
                        continue;
                    case 66:
                        state = 67;
                        continue;
                    case 67:
                        state = 72;
                        if (_getfileext(_ml.tieude).equals("m4a")) {
                            state = 69;
                        }
                        continue;
                    case 69:
                        state = 72;
                        _in.SetType("audio/*");
                        continue;
                    case 72:
                        state = 73;
                        continue;
                    case 73:
                        state = 78;
                        if (_getfileext(_ml.tieude).equals("gif")) {
                            state = 75;
                        }
                        continue;
                    case 75:
                        state = 78;
                        _in.SetType("image/gif");
                        continue;
                    case 78:
                        state = 79;
                        // The file is attached as the stream extra, with read permission granted
                        // to the receiving app through the flag.
                        _in.PutExtra("android.intent.extra.STREAM",starter._provider._getfileuri(_ml.tieude));
                        _in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Common.StartActivity(processBA,_in.getObject());
                        Common.Sleep(mostCurrent.activityBA,this,0);
                        state = 117;
                        break;
                    case 79:
                        state = 98;
                        if (_m==3) {
                            state = 81;
                        }
                        continue;
                    case 81:
                        state = 82;
                        continue;
                    case 82:
                        state = 97;
                        catchState = 96;
                        state = 84;
                        continue;
                    case 84:
                        state = 85;
                        catchState = 96;
                        // Confirms deletion; the result arrives in state 118. Only POSITIVE
                        // deletes the file and reloads the list, and a failure inside that step is
                        // logged at state 92.
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to delete file "+_ml.tieude+" ?"),BA.ObjectToCharSequence("Delete"),"OK","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 118;
                        break;
                    case 85:
                        state = 94;
                        if (_result==DialogResponse.POSITIVE) {
                            state = 87;
                        }
                        continue;
                    case 87:
                        state = 88;
                        continue;
                    case 88:
                        state = 93;
                        catchState = 92;
                        state = 90;
                        continue;
                    case 90:
                        state = 93;
                        catchState = 92;
                        File.Delete(_fulllinkfolder_app,_ml.tieude);
                        _nap_data_converted();
                        continue;
                    case 92:
                        state = 93;
                        catchState = 96;
                        Common.LogImpl("72555979",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
                        continue;
                    case 93:
                        state = 94;
                        catchState = 96;
                        continue;
                    case 94:
                        state = 97;
                        continue;
                    case 96:
                        state = 97;
                        catchState = 0;
                        continue;
                    case 97:
                        state = 98;
                        catchState = 0;
                        continue;
                    case 98:
                        state = 111;
                        if (_m==2) {
                            state = 100;
                        }
                        continue;
                    case 100:
                        state = 101;
                        _inputmoi = new InputDialog();
                        _inputmoi.setHint("Rename file for "+_ml.tieude);
                        _inputmoi.setInput(_getbasename(_ml.tieude));
                        _duoigoc = "";
                        _duoigoc = _getfileext(_ml.tieude);
                        continue;
                    case 101:
                        state = 110;
                        // Rename goes ahead only when OK is pressed, the input is not blank, and
                        // no file with the new name exists. Spaces become dashes and the old
                        // extension is kept: input my song for a.mp4 gives my-song.mp4.
                        if (_inputmoi.Show("Rename for "+_ml.tieude,"Rename-WITHOUT SPACE!!!!","OK","Cancel","",mostCurrent.activityBA,(Bitmap) Common.Null)==DialogResponse.POSITIVE && !_inputmoi.getInput().trim().equals("") && !File.Exists(_fulllinkfolder_app,_inputmoi.getInput().replace(" ","-")+"."+_duoigoc)) {
                            state = 103;
                        }
                        continue;
                    case 103:
                        state = 104;
                        continue;
                    case 104:
                        state = 109;
                        catchState = 108;
                        state = 106;
                        continue;
                    case 106:
                        state = 109;
                        catchState = 108;
                        // After the move, the new name is sent to the media scanner both here and
                        // through the starter service, then the list is reloaded.
                        _filemove(_fulllinkfolder_app,_ml.tieude,_fulllinkfolder_app,_inputmoi.getInput().replace(" ","-")+"."+_duoigoc);
                        _them_vao_gallery(_inputmoi.getInput().replace(" ","-")+"."+_duoigoc);
                        Common.CallSubDelayed2(processBA,starter.getObject(),"them_vao_gallery",_inputmoi.getInput().replace(" ","-")+"."+_duoigoc);
                        _nap_data_converted();
                        continue;
                    case 108:
                        state = 109;
                        catchState = 0;
                        Common.LogImpl("72556004",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
                        continue;
                    case 109:
                        state = 110;
                        catchState = 0;
                        continue;
                    case 110:
                        state = 111;
                        continue;
                    case 111:
                        state = -1;
                        continue;
                    case 112:
                        state = 4;
                        _success = (Boolean) result[0];
                        Common.LogImpl("72555923","Success: "+BA.ObjectToString(_success),0);
                        Common.Sleep(mostCurrent.activityBA,this,0);
                        state = 113;
                        break;
                    case 113:
                        state = 4;
                        mostCurrent._dialog_loading._show("Loading...",Colors.White);
                        _in = new IntentWrapper();
                        _in.Initialize("android.intent.action.VIEW","");
                        starter._provider._setfileuriasintentdata(_in,_ml.tieude);
                        continue;
                    case 114:
                        state = 40;
                        _hienquangcaotoanmanhinh();
                        continue;
                    case 115:
                        state = 43;
                        _success = (Boolean) result[0];
                        Common.LogImpl("72555947","Success: "+BA.ObjectToString(_success),0);
                        Common.Sleep(mostCurrent.activityBA,this,0);
                        state = 116;
                        break;
                    case 116:
                        state = 43;
                        mostCurrent._dialog_loading._show("Loading...",Colors.White);
                        _in = new IntentWrapper();
                        _in.Initialize("android.intent.action.SEND","");
                        continue;
                    case 117:
                        state = 79;
                        _hienquangcaotoanmanhinh();
                        continue;
                    case 118:
                        state = 85;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static String  _loadbannerad() throws Exception{
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _lvdownload_scrollchanged(int _offset) throws Exception{
return "";
}
/**
 * Loads row layouts lazily for the visible range widened by one on each side and clamped to the
 * list: first 0 and last 3 in a list of 10 give rows 0 to 4. Rows that already have views are
 * skipped, so each layout loads once. With an empty list the limit is -1, and nothing happens.
 */
public static String  _lvdownload_visiblerangechanged(int _first,int _lastpartiallyvisible) throws Exception{
B4XViewWrapper _p = null;
int _i = 0;
_filedata _cd = null;
CanvasWrapper.BitmapWrapper _b = null;
final int limit3 = (int) (Common.Min(_lastpartiallyvisible+1,mostCurrent._lvdownload._getsize()-1));
for (_i = (int) (Common.Max(0,_first-1)); _i <= limit3; _i++) {
_p = mostCurrent._lvdownload._getpanel(_i);
if (_p.getNumberOfViews()==0) { 
_cd = (_filedata) mostCurrent._lvdownload._getvalue(_i);
// Loading frm_itemsave repoints _imganhnho and _lbltieudenho at this row's views, so they are
// filled right below.
_p.LoadLayout("frm_itemsave",mostCurrent.activityBA);
// Picture files show a 200 dip sample of the file itself, audio files use the bundled audio.png,
// and mp4 uses a video thumbnail. Any failure shows err.png instead.
if (_getfileext(_cd.tieude).equals("jpg") || _getfileext(_cd.tieude).equals("png") || _getfileext(_cd.tieude).equals("gif")) { 
try {
_b = new CanvasWrapper.BitmapWrapper();
_b.InitializeSample(_fulllinkfolder_app,_cd.tieude,Common.DipToCurrent(200),Common.DipToCurrent(200));
_adjustimageview2(mostCurrent._imganhnho,_b);
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
mostCurrent._imganhnho.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"err.png",Common.DipToCurrent(200),Common.DipToCurrent(200)).getObject());
 }
 }
if (_getfileext(_cd.tieude).equals("m4a")) { 
try {
_b = new CanvasWrapper.BitmapWrapper();
_b.InitializeSample(File.getDirAssets(),"audio.png",Common.DipToCurrent(200),Common.DipToCurrent(200));
_adjustimageview2(mostCurrent._imganhnho,_b);
 } 
       catch (Exception e34) {
			processBA.setLastException(e34);
mostCurrent._imganhnho.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"err.png",Common.DipToCurrent(200),Common.DipToCurrent(200)).getObject());
 }
 }
if (_getfileext(_cd.tieude).equals("mp3")) { 
try {
_b = new CanvasWrapper.BitmapWrapper();
_b.InitializeSample(File.getDirAssets(),"audio.png",Common.DipToCurrent(200),Common.DipToCurrent(200));
_adjustimageview2(mostCurrent._imganhnho,_b);
 } 
       catch (Exception e42) {
			processBA.setLastException(e42);
mostCurrent._imganhnho.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"err.png",Common.DipToCurrent(200),Common.DipToCurrent(200)).getObject());
 }
 }
if (_getfileext(_cd.tieude).equals("mp4")) { 
try {
_adjustimageview2(mostCurrent._imganhnho,(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), n.CreateVideoThumb(_fulllinkfolder_app+"/"+_cd.tieude)));
 } 
       catch (Exception e54) {
			processBA.setLastException(e54);
mostCurrent._imganhnho.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"err.png",Common.DipToCurrent(200),Common.DipToCurrent(200)).getObject());
 }
 }
// ngaythang holds a millisecond count as text; it is parsed as a double and cast to long before
// the time and date are formatted under the name.
mostCurrent._lbltieudenho.setText(BA.ObjectToCharSequence(_cd.tieude+"\n"+DateTime.Time((long) Double.parseDouble(_cd.ngaythang))+" - "+DateTime.Date((long) Double.parseDouble(_cd.ngaythang))));
 }
 }
return "";
}
/**
 * Closes the drawer, then dispatches on the tapped item's text. The first five matches return true
 * as text. Others fall into a second chain for store links, the privacy page, the two page entries
 * that set the bottom menu position and call _menu_bottom1_selected, and About, which return empty
 * text.
 */
public static String  _lvmenu_itemclick(int _index,Object _value) throws Exception{
String _res;
Common.LogImpl("71310721",BA.ObjectToString(_value),0);
mostCurrent._drawer._setleftopen(false);
if (_value.equals("Video Downloader for Twitter")) {
_hopthoaigioithieuapp("twitter","Twitter Downloader","This app will help you to download video/photo/music from Twitter easily");
_res = BA.ObjectToString(true);
} else if (_value.equals("Downloader for Pinterest")) {
_hopthoaigioithieuapp("pinterest","Pinterest Downloader","This app will help you to download video/photo/music from Pinterest easily");
_res = BA.ObjectToString(true);
} else if (_value.equals("Downloader for TikTok")) {
_hopthoaigioithieuapp("tiktok","TikTok Downloader","This app will help you to download video/music without watermark from TikTok easily");
_res = BA.ObjectToString(true);
} else if (_value.equals("How to use???")) {
_hienhuongdan();
_res = BA.ObjectToString(true);
} else if (_value.equals("Rate app")) {
tuphanlib._rateapp(mostCurrent.activityBA);
_res = BA.ObjectToString(true);
} else {
// Remove ADS does not end the chain, so control continues into the checks below and returns empty
// text.
if (_value.equals("Remove ADS")) {
Common.LogImpl("71310750",_pro_link_app,0);
tuphanlib._installproapp(mostCurrent.activityBA,_pro_link_app);
}
if (_value.equals("More apps")) {
tuphanlib._moreapps(mostCurrent.activityBA,"market://search?q=pub:Sample+Apps");
_res = BA.ObjectToString(true);
} else if (_value.equals("Privacy Policy")) {
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser("http://apps-site.example/privacy-policy.htm"));
_res = BA.ObjectToString(true);
} else {
if (_value.equals(B4AApplication.getLabelName())) { 
try {
mostCurrent._menu_bottom1._setposition(0);
_menu_bottom1_selected(mostCurrent._menu_bottom1._getposition());
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
 }
 }
if (_value.equals("Downloaded Files")) { 
try {
mostCurrent._menu_bottom1._setposition(1);
_menu_bottom1_selected(mostCurrent._menu_bottom1._getposition());
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
 }
 }
if (_value.equals("About")) { 
_hopthoai_tacgia();
 }
_res = "";
}
}
return _res;
}
/**
 * Switches pages. 0 shows the convert panel with the app title. 1 shows the file panel with the
 * Downloaded Files title, waits 100 ms, then reloads the file list and closes the loading dialog.
 * Other values change nothing, and exceptions are absorbed at catch state 12.
 */
public static void  _menu_bottom1_selected(int _value) throws Exception{
ResumableSub_Menu_bottom1_Selected rsub = new ResumableSub_Menu_bottom1_Selected(null,_value);
rsub.resume(processBA, null);
}
public static class ResumableSub_Menu_bottom1_Selected extends BA.ResumableSub {
public ResumableSub_Menu_bottom1_Selected(main parent,int _value) {
this.parent = parent;
this._value = _value;
}
main parent;
int _value;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 13;
                        catchState = 12;
                        state = 3;
                        continue;
                    case 3:
                        state = 4;
                        catchState = 12;
                        continue;
                    case 4:
                        state = 7;
                        if (_value==0) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        mostCurrent._pnl_convert.setVisible(true);
                        mostCurrent._pnl_filemanage.setVisible(false);
                        _settieudedep(BA.ObjectToString(Common.Chr(61461)),B4AApplication.getLabelName());
                        continue;
                    case 7:
                        state = 10;
                        if (_value==1) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _settieudedep(BA.ObjectToString(Common.Chr(61465))," Downloaded Files");
                        mostCurrent._pnl_convert.setVisible(false);
                        mostCurrent._pnl_filemanage.setVisible(true);
                        Common.Sleep(mostCurrent.activityBA,this,100);
                        state = 14;
                        break;
                    case 10:
                        state = 13;
                        continue;
                    case 12:
                        state = 13;
                        catchState = 0;
                        continue;
                    case 13:
                        state = -1;
                        catchState = 0;
                        continue;
                    case 14:
                        state = 10;
                        _nap_da_converted();
                        continue;
                    default:
                        continue;
                }
                return;
            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Returns a wrapper whose complete event fires after _value_4 has been set.
 */
public static Common.ResumableSubWrapper  _my_date() throws Exception{
ResumableSub_my_date rsub = new ResumableSub_my_date(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Reads the app's signing signature into value_4
public static class ResumableSub_my_date extends BA.ResumableSub {
public ResumableSub_my_date(main parent) {
this.parent = parent;
}
main parent;
PackageUtils _pu = null;
PackageUtils.PkgInfo _pinfo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this, null);
                break;
            case 0:
                state = -1;
                _pu = new PackageUtils();
                // 64 = GET_SIGNATURES
                _pinfo = _pu.GetPackageInfo(PackageUtils.GetMyPackageName(),64);
                _value_4 = _pinfo.GetSignatureString(0);
                Common.ReturnFromResumableSub(this, "OK");
                break;
            default:
                continue;
        }
        return;
    }
}
}
/**
 * Reloads the file list and closes the loading dialog. The reload pauses at its first Sleep, so
 * this close runs before the list is rebuilt; the reload closes the dialog again when it ends.
 */
public static String  _nap_da_converted() throws Exception{
_nap_data_converted();
_close_loadingdialog();
return "";
}
/**
 * Fills the saved-user list from listuser in the store. A non-empty list hides the add button and
 * rebuilds every row at full width and _chieucaorow height, storing each user map as the item
 * value. An empty list shows the add button and hides the list, and an uninitialized one changes
 * nothing.
 */
public static String  _nap_danh_sach_users() throws Exception{
List _ll = null;
int _i = 0;
_ll = new List();
_ll.Initialize();
_ll.setObject((java.util.List)(_kvs._getobject("listuser")));
if (_ll.IsInitialized()) { 
if (_ll.getSize()>0) { 
mostCurrent._cmd_add_users.setVisible(false);
mostCurrent._clv_saved_users._asview().setVisible(true);
mostCurrent._clv_saved_users._clear();
final int limit7 = _ll.getSize()-1;
for (_i = 0; _i <= limit7; _i++) {
mostCurrent._clv_saved_users._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _create_item_user((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _ll.Get(_i)),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_chieucaorow).getObject()),_ll.Get(_i));
 }
 }else {
mostCurrent._cmd_add_users.setVisible(true);
mostCurrent._clv_saved_users._asview().setVisible(false);
 }
 }
return "";
}
/**
 * Rebuilds the downloaded-files list. It shows the loading dialog and yields, builds
 * cls_converted_file for its _list_file_downloaded, yields again, clears the list and adds an
 * empty bordered panel per entry, with a _filedata of its name and date. It then fills the first
 * rows, jumps to the top and closes the dialog. Any exception closes both dialogs and logs.
 */
public static void  _nap_data_converted() throws Exception{
ResumableSub_nap_data_converted rsub = new ResumableSub_nap_data_converted(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_nap_data_converted extends BA.ResumableSub {
public ResumableSub_nap_data_converted(main parent) {
this.parent = parent;
}
main parent;
cls_converted_file _filetaive = null;
Map _mapday = null;
_filedata _cd = null;
B4XViewWrapper _p = null;
int _i = 0;
int step9;
int limit9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 14;
                        catchState = 13;
                        state = 3;
                        continue;
                    case 3:
                        state = 4;
                        catchState = 13;
                        mostCurrent._dialog_loading._show("Loading...",Colors.White);
                        Common.Sleep(mostCurrent.activityBA,this,0);
                        state = 15;
                        break;
                    case 4:
                        state = 11;
                        if (_filetaive._list_file_downloaded.IsInitialized()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 10;
                        step9 = 1;
                        limit9 = _filetaive._list_file_downloaded.getSize()-1;
                        _i = 0;
                        state = 17;
                        continue;
                    case 9:
                        state = 18;
                        _mapday = new Map();
                        _mapday.Initialize();
                        _mapday.setObject((Map.MyMap) _filetaive._list_file_downloaded.Get(_i));
                        _cd = new _filedata();
                        _cd.Initialize();
                        _cd.tieude = BA.ObjectToString(_mapday.Get("ten"));
                        _cd.ngaythang = BA.ObjectToString(_mapday.Get("ngaygio"));
                        _p = new B4XViewWrapper();
                        _p = B4XViewWrapper.XUI.CreatePanel(processBA,"");
                        _p.SetColorAndBorder(Colors.RGB(48,172,169),Common.DipToCurrent(1),Colors.Black,Common.DipToCurrent(1));
                        // Panel height is the screen width minus 4 dip plus 45 dip: at 720 pixels
                        // wide and density 2 that is 720 - 8 + 90 = 802 pixels.
                        _p.SetLayoutAnimated(0,0,0,mostCurrent._lvdownload._asview().getWidth(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(4)+Common.DipToCurrent(45));
                        mostCurrent._lvdownload._add(_p,_cd);
                        continue;
                    case 10:
                        state = 11;
                        // Row layouts are filled lazily; this call covers rows 0 and 1, or only
                        // row 0 in a one-item list, before any scroll event arrives.
                        _lvdownload_visiblerangechanged(0,0);
                        continue;
                    case 11:
                        state = 14;
                        mostCurrent._lvdownload._jumptoitem(0);
                        _close_loadingdialog();
                        continue;
                    case 13:
                        state = 14;
                        catchState = 0;
                        _close_loadingdialog();
                        Common.LogImpl("72293793","Loi",0);
                        Common.ProgressDialogHide();
                        continue;
                    case 14:
                        state = -1;
                        catchState = 0;
                        continue;
                    case 15:
                        state = 4;
                        _filetaive = new cls_converted_file();
                        _filetaive._initialize(processBA);
                        Common.Sleep(mostCurrent.activityBA,this,0);
                        state = 16;
                        break;
                    case 16:
                        state = 4;
                        mostCurrent._lvdownload._clear();
                        continue;
                    case 17:
                        state = 10;
                        if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) {
                            state = 9;
                        }
                        continue;
                    case 18:
                        state = 17;
                        _i = _i + 0 + step9;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static String  _pinterest_promptclick() throws Exception{
Common.LogImpl("71507329","Gioi thieu pinterest",0);
tuphanlib._installproapp(mostCurrent.activityBA,"com.sytatix.video.gif.photo.pinterestdownloader");
return "";
}
/**
 * Per-process defaults: the download folder name, mode main, and new helper objects. It runs once
 * through initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_f5s = new F5Steg();
_value_1 = "";
_value_2 = "";
_value_3 = "";
_value_4 = "";
_chieucaorow = 0;
_kvs = new keyvaluestore();
_folderapp = "Downloader-for-Smule";
_fulllinkfolder_app = "";
_chedo = "main";
_current_url = "";
_rp = new RuntimePermissions();
_xui = new B4XViewWrapper.XUI();
return "";
}
/**
 * A click in the permission prompt requests the storage permission directly.
 */
public static String  _prompt_promptclick() throws Exception{
Common.LogImpl("71966081","prompt_promptclick",0);
_rp.CheckAndRequest(processBA,RuntimePermissions.PERMISSION_WRITE_EXTERNAL_STORAGE);
return "";
}
/**
 * Moves a path with the shell mv command and returns true only on exit code 0; output and error
 * text are collected but not returned.
 */
public static boolean  _renamefile(String _dir,String _newdir) throws Exception{
StringBuilderWrapper _out = null;
StringBuilderWrapper _err = null;
_out = new StringBuilderWrapper();
_err = new StringBuilderWrapper();
_out.Initialize();
_err.Initialize();
return Phone.Shell("mv "+_dir+" "+_newdir,(String[]) Common.Null,_out.getObject(),_err.getObject())==0;
}
/**
 * Callback of the scan listener created in _them_vao_gallery; it logs the two arguments, the
 * scanned path and its content URI.
 */
public static Object  _scancompleted_event(String _methodname,Object[] _args) throws Exception{
Common.LogImpl("7196609",BA.ObjectToString(_args[0]),0);
Common.LogImpl("7196610",BA.ObjectToString(_args[1]),0);
return Common.Null;
}
/**
 * The title label uses the icon font, so a leading glyph shows as an icon before the text.
 */
public static String  _settieudedep(String _icon,String _text) throws Exception{
mostCurrent._lbltieudechinh.setTypeface(TypefaceWrapper.getFONTAWESOME());
mostCurrent._lbltieudechinh.setText(BA.ObjectToCharSequence(_icon+" "+_text));
return "";
}
/**
 * Persists on or off, saves settings, then applies the setting again to the switch and the
 * clipboard flag.
 */
public static String  _switch1_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
statemanager._setsetting(mostCurrent.activityBA,"clipboard","on");
 }else {
statemanager._setsetting(mostCurrent.activityBA,"clipboard","off");
 }
statemanager._savesettings(mostCurrent.activityBA);
_chuyen_gia_tri_sang_service();
return "";
}
/**
 * Page 2 is the Saved User tab; its list reloads each time the tab is selected.
 */
public static String  _tab_main_noidung_pageselected(int _position) throws Exception{
if (_position==2) { 
_nap_danh_sach_users();
 }
return "";
}
/**
 * Appends one left menu entry as a map of icon char and text; state 32 of activity create reads it
 * back.
 */
public static String  _taomenutrai(char _mac,String _tenitem) throws Exception{
Map _map1 = null;
_map1 = new Map();
_map1.Initialize();
_map1.Put("icon",_mac);
_map1.Put("text",_tenitem);
mostCurrent._listmenutrai.Add(_map1.getObject());
return "";
}
/**
 * Adds a file from the download folder to the media index. Up to API 18 it broadcasts
 * MEDIA_SCANNER_SCAN_FILE with a file URI. Later versions call MediaScannerConnection.scanFile
 * with a null MIME type, so the scanner infers it from the extension, and a listener that raises
 * ScanCompleted.
 */
public static String  _them_vao_gallery(String _s1) throws Exception{
String _s = "";
IntentWrapper _i = null;
JavaObject _c = null;
JavaObject _jo = null;
Object _comp = null;
_s = File.Combine(_fulllinkfolder_app,_s1);
if (Phone.getSdkVersion()<=18) { 
_i = new IntentWrapper();
_i.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+_s);
Phone.SendBroadcastIntent(_i.getObject());
 }else {
_c = new JavaObject();
_c.InitializeContext(processBA);
_jo = new JavaObject();
_jo.InitializeStatic("android.media.MediaScannerConnection");
_comp = _jo.CreateEventFromUI(processBA,"android.media.MediaScannerConnection.OnScanCompletedListener","ScanCompleted",Common.Null);
_jo.RunMethod("scanFile",new Object[]{_c.getObject(),new String[]{_s},new String[]{BA.ObjectToString(Common.Null)},_comp});
 }
return "";
}
/**
 * Acts on _chedo after a resume, first closing the loading dialog. chuyenthanhcong only yields.
 * intent and clipboard both copy _current_url into the URL box between Sleeps; intent then
 * highlights the download button and shows a ready toast, while clipboard first reads the
 * clipboard setting again into clipboard_checker._enable, empty meaning on, and then does the
 * same. main matches no branch, and exceptions in each block are caught and skipped.
 */
public static void  _thuchienresume() throws Exception{
ResumableSub_thuchienresume rsub = new ResumableSub_thuchienresume(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_thuchienresume extends BA.ResumableSub {
public ResumableSub_thuchienresume(main parent) {
this.parent = parent;
}
main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        catchState = 5;
                        state = 3;
                        continue;
                    case 3:
                        state = 6;
                        catchState = 5;
                        _close_loadingdialog();
                        continue;
                    case 5:
                        state = 6;
                        catchState = 0;
                        Common.LogImpl("72097156",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
                        continue;
                    case 6:
                        state = 39;
                        catchState = 0;
                        catchState = 38;
                        state = 8;
                        continue;
                    case 8:
                        state = 9;
                        catchState = 38;
                        continue;
                    case 9:
                        state = 12;
                        if (_chedo.equals("chuyenthanhcong")) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        Common.Sleep(mostCurrent.activityBA,this,0);
                        state = 40;
                        break;
                    case 12:
                        state = 21;
                        if (_chedo.equals("intent")) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 20;
                        catchState = 19;
                        state = 17;
                        continue;
                    case 17:
                        state = 20;
                        catchState = 19;
                        Common.Sleep(mostCurrent.activityBA,this,0);
                        state = 41;
                        break;
                    case 19:
                        state = 20;
                        catchState = 38;
                        continue;
                    case 20:
                        state = 21;
                        catchState = 38;
                        Common.Sleep(mostCurrent.activityBA,this,0);
                        state = 42;
                        break;
                    case 21:
                        state = 36;
                        if (_chedo.equals("clipboard")) {
                            state = 23;
                        }
                        continue;
                    case 23:
                        state = 24;
                        continue;
                    case 24:
                        state = 29;
                        catchState = 28;
                        state = 26;
                        continue;
                    case 26:
                        state = 29;
                        catchState = 28;
                        Common.Sleep(mostCurrent.activityBA,this,0);
                        state = 43;
                        break;
                    case 28:
                        state = 29;
                        catchState = 38;
                        continue;
                    case 29:
                        state = 30;
                        catchState = 38;
                        Common.Sleep(mostCurrent.activityBA,this,0);
                        state = 44;
                        break;
                    case 30:
                        state = 35;
                        if (statemanager._getsetting(mostCurrent.activityBA,"clipboard").equals("on") || statemanager._getsetting(mostCurrent.activityBA,"clipboard").equals("")) {
                            state = 32;
                            continue;
                        }
                        state = 34;
                        continue;
                    case 32:
                        state = 35;
                        clipboard_checker._enable = true;
                        continue;
                    case 34:
                        state = 35;
                        clipboard_checker._enable = false;
                        continue;
                    case 35:
                        state = 36;
                        _animateborder((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._cmd_download_now.getObject()));
                        mostCurrent._tt.showInfoToast("Ready to download....! Click DOWNLOAD to continue !");
                        Common.LogImpl("72097197","Click download luon",0);
                        continue;
                    case 36:
                        state = 39;
                        continue;
                    case 38:
                        state = 39;
                        catchState = 0;
                        continue;
                    case 39:
                        state = -1;
                        catchState = 0;
                        continue;
                    case 40:
                        state = 12;
                        continue;
                    case 41:
                        state = 20;
                        mostCurrent._txt_manual_url_pin.setText(_current_url);
                        continue;
                    case 42:
                        state = 21;
                        Common.LogImpl("72097172","Click download luon",0);
                        _animateborder((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._cmd_download_now.getObject()));
                        mostCurrent._tt.showInfoToast("Ready to download....! Click DOWNLOAD to continue !");
                        continue;
                    case 43:
                        state = 29;
                        mostCurrent._txt_manual_url_pin.setText(_current_url);
                        continue;
                    case 44:
                        state = 30;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static String  _tiktok_promptclick() throws Exception{
Common.LogImpl("71572865","Gioi thieu tiktok",0);
tuphanlib._installproapp(mostCurrent.activityBA,"com.sytatix.video.tiktok.song.download.mp3");
return "";
}
public static String  _tips_onhide(int _value) throws Exception{
Common.LogImpl("71769473",BA.NumberToString(_value),0);
Common.LogImpl("71769474","Da xem xong huong dan",0);
statemanager._setsetting(mostCurrent.activityBA,"landau","roi");
statemanager._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Builds a recording page address from the item's key, stores it in both _current_url and the URL
 * box, highlights the download button and returns to tab 0.
 */
public static String  _truyen_du_lieu_tu_listrecordings(Map _item) throws Exception{
_current_url = "https://www.smule.com/c/"+BA.ObjectToString(_item.Get("key"));
mostCurrent._txt_manual_url_pin.setText("https://www.smule.com/c/"+BA.ObjectToString(_item.Get("key")));
_animateborder((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._cmd_download_now.getObject()));
mostCurrent._tt.showInfoToast("Ready to download....! Click DOWNLOAD to continue !");
mostCurrent._tab_main_noidung.ScrollTo(0,true);
return "";
}
public static String  _twitter_promptclick() throws Exception{
Common.LogImpl("71441793","Gioi thieu twitter",0);
tuphanlib._installproapp(mostCurrent.activityBA,"com.sytatix.gif.video.downloader.fortwitter");
return "";
}
public static String  _txt_username_search_enterpressed() throws Exception{
_cmd_search_user_click();
return "";
}
public static String  _value_1_arrayextracted(byte[] _arraydata) throws Exception{
// The extracted bytes are decoded as UTF-8; the comparison below relies on _my_date having run
// earlier in _f5_data.
_value_1 = Common.BytesToString(_arraydata,0,_arraydata.length,"UTF-8");
// Exits when the hidden value does not match the app signature
if (_value_1.compareTo(_value_4)!=0) { 
Common.ExitApplication();
 }
return "";
}
/**
 * Banner unit value used by _khoitaoads when test_ads is false.
 */
public static String  _value_2_arrayextracted(byte[] _arraydata) throws Exception{
_value_2 = Common.BytesToString(_arraydata,0,_arraydata.length,"UTF-8");
return "";
}
/**
 * Full-screen ad unit value used by _khoitaoads when test_ads is false.
 */
public static String  _value_3_arrayextracted(byte[] _arraydata) throws Exception{
_value_3 = Common.BytesToString(_arraydata,0,_arraydata.length,"UTF-8");
return "";
}
/**
 * Linear interpolation: position times delta divided by timeline, plus the start value. With 250,
 * 0, 360 and 500 it gives 180. The product is computed in float before the division.
 */
public static float  _valuefromtimelinear(int _position,float _fromvalue,float _delta,int _timeline) throws Exception{
return (float) ((double) (_position*_delta)/_timeline+_fromvalue);
}
/**
 * Appends a row for each entry in the search object's _list_user_search, storing the user map as
 * the item value, then clears _dangnap so the end-of-list handler may request another page.
 */
public static String  _xuatralvusersearch() throws Exception{
Map _item = null;
int _i = 0;
final int limit2 = mostCurrent._timuser._list_user_search.getSize()-1;
for (_i = 0; _i <= limit2; _i++) {
_item = new Map();
_item.setObject((Map.MyMap) mostCurrent._timuser._list_user_search.Get(_i));
mostCurrent._clv_listusername._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _create_item_user(_item,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_chieucaorow).getObject()),_item.getObject());
 }
mostCurrent._clv_listusername._dangnap = false;
return "";
}
/**
 * Item value of the downloaded-files list: tieude is the file name inside the download folder, and
 * ngaythang is the timestamp text parsed in _lvdownload_visiblerangechanged. Initialize sets all
 * three strings to empty and marks the value initialized.
 */
public static class _filedata {
public boolean IsInitialized;
public String dinhdang;
public String ngaythang;
public String tieude;
public void Initialize() {
IsInitialized = true;
tieude = "";
dinhdang = "";
ngaythang = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
