package com.sytatix.audio.sing.video.downloader.forsmule;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A side drawer on a parent view: a centre panel filling the parent, a dark shade over it while
 * the drawer is open (a tap on it closes the drawer) and a left panel that slides in from the
 * left edge (it sits at -width when closed and at 0 when open).
 */
public class b4xdrawer extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.b4xdrawer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public ViewGroup _mbase = null;
    public PanelWrapper _mcenterpanel = null;
    public PanelWrapper _mdarkpanel = null;
    public PanelWrapper _mleftpanel = null;
    public int _mleftwidth = 0;
    public boolean _mleftopen = false;

    public String _class_globals() throws Exception {
        _mbase = null;
        _mcenterpanel = new PanelWrapper();
        _mdarkpanel = new PanelWrapper();
        _mleftpanel = new PanelWrapper();
        _mleftwidth = 0;
        _mleftopen = false;
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname, B4XViewWrapper _parent, int _leftwidth) throws Exception {
        innerInitialize(_ba);
        _mbase = (ViewGroup) _parent.getObject();
        _mleftwidth = _leftwidth;
        int w = _sizeof(_mbase, true), h = _sizeof(_mbase, false);
        _mcenterpanel.Initialize(ba, "");
        _mbase.addView((View) _mcenterpanel.getObject(), new BALayout.LayoutParams(0, 0, w, h));
        _mdarkpanel.Initialize(ba, "");
        _mdarkpanel.setColor(Colors.ARGB(100, 0, 0, 0));
        _mdarkpanel.setVisible(false);
        _mbase.addView((View) _mdarkpanel.getObject(), new BALayout.LayoutParams(0, 0, w, h));
        ((View) _mdarkpanel.getObject()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    _setleftopen(false);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        _mleftpanel.Initialize(ba, "");
        _mbase.addView((View) _mleftpanel.getObject(), new BALayout.LayoutParams(-_mleftwidth, 0, _mleftwidth, h));
        // The left panel takes the touches that fall on it, so they do not reach the centre.
        ((View) _mleftpanel.getObject()).setClickable(true);
        _mleftopen = false;
        return "";
    }

    /** Laid-out size of the parent, else its layout params, else the screen. */
    public int _sizeof(View _v, boolean _width) {
        int s = _width ? _v.getWidth() : _v.getHeight();
        if (s > 0)
            return s;
        ViewGroup.LayoutParams lp = _v.getLayoutParams();
        if (lp != null && (_width ? lp.width : lp.height) > 0)
            return _width ? lp.width : lp.height;
        android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        return _width ? dm.widthPixels : dm.heightPixels;
    }

    public B4XViewWrapper _getcenterpanel() throws Exception {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mcenterpanel.getObject());
    }

    public B4XViewWrapper _getleftpanel() throws Exception {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mleftpanel.getObject());
    }

    public boolean _getleftopen() throws Exception {
        return _mleftopen;
    }

    /** Opens or closes the drawer by moving the left panel; the shade shows while it is open. */
    public String _setleftopen(boolean _b) throws Exception {
        if (_b == _mleftopen)
            return "";
        _mleftopen = _b;
        _mleftpanel.setLeft(_b ? 0 : -_mleftwidth);
        _mdarkpanel.setVisible(_b);
        if (_b) {
            _mdarkpanel.BringToFront();
            _mleftpanel.BringToFront();
        }
        return "";
    }

    /** Fits the panels to a new parent size. */
    public String _resize(int _width, int _height) throws Exception {
        _mcenterpanel.SetLayout(0, 0, _width, _height);
        _mdarkpanel.SetLayout(0, 0, _width, _height);
        _mleftpanel.SetLayout(_mleftopen ? 0 : -_mleftwidth, 0, _mleftwidth, _height);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
