// Stand-in for the B4A ExoPlayer library (anywheresoftware.b4a.objects.SimpleExoPlayerWrapper; ExoPlayer is not served by any registry): a player on android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import anywheresoftware.b4a.BA;

/**
 * Plays one source (CreateUriSource) on android.media.MediaPlayer. Prepare loads it without
 * playing; Play starts it (at once, or as soon as it is prepared). Events: Ready when prepared,
 * Error (Message) when the source cannot be played, Complete when a played source ends.
 * A SimpleExoPlayerView set to this player shows the video.
 */
@BA.ShortName("SimpleExoPlayer")
public class SimpleExoPlayerWrapper {
    private BA ba;
    private String eventName;
    private MediaPlayer mp;
    private boolean prepared;
    private boolean playWhenReady;
    private int pendingPosition = -1;
    private SurfaceHolder display;

    public void Initialize(final BA ba, String EventName) {
        this.ba = ba;
        this.eventName = EventName.toLowerCase(BA.cul);
        if (mp != null) mp.release();
        mp = new MediaPlayer();
        prepared = false;
        playWhenReady = false;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer m) {
                prepared = true;
                if (pendingPosition >= 0) {
                    m.seekTo(pendingPosition);
                    pendingPosition = -1;
                }
                if (playWhenReady) m.start();
                ba.raiseEvent(SimpleExoPlayerWrapper.this, eventName + "_ready");
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer m, int what, int extra) {
                prepared = false;
                ba.raiseEvent(SimpleExoPlayerWrapper.this, eventName + "_error", "MediaPlayer error " + what + "/" + extra);
                return true;
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer m) {
                playWhenReady = false;
                ba.raiseEvent(SimpleExoPlayerWrapper.this, eventName + "_complete");
            }
        });
        if (display != null) mp.setDisplay(display);
    }

    /** A source for Prepare: the uri (http url, file path or content uri). */
    public Object CreateUriSource(String uri) {
        return Uri.parse(uri);
    }

    public void Prepare(Object source) throws java.io.IOException {
        prepared = false;
        playWhenReady = false;
        pendingPosition = -1;
        mp.reset();
        if (display != null) mp.setDisplay(display);
        mp.setDataSource(ba.context, (Uri) source);
        mp.prepareAsync();
    }

    public void Play() {
        playWhenReady = true;
        if (prepared) mp.start();
    }

    public void Pause() {
        playWhenReady = false;
        if (prepared && mp.isPlaying()) mp.pause();
    }

    /** Position in milliseconds. */
    public void setPosition(long position) {
        if (prepared) mp.seekTo((int) position);
        else pendingPosition = (int) position;
    }

    /** The surface the video is drawn on (null: none). */
    void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (mp != null) mp.setDisplay(holder);
    }
}
