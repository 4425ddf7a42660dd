package com.sytatix.audio.sing.video.downloader.forsmule;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A vertical scrolling list of item panels, each with a value, placed by the designer (the base
 * panel holds a ScrollView). Events raised on the callback module: <event>_itemclick(index,
 * value), <event>_reachend, <event>_visiblerangechanged(first, last) and
 * <event>_scrollchanged(offset).
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Object _mcallback = null;
    public String _meventname = "";
    public View _mbase = null;
    public ScrollView _sv = null;
    public BALayout _content = null;
    public ArrayList<View> _items = null;
    public ArrayList<Object> _values = null;
    public ArrayList<Integer> _tops = null;
    public int _totalheight = 0;
    public int _dividersize = 0;
    /** Set by the callers while a page is loading; no reach-end event is raised meanwhile. */
    public boolean _dangnap = false;
    public int _defaulttextbackgroundcolor = 0;
    public int _defaulttextcolor = 0;
    public int _firstvisible = -1;
    public int _lastvisible = -1;
    /** The list size when reach-end was last raised: raised once per size. */
    public int _reachendsize = -1;
    public boolean _checkposted = false;

    public String _class_globals() throws Exception {
        _mcallback = null;
        _meventname = "";
        _mbase = null;
        _items = new ArrayList<View>();
        _values = new ArrayList<Object>();
        _tops = new ArrayList<Integer>();
        _totalheight = 0;
        _dividersize = Common.DipToCurrent(2);
        _dangnap = false;
        _defaulttextbackgroundcolor = Colors.White;
        _defaulttextcolor = Colors.Black;
        _firstvisible = -1;
        _lastvisible = -1;
        _reachendsize = -1;
        _checkposted = false;
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        innerInitialize(_ba);
        _mcallback = _callback;
        _meventname = _eventname.toLowerCase(BA.cul);
        // The content panel reports the height of its items so that the ScrollView can scroll.
        _content = new BALayout(ba.context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(getMeasuredWidth(), _totalheight);
            }
        };
        _sv = new ScrollView(ba.context);
        _sv.setFillViewport(true);
        _sv.addView(_content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        _sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int x, int y, int oldx, int oldy) {
                if (y == oldy)
                    return;
                _raise("scrollchanged", y);
                _checkvisible();
            }
        });
        return "";
    }

    /** Called by the layout loader: the list fills the designer's base panel and follows its size. */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        final ViewGroup base = (ViewGroup) _base;
        _mbase = base;
        base.addView(_sv, new BALayout.LayoutParams(0, 0, _sizeof(base, true), _sizeof(base, false)));
        base.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                final int w = r - l, h = b - t;
                if (w == _sv.getWidth() && h == _sv.getHeight())
                    return;
                // Resizing during a layout pass is posted to the next pass.
                BA.handler.post(new Runnable() {
                    public void run() {
                        _sv.setLayoutParams(new BALayout.LayoutParams(0, 0, w, h));
                        _postcheck();
                    }
                });
            }
        });
        return "";
    }

    /** Width (or height) of a view: its laid-out size, else its layout params, else the screen. */
    public int _sizeof(View _v, boolean _width) {
        int s = _width ? _v.getWidth() : _v.getHeight();
        if (s > 0)
            return s;
        ViewGroup.LayoutParams lp = _v.getLayoutParams();
        if (lp != null) {
            s = _width ? lp.width : lp.height;
            if (s > 0)
                return s;
        }
        android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        return _width ? dm.widthPixels : dm.heightPixels;
    }

    public String _add(B4XViewWrapper _pnl, Object _value) throws Exception {
        View v = (View) _pnl.getObject();
        int h = 0;
        int w = 0;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            w = lp.width;
            h = lp.height;
        }
        if (h <= 0)
            h = v.getHeight() > 0 ? v.getHeight() : Common.DipToCurrent(60);
        if (w <= 0)
            w = _sizeof(_mbase, true);
        _additem(v, w, h, _value);
        return "";
    }

    public String _addtextitem(Object _text, Object _value) throws Exception {
        TextView tv = new TextView(ba.context);
        tv.setText(BA.ObjectToCharSequence(_text));
        tv.setTextColor(_defaulttextcolor);
        tv.setTextSize(16);
        tv.setBackgroundColor(_defaulttextbackgroundcolor);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        int pad = Common.DipToCurrent(10);
        tv.setPadding(pad, pad, pad, pad);
        int w = _sizeof(_mbase, true);
        tv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = Math.max(tv.getMeasuredHeight(), Common.DipToCurrent(50));
        _additem(tv, w, h, _value);
        return "";
    }

    /** Places the view under the last item; a click on it (or on a part that does not handle clicks) raises itemclick. */
    public void _additem(final View _v, int _w, int _h, Object _value) {
        if (_v.getParent() != null)
            ((ViewGroup) _v.getParent()).removeView(_v);
        int top = _totalheight;
        _items.add(_v);
        _values.add(_value);
        _tops.add(top);
        _content.addView(_v, new BALayout.LayoutParams(0, top, _w, _h));
        _totalheight = top + _h + _dividersize;
        _v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = _items.indexOf(_v);
                if (i >= 0)
                    _raise("itemclick", i, _values.get(i));
            }
        });
        _content.requestLayout();
        _postcheck();
    }

    public String _clear() throws Exception {
        _content.removeAllViews();
        _items.clear();
        _values.clear();
        _tops.clear();
        _totalheight = 0;
        _firstvisible = -1;
        _lastvisible = -1;
        _reachendsize = -1;
        _sv.scrollTo(0, 0);
        _content.requestLayout();
        return "";
    }

    public int _getsize() throws Exception {
        return _items.size();
    }

    public Object _getvalue(int _index) throws Exception {
        return _values.get(_index);
    }

    public B4XViewWrapper _getpanel(int _index) throws Exception {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _items.get(_index));
    }

    /** The index of the item that holds the view (the item itself or any view inside it), -1 if none. */
    public int _getitemfromview(B4XViewWrapper _v) throws Exception {
        Object o = _v.getObject();
        while (o instanceof View && ((View) o).getParent() != _content)
            o = ((View) o).getParent();
        return o instanceof View ? _items.indexOf(o) : -1;
    }

    public String _jumptoitem(int _index) throws Exception {
        // ScrollView keeps the offset within the laid-out content.
        if (_index >= 0 && _index < _tops.size())
            _sv.scrollTo(0, _tops.get(_index));
        _postcheck();
        return "";
    }

    public B4XViewWrapper _asview() throws Exception {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mbase);
    }

    /** Runs _checkvisible once after the current message (many adds in a row give one check). */
    public void _postcheck() {
        if (_checkposted)
            return;
        _checkposted = true;
        BA.handler.post(new Runnable() {
            public void run() {
                _checkposted = false;
                _checkvisible();
            }
        });
    }

    /**
     * Raises visiblerangechanged when the visible items changed, and reachend when the bottom of
     * the list is in view (also when the items do not fill the view) and no page is loading.
     */
    public void _checkvisible() {
        int n = _items.size();
        int offset = _sv.getScrollY();
        int viewh = _sizeof(_sv, false);
        if (n > 0) {
            int first = 0;
            while (first < n - 1 && _tops.get(first + 1) <= offset)
                first++;
            int last = first;
            while (last < n - 1 && _tops.get(last + 1) < offset + viewh)
                last++;
            if (first != _firstvisible || last != _lastvisible) {
                _firstvisible = first;
                _lastvisible = last;
                _raise("visiblerangechanged", first, last);
            }
        }
        if (n > 0 && offset + viewh >= _totalheight - _dividersize - 1 && !_dangnap && _reachendsize != n) {
            _reachendsize = n;
            _raise("reachend");
        }
    }

    /** Calls <event>_<name> on the callback module (nothing happens when it has no such sub). */
    public void _raise(String _name, Object... _args) {
        String sub = _meventname + "_" + _name;
        if (_args.length == 0)
            Common.CallSubNew(ba, _mcallback, sub);
        else if (_args.length == 1)
            Common.CallSubNew2(ba, _mcallback, sub, _args[0]);
        else
            Common.CallSubNew3(ba, _mcallback, sub, _args[0], _args[1]);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
