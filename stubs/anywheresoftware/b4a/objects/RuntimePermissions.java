// Stand-in for the B4A runtime (not served by any registry): runtime permissions.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

/**
 * Checks and requests dangerous permissions. The answer arrives as the module's
 * Activity_PermissionResult (permission, result) event.
 */
public class RuntimePermissions {
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Granted: raises activity_permissionresult (permission, true) at once. Else asks through the
     * module's activity; its onRequestPermissionsResult raises the answer. Without an activity the
     * answer is false.
     */
    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission)) {
            ba.raiseEvent2(null, true, "activity_permissionresult", false, permission, true);
            return;
        }
        Activity a = ba.getActivity();
        if (a == null) {
            ba.raiseEvent2(null, true, "activity_permissionresult", false, permission, false);
            return;
        }
        a.requestPermissions(new String[]{permission}, 1);
    }
}
