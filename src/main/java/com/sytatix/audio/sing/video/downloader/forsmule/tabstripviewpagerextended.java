package com.sytatix.audio.sing.video.downloader.forsmule;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4j.object.JavaObject;

import java.util.ArrayList;

/**
 * Helpers for a TabStripViewPager's tab strip, reached by reflection: the tab labels are the
 * TextViews in the strip's tabsContainer.
 */
public class tabstripviewpagerextended extends B4AClass.ImplB4AClass {
    public String _initialize(BA _ba) throws Exception {
        if (ba == null)
            ba = new BA(_ba, this, null, "com.sytatix.audio.sing.video.downloader.forsmule.tabstripviewpagerextended");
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
        for (int i = 0; i < container.getChildCount(); i++)
            res.add((TextView) container.getChildAt(i));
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
            lp.width = w;
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
        }
        return "";
    }
}
