/*
 * Watches the system clipboard from an Android service and, when copied text yields a link that
 * tuphanlib accepts and that does not contain this app's package name, starts the main activity
 * with that link. On the first onCreate in a process, the B4A runtime is built in the shared
 * static processBA. service_create then registers a clipboard listener through JavaObject, and
 * each ClipChanged event it raises runs the resumable _clipchanged_event. The static _enable flag
 * gates that handler: it starts false in _process_globals and is cleared after each dispatched
 * link. service_destroy unregisters the same _clipboardlistener instance through _cjo.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.util.BClipboard;

public class clipboard_checker extends Service{
    /**
     * Forwards any broadcast to this service, attaching the received intent as the
     * "b4a_internal_intent" extra so the original broadcast travels with the start request.
     */
    public static class clipboard_checker_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (clipboard_checker) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, clipboard_checker.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy; the clipboard state machine reaches _tuphanlib and
     * _main through it, so clipboard events depend on a live service.
     */
    static clipboard_checker mostCurrent;
	/**
	 * Static so it outlives one service instance; the null check in onCreate keeps runtime setup
	 * to once per process.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return clipboard_checker.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.clipboard_checker");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Process globals are initialized by reflection on the main class; any failure
                // aborts service creation as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.audio.sing.video.downloader.forsmule.clipboard_checker", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // When this returns false, service_create is not raised here; the only other place that
        // raises it is the deferred runnable in onStartCommand.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (clipboard_checker) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older start callback is routed through onStartCommand with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // If the starter helper accepts the runnable, it runs handleStart itself; otherwise
        // service_create and handleStart are queued in that order behind a wait-for-layout step,
        // which is removed once they finish.
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (clipboard_checker) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service just to redeliver a
		// start after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (clipboard_checker) Start **");
        // service_start is raised only if such a sub was loaded; if that sub takes a parameter, it
        // receives the start intent wrapped by the starter helper.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (clipboard_checker) Destroy **");
        // service_destroy runs first, while processBA.service and mostCurrent are still set, and
        // removes the clipboard listener.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
public static anywheresoftware.b4j.object.JavaObject _cjo = null;
/**
 * Keeps the listener proxy so service_destroy can remove exactly the instance that was added.
 */
public static Object _clipboardlistener = null;
public static boolean _enable = false;
public com.sytatix.audio.sing.video.downloader.forsmule.main _main = null;
public com.sytatix.audio.sing.video.downloader.forsmule.tuphanlib _tuphanlib = null;
public com.sytatix.audio.sing.video.downloader.forsmule.activity_temp _activity_temp = null;
public com.sytatix.audio.sing.video.downloader.forsmule.act_downloaditemvideo _act_downloaditemvideo = null;
public com.sytatix.audio.sing.video.downloader.forsmule.check_input _check_input = null;
public com.sytatix.audio.sing.video.downloader.forsmule.starter _starter = null;
public com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings _act_list_recordings = null;
public com.sytatix.audio.sing.video.downloader.forsmule.download_background _download_background = null;
public com.sytatix.audio.sing.video.downloader.forsmule.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public com.sytatix.audio.sing.video.downloader.forsmule.downloadservice _downloadservice = null;
public com.sytatix.audio.sing.video.downloader.forsmule.httputils2service_download _httputils2service_download = null;
public com.sytatix.audio.sing.video.downloader.forsmule.statemanager _statemanager = null;
public com.sytatix.audio.sing.video.downloader.forsmule.httputils2service _httputils2service = null;
/**
 * Called through the listener proxy with the interface method name and arguments; each call starts
 * a fresh state machine on processBA with a null parent.
 */
public static void _clipchanged_event(String _methodname,Object[] _args) throws Exception{
ResumableSub_ClipChanged_Event rsub = new ResumableSub_ClipChanged_Event(null,_methodname,_args);
rsub.resume(processBA, null);
}
/**
 * Trace: 0→1; if _enable is false, 1→14→-1 and the handler ends. Otherwise 3→4→6 reads and checks
 * the clipboard inside a region whose errors go to state 12, then 7 decides. A match goes to 9,
 * which dispatches the link, sleeps, and later resumes at 15→10→13→14→-1.
 */
public static class ResumableSub_ClipChanged_Event extends BA.ResumableSub {
public ResumableSub_ClipChanged_Event(com.sytatix.audio.sing.video.downloader.forsmule.clipboard_checker parent,String _methodname,Object[] _args) {
this.parent = parent;
this._methodname = _methodname;
this._args = _args;
}
com.sytatix.audio.sing.video.downloader.forsmule.clipboard_checker parent;
String _methodname;
Object[] _args;
String _urlhientai = "";
BClipboard _cb = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// State machine: execution continues here with state 15 after Sleep
while (true) {
try {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
break;
case 1:
this.state = 14;
if (_enable==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}
break;
case 3:
this.state = 4;
break;
case 4:
this.state = 13;
this.catchState = 12;
this.state = 6;
break;
case 6:
this.state = 7;
this.catchState = 12;
_urlhientai = "";
_cb = new BClipboard();
// The raw clipboard text passes through two tuphanlib calls, and their result is the candidate
// link.
_urlhientai = mostCurrent._tuphanlib._xuat_url(processBA,mostCurrent._tuphanlib._xuat_url_tu_text(processBA,BClipboard.getText(processBA)));
break;
case 7:
this.state = 10;
// Only react to a Smule link that was not copied by this app itself
if (mostCurrent._tuphanlib._check_smule_url(processBA,_urlhientai) && BClipboard.getText(processBA).contains(anywheresoftware.b4a.keywords.Common.Application.getPackageName())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}
break;
case 9:
this.state = 10;
// Cleared before the activity is started, so clipboard changes after this one are ignored until
// other code sets the flag again.
_enable = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("79175049","Da tim thay pinterest url la: "+_urlhientai,0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
// The mode and link are stored in main's fields so the started activity can read where the request
// came from.
mostCurrent._main._chedo = "clipboard";
mostCurrent._main._current_url = _urlhientai;
// Sleep returns control to the message loop; the next resume call enters at state 15.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (10));
this.state = 15;
return;
case 10:
this.state = 13;
break;
case 12:
this.state = 13;
this.catchState = 0;
break;
case 13:
this.state = 14;
this.catchState = 0;
break;
case 14:
this.state = -1;
break;
case 15:
this.state = 10;
break;
default:
break;
}
}
catch (Exception e) {
// A catchState of 0 means the failure happened outside the protected region, so it propagates;
// otherwise the state jumps to the handler and the exception is recorded.
if (catchState == 0)
throw e;
else {
state = catchState;
processBA.setLastException(e);
}
}
}
}
}
/**
 * Requires _process_globals to have created _r and _cjo first. _cjo is repointed from the Context
 * to the ClipboardManager, and the proxy it creates turns primary-clip changes into ClipChanged
 * events.
 */
public static String _khoitaotientrinhdocclipboard() throws Exception{
_cjo.setObject(_r.GetContext(processBA));
_cjo.setObject(_cjo.RunMethod("getSystemService",new Object[]{(Object)("clipboard")}));
_clipboardlistener = _cjo.CreateEvent(processBA,"android.content.ClipboardManager.OnPrimaryClipChangedListener","ClipChanged",anywheresoftware.b4a.keywords.Common.False);
_cjo.RunMethod("addPrimaryClipChangedListener",new Object[]{_clipboardlistener});
return "";
}
/**
 * Returns the text from the first _chuoidau up to the next _chuoicuoi after it, with _chuoidau
 * removed: ("a[x]b","[","]") gives substring(1,3)="[x", then "x". A missing start or end marker
 * makes substring throw, which yields "".
 */
public static String _lay_chuoi_giua(String _chuoikiemtra,String _chuoidau,String _chuoicuoi) throws Exception{
String _tmp1 = "";
try {
_tmp1 = _chuoikiemtra.substring(_chuoikiemtra.indexOf(_chuoidau),_chuoikiemtra.indexOf(_chuoicuoi,_chuoikiemtra.indexOf(_chuoidau))).replace(_chuoidau,"");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_tmp1 = ""; }
return _tmp1;
}
public static String _process_globals() throws Exception{
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_cjo = new anywheresoftware.b4j.object.JavaObject();
_clipboardlistener = new Object();
// With _enable false, the ClipChanged handler exits at its first check until other code sets the
// flag.
_enable = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String _service_create() throws Exception{
_khoitaotientrinhdocclipboard();
return "";
}
public static String _service_destroy() throws Exception{
_cjo.RunMethod("removePrimaryClipChangedListener",new Object[]{_clipboardlistener});
return "";
}
}
