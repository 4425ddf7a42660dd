// Stand-in for the B4A ExoPlayer library (anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper; ExoPlayer is not served by any registry): video view.
package anywheresoftware.b4a.objects;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * The view that shows a SimpleExoPlayer's video: a SurfaceView whose surface is handed to the
 * player while it exists. Designer custom view: it takes the place of the designer's base panel.
 */
@BA.ShortName("SimpleExoPlayerView")
public class SimpleExoPlayerViewWrapper extends ViewWrapper<SurfaceView> implements Common.DesignerCustomView {
    private SimpleExoPlayerWrapper player;

    @Override
    @BA.Hide
    public void _initialize(BA ba, Object callback, String eventName) {
        SurfaceView v = new SurfaceView(ba.context);
        v.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) player.setDisplay(holder);
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) player.setDisplay(null);
            }
        });
        setObject(v);
        innerInitialize(ba, eventName, true);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    public void setPlayer(SimpleExoPlayerWrapper p) {
        if (player != null && player != p) player.setDisplay(null);
        player = p;
        SurfaceHolder h = getObject().getHolder();
        if (p != null && h.getSurface() != null && h.getSurface().isValid()) p.setDisplay(h);
    }
}
