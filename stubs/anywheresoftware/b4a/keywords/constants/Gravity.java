// Stand-in for the B4A runtime (not served by any registry): the Gravity keyword.
package anywheresoftware.b4a.keywords.constants;

/** Gravity values of android.view.Gravity. */
public class Gravity {
    public static final int CENTER = android.view.Gravity.CENTER;
    public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
    public static final int LEFT = android.view.Gravity.LEFT;
    public static final int FILL = android.view.Gravity.FILL;
}
