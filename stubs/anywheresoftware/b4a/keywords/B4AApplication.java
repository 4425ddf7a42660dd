// Stand-in for the B4A runtime (not served by any registry): the Application keyword (manifest values).
package anywheresoftware.b4a.keywords;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** Label, version and icon of the app, read from the manifest through the PackageManager. */
public class B4AApplication {
    private static PackageInfo info() {
        try {
            return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getPackageName() {
        return BA.applicationContext.getPackageName();
    }

    public static String getLabelName() {
        PackageManager pm = BA.applicationContext.getPackageManager();
        return String.valueOf(pm.getApplicationLabel(BA.applicationContext.getApplicationInfo()));
    }

    public static String getVersionName() {
        String v = info().versionName;
        return v == null ? "" : v;
    }

    /** The application icon as a bitmap (uninitialized when the app has none). */
    public static CanvasWrapper.BitmapWrapper getIcon() {
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        ApplicationInfo ai = BA.applicationContext.getApplicationInfo();
        if (ai.icon == 0)
            return bw;
        Drawable d = BA.applicationContext.getPackageManager().getApplicationIcon(ai);
        if (d instanceof BitmapDrawable) {
            bw.setObject(((BitmapDrawable) d).getBitmap());
        } else if (d != null) {
            int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(b));
            bw.setObject(b);
        }
        return bw;
    }
}
