// Stand-in for the B4A Audio library (anywheresoftware.b4a.audio, not served by any registry): streaming MediaPlayer.
package anywheresoftware.b4a.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

/**
 * Plays a stream (http url or file) on android.media.MediaPlayer. Load prepares it in the
 * background; events: StreamReady when it can play, StreamError (What, Extra) when it cannot,
 * Complete when the played stream ends.
 */
@BA.ShortName("MediaPlayerStream")
public class MediaPlayerStreamWrapper {
    private String eventName;
    private MediaPlayer mp;
    private boolean prepared;

    public void Initialize(final BA ba, String EventName) {
        this.eventName = EventName.toLowerCase(BA.cul);
        if (mp != null) mp.release();
        mp = new MediaPlayer();
        prepared = false;
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer m) {
                prepared = true;
                ba.raiseEvent(MediaPlayerStreamWrapper.this, eventName + "_streamready");
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer m, int what, int extra) {
                prepared = false;
                ba.raiseEvent(MediaPlayerStreamWrapper.this, eventName + "_streamerror", what, extra);
                return true;
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer m) {
                ba.raiseEvent(MediaPlayerStreamWrapper.this, eventName + "_complete");
            }
        });
    }

    /** Starts loading url; StreamReady or StreamError follows. */
    public void Load(BA ba, String url) throws java.io.IOException {
        prepared = false;
        mp.reset();
        mp.setDataSource(url);
        mp.prepareAsync();
    }

    public void Play() {
        if (prepared) mp.start();
    }

    public void Pause() {
        if (prepared && mp.isPlaying()) mp.pause();
    }

    public boolean IsPlaying() {
        return prepared && mp.isPlaying();
    }
}
