// Stand-in for the B4A runtime (not served by any registry): lists.
package anywheresoftware.b4a.objects.collections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A B4A List: wraps a java.util.List (an ArrayList once initialized). */
public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {

    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void AddAll(List other) {
        getObject().addAll(other.getObject());
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void Set(int index, Object item) {
        getObject().set(index, item);
    }

    public int getSize() {
        return getObject().size();
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    public void Clear() {
        getObject().clear();
    }

    /** Sorts items (custom types) by the value of the named public field. */
    public void SortType(final String fieldName, final boolean ascending) {
        Collections.sort(getObject(), new Comparator<Object>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(Object a, Object b) {
                Object va = field(a, fieldName), vb = field(b, fieldName);
                int c;
                if (va instanceof Number && vb instanceof Number)
                    c = Double.compare(((Number) va).doubleValue(), ((Number) vb).doubleValue());
                else
                    c = ((Comparable) va).compareTo(vb);
                return ascending ? c : -c;
            }
        });
    }

    private static Object field(Object o, String name) {
        try {
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return f.get(o);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        throw new RuntimeException("Field not found: " + name);
    }
}
