// Stand-in for the TastyToast B4A add-on library (tastytoastwrapper, not served by any registry): typed toasts.
package tastytoastwrapper;

import android.content.Context;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

/** Success, error, warning and info toasts: each shows an Android toast with the text. */
@BA.ShortName("TastyToast")
public class tastytoastWrapper {
    private Context context;

    public void Initialize(BA ba) {
        context = ba.context;
    }

    public void showSuccessToast(String text) {
        show(text);
    }

    public void showErrorToast(String text) {
        show(text);
    }

    public void showWarningToast(String text) {
        show(text);
    }

    public void showInfoToast(String text) {
        show(text);
    }

    private void show(String text) {
        Context c = context != null ? context : BA.applicationContext;
        Toast.makeText(c, text, Toast.LENGTH_LONG).show();
    }
}
