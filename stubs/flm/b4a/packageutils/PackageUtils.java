// Stand-in for the PackageUtils B4A add-on library (flm.b4a.packageutils, not served by any registry): package information.
package flm.b4a.packageutils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Package information from the PackageManager. */
@BA.ShortName("PackageUtils")
public class PackageUtils {

    public static String GetMyPackageName() {
        return BA.applicationContext.getPackageName();
    }

    /** Flags as in PackageManager, e.g. 64 = GET_SIGNATURES. */
    public PkgInfo GetPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = BA.applicationContext.getPackageManager().getPackageInfo(packageName, flags);
        PkgInfo p = new PkgInfo();
        p.setObject(info);
        return p;
    }

    @BA.ShortName("PkgInfo")
    public static class PkgInfo extends AbsObjectWrapper<PackageInfo> {

        /**
         * The signature at index, as the hex characters of Signature.toCharsString(). The info must
         * have been asked for with GET_SIGNATURES (64); an unsigned package has none, which throws.
         */
        public String GetSignatureString(int index) {
            android.content.pm.Signature[] s = getObject().signatures;
            if (s == null || index < 0 || index >= s.length)
                throw new IllegalStateException("package " + getObject().packageName + " has no signature " + index);
            return s[index].toCharsString();
        }
    }
}
