package com.sytatix.audio.sing.video.downloader.forsmule;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the httpjob requests on OkHttp's worker threads and raises "jobdone" (sender = the job) on
 * the job's target on the main thread. Also holds the site setting shared by both HTTP paths.
 */
public class httputils2service {
    /** System property naming the base (scheme://host:port) that stands in for the site hosts. */
    public static final String SITE_BASE_PROPERTY = "site.base";
    public static OkHttpClient _hc = null;

    public static String _process_globals() throws Exception {
        client();
        return "";
    }

    /** One client for plain jobs (redirects followed), on daemon worker threads. */
    public static synchronized OkHttpClient client() {
        if (_hc == null) {
            _hc = new OkHttpClient.Builder().dispatcher(new Dispatcher(daemonPool("httpjob"))).build();
        }
        return _hc;
    }

    static ExecutorService daemonPool(final String name) {
        return Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * When the system property site.base is set, a URL whose host is www.smule.com or
     * apps-site.example gets that base's scheme, host and port (path and query kept);
     * e.g. https://www.smule.com/p/1_2/facebook_json -> http://127.0.0.1:8123/p/1_2/facebook_json.
     * Otherwise, or for any other host, the URL is returned unchanged.
     */
    public static String siteUrl(String url) {
        String base = System.getProperty(SITE_BASE_PROPERTY);
        if (base == null || base.trim().isEmpty() || url == null) return url;
        HttpUrl u = HttpUrl.parse(url);
        HttpUrl b = HttpUrl.parse(base.trim());
        if (u == null || b == null) return url;
        if (!u.host().equals("www.smule.com") && !u.host().equals("apps-site.example")) return url;
        return u.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build().toString();
    }

    /**
     * The BA that receives a job's events: a class module instance -> its ba; an activity
     * module (given as its Class) -> its static processBA.
     */
    public static BA targetBA(Object target) {
        try {
            if (target instanceof B4AClass.ImplB4AClass) return ((B4AClass.ImplB4AClass) target).ba;
            return (BA) ((Class<?>) target).getField("processBA").get(null);
        } catch (Exception e) {
            BA.LogError("No BA for target " + target + ": " + e);
            return null;
        }
    }

    /** Sends the job's request; the answer is kept in the job and jobdone is raised. */
    public static void _submitjob(final httpjob _job) {
        okhttp3.Request req;
        try {
            req = _job._getrequest().build(siteUrl(_job._url));
        } catch (Exception e) {
            done(_job, false, null);
            return;
        }
        client().newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(_job, false, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    byte[] data = body == null ? new byte[0] : body.bytes();
                    done(_job, response.isSuccessful(), response.isSuccessful() ? data : null);
                } catch (IOException e) {
                    done(_job, false, null);
                }
            }
        });
    }

    /** Stores the result, then raises jobdone on the main thread (kept for a paused activity until it resumes). */
    private static void done(httpjob job, boolean success, byte[] data) {
        job._success = success;
        job._data = data;
        BA ba = targetBA(job._target);
        if (ba != null) ba.raiseEventFromDifferentThread(job, null, 0, "jobdone", false, new Object[]{job});
    }
}
