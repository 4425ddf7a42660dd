/*
 * Shows a sequence of tips in an overlay that _show builds over the activity. The order of calls
 * is _initialize, then _addgeneraltip or _addpicturetip for each tip, then _show. _showtip fills
 * the shared title, image, text and button views for one index and records it in _current. The
 * Next handler reads _current to advance, and _hide reports it in <event>_onhide.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A list of tips shown one at a time over the activity: a general tip (title and text) or a
 * picture tip (an image from the assets and text). "Next" moves on; "Close" (or "Done" on the last
 * tip) removes the overlay and raises <event>_onhide(index of the tip that was showing).
 */
public class dotips extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.dotips");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Initialize sets every field to an empty string. A general tip keeps an empty Image, so no
     * picture is shown, and a picture tip keeps an empty Title.
     */
    public static class _tip {
        public String Title;
        public String Image;
        public String Text;

        public void Initialize() {
            Title = "";
            Image = "";
            Text = "";
        }
    }

    public Object _mcallback = null;
    public String _meventname = "";
    public ActivityWrapper _mactivity = null;
    public ArrayList<_tip> _tips = null;
    public int _current = 0;
    public BALayout _overlay = null;
    public TextView _lbltitle = null;
    public ImageView _imgtip = null;
    public TextView _lbltext = null;
    public Button _btnnext = null;
    public Button _btnclose = null;

    /**
     * The overlay reference is dropped here. That is why _initialize detaches the old overlay
     * before innerInitialize runs this.
     */
    public String _class_globals() throws Exception {
        _mcallback = null;
        _meventname = "";
        _mactivity = null;
        _tips = new ArrayList<_tip>();
        _current = 0;
        _overlay = null;
        return "";
    }

    public String _initialize(BA _ba, Object _callback, ActivityWrapper _activity, String _eventname) throws Exception {
        // A tips object shown before is taken off the screen; its tips are dropped by class_globals.
        if (_overlay != null && _overlay.getParent() != null)
            ((ViewGroup) _overlay.getParent()).removeView(_overlay);
        innerInitialize(_ba);
        _mcallback = _callback;
        _mactivity = _activity;
        _meventname = _eventname.toLowerCase(BA.cul);
        return "";
    }

    public String _addgeneraltip(String _title, String _text) throws Exception {
        _tip t = new _tip();
        t.Initialize();
        t.Title = _title;
        t.Text = _text;
        _tips.add(t);
        return "";
    }

    public String _addpicturetip(String _image, String _text) throws Exception {
        _tip t = new _tip();
        t.Initialize();
        t.Image = _image;
        t.Text = _text;
        _tips.add(t);
        return "";
    }

    /** Puts the overlay over the whole activity and shows the first tip. */
    public String _show() throws Exception {
        // With no tips, nothing is shown and onhide is never raised.
        if (_tips.size() == 0)
            return "";
        View root = (View) _mactivity.getObject();
        // If the activity has not been laid out yet, the screen size is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : ba.context.getResources().getDisplayMetrics().widthPixels;
        int h = root.getHeight() > 0 ? root.getHeight() : ba.context.getResources().getDisplayMetrics().heightPixels;
        // m is the margin and bh is the height of the title row and of the button row.
        int m = Common.DipToCurrent(16);
        int bh = Common.DipToCurrent(48);
        _overlay = new BALayout(ba.context);
        _overlay.setBackgroundColor(Colors.ARGB(220, 0, 0, 0));
        // The overlay takes every touch so the screen under it cannot be used while it shows.
        _overlay.setClickable(true);
        _lbltitle = new TextView(ba.context);
        _lbltitle.setTextColor(Colors.White);
        _lbltitle.setTextSize(20);
        _lbltitle.setTypeface(Typeface.DEFAULT_BOLD);
        _lbltitle.setGravity(Gravity.CENTER);
        _overlay.addView(_lbltitle, new BALayout.LayoutParams(m, m, w - 2 * m, bh));
        _imgtip = new ImageView(ba.context);
        _imgtip.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image gets two thirds of the height left after four margins and three rows. At m=48
        // and bh=144 with h=1920: (1920-192-432)*2/3 = 864.
        int imgh = (h - 4 * m - 3 * bh) * 2 / 3;
        _overlay.addView(_imgtip, new BALayout.LayoutParams(m, m + bh, w - 2 * m, imgh));
        _lbltext = new TextView(ba.context);
        _lbltext.setTextColor(Colors.White);
        _lbltext.setTextSize(16);
        _lbltext.setGravity(Gravity.CENTER);
        // The text area ends at h-2m-bh, one margin above the buttons. In the example above it
        // spans 1104 to 1680, and the buttons start at 1728.
        _overlay.addView(_lbltext, new BALayout.LayoutParams(m, 2 * m + bh + imgh, w - 2 * m, h - 4 * m - 2 * bh - imgh));
        _btnclose = new Button(ba.context);
        _btnclose.setText("Close");
        // The buttons split w-3m between them. With w=1080 and m=48 each is 468 wide, at lefts 48
        // and 564, leaving a 48 margin on the right.
        _overlay.addView(_btnclose, new BALayout.LayoutParams(m, h - m - bh, (w - 3 * m) / 2, bh));
        _btnnext = new Button(ba.context);
        _overlay.addView(_btnnext, new BALayout.LayoutParams(2 * m + (w - 3 * m) / 2, h - m - bh, (w - 3 * m) / 2, bh));
        _btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _hide();
            }
        });
        _btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last tip this button reads "Done" and hides the overlay instead of
                // advancing.
                if (_current < _tips.size() - 1)
                    _showtip(_current + 1);
                else
                    _hide();
            }
        });
        _mactivity.AddView(_overlay, 0, 0, w, h);
        _showtip(0);
        return "";
    }

    /**
     * The index must be within the tips list. Callers pass only 0 and _current+1, after checking
     * that it is below the size.
     */
    public void _showtip(int _index) {
        _current = _index;
        _tip t = _tips.get(_index);
        _lbltitle.setText(t.Title);
        _lbltext.setText(t.Text);
        Bitmap b = null;
        if (t.Image.length() > 0) {
            // If the asset cannot be opened, the exception is stored on the BA and b stays null.
            // The image view is then hidden below.
            try (InputStream in = ba.context.getAssets().open(t.Image)) {
                b = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                ba.setLastException(e);
            }
        }
        _imgtip.setImageBitmap(b);
        _imgtip.setVisibility(b == null ? View.GONE : View.VISIBLE);
        _btnnext.setText(_index == _tips.size() - 1 ? "Done" : "Next");
    }

    /** Removes the overlay and raises <event>_onhide with the index of the tip that was showing. */
    public void _hide() {
        // An overlay that was never shown or is already removed is ignored, so each shown overlay
        // raises onhide at most once.
        if (_overlay == null || _overlay.getParent() == null)
            return;
        ((ViewGroup) _overlay.getParent()).removeView(_overlay);
        Common.CallSubNew2(ba, _mcallback, _meventname + "_onhide", _current);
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
