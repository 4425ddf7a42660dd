// Stand-in for the B4A runtime (not served by any registry): base of all object wrappers.
package anywheresoftware.b4a;

/** Holds one wrapped object; B4A code reads it through getObject. */
public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null)
            throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper w, Object o) {
        w.setObject(o instanceof AbsObjectWrapper ? ((AbsObjectWrapper) o).getObjectOrNull() : o);
        return w;
    }

    @Override
    public String toString() {
        return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : String.valueOf(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AbsObjectWrapper)
            o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
        return object == null ? o == null : object.equals(o);
    }

    @Override
    public int hashCode() {
        return object == null ? 0 : object.hashCode();
    }
}
