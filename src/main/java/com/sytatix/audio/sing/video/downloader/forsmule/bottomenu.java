/*
 * Builds a bar of equal-width text items inside a designer base panel and tracks which one is
 * selected. _initialize stores the callback and event prefix, _designercreateview takes the base
 * panel and watches its size, and each _addmenu call adds an item to that panel. _addmenu uses the
 * base panel, so it must run after _designercreateview. _items and _position are shared by the
 * click handlers, _layoutitems and _setcolors.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * A bottom menu bar (designer custom view): icon items side by side with equal widths; the
 * selected one is drawn in the highlight colour. A tap selects the item and raises
 * <event>_selected(index) on the callback; _setposition only changes the selection.
 */
public class bottomenu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    /**
     * The BA is created once per instance, and the sub table is loaded once for all instances
     * through the static htSubs. class_globals is raised on every call, so a second _initialize
     * resets every field to its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.bottomenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Object _mcallback = null;
    public String _meventname = "";
    public ViewGroup _mbase = null;
    public ArrayList<TextView> _items = null;
    public int _position = 0;
    public int _textcolor = 0;
    public int _selectedcolor = 0;

    public String _class_globals() throws Exception {
        _mcallback = null;
        _meventname = "";
        _mbase = null;
        _items = new ArrayList<TextView>();
        _position = 0;
        _textcolor = Colors.RGB(150, 150, 150);
        _selectedcolor = Colors.White;
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        innerInitialize(_ba);
        _mcallback = _callback;
        // Click handlers append "_selected" to this lowercased prefix to name the callback sub.
        _meventname = _eventname.toLowerCase(BA.cul);
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        _mbase = (ViewGroup) _base;
        // The items are spread again whenever the bar changes size.
        _mbase.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Only a change in width or height counts, so a move at the same size does
                // nothing.
                if (r - l != or - ol || b - t != ob - ot)
                    BA.handler.post(new Runnable() {
                        public void run() {
                            _layoutitems();
                        }
                    });
            }
        });
        return "";
    }

    /** Adds an item showing the text (an icon character) in the font. */
    public String _addmenu(String _text, B4XViewWrapper.B4XFont _font) throws Exception {
        TextView tv = new TextView(ba.context);
        tv.setText(_text);
        tv.setTypeface(_font.ToNativeFont());
        tv.setTextSize(_font.getSize());
        tv.setGravity(Gravity.CENTER);
        // The index is captured when the item is added, so the third item always reports 2.
        final int index = _items.size();
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _position = index;
                _setcolors();
                // The colours change before the callback runs, so _getposition already returns the
                // new index inside <event>_selected.
                Common.CallSubNew2(ba, _mcallback, _meventname + "_selected", index);
            }
        });
        _items.add(tv);
        // These 1x1 params are placeholders, which the _layoutitems call below replaces.
        _mbase.addView(tv, new BALayout.LayoutParams(0, 0, 1, 1));
        _layoutitems();
        _setcolors();
        return "";
    }

    /** Gives every item an equal share of the bar's width and its full height. */
    public void _layoutitems() {
        // With a width of 1000 and 3 items, the lefts are 0, 333 and 666, each 333 wide. Integer
        // division leaves 1 px unused at the right.
        int n = _items.size();
        if (n == 0)
            return;
        int w = _sizeof(true), h = _sizeof(false);
        for (int i = 0; i < n; i++)
            _items.get(i).setLayoutParams(new BALayout.LayoutParams(i * w / n, 0, w / n, h));
    }

    /**
     * Uses the laid-out size first, then the layout params, and finally the screen width or a 50
     * dip height.
     */
    public int _sizeof(boolean _width) {
        int s = _width ? _mbase.getWidth() : _mbase.getHeight();
        if (s > 0)
            return s;
        ViewGroup.LayoutParams lp = _mbase.getLayoutParams();
        if (lp != null && (_width ? lp.width : lp.height) > 0)
            return _width ? lp.width : lp.height;
        return _width ? ba.context.getResources().getDisplayMetrics().widthPixels : Common.DipToCurrent(50);
    }

    /**
     * A position outside the item range leaves every item in the plain colour.
     */
    public void _setcolors() {
        for (int i = 0; i < _items.size(); i++)
            _items.get(i).setTextColor(i == _position ? _selectedcolor : _textcolor);
    }

    public int _getposition() throws Exception {
        return _position;
    }

    /**
     * Changes only the highlight. No _selected event is raised and the index is not checked.
     */
    public String _setposition(int _index) throws Exception {
        _position = _index;
        _setcolors();
        return "";
    }

    /**
     * No sub is dispatched by name here: only the sender is recorded.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
