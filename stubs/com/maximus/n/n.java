// Stand-in for the "n" B4A add-on library (com.maximus.n, not served by any registry): video thumbnails.
package com.maximus.n;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import anywheresoftware.b4a.BA;

@BA.ShortName("n")
public class n {

    /** A frame of the video file at path, or null when none can be read. */
    public static Bitmap CreateVideoThumb(String path) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            return r.getFrameAtTime(-1);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }
}
