// Stand-in for the B4A runtime (not served by any registry): the KeyCodes keyword.
package anywheresoftware.b4a.keywords.constants;

/** Key codes of android.view.KeyEvent. */
public class KeyCodes {
    public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
