// Stand-in for the B4A runtime (not served by any registry): intents.
package anywheresoftware.b4a.objects;

import java.io.Serializable;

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

    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof String)
            i.putExtra(name, (String) value);
        else if (value instanceof Parcelable)
            i.putExtra(name, (Parcelable) value);
        else if (value instanceof CharSequence)
            i.putExtra(name, (CharSequence) value);
        else if (value instanceof Integer)
            i.putExtra(name, (Integer) value);
        else if (value instanceof Long)
            i.putExtra(name, (Long) value);
        else if (value instanceof Double)
            i.putExtra(name, (Double) value);
        else if (value instanceof Float)
            i.putExtra(name, (Float) value);
        else if (value instanceof Boolean)
            i.putExtra(name, (Boolean) value);
        else if (value instanceof String[])
            i.putExtra(name, (String[]) value);
        else if (value instanceof Serializable)
            i.putExtra(name, (Serializable) value);
        else
            i.putExtra(name, String.valueOf(value));
    }
}
