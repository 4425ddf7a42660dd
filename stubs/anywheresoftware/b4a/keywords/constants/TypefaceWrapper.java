// Stand-in for the B4A runtime (not served by any registry): the Typeface keyword.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Typefaces; the icon fonts come from the assets fontawesome.ttf and materialicons.ttf. */
public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
    private static Typeface fontAwesome, materialIcons;

    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null)
            fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), "fontawesome.ttf");
        return fontAwesome;
    }

    public static Typeface getMATERIALICONS() {
        if (materialIcons == null)
            materialIcons = Typeface.createFromAsset(BA.applicationContext.getAssets(), "materialicons.ttf");
        return materialIcons;
    }
}
