/*
 * Acts as the app's process-level background service: on first creation it builds the shared BA,
 * runs the main module's process-global setup, and then raises service_create, which initializes
 * the shared file provider. A broadcast receiver and the start callbacks route start requests
 * through ServiceHelper.StarterHelper into handleStart, which raises service_start. The static
 * gallery helpers register downloaded files with the media scanner, using a broadcast on SDK 18
 * and below and MediaScannerConnection.scanFile on newer versions. _provider must be created by
 * _process_globals before service_create runs, or _service_create fails on a null reference.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

public class starter extends Service {

    /**
     * Forwards any broadcast it receives to the starter service, packing the original intent into
     * the "b4a_internal_intent" extra when it is not null.
     */
    public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
        }

    }

    /**
     * Points to the latest created instance; each onCreate overwrites it.
     */
    static starter mostCurrent;
    /**
     * Shared by the gallery helper for the provider's shared folder; it is created in
     * _process_globals and initialized in _service_create.
     */
    public static fileprovider _provider = null;
    public static BA processBA;
    private ServiceHelper _service;
    public Common __c = null;
    public main _main = null;
    public tuphanlib _tuphanlib = null;
    public activity_temp _activity_temp = null;
    public clipboard_checker _clipboard_checker = null;
    public act_downloaditemvideo _act_downloaditemvideo = null;
    public check_input _check_input = null;
    public act_list_recordings _act_list_recordings = null;
    public download_background _download_background = null;
    public chuyendoi_m3u8 _chuyendoi_m3u8 = null;
    public downloadservice _downloadservice = null;
    public httputils2service_download _httputils2service_download = null;
    public statemanager _statemanager = null;
    public httputils2service _httputils2service = null;

    public static Class<?> getObject() {
        return starter.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so this block runs once per process even if the service is created
        // again.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs initializeProcessGlobals on the main class, found by the package name plus
                // ".main". Any failure is rethrown unchecked, so service creation aborts.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }

        // A fresh ServiceHelper is created, and processBA is pointed at this instance, each time
        // the service is created.
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.audio.sing.video.downloader.forsmule.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Raising service_create runs _service_create, which initializes _provider.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.runWaitForLayouts();
    }

    @Override
    public void onStart(android.content.Intent intent, int startId) {
        // Forwards legacy start calls with zero flags and id, so both entry points share one start
        // path.
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // When the helper accepts the start, it runs the handleStart runnable itself. Otherwise
        // start handling is queued until layouts are ready.
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
            ;
        else {
            // The deferred path raises service_create again before handling the start, then
            // removes its own wait entry.
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // a new start request arrives.
        return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }

    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        // service_start is looked up in the subs map. When it is absent nothing is raised, and
        // when it is present the argument count decides whether the start intent is passed.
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
        // Only logs; service_destroy is not raised here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    public static boolean _application_error(anywheresoftware.b4a.objects.B4AException _error,
                                             String _stacktrace) throws Exception {
        // Always returns true, whatever the error.
        return true;
    }

    public static String _process_globals() throws Exception {
        // Creates the provider object that _service_create later initializes; it must run first.
        _provider = new fileprovider();
        return "";
    }

    public static Object _scancompleted_event(String _methodname, Object[] _args) throws Exception {
        // Handles the ScanCompleted events created by the gallery helpers; it ignores the path and
        // URI in _args and returns Null.
        return anywheresoftware.b4a.keywords.Common.Null;
    }

    public static String _service_create() throws Exception {
        // Initializes the provider with the process BA, so _process_globals must already have
        // assigned _provider.
        _provider._initialize(processBA);
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    public static String _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception {
        return "";
    }

    public static String _service_taskremoved() throws Exception {
        return "";
    }

    // Asks the media scanner to index a file from the app's download folder.
    public static String _them_vao_gallery(String _link) throws Exception {
        // Joins the app's download folder with the file name, for example a folder plus "song.m4a"
        // gives that folder's "song.m4a" path.
        String _path = anywheresoftware.b4a.keywords.Common.File.Combine(main._fulllinkfolder_app, _link);
        // SDK 18 and below use the MEDIA_SCANNER_SCAN_FILE broadcast with a file URI. Newer
        // versions call MediaScannerConnection.scanFile through reflection.
        if (Phone.getSdkVersion() <= 18) {
            IntentWrapper _in = new IntentWrapper();
            _in.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE", "file://" + _path);
            Phone.SendBroadcastIntent(_in.getObject());
        } else {
            JavaObject _ctxt = new JavaObject();
            _ctxt.InitializeContext(processBA);
            JavaObject _scan = new JavaObject();
            _scan.InitializeStatic("android.media.MediaScannerConnection");
            // Wraps OnScanCompletedListener as a "ScanCompleted" event on processBA, which
            // _scancompleted_event receives.
            Object _onscancompleted = _scan.CreateEventFromUI(processBA, "android.media.MediaScannerConnection.OnScanCompletedListener", "ScanCompleted", anywheresoftware.b4a.keywords.Common.Null);
            // scanFile receives the context, a one-element path array, a one-element mime-type
            // array and the listener.
            _scan.RunMethod("scanFile", new Object[]{_ctxt.getObject(), new String[]{_path}, new String[]{BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)}, _onscancompleted});
        }
        return "";
    }

    // Asks the media scanner to index a file from the provider's shared folder.
    public static String _them_vao_gallery_tu_bo_nho_trong(String _link) throws Exception {
        // Differs from _them_vao_gallery only in its base folder, the provider's shared folder, so
        // the helper must have been initialized first.
        String _path = anywheresoftware.b4a.keywords.Common.File.Combine(_provider._sharedfolder, _link);
        if (Phone.getSdkVersion() <= 18) {
            IntentWrapper _in = new IntentWrapper();
            _in.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE", "file://" + _path);
            Phone.SendBroadcastIntent(_in.getObject());
        } else {
            JavaObject _ctxt = new JavaObject();
            _ctxt.InitializeContext(processBA);
            JavaObject _scan = new JavaObject();
            _scan.InitializeStatic("android.media.MediaScannerConnection");
            Object _onscancompleted = _scan.CreateEventFromUI(processBA, "android.media.MediaScannerConnection.OnScanCompletedListener", "ScanCompleted", anywheresoftware.b4a.keywords.Common.Null);
            _scan.RunMethod("scanFile", new Object[]{_ctxt.getObject(), new String[]{_path}, new String[]{BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)}, _onscancompleted});
        }
        return "";
    }
}
