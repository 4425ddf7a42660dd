// Stand-in for the B4A runtime (not served by any registry): package manager access.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {

    /** The launch intent of the package; not initialized when the package is not installed. */
    public IntentWrapper GetApplicationIntent(String packageName) {
        IntentWrapper w = new IntentWrapper();
        w.setObject(BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
        return w;
    }
}
