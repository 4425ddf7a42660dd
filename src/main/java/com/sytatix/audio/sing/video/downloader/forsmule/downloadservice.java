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
 * Both are called through CallSubDelayed, which starts the service first.
 */
public class downloadservice extends Service {
    /** What to download and whom to tell. */
    public static class _downloaddata {
        public String url;
        public Object Target;
        public String EventName;
        public anywheresoftware.b4a.objects.collections.Map datavao;
    }

    public static BA processBA;
    /** Running jobs by URL. Only touched on the main thread. */
    public static HashMap<String, httpjob_download> _jobs = null;

    public static Class<?> getObject() {
        return downloadservice.class;
    }

    /** Once starter has run, the service counts as started: calls queued for it by CallSubDelayed run. */
    @Override
    public void onCreate() {
        super.onCreate();
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.downloadservice");
            main.initializeProcessGlobals();
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        processBA.service = this;
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (downloadservice) Create ***");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, () -> BA.LogInfo("** Service (downloadservice) Start **"))) {
            ServiceHelper.StarterHelper.addWaitForLayout(() -> {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (downloadservice) Create **");
            });
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (downloadservice) Destroy **");
        processBA.service = null;
        processBA.setActivityPaused(true);
    }

    @Override
    public android.os.IBinder onBind(Intent intent) {
        return null;
    }

    public static String _process_globals() throws Exception {
        _jobs = new HashMap<>();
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
        j._initialize(processBA, _dd.url);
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
