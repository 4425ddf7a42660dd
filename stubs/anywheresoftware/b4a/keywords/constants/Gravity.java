// Stand-in for the B4A runtime (not served by any registry): the Gravity keyword.
package anywheresoftware.b4a.keywords.constants;

/** Gravity value of android.view.Gravity. */
public class Gravity {
    public static final int FILL = android.view.Gravity.FILL;
}
