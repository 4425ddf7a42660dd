package com.sytatix.audio.sing.video.downloader.forsmule;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One file download run by httputils2service_download. The body is kept in a temp file until
 * _release. A redirect answer ends the job with _redirect set and the new URL in _errormessage.
 */
public class httpjob_download extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _tag = null;
    boolean _redirect = false;
    volatile boolean _cancelled = false;
    volatile okhttp3.Call _call = null;
    java.io.File _tempfile = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.httpjob_download");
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
        _errormessage = "";
        _tag = null;
        return "";
    }

    /** _name is the URL to fetch. */
    public String _initialize(BA _ba, String _name) throws Exception {
        innerInitialize(_ba);
        _jobname = _name;
        return "";
    }

    /** A new stream over the downloaded file each time it is called. */
    public File.InputStreamWrapper _getinputstream() throws Exception {
        return (File.InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(), new FileInputStream(_tempfile));
    }

    /** Deletes the downloaded temp file. */
    public String _release() throws Exception {
        if (_tempfile != null) _tempfile.delete();
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
