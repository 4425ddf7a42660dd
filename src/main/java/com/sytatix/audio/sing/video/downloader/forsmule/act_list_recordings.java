/*
 * Shows one user's recordings and favourites in two tabs, lets the user save that user to a stored
 * list, and hands a tapped item back to the main activity. Android lifecycle callbacks forward
 * into the process-wide BA object processBA, which raises named events such as "activity_create"
 * and "activity_resume" that reach the static underscore methods below. Creation waits for the
 * first layout pass. Then _activity_create loads the layouts, styles the tab labels, sets up the
 * image loader and the user object from _map_user, and fills the recordings list. Each list is
 * filled page by page: reaching its end starts _layds or _layds_fav, guarded by that list's
 * _dangnap flag, which the _xuatralist methods clear after adding rows. The static fields
 * mostCurrent, processBA and _map_user are shared by every instance, and _map_user is read during
 * creation.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import de.torviro.UniversalImageLoader;
import de.torviro.uilOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tastytoastwrapper.tastytoastWrapper;

public class act_list_recordings extends Activity implements B4AActivity{
	/**
	 * Set to this instance in onCreate and onResume and cleared in onPause. The static event
	 * methods reach views through it, and several callbacks do nothing when this is not the
	 * current instance.
	 */
	public static act_list_recordings mostCurrent;
	/**
	 * False from each onCreate until WaitForLayout sees a non-zero layout width, so the creation
	 * path after layout runs at most once per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed on
	 * as _firsttime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance, so the
	 * handler table loaded then serves them all.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA built in afterFirstLayout; it is null before that, which onResume relies on
	 * to skip its resume message.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is null, onCreateOptionsMenu returns false and no
     * menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * The user being shown. Creation reads its "handle", "account_id" and "url" entries;
	 * _process_globals replaces it with an empty map.
	 */
	public static Map _map_user = null;
public Common __c = null;
public UniversalImageLoader _il = null;
public uilOptions _iloptions = null;
/**
 * Row list of the recordings tab; _clv_userfav below is the list of the favourites tab, and both
 * carry a _dangnap loading flag.
 */
public com.sytatix.audio.sing.video.downloader.forsmule.customlistview _clv_rec = null;
/**
 * Built from _map_user in _activity_create; it supplies the page loaders _laylistrec and
 * _laylistfav and holds the map that the save button stores.
 */
public com.sytatix.audio.sing.video.downloader.forsmule.class_details_user _current_user = null;
public ButtonWrapper _cmd_back_rec = null;
public ButtonWrapper _cmd_save_user = null;
public LabelWrapper _lbl_title_listrec = null;
public tastytoastWrapper _tt = null;
/**
 * These three row views are rebound each time _create_item_rec loads a row layout, so they refer
 * to the row built most recently.
 */
public ImageViewWrapper _img_avatar = null;
public LabelWrapper _lbl_username = null;
public LabelWrapper _lbl_subtitle = null;
public TabStripViewPager _tab_rec_fav_user = null;
public com.sytatix.audio.sing.video.downloader.forsmule.customlistview _clv_userfav = null;
/**
 * Of the module references below, only _main is used here: its key-value store _kvs, its row
 * height _chieucaorow and its receiving sub.
 */
public com.sytatix.audio.sing.video.downloader.forsmule.main _main = null;
public com.sytatix.audio.sing.video.downloader.forsmule.tuphanlib _tuphanlib = null;
public com.sytatix.audio.sing.video.downloader.forsmule.activity_temp _activity_temp = null;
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
/**
 * Raises the "globals" event, which runs _globals to give this instance fresh view wrappers before
 * activity_create is raised.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
@Override
public void onCreate(Bundle _savedInstanceState) {
    super.onCreate(_savedInstanceState);
        mostCurrent = this;
		// Only the first instance creates processBA. A later instance instead finishes an earlier
		// one that is still held in previousOne and has not been collected.
		if (processBA == null) {

            processBA = new BA(this.getApplicationContext(), null, null, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);

		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (act_list_recordings).");
				p.finish();
			}
		}
		
		// The activity counts as paused until afterFirstLayout has raised activity_create and
		// resumes it.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);

        // Drops the shared reference to the old activity BA; afterFirstLayout publishes the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true; otherwise
        // wl stays with that helper, which received it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))

		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a width. It then pins the layout params to
	 * the measured size and runs afterFirstLayout on the current instance once.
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
	 * Works in a fixed order: build activityBA and publish it weakly, reset view ids, wrap the
	 * activity, set up the process and instance globals, raise activity_create with isFirst, then
	 * resume. The instance globals must exist before activity_create, because its handler reads
	 * them through mostCurrent.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new activity wrapper.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_list_recordings) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If onPause ran while activity_create was being handled, mostCurrent no longer points
		// here and the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_list_recordings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection on API 11 and later, so that menu items added during
				// activity_create are shown.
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
			MenuItem mi = menu.add(bmi.title);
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
			// Event names are lower-cased with BA.cul, so handler lookup does not depend on the
			// case used when the item was added.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	} 
    @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick and consumes the selection; other
        // items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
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
       
            // The focus event is raised only when a handler exists, so the lookup avoids a useless
            // dispatch.
            if (processBA.subExists("activity_windowfocuschanged"))
       
                processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
       
        }
    	public static Class<?> getObject() {
		return act_list_recordings.class;
	}
	/**
	 * Cached handler lookups: null until the first key event, then fixed for the life of this
	 * instance.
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
			// On API 18 and later the back key is consumed at once and activity_keypress is
			// handled on a later message, so the system never acts on this back press itself.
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
		/**
		 * Raises activity_keypress. A null or true result consumes the key. A false result on the
		 * back key finishes the activity. Any other key with false returns false, and onKeyDown
		 * then passes the key to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
			// As with key down, a null or true result from activity_keyup consumes the event.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later calls to getIntent return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_list_recordings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, the instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume has
        	// returned and only if this instance is still current then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued resume does not keep a replaced activity alive, and
     * it skips the event when that activity is no longer current.
     */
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
        BA.LogInfo("** Activity (act_list_recordings) Resume **");

		if (a1 != mostCurrent)
			return;
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        
        }
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        // The result, including its data intent, goes to processBA; the hook receives only the
        // request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The menu item's title is passed as the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
        public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per requested permission, carrying the name
        // and whether it was granted; two permissions in one request give two events.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the package's main class by reflection, and rethrows any
     * failure there as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Runs creation as a resumable sub, so the Sleep calls inside it return to the message loop and
 * creation continues later.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Works as a state machine. State 3 loads the layouts and reaches the tab title container. States
 * 4 to 8 pick a label text size. States 9 to 21 restyle each TextView in the container. State 16
 * sets up the toast helper, the image loader and the user. States 22 and 23 each yield once before
 * the user map is copied and the list is filled. Any exception after state 1 goes to state 18.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent;
boolean _firsttime;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.PanelWrapper _tc = null;
int _laysizechu = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _tablabel = null;
anywheresoftware.b4a.BA.IterableList group15;
int index15;
int groupLen15;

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
state = 19;
// Setting catchState to 18 sends any later exception to the error dialog and app restart. The
// value persists across the Sleep resumptions until state 18 or 19 resets it.
catchState = 18;
state = 3;
 if (true) break;

case 3:
state = 4;
catchState = 18;
mostCurrent._activity.LoadLayout("frm_list_recordings",mostCurrent.activityBA);
// Each tab gets its own layout and a title made of one character code plus text; state 14 later
// switches the tab labels to the FontAwesome typeface.
mostCurrent._tab_rec_fav_user.LoadLayout("frm_1user_listrecording",BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61744)))+" Recordings"));
mostCurrent._tab_rec_fav_user.LoadLayout("frm_1user_listbaifav",BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61444)))+" Favourites"));
// reach the tab strip's title container so the tab labels can be restyled
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(mostCurrent._tab_rec_fav_user);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The tab strip and its container are read from fields by reflection; if either field is missing,
// the exception lands in state 18.
_r.Target = _jo.GetField("tabStrip");
_tc = new anywheresoftware.b4a.objects.PanelWrapper();
_tc.setObject((android.view.ViewGroup)(_r.GetField("tabsContainer")));
_laysizechu = 0;
 if (true) break;

case 4:
state = 9;
// Smaller devices get smaller tab text: an approximate screen size of 5.5 gives 13, while 7 gives
// 16.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6.5) { 
state = 6;
}else {
state = 8;
}if (true) break;

case 6:
state = 9;
_laysizechu = (int) (13);
 if (true) break;

case 8:
state = 9;
_laysizechu = (int) (16);
 if (true) break;

case 9:
state = 16;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group15 = _tc;
index15 = 0;
// The loop runs over the container's child views by index; state 20 tests the bound and state 21
// increments it.
groupLen15 = group15.getSize();
state = 20;
 if (true) break;

case 11:
state = 12;
 if (true) break;

case 12:
state = 15;
// Only children that are TextViews are restyled; any other child is skipped.
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
state = 14;
}if (true) break;

case 14:
state = 15;
_tablabel = new anywheresoftware.b4a.objects.LabelWrapper();
_tablabel.setObject((android.widget.TextView)(_v.getObject()));
_tablabel.setTypeface(TypefaceWrapper.getFONTAWESOME());
_tablabel.setTextSize((float) (_laysizechu));
// Each tab label is 50% of the screen width, so the two tabs share the width.
_tablabel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
 if (true) break;

case 15:
state = 21;
 if (true) break;

case 16:
state = 19;
mostCurrent._tt.Initialize(processBA);
mostCurrent._iloptions.Initialize(processBA);
// Loader options: RGB 565 bitmaps, no memory or disk cache, and no delay before loading each row's
// cover.
mostCurrent._iloptions.bitmapConfig565().cacheInMemory(anywheresoftware.b4a.keywords.Common.False).cacheOnDisc(anywheresoftware.b4a.keywords.Common.False).delayBeforeLoading((int) (0));
mostCurrent._il.Initialize(processBA,"uil",mostCurrent._iloptions.build());
// The title shows the user's "handle"; the user object is built from "account_id" and "url".
mostCurrent._lbl_title_listrec.setText(BA.ObjectToCharSequence(_map_user.Get((Object)("handle"))));
mostCurrent._current_user._initialize(processBA,BA.ObjectToString(_map_user.Get((Object)("account_id"))),BA.ObjectToString(_map_user.Get((Object)("url"))));
// Sleep(0) gives the message queue a turn, and execution resumes in state 22.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 22;
return;

case 18:
state = 19;
catchState = 0;
// Reached only through catchState: it clears the catch target, so a failure inside the error
// handler itself is rethrown, and then shows the error dialog and restarts the app.
_baoloi_cho_tac_gia();
 if (true) break;

case 19:
state = -1;
catchState = 0;
 if (true) break;

case 20:
state = 16;
if (index15 < groupLen15) {
state = 11;
_v.setObject((android.view.View)(group15.Get(index15)));
}if (true) break;

case 21:
state = 20;
index15++;
 if (true) break;

case 22:
state = 19;
// The save button later reads the user map from _current_user._map1nguoi, so it is set here.
mostCurrent._current_user._map1nguoi = _map_user;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 23;
return;

case 23:
state = 19;
// _xuatdanhsach starts its own resumable sub and is not awaited; state 23 yields once more and
// then ends.
_xuatdanhsach();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 24;
return;

case 24:
state = 19;
 if (true) break;

            }
}
catch (Exception e) {
// With no catch target the exception propagates; otherwise execution jumps to the handler state
// and the exception is recorded for it.
if (catchState == 0)
    throw e;
state = catchState;
processBA.setLastException(e);
}
        }
    }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Shows a modal error message, then finishes this activity and relaunches the app.
 */
public static String  _baoloi_cho_tac_gia() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sorry, we found an error when you using app. I think you should check your Internet or restart my app to fix it"),BA.ObjectToCharSequence("An error has corrupted"),mostCurrent.activityBA);
_khoidonglaiapp();
return "";
}
/**
 * The tapped item's value is the map stored with its row. Main's receiving sub is called through
 * CallSubDelayed2, so it runs once main can take the call, and this activity closes.
 */
public static String  _clv_rec_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _smap = null;
anywheresoftware.b4a.keywords.Common.LogImpl("716973825",BA.ObjectToString(_value),0);
_smap = new anywheresoftware.b4a.objects.collections.Map();
_smap.Initialize();
_smap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"truyen_du_Lieu_tu_listrecordings",(Object)(_smap));
mostCurrent._activity.Finish();
return "";
}
/**
 * Called when the recordings list is scrolled to its end.
 */
public static String  _clv_rec_reachend() throws Exception{
// load the next page only when no load is already running
if (mostCurrent._clv_rec._dangnap==anywheresoftware.b4a.keywords.Common.False) { 
// The flag is set before the load starts; _xuatralistrec clears it once the rows of that page are
// added.
mostCurrent._clv_rec._dangnap = anywheresoftware.b4a.keywords.Common.True;
_layds();
 };
return "";
}
/**
 * Same as the recordings tap: the favourite's map goes to main, and the activity closes.
 */
public static String  _clv_userfav_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _smap = null;
anywheresoftware.b4a.keywords.Common.LogImpl("740697857",BA.ObjectToString(_value),0);
_smap = new anywheresoftware.b4a.objects.collections.Map();
_smap.Initialize();
_smap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"truyen_du_Lieu_tu_listrecordings",(Object)(_smap));
mostCurrent._activity.Finish();
return "";
}
/**
 * The favourites list is guarded by its own _dangnap flag and cleared by _xuatralistfav, in the
 * same way as the recordings list.
 */
public static String  _clv_userfav_reachend() throws Exception{
if (mostCurrent._clv_userfav._dangnap==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._clv_userfav._dangnap = anywheresoftware.b4a.keywords.Common.True;
_layds_fav();
 };
return "";
}
public static String  _cmd_back_rec_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Reads the stored "listuser" list from main's _kvs. If nothing is stored, it starts a new list
 * holding this user. Otherwise it searches for the account id and appends the user only when no
 * match is found. For example, with stored ids a, b and c and current user b, the search stops at
 * index 1 and a warning toast is shown.
 */
public static String  _cmd_save_user_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _listuser = null;
int _i1 = 0;
anywheresoftware.b4a.objects.collections.Map _saveduser = null;
boolean _found = false;
_listuser = new anywheresoftware.b4a.objects.collections.List();
_listuser.Initialize();
_listuser.setObject((java.util.List)(mostCurrent._main._kvs._getobject("listuser")));
if (_listuser.IsInitialized()) { 
_i1 = 0;
_saveduser = new anywheresoftware.b4a.objects.collections.Map();
_found = false;
// a user counts as saved when the account id matches
{
final int step41 = 1;
final int limit41 = (int) (_listuser.getSize()-1);
_i1 = (int) (0) ;
for (;_i1 <= limit41 ;_i1 = _i1 + step41 ) {
// One Map wrapper is reused, and each pass rebinds it to the next stored user.
_saveduser.Initialize();
_saveduser.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_listuser.Get(_i1)));
// Ids are compared with equals, so a stored id of another type than the current one does not
// match.
if ((mostCurrent._current_user._map1nguoi.Get((Object)("account_id"))).equals(_saveduser.Get((Object)("account_id")))) { 
_found = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_found==anywheresoftware.b4a.keywords.Common.False) { 
_listuser.Add((Object)(mostCurrent._current_user._map1nguoi.getObject()));
// The whole list is written back under the same key, replacing the stored copy.
mostCurrent._main._kvs._putobject("listuser",(Object)(_listuser.getObject()));
mostCurrent._tt.showSuccessToast("Successfull add to saved list");
 }else {
mostCurrent._tt.showWarningToast("This user already saved before!!!");
 };
 }else {
_listuser.Initialize();
_listuser.Add((Object)(mostCurrent._current_user._map1nguoi.getObject()));
mostCurrent._main._kvs._putobject("listuser",(Object)(_listuser.getObject()));
mostCurrent._tt.showSuccessToast("Successfull add to saved list");
 };
return "";
}
/**
 * Builds one row panel of w by h from the frm_itemuser layout. A title or artist equal to the text
 * "null" is shown as empty. The subtitle reads "TYPE - created_at", the cover loads into the row's
 * image view, and the label is fixed at two lines. For example, title "Song" with artist "null"
 * shows "Song" above an empty second line.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _create_item_rec(anywheresoftware.b4a.objects.collections.Map _map1,int _w,int _h) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _truoc = null;
String _title = "";
String _artist = "";
String _loaiam = "";
_truoc = new anywheresoftware.b4a.objects.PanelWrapper();
_truoc.Initialize(mostCurrent.activityBA,"");
// the panel is added to the activity only long enough to load its layout
mostCurrent._activity.AddView((android.view.View)(_truoc.getObject()),(int) (0),(int) (0),_w,_h);
// Loading the layout binds _lbl_subtitle, _img_avatar and _lbl_username to this row's views, so
// the next lines fill this row.
_truoc.LoadLayout("frm_itemuser",mostCurrent.activityBA);
_truoc.RemoveView();
_title = "";
_artist = "";
_loaiam = "";
if ((_map1.Get((Object)("title"))).equals((Object)("null"))==anywheresoftware.b4a.keywords.Common.True) { 
_title = "";
 }else {
_title = BA.ObjectToString(_map1.Get((Object)("title")));
 };
if ((_map1.Get((Object)("artist"))).equals((Object)("null"))==anywheresoftware.b4a.keywords.Common.True) { 
_artist = "";
 }else {
_artist = BA.ObjectToString(_map1.Get((Object)("artist")));
 };
// The type is upper-cased in the subtitle, so "audio" shows as "AUDIO".
_loaiam = BA.ObjectToString(_map1.Get((Object)("type")));
mostCurrent._lbl_subtitle.setText(BA.ObjectToCharSequence(_loaiam.toUpperCase()+" - "+BA.ObjectToString(_map1.Get((Object)("created_at")))));
// The image view is made transparent before the cover is loaded into it.
mostCurrent._img_avatar.setColor(Colors.Transparent);
mostCurrent._il.loadimg(BA.ObjectToString(_map1.Get((Object)("cover_url"))),(android.widget.ImageView)(mostCurrent._img_avatar.getObject()));
mostCurrent._lbl_username.setText(BA.ObjectToCharSequence(_title+"\n"+_artist));
_setlines(mostCurrent._lbl_username,(int) (2));
return _truoc;
}
/**
 * Gives each activity instance new wrappers, which the layout loads then bind to views.
 */
public static String  _globals() throws Exception{
mostCurrent._il = new UniversalImageLoader();
mostCurrent._iloptions = new de.torviro.uilOptions();
mostCurrent._clv_rec = new com.sytatix.audio.sing.video.downloader.forsmule.customlistview();
mostCurrent._current_user = new com.sytatix.audio.sing.video.downloader.forsmule.class_details_user();
mostCurrent._cmd_back_rec = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmd_save_user = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_title_listrec = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tt = new tastytoastwrapper.tastytoastWrapper();
mostCurrent._img_avatar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl_username = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_subtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tab_rec_fav_user = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._clv_userfav = new com.sytatix.audio.sing.video.downloader.forsmule.customlistview();
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _complete(anywheresoftware.b4a.objects.collections.List _result) throws Exception{
}
/**
 * Resets the shared user to an empty map.
 */
public static String  _process_globals() throws Exception{
_map_user = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Calls setLines on the underlying TextView through JavaObject, which fixes the label height to
 * exactly that many lines.
 */
public static String  _setlines(anywheresoftware.b4a.objects.LabelWrapper _label,int _lines) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((android.widget.TextView)(_label.getObject()));
_jo.RunMethod("setLines",new Object[]{(Object)(_lines)});
return "";
}
/**
 * Position 1 is the favourites tab; it is loaded only while its list is still empty, so later
 * visits keep the rows already loaded.
 */
public static String  _tab_rec_fav_user_pageselected(int _position) throws Exception{
// favourites are loaded the first time their tab is shown
if (_position==1 && mostCurrent._clv_userfav._getsize()<=0) { 
_xuatdanhsach_fav();};
return "";
}
public static void  _xuatdanhsach() throws Exception{
ResumableSub_xuatdanhsach rsub = new ResumableSub_xuatdanhsach(null);
rsub.resume(processBA, null);
}
/**
 * Clears the recordings list, then waits for the user's first page when the user is set up. An
 * uninitialised or empty result opens the no-recordings dialog; otherwise the rows are added. If
 * the list has any rows, it scrolls to the first one.
 */
public static class ResumableSub_xuatdanhsach extends BA.ResumableSub {
public ResumableSub_xuatdanhsach(com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent) {
this.parent = parent;
}
com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent;
anywheresoftware.b4a.objects.collections.List _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
parent.mostCurrent._clv_rec._clear();
if (true) break;

case 1:
state = 16;
if (parent.mostCurrent._current_user.IsInitialized()) { 
state = 3;
}if (true) break;

case 3:
state = 4;
// Waits for the "complete" event from the object that _laylistrec returns; its List argument
// arrives in result[0] when state 22 runs.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._current_user._laylistrec()));
this.state = 22;
return;
case 22:
this.state = 4;
_result = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 4:
state = 15;
// An uninitialised result and an empty one lead to the same dialog.
if (!_result.IsInitialized()) { 
state = 6;
}else {
state = 8;
}if (true) break;

case 6:
state = 15;
_hopthoai_khongcobai();
 if (true) break;

case 8:
state = 9;
 if (true) break;

case 9:
state = 14;
if (_result.getSize()==0) { 
state = 11;
}else {
state = 13;
}if (true) break;

case 11:
state = 14;
_hopthoai_khongcobai();
 if (true) break;

case 13:
state = 14;
_xuatralistrec(_result);
 if (true) break;

case 14:
state = 15;
 if (true) break;

case 15:
state = 16;
 if (true) break;

case 16:
state = 21;
if (parent.mostCurrent._clv_rec._getsize()>0) { 
state = 18;
}if (true) break;

case 18:
state = 21;
parent.mostCurrent._clv_rec._jumptoitem((int) (0));
 if (true) break;

case 21:
state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Adds one row per map: full screen width, with the height taken from main's _chieucaorow. The map
 * itself is stored as the row value that the click handlers read. _dangnap is cleared even when
 * the list is empty or uninitialised, so the next end-of-list scroll can load again.
 */
public static String  _xuatralistrec(anywheresoftware.b4a.objects.collections.List _list1) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _i1 = 0;
if (_list1.IsInitialized()) { 
if (_list1.getSize()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_list1.getSize()-1);
_i1 = (int) (0) ;
for (;_i1 <= limit6 ;_i1 = _i1 + step6 ) {
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get(_i1)));
mostCurrent._clv_rec._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_create_item_rec(_map1,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._main._chieucaorow).getObject()))),(Object)(_map1.getObject()));
 }
};
 };
 };
mostCurrent._clv_rec._dangnap = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Same as _xuatralistrec, but it fills the favourites list and clears that list's flag.
 */
public static String  _xuatralistfav(anywheresoftware.b4a.objects.collections.List _list1) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _i1 = 0;
if (_list1.IsInitialized()) { 
if (_list1.getSize()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_list1.getSize()-1);
_i1 = (int) (0) ;
for (;_i1 <= limit6 ;_i1 = _i1 + step6 ) {
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get(_i1)));
mostCurrent._clv_userfav._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_create_item_rec(_map1,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._main._chieucaorow).getObject()))),(Object)(_map1.getObject()));
 }
};
 };
 };
mostCurrent._clv_userfav._dangnap = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static void  _xuatdanhsach_fav() throws Exception{
ResumableSub_xuatdanhsach_fav rsub = new ResumableSub_xuatdanhsach_fav(null);
rsub.resume(processBA, null);
}
/**
 * Favourites counterpart of the recordings loader: it clears the list, waits on _laylistfav, and
 * shows the favourites dialog on an empty or uninitialised result.
 */
public static class ResumableSub_xuatdanhsach_fav extends BA.ResumableSub {
public ResumableSub_xuatdanhsach_fav(com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent) {
this.parent = parent;
}
com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent;
anywheresoftware.b4a.objects.collections.List _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
parent.mostCurrent._clv_userfav._clear();
if (true) break;

case 1:
state = 16;
if (parent.mostCurrent._current_user.IsInitialized()) { 
state = 3;
}if (true) break;

case 3:
state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._current_user._laylistfav()));
this.state = 22;
return;
case 22:
this.state = 4;
_result = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 4:
state = 15;
if (!_result.IsInitialized()) { 
state = 6;
}else {
state = 8;
}if (true) break;

case 6:
state = 15;
_hopthoai_khongcobai_favourite();
 if (true) break;

case 8:
state = 9;
 if (true) break;

case 9:
state = 14;
if (_result.getSize()==0) { 
state = 11;
}else {
state = 13;
}if (true) break;

case 11:
state = 14;
_hopthoai_khongcobai_favourite();
 if (true) break;

case 13:
state = 14;
_xuatralistfav(_result);
 if (true) break;

case 14:
state = 15;
 if (true) break;

case 15:
state = 16;
 if (true) break;

case 16:
state = 21;
if (parent.mostCurrent._clv_userfav._getsize()>0) { 
state = 18;
}if (true) break;

case 18:
state = 21;
parent.mostCurrent._clv_userfav._jumptoitem((int) (0));
 if (true) break;

case 21:
state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Loads the next page from the end-of-list handler. Unlike _xuatdanhsach, it does not clear the
 * list or show a dialog; the rows from _laylistrec are appended.
 */
public static void  _layds() throws Exception{
ResumableSub_layds rsub = new ResumableSub_layds(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_layds extends BA.ResumableSub {
public ResumableSub_layds(com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent) {
this.parent = parent;
}
com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent;
anywheresoftware.b4a.objects.collections.List _result = null;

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
state = 4;
if (parent.mostCurrent._current_user.IsInitialized()) { 
state = 3;
}if (true) break;

case 3:
state = 4;
// When the user is not set up, states 3 and 5 are skipped and no rows are added.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._current_user._laylistrec()));
this.state = 5;
return;
case 5:
this.state = 4;
_result = (anywheresoftware.b4a.objects.collections.List) result[0];
_xuatralistrec(_result);
 if (true) break;

case 4:
state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Appends the next page of favourites through _laylistfav, in the same way as _layds.
 */
public static void  _layds_fav() throws Exception{
ResumableSub_layds_fav rsub = new ResumableSub_layds_fav(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_layds_fav extends BA.ResumableSub {
public ResumableSub_layds_fav(com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent) {
this.parent = parent;
}
com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent;
anywheresoftware.b4a.objects.collections.List _result = null;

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
state = 4;
if (parent.mostCurrent._current_user.IsInitialized()) { 
state = 3;
}if (true) break;

case 3:
state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._current_user._laylistfav()));
this.state = 5;
return;
case 5:
this.state = 4;
_result = (anywheresoftware.b4a.objects.collections.List) result[0];
_xuatralistfav(_result);
 if (true) break;

case 4:
state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Shows the no-recordings dialog with a single OK button; the last argument False makes it
 * non-cancellable.
 */
public static void  _hopthoai_khongcobai() throws Exception{
ResumableSub_hopthoai_khongcobai rsub = new ResumableSub_hopthoai_khongcobai(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_hopthoai_khongcobai extends BA.ResumableSub {
public ResumableSub_hopthoai_khongcobai(com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent) {
this.parent = parent;
}
com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Sorry this user don't have any recordings\nPlease select other users or upload recordings"),BA.ObjectToCharSequence("No recordings"),"OK","","",B4AApplication.getIcon(),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// A positive answer, from the OK button, finishes the activity and returns to the previous screen.
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Favourites counterpart of the no-recordings dialog; OK also finishes the activity.
 */
public static void  _hopthoai_khongcobai_favourite() throws Exception{
ResumableSub_hopthoai_khongcobai_favourite rsub = new ResumableSub_hopthoai_khongcobai_favourite(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_hopthoai_khongcobai_favourite extends BA.ResumableSub {
public ResumableSub_hopthoai_khongcobai_favourite(com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent) {
this.parent = parent;
}
com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Sorry this user don't have any favourites songs\nPlease select other users or add to favourites list from Smule"),BA.ObjectToCharSequence("No favourites songs"),"OK","","",B4AApplication.getIcon(),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Finishes this activity. It then uses reflection to get the app context, its package manager and
 * the package's launch intent, and starts that intent again.
 */
public static String  _khoidonglaiapp() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
// restart the app through its launch intent
mostCurrent._activity.Finish();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetActivity(processBA));
_r.Target = (Object)(_r.RunMethod("getApplicationContext"));
_r1.Target = (Object)(_r.RunMethod("getPackageManager"));
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.setObject((android.content.Intent)(_r1.RunMethod2("getLaunchIntentForPackage",BA.ObjectToString(_r.RunMethod("getPackageName")),"java.lang.String")));
_r.Target = (Object)(_i.getObject());
// FLAG_ACTIVITY_CLEAR_TOP makes a launch activity already in the task come to the front with the
// activities above it closed.
_r.RunMethod2("addFlags",BA.NumberToString(Intent.FLAG_ACTIVITY_CLEAR_TOP),"java.lang.int");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
}
