// Stand-in for the B4A runtime (not served by any registry): intents.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps an android.content.Intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {

    /** A new intent with the action and, when uri is not empty, the data uri. */
    public void Initialize(String action, String uri) {
        Intent i = new Intent(action);
        if (uri != null && uri.length() > 0)
            i.setData(Uri.parse(uri));
        setObject(i);
    }

    /** Sets the MIME type and keeps the data uri. */
    public void SetType(String type) {
        Intent i = getObject();
        i.setDataAndType(i.getData(), type);
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }

    /** A Parcelable (the callers put a content uri) as itself, anything else as its text. */
    public void PutExtra(String name, Object value) {
        if (value instanceof Parcelable)
            getObject().putExtra(name, (Parcelable) value);
        else
            getObject().putExtra(name, String.valueOf(value));
    }
}
