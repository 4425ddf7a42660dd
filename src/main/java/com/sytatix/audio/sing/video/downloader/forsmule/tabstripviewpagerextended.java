package com.sytatix.audio.sing.video.downloader.forsmule;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helpers for a TabStripViewPager's tab strip, reached by reflection: the tab labels are the
 * TextViews in the strip's tabsContainer.
 */
public class tabstripviewpagerextended extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.tabstripviewpagerextended");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", tabstripviewpagerextended.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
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
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return "";
    }

    /** The tab labels (TextViews) of the strip, in order. */
    public ArrayList<TextView> _getalltablabels(TabStripViewPager _tabstrip) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(_tabstrip);
        Reflection r = new Reflection();
        r.Target = jo.GetField("tabStrip");
        ViewGroup container = (ViewGroup) r.GetField("tabsContainer");
        ArrayList<TextView> res = new ArrayList<TextView>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v instanceof TextView)
                res.add((TextView) v);
        }
        return res;
    }

    /** Gives every tab an equal share of the width, with its text centred. */
    public String _centeralltabs(TabStripViewPager _tabstrip, int _width) throws Exception {
        ArrayList<TextView> tabs = _getalltablabels(_tabstrip);
        if (tabs.size() == 0)
            return "";
        int w = _width / tabs.size();
        for (TextView tv : tabs) {
            ViewGroup.LayoutParams lp = tv.getLayoutParams();
            if (lp == null)
                lp = new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.width = w;
            if (lp instanceof android.widget.LinearLayout.LayoutParams)
                ((android.widget.LinearLayout.LayoutParams) lp).weight = 0;
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
