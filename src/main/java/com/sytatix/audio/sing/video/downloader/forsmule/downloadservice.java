package com.sytatix.audio.sing.video.downloader.forsmule;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.util.HashMap;

/**
 * Service that runs file downloads for other modules. StartDownload(_downloaddata) fetches url and
 * raises on Target: "<EventName>_Progress(done, total)", then "<EventName>_Complete(job)", or
 * "<EventName>_CompleteRedirect(job)" with the new URL in job._errormessage when the server answers
 * a redirect. CancelDownload(url) stops a running download; nothing is raised for it afterwards.
 * The subs are static and also work before the service itself has been created.
 */
public class downloadservice extends Service {
    /** What to download and whom to tell. */
    public static class _downloaddata {
        public boolean IsInitialized;
        public String url;
        public Object Target;
        public String EventName;
        public anywheresoftware.b4a.objects.collections.Map datavao;

        public void Initialize() {
            IsInitialized = true;
            url = "";
            Target = new Object();
            EventName = "";
            datavao = new anywheresoftware.b4a.objects.collections.Map();
        }

        @Override
        public String toString() {
            return "[url=" + url + ", EventName=" + EventName + "]";
        }
    }

    static downloadservice mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
    public anywheresoftware.b4a.keywords.Common __c = null;
    /** Running jobs by URL. Only touched on the main thread. */
    public static HashMap<String, httpjob_download> _jobs = null;

    public static Class<?> getObject() {
        return downloadservice.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.downloadservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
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
            processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.audio.sing.video.downloader.forsmule.downloadservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (downloadservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
            ;
        else {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (downloadservice) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
        return Service.START_NOT_STICKY;
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (downloadservice) Start **");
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
        BA.LogInfo("** Service (downloadservice) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public android.os.IBinder onBind(Intent intent) {
        return null;
    }

    public static String _process_globals() throws Exception {
        _jobs = new HashMap<>();
        return "";
    }

    public static String _service_create() throws Exception {
        return "";
    }

    public static String _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception {
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    private static HashMap<String, httpjob_download> jobs() {
        if (_jobs == null) _jobs = new HashMap<>();
        return _jobs;
    }

    /** Starts downloading _dd.url unless a download of that URL is already running. */
    public static String _startdownload(_downloaddata _dd) throws Exception {
        if (jobs().containsKey(_dd.url)) return "";
        httpjob_download j = new httpjob_download();
        j._initialize(processBA != null ? processBA : httputils2service.targetBA(_dd.Target), _dd.url);
        j._tag = _dd;
        jobs().put(_dd.url, j);
        httputils2service_download._submitjob(j);
        return "";
    }

    public static String _canceldownload(String _url) throws Exception {
        httpjob_download j = jobs().remove(_url);
        if (j != null) {
            httputils2service_download._canceljob(j);
            j._release();
        }
        return "";
    }

    private static boolean running(httpjob_download job) {
        return !job._cancelled && jobs().get(job._jobname) == job;
    }

    private static BA targetBA(httpjob_download job) {
        return httputils2service.targetBA(((_downloaddata) job._tag).Target);
    }

    private static String event(httpjob_download job, String name) {
        return ((_downloaddata) job._tag).EventName.toLowerCase(BA.cul) + name;
    }

    /** Main thread: bytes received so far and the total (-1 when the server sends no length). */
    static void progress(httpjob_download job, long done, long total) {
        BA ba = targetBA(job);
        if (running(job) && ba != null) ba.raiseEvent(job, event(job, "_progress"), done, total);
    }

    /** Main thread: the job ended (success, failure or redirect). */
    static void jobDone(httpjob_download job) {
        if (!running(job)) {
            try {
                job._release();
            } catch (Exception e) {
                // nothing to free
            }
            return;
        }
        jobs().remove(job._jobname);
        BA ba = targetBA(job);
        // Kept for a paused activity until it resumes, like CallSubDelayed.
        if (ba != null)
            ba.raiseEventFromDifferentThread(job, null, 0, event(job, job._redirect ? "_completeredirect" : "_complete"), false, new Object[]{job});
    }
}
