// Stand-in for the BClipboard B4A add-on library (b4a.util, not served by any registry): clipboard text.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

/** Reads the text on the system clipboard. */
@BA.ShortName("BClipboard")
public class BClipboard {

    /** The clipboard's text, or "" when it holds none. */
    public static String getText(BA ba) {
        ClipboardManager cm = (ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) return "";
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        CharSequence text = clip.getItemAt(0).coerceToText(ba.context);
        return text == null ? "" : text.toString();
    }
}
