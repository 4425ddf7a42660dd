package com.sytatix.audio.sing.video.downloader.forsmule;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * One HTTP GET. _download prepares the request and submits it on the next main-thread message, so
 * headers set through _getrequest() right after still apply. The finished job is raised as
 * "jobdone" (sender = this job) on the target.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public String _jobname = "";
    public boolean _success = false;
    public Object _target = null;
    String _url = "";
    byte[] _data = null;
    private HttpRequest _req = null;

    /** The request of a job: headers to send with it. */
    public static class HttpRequest {
        private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

        public void SetHeader(String name, String value) {
            headers.put(name, value);
        }

        okhttp3.Request build(String url) {
            okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(url);
            for (java.util.Map.Entry<String, String> h : headers.entrySet()) b.header(h.getKey(), h.getValue());
            return b.build();
        }
    }

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _jobname = "";
        _success = false;
        _target = null;
        return "";
    }

    /** _target: a class module instance, or an activity/service module's Class (getObject()). */
    public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
        innerInitialize(_ba);
        _jobname = _name;
        _target = _targetmodule;
        return "";
    }

    public String _download(String _link) throws Exception {
        _url = _link;
        _req = new HttpRequest();
        BA.handler.post(() -> httputils2service._submitjob(this));
        return "";
    }

    public HttpRequest _getrequest() throws Exception {
        return _req;
    }

    /** The answer as UTF-8 text ("" when there is none). */
    public String _getstring() throws Exception {
        return _data == null ? "" : new String(_data, StandardCharsets.UTF_8);
    }

    public String _release() throws Exception {
        _data = null;
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
