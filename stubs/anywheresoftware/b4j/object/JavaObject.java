// Stand-in for the B4A runtime (not served by any registry): JavaObject (reflection access to Java objects).
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Wraps any object (or, after InitializeStatic, a Class whose static members are used) and calls
 * its methods, constructors and fields by name through reflection.
 */
public class JavaObject extends AbsObjectWrapper<Object> {

    /** Wraps the context of the module: its activity when it has one alive, else its own context. */
    public JavaObject InitializeContext(BA ba) {
        Object a = ba.getActivity();
        setObject(a != null ? a : ba.context);
        return this;
    }

    /** Wraps the class itself; RunMethod and GetField then reach its static members. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classForName(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] params) throws Exception {
        Class<?> c = classForName(className);
        Object[] args = params == null ? new Object[0] : params;
        ArrayList<Member> cands = new ArrayList<Member>();
        for (Constructor<?> k : c.getConstructors())
            cands.add(k);
        Constructor<?> k = (Constructor<?>) pick(cands, args);
        if (k == null)
            throw new RuntimeException("Constructor not found: " + className + " (" + args.length + " parameters)");
        try {
            setObject(k.newInstance(convert(k.getParameterTypes(), args)));
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        }
        return this;
    }

    public Object RunMethod(String methodName, Object[] params) throws Exception {
        Object target = getObject();
        Object[] args = params == null ? new Object[0] : params;
        Method m = null;
        if (target instanceof Class)
            m = findMethod((Class<?>) target, methodName, args, true);
        boolean onClass = m != null;
        if (m == null)
            m = findMethod(target.getClass(), methodName, args, false);
        if (m == null)
            throw new RuntimeException("Method not found: " + methodName + " (" + args.length + " parameters) in "
                    + (target instanceof Class ? ((Class<?>) target).getName() : target.getClass().getName()));
        try {
            return m.invoke(onClass || Modifier.isStatic(m.getModifiers()) ? null : target,
                    convert(m.getParameterTypes(), args));
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        }
    }

    public JavaObject RunMethodJO(String methodName, Object[] params) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(methodName, params));
        return jo;
    }

    public Object GetField(String fieldName) throws Exception {
        Object target = getObject();
        Field f = null;
        if (target instanceof Class)
            f = findField((Class<?>) target, fieldName);
        if (f != null)
            return f.get(Modifier.isStatic(f.getModifiers()) ? null : target);
        f = findField(target.getClass(), fieldName);
        if (f == null)
            throw new RuntimeException("Field not found: " + fieldName);
        return f.get(target);
    }

    public JavaObject GetFieldJO(String fieldName) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(GetField(fieldName));
        return jo;
    }

    /**
     * An implementation of the interface whose every call raises {eventName}_event (MethodName,
     * Args) on ba at once and returns the sub's result (the default value when it returns nothing).
     */
    public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultValue) throws ClassNotFoundException {
        return createProxy(ba, interfaceName, eventName, defaultValue, false);
    }

    /** Like CreateEvent, but the event is posted to the main thread and the call returns the default value. */
    public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object defaultValue) throws ClassNotFoundException {
        return createProxy(ba, interfaceName, eventName, defaultValue, true);
    }

    private static Object createProxy(final BA ba, String interfaceName, String eventName, final Object defaultValue,
                                      final boolean fromUI) throws ClassNotFoundException {
        final Class<?> itf = classForName(interfaceName);
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(JavaObject.class.getClassLoader(), new Class<?>[]{itf}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    if (method.getName().equals("equals"))
                        return proxy == args[0];
                    if (method.getName().equals("hashCode"))
                        return System.identityHashCode(proxy);
                    return itf.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
                final Object[] params = new Object[]{method.getName(), args == null ? new Object[0] : args};
                if (fromUI) {
                    BA.handler.post(new Runnable() {
                        public void run() {
                            ba.raiseEvent2(null, true, event, false, params);
                        }
                    });
                    return defaultValue;
                }
                Object r = ba.raiseEvent2(null, true, event, false, params);
                return r != null ? r : defaultValue;
            }
        });
    }

    // ---------------------------------------------------------------- reflection helpers

    /** Loads a class; nested classes may be written with dots ("android.os.StrictMode.ThreadPolicy.Builder"). */
    static Class<?> classForName(String name) throws ClassNotFoundException {
        ClassLoader cl = JavaObject.class.getClassLoader();
        String n = name;
        while (true) {
            try {
                return Class.forName(n, true, cl);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0)
                    throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    private static Method findMethod(Class<?> cls, String name, Object[] args, boolean staticOnly) {
        ArrayList<Member> cands = new ArrayList<Member>();
        for (Method m : cls.getMethods())
            if (m.getName().equals(name) && (!staticOnly || Modifier.isStatic(m.getModifiers())))
                cands.add(m);
        Method m = (Method) pick(cands, args);
        if (m != null)
            return accessible(m);
        cands.clear();
        for (Class<?> c = cls; c != null; c = c.getSuperclass())
            for (Method d : c.getDeclaredMethods())
                if (d.getName().equals(name) && (!staticOnly || Modifier.isStatic(d.getModifiers())))
                    cands.add(d);
        m = (Method) pick(cands, args);
        if (m != null)
            m.setAccessible(true);
        return m;
    }

    /** A public method found on a non-public class is replaced by the same method of a public supertype. */
    static Method accessible(Method m) {
        if (Modifier.isPublic(m.getDeclaringClass().getModifiers()))
            return m;
        ArrayList<Class<?>> types = new ArrayList<Class<?>>();
        for (Class<?> c = m.getDeclaringClass(); c != null; c = c.getSuperclass()) {
            types.add(c);
            addInterfaces(c, types);
        }
        for (Class<?> t : types) {
            if (!Modifier.isPublic(t.getModifiers()))
                continue;
            try {
                return t.getMethod(m.getName(), m.getParameterTypes());
            } catch (NoSuchMethodException e) {
                // try the next one
            }
        }
        try {
            m.setAccessible(true);
        } catch (RuntimeException e) {
            // left as is
        }
        return m;
    }

    private static void addInterfaces(Class<?> c, ArrayList<Class<?>> out) {
        for (Class<?> i : c.getInterfaces()) {
            out.add(i);
            addInterfaces(i, out);
        }
    }

    static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /** The candidate whose parameters take the arguments: first without number conversions, then with them. */
    private static Member pick(ArrayList<Member> cands, Object[] args) {
        for (int pass = 0; pass < 2; pass++) {
            for (Member m : cands) {
                Class<?>[] types = m instanceof Method ? ((Method) m).getParameterTypes()
                        : ((Constructor<?>) m).getParameterTypes();
                if (types.length != args.length)
                    continue;
                boolean ok = true;
                for (int i = 0; i < types.length && ok; i++)
                    ok = fits(types[i], args[i], pass == 1);
                if (ok)
                    return m;
            }
        }
        return null;
    }

    private static boolean fits(Class<?> t, Object a, boolean loose) {
        if (a == null)
            return !t.isPrimitive();
        Class<?> w = wrap(t);
        if (w.isInstance(a))
            return true;
        if (t.isEnum() && a instanceof String)
            return true;
        if (!loose)
            return false;
        return a instanceof Number && Number.class.isAssignableFrom(w);
    }

    static Object[] convert(Class<?>[] types, Object[] args) {
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            out[i] = convert(types[i], args[i]);
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Class<?> t, Object a) {
        if (a == null)
            return null;
        Class<?> w = wrap(t);
        if (w.isInstance(a))
            return a;
        if (t.isEnum() && a instanceof String)
            return Enum.valueOf((Class<Enum>) t, (String) a);
        if (a instanceof Number) {
            Number n = (Number) a;
            if (w == Integer.class) return n.intValue();
            if (w == Long.class) return n.longValue();
            if (w == Float.class) return n.floatValue();
            if (w == Double.class) return n.doubleValue();
            if (w == Short.class) return n.shortValue();
            if (w == Byte.class) return n.byteValue();
        }
        return a;
    }

    static Class<?> wrap(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == float.class) return Float.class;
        if (t == double.class) return Double.class;
        if (t == boolean.class) return Boolean.class;
        if (t == char.class) return Character.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        return Void.class;
    }

    static Exception rethrow(InvocationTargetException e) {
        Throwable c = e.getCause();
        if (c instanceof Exception)
            return (Exception) c;
        if (c instanceof Error)
            throw (Error) c;
        return e;
    }
}
