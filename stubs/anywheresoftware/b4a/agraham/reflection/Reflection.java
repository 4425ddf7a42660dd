// Stand-in for the B4A Reflection add-on library (not served by any registry).
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

/** Reaches fields and methods of Target by name. */
public class Reflection {
    public Object Target;

    /** The activity of the module (null when it has none alive). */
    public Object GetActivity(BA ba) {
        return ba.getActivity();
    }

    public Object GetContext(BA ba) {
        return ba.context;
    }

    /** The value of the field (of any visibility, declared in Target's class or a superclass). */
    public Object GetField(String name) throws IllegalAccessException {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f.get(Target);
                }
            }
        }
        throw new RuntimeException("Field not found: " + name);
    }

    /** Calls the method without parameters. */
    public Object RunMethod(String method) throws Exception {
        return invoke(method, new Class<?>[0], new Object[0]);
    }

    /**
     * Calls the method with one parameter of the named type ("java.lang.String", "java.lang.int"
     * for an int, or an enum such as "android.text.TextUtils$TruncateAt"); the value is given as text.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object RunMethod2(String method, String param, String type) throws Exception {
        Class<?> t;
        Object v;
        if (type.equals("java.lang.int")) { t = int.class; v = Integer.parseInt(param); }
        else {
            t = Class.forName(type, true, Reflection.class.getClassLoader());
            if (t.isEnum())
                v = Enum.valueOf((Class<Enum>) t, param);
            else
                v = param;
        }
        return invoke(method, new Class<?>[]{t}, new Object[]{v});
    }

    private Object invoke(String name, Class<?>[] types, Object[] args) throws Exception {
        Method m = null;
        try {
            m = Target.getClass().getMethod(name, types);
            if (!java.lang.reflect.Modifier.isPublic(m.getDeclaringClass().getModifiers()))
                m.setAccessible(true);
        } catch (NoSuchMethodException e) {
            for (Class<?> c = Target.getClass(); c != null && m == null; c = c.getSuperclass()) {
                try {
                    m = c.getDeclaredMethod(name, types);
                    m.setAccessible(true);
                } catch (NoSuchMethodException e2) {
                    // look further up
                }
            }
        }
        if (m == null)
            throw new RuntimeException("Method not found: " + name);
        try {
            return m.invoke(Target, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof Exception)
                throw (Exception) c;
            throw e;
        }
    }
}
