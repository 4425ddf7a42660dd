package com.sytatix.audio.sing.video.downloader.forsmule;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Receives text shared to the app (SEND text/plain): takes the link out of the text, hands it to
 * main in mode "intent", starts main and finishes.
 */
public class activity_temp extends Activity implements B4AActivity{
	/**
	 * The instance that receives framework events. It is null between onPause and the next
	 * onResume or onCreate, and the static subs reach every view through it.
	 */
	public static activity_temp mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set only when an instance pauses without finishing, so that a newer onCreate can finish that
     * older instance.
     */
    public static WeakReference<Activity> previousOne;

public Common __c = null;
public com.sytatix.audio.sing.video.downloader.forsmule.main _main = null;
public com.sytatix.audio.sing.video.downloader.forsmule.tuphanlib _tuphanlib = null;
public com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings _act_list_recordings = null;
public com.sytatix.audio.sing.video.downloader.forsmule.clipboard_checker _clipboard_checker = null;
public com.sytatix.audio.sing.video.downloader.forsmule.act_downloaditemvideo _act_downloaditemvideo = null;
public com.sytatix.audio.sing.video.downloader.forsmule.check_input _check_input = null;
public com.sytatix.audio.sing.video.downloader.forsmule.starter _starter = null;
public com.sytatix.audio.sing.video.downloader.forsmule.download_background _download_background = null;
public com.sytatix.audio.sing.video.downloader.forsmule.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public com.sytatix.audio.sing.video.downloader.forsmule.downloadservice _downloadservice = null;
public com.sytatix.audio.sing.video.downloader.forsmule.httputils2service_download _httputils2service_download = null;
public com.sytatix.audio.sing.video.downloader.forsmule.statemanager _statemanager = null;
public com.sytatix.audio.sing.video.downloader.forsmule.httputils2service _httputils2service = null;
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
@Override
public void onCreate(Bundle _savedInstanceState) {
    super.onCreate(_savedInstanceState);
        mostCurrent = this;
		// processBA is built once per process. Later creates reuse it and its loaded subs.
		if (processBA == null) {

            processBA = new BA(this.getApplicationContext(), null, null, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.activity_temp");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);

		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (activity_temp).");
				p.finish();
			}
		}
		
		// Events stay paused until afterFirstLayout has raised activity_create and
		// activity_resume.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);

        // The shared activity BA is cleared until the new layout has a real size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))

		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
	 * to the measured size, so the layouts loaded in activity_create see the final dimensions. The
	 * static afterFirstLayout flag makes it act once per create.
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
	private void afterFirstLayout() {
        // A newer instance may have been created while this one waited for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.activity_temp");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each created activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.audio.sing.video.downloader.forsmule.activity_temp", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up before activity globals. _globals creates the view wrappers
        // that activity_create then fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (activity_temp) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is true only for the first create in this process.
		isFirst = false;
		// activity_create can finish the activity or let another instance take over. In that case
		// resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activity_temp) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when the matching event sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false shows no options menu when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Menu events are matched in lower case, and a click raises the event name plus
			// "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	} 
    @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == 16908332) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
            }
        @Override
		public boolean onPrepareOptionsMenu(Menu menu) {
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
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
       
            super.onWindowFocusChanged(hasFocus);
       
            if (processBA.subExists("activity_windowfocuschanged"))
       
                processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
       
        }
    	public static Class<?> getObject() {
		return activity_temp.class;
	}
	/**
	 * Cached on first key event so subExists runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is deferred to the handler and reported as handled
			// at once. The activity_keypress result can then only lead to finish(), never to
			// default back handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. False finishes the activity on back and lets
			// other keys fall through to the default handling.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from activity_keyup consumes the key.
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has run raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (activity_temp) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes ResumeMessage and afterFirstLayout ignore this instance until
        // onResume sets it again.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        // ResumeMessage runs after onResume returns. It is skipped if the activity was collected
        // or another instance has become current.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() { 
			Activity a1 = activity.get();
			if (a1 == null || a1 != mostCurrent)
				return;
        
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activity_temp) Resume **");

		if (a1 != mostCurrent)
			return;
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        
        }
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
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
        public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // Each permission is raised as its own event. A grant result of zero is passed as true.
        // grantResults is indexed in step with permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
             try {
                // Process globals are delegated to the main class by reflection. Any failure
                // becomes an unchecked exception.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
/**
 * The shared text is in the starting intent's EXTRA_TEXT. A link found in it goes to main with
 * mode "intent"; main is started either way and this activity finishes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _text = "";
String _url = "";
if (mostCurrent.getIntent().hasExtra(android.content.Intent.EXTRA_TEXT)) {
_text = BA.ObjectToString(mostCurrent.getIntent().getCharSequenceExtra(android.content.Intent.EXTRA_TEXT));
}
_url = mostCurrent._tuphanlib._xuat_url(processBA,mostCurrent._tuphanlib._xuat_url_tu_text(processBA,_text));
if (!_url.equals("")) {
mostCurrent._main._chedo = "intent";
mostCurrent._main._current_url = _url;
}
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
