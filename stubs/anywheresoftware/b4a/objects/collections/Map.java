// Stand-in for the B4A runtime (not served by any registry): maps.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

/** A B4A Map: wraps an insertion-ordered hash map. */
public class Map extends AbsObjectWrapper<Map.MyMap> {

    public static class MyMap extends java.util.LinkedHashMap<Object, Object> {
    }

    public void Initialize() {
        setObject(new MyMap());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    /** The value of the key, or null when it is missing. */
    public Object Get(Object key) {
        return getObject().get(key);
    }
}
