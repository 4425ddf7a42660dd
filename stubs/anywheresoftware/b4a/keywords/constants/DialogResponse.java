// Stand-in for the B4A runtime (not served by any registry): the DialogResponse keyword.
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

/** Dialog answers: the button ids of android.content.DialogInterface (CANCEL is the neutral button). */
public class DialogResponse {
    public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
}
