/*
 * Runs downloadservice's file jobs over a client that does not follow redirects. _submitjob builds
 * a GET for the job's URL after siteUrl, stores the Call in the job and enqueues it. The callback
 * runs on a worker thread. Every outcome (bad URL, network failure, redirect, error status or a
 * saved body) ends in finish. finish posts to the main thread, where the job's fields are set and
 * downloadservice.jobDone runs. save posts progress the same way. _canceljob marks the job and
 * cancels its call.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs httpjob_download jobs: the body streams on a worker thread into a temp file in
 * File.DirInternalCache, with progress reported to downloadservice on the main thread. Redirects
 * are not followed: a 3xx answer ends the job with the resolved Location in _errormessage.
 */
public class httputils2service_download {
    public static OkHttpClient _hc = null;
    /** Least time between two progress reports, in ms. */
    static final long PROGRESS_INTERVAL = 100;

    public static String _process_globals() throws Exception {
        client();
        return "";
    }

    public static synchronized OkHttpClient client() {
        if (_hc == null) {
            // Redirects are turned off so that a 3xx answer reaches onResponse and can be handed
            // back to the caller.
            _hc = new OkHttpClient.Builder().followRedirects(false).followSslRedirects(false)
                    .dispatcher(new Dispatcher(httputils2service.daemonPool("download"))).build();
        }
        return _hc;
    }

    public static void _submitjob(final httpjob_download _job) {
        Request req;
        try {
            req = new Request.Builder().url(httputils2service.siteUrl(_job._jobname)).build();
        } catch (Exception e) {
            // An unparsable URL still ends the job through jobDone, with the exception text as the
            // message.
            finish(_job, false, false, e.toString());
            return;
        }
        Call call = client().newCall(req);
        // The Call is stored before enqueue so that _canceljob can reach it as soon as the request
        // is queued.
        _job._call = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(_job, false, false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (response.isRedirect()) {
                        String loc = response.header("Location", "");
                        HttpUrl to = response.request().url().resolve(loc);
                        finish(_job, false, true, to == null ? loc : to.toString());
                    } else if (!response.isSuccessful()) {
                        // The message carries the status code and reason phrase, e.g. "404 Not
                        // Found".
                        finish(_job, false, false, response.code() + " " + response.message());
                    } else {
                        save(_job, body);
                        // finish runs only after save returns normally. An exception from save
                        // lands in the catch below.
                        finish(_job, true, false, "");
                    }
                } catch (IOException e) {
                    finish(_job, false, false, e.toString());
                }
            }
        });
    }

    /** Stops a running job; nothing is raised for it afterwards. */
    public static void _canceljob(httpjob_download _job) {
        // The flag is set before cancel(). A body already streaming then stops at its next chunk,
        // and jobDone treats the job as no longer running.
        _job._cancelled = true;
        Call c = _job._call;
        if (c != null) c.cancel();
    }

    private static void save(httpjob_download job, ResponseBody body) throws IOException {
        long total = body.contentLength();
        // _tempfile is assigned before anything is written, so _release can delete a file even
        // when the download ends early.
        job._tempfile = java.io.File.createTempFile("download", ".tmp", new java.io.File(File.getDirInternalCache()));
        // reported starts at -1, so the last chunk is always reported unless it was already
        // reported.
        long done = 0, last = 0, reported = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(job._tempfile)) {
            int n;
            while ((n = in.read(buf)) > 0) {
                if (job._cancelled) throw new IOException("cancelled");
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                // last starts at 0, so the first chunk is reported at once. After that there is at
                // most one report per PROGRESS_INTERVAL.
                if (now - last >= PROGRESS_INTERVAL) {
                    last = now;
                    reported = done;
                    progress(job, done, total);
                }
            }
        } catch (IOException e) {
            // The partial file is deleted before the error propagates to the failure path.
            job._tempfile.delete();
            throw e;
        }
        // With an unknown length the final report uses done as the total, e.g. 5000 bytes read
        // gives (5000, 5000).
        if (reported != done) progress(job, done, total < 0 ? done : total);
    }

    private static void progress(final httpjob_download job, final long done, final long total) {
        // The report is posted because downloadservice's job map is only used on the main thread.
        BA.handler.post(() -> downloadservice.progress(job, done, total));
    }

    private static void finish(final httpjob_download job, final boolean success, final boolean redirect, final String message) {
        BA.handler.post(() -> {
            job._success = success;
            job._redirect = redirect;
            job._errormessage = message;
            downloadservice.jobDone(job);
        });
    }
}
