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
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _message = "";
    public long _lasttap = 0L;
    public long _interval = 0L;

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
