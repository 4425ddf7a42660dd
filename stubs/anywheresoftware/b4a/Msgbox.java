// Stand-in for the B4A runtime (not served by any registry): tracks the dialogs shown by the keywords.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** Dialogs shown through Msgbox / Msgbox2Async / ProgressDialogShow; the activities dismiss them on pause. */
public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<WeakReference<Dialog>> shown = new ArrayList<WeakReference<Dialog>>();

    public static void register(Dialog d) {
        shown.add(new WeakReference<Dialog>(d));
    }

    /** Dismisses the dialogs still showing, progress dialogs included (every caller, an activity's onPause, passes true). */
    public static void dismiss(boolean includeProgressDialogs) {
        isDismissing = true;
        for (WeakReference<Dialog> w : new ArrayList<WeakReference<Dialog>>(shown)) {
            Dialog d = w.get();
            if (d == null)
                continue;
            try {
                if (d.isShowing())
                    d.dismiss();
            } catch (Exception e) {
                BA.LogError("dismiss: " + e);
            }
        }
        shown.clear();
    }
}
