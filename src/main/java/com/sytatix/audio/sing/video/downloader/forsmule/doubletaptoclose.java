package com.sytatix.audio.sing.video.downloader.forsmule;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * "Press Back again to exit": the first tap shows the message as a toast; a second tap within
 * two seconds finishes the activity of the module that made this object and returns True.
 */
public class doubletaptoclose extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.doubletaptoclose");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", doubletaptoclose.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public String _message = "";
    public long _lasttap = 0L;
    public long _interval = 0L;
    public main _main = null;
    public tuphanlib _tuphanlib = null;
    public activity_temp _activity_temp = null;
    public clipboard_checker _clipboard_checker = null;
    public act_downloaditemvideo _act_downloaditemvideo = null;
    public check_input _check_input = null;
    public starter _starter = null;
    public act_list_recordings _act_list_recordings = null;
    public download_background _download_background = null;
    public chuyendoi_m3u8 _chuyendoi_m3u8 = null;
    public downloadservice _downloadservice = null;
    public httputils2service_download _httputils2service_download = null;
    public statemanager _statemanager = null;
    public httputils2service _httputils2service = null;

    public String _class_globals() throws Exception {
        _message = "";
        _lasttap = 0L;
        _interval = 2000L;
        return "";
    }

    public String _initialize(BA _ba, String _msg) throws Exception {
        innerInitialize(_ba);
        _message = _msg;
        return "";
    }

    public boolean _taptoclose() throws Exception {
        long now = DateTime.getNow();
        if (_lasttap > 0 && now - _lasttap <= _interval) {
            _lasttap = 0L;
            // The activity of the module that made this object.
            BA activityba = ba.getActivityBA();
            if (activityba != null && activityba.activity != null)
                activityba.activity.finish();
            return true;
        }
        _lasttap = now;
        Common.ToastMessageShow(BA.ObjectToCharSequence(_message), false);
        return false;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
