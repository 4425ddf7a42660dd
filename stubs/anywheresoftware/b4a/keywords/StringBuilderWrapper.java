// Stand-in for the B4A runtime (not served by any registry): StringBuilder.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps a java.lang.StringBuilder. */
public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
    public void Initialize() {
        setObject(new StringBuilder());
    }
}
