// Stand-in for the B4A runtime (not served by any registry): the per-module event dispatcher (BA).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * One BA per module: activity and service modules have a process BA (and an activity BA that
 * shares its subs and pause state); each class-module instance has its own BA whose
 * {@link #eventsTarget} is the instance.
 */
public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    private static final String TAG = "B4A";

    public Context context;
    public Activity activity;
    public Object eventsTarget;
    public String className;
    public HashMap<String, Method> htSubs;
    public Service service;
    public BA processBA;
    public SharedProcessBA sharedProcessBA;
    public BALayout vg;

    /** Activity, service or process BA. */
    public BA(Context context, BALayout vg, BA processBA, String pkg, String className) {
        this.context = context;
        if (context != null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
        }
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        if (context instanceof Activity) {
            activity = (Activity) context;
            synchronized (activities) {
                activities.add(new WeakReference<Activity>(activity));
            }
        }
        if (processBA != null) {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
            service = processBA.service;
        } else {
            sharedProcessBA = new SharedProcessBA();
        }
    }

    /** Class-module instance BA. */
    public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parentBA.context;
        this.activity = parentBA.activity;
        this.vg = parentBA.vg;
        this.service = parentBA.service;
        this.processBA = parentBA.processBA != null ? parentBA.processBA : parentBA;
        this.sharedProcessBA = parentBA.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    // ---------------------------------------------------------------- subs

    /** Maps every method named _xxx of the module class to the key "xxx". */
    public void loadHtSubs(Class<?> cls) {
        if (htSubs == null)
            htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            String name = m.getName();
            if (name.startsWith("_") && !m.isSynthetic()) {
                m.setAccessible(true);
                htSubs.put(name.substring(1).toLowerCase(cul), m);
            }
        }
    }

    private HashMap<String, Method> subs() {
        if (htSubs == null && eventsTarget == null && processBA != null)
            htSubs = processBA.htSubs;
        return htSubs;
    }

    public boolean subExists(String sub) {
        HashMap<String, Method> s = subs();
        return s != null && s.containsKey(sub.toLowerCase(cul));
    }

    /**
     * Always returns false and never looks at hook, target or args, so no hook runs and the caller
     * always goes on as if none had handled the call; the B4A runtime instead calls the module's
     * matching hook method when the module declares one.
     */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    // ---------------------------------------------------------------- pause state

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
        if (!paused && !sharedProcessBA.pending.isEmpty()) {
            final ArrayList<Runnable> p = new ArrayList<Runnable>(sharedProcessBA.pending);
            sharedProcessBA.pending.clear();
            for (Runnable r : p)
                handler.post(r);
        }
        if (!paused && eventsTarget == null && className != null)
            anywheresoftware.b4a.keywords.Common.moduleStarted(className);
    }

    /** Activities of activity BAs that are still alive, oldest first. */
    public static java.util.List<Activity> liveActivities() {
        ArrayList<Activity> l = new ArrayList<Activity>();
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity a = activities.get(i).get();
                if (a == null || a.isDestroyed())
                    activities.remove(i);
                else if (!l.contains(a))
                    l.add(0, a);
            }
        }
        return l;
    }

    private static final ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    /** The activity BA of this module (for a process BA), or null when the activity is not created. */
    public BA getActivityBA() {
        if (activity != null)
            return this;
        WeakReference<BA> w = sharedProcessBA.activityBA;
        return w == null ? null : w.get();
    }

    /** The module's activity, if it has one alive. */
    public Activity getActivity() {
        if (activity != null)
            return activity;
        BA a = getActivityBA();
        return a == null ? null : a.activity;
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    /**
     * Empty in this stub, so an activity result reaches no one; the B4A runtime passes it on to
     * the callback that was registered for that request code when the activity was started for a
     * result.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    // ---------------------------------------------------------------- events

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        event = event.toLowerCase(cul);
        if (params == null)
            params = new Object[0];
        if (resumeWaiter(this, sender, event, params))
            return null;
        if (!allowDuringPause && eventsTarget == null && isActivityPaused()) {
            LogInfo("ignoring event: " + event);
            return null;
        }
        return callSubNow(sender, event, throwErrorIfMissing, params);
    }

    /** The form the vendored libraries call: params are the event's arguments. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, Object[] params) {
        return raiseEvent2(sender, allowDuringPause, event, false, params);
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    /** Posts the event to the main thread; an activity module that is paused gets it when it resumes. */
    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                if (eventsTarget == null && isActivityPaused() && !hasWaiter(BA.this, sender, event.toLowerCase(cul), params)) {
                    sharedProcessBA.pending.add(this);
                    return;
                }
                raiseEvent2(sender, true, event, throwErrorIfMissing, params);
            }
        });
    }

    private Object callSubNow(Object sender, String event, boolean throwErrorIfMissing, Object[] params) {
        Object oldSender = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
                senderHolder.set(sender);
            }
            HashMap<String, Method> s = subs();
            Method m = s == null ? null : s.get(event);
            if (m == null) {
                if (throwErrorIfMissing)
                    throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
            return m.invoke(target, convertArgs(m.getParameterTypes(), params));
        } catch (InvocationTargetException e) {
            throw asRuntime(e.getCause());
        } catch (Exception e) {
            throw asRuntime(e);
        } finally {
            senderHolder.set(oldSender);
        }
    }

    static RuntimeException asRuntime(Throwable t) {
        if (t instanceof RuntimeException)
            return (RuntimeException) t;
        if (t instanceof Error)
            throw (Error) t;
        return new RuntimeException(t);
    }

    /** Converts event arguments to the sub's parameter types (wrapping raw objects into wrappers and back). */
    public static Object[] convertArgs(Class<?>[] types, Object[] params) {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++)
            args[i] = convert(params != null && i < params.length ? params[i] : null, types[i]);
        return args;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object p, Class<?> t) {
        if (p == null) {
            if (!t.isPrimitive())
                return null;
            if (t == boolean.class)
                return false;
            if (t == char.class)
                return (char) 0;
            return convert(0, t);
        }
        if (t.isInstance(p))
            return p;
        try {
            if (AbsObjectWrapper.class.isAssignableFrom(t)) {
                AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
                w.setObject(p instanceof AbsObjectWrapper ? ((AbsObjectWrapper) p).getObjectOrNull() : p);
                return w;
            }
        } catch (Exception e) {
            throw asRuntime(e);
        }
        if (p instanceof AbsObjectWrapper) {
            Object o = ((AbsObjectWrapper) p).getObjectOrNull();
            if (o == null || t.isInstance(o))
                return o;
        }
        if (p instanceof Number) {
            Number n = (Number) p;
            if (t == int.class || t == Integer.class) return n.intValue();
            if (t == long.class || t == Long.class) return n.longValue();
            if (t == double.class || t == Double.class) return n.doubleValue();
            if (t == float.class || t == Float.class) return n.floatValue();
            if (t == short.class || t == Short.class) return n.shortValue();
            if (t == byte.class || t == Byte.class) return n.byteValue();
        }
        if (t == String.class)
            return ObjectToString(p);
        if (t == boolean.class || t == Boolean.class)
            return ObjectToBoolean(p);
        if (t == int.class || t == double.class || t == long.class || t == float.class)
            return convert(ObjectToNumber(p), t);
        return p;
    }

    // ---------------------------------------------------------------- Wait For

    private static final class Waiter {
        final String event;
        final BA ba;
        final ResumableSub rs;
        final Object filter;

        Waiter(String event, BA ba, ResumableSub rs, Object filter) {
            this.event = event;
            this.ba = ba;
            this.rs = rs;
            this.filter = filter;
        }
    }

    private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

    /** The BA that stands for the module: the process BA for activity/service modules, itself for class instances. */
    BA moduleKey() {
        if (eventsTarget != null || processBA == null)
            return this;
        return processBA;
    }

    /** Registers a Wait For. A new wait without a sender filter replaces an older one of the same module and event. */
    public static void registerWait(String event, BA ba, ResumableSub rs, Object senderFilter) {
        event = event.toLowerCase(cul);
        synchronized (waiters) {
            if (senderFilter == null) {
                for (int i = waiters.size() - 1; i >= 0; i--) {
                    Waiter w = waiters.get(i);
                    if (w.filter == null && w.event.equals(event) && w.ba.moduleKey() == ba.moduleKey())
                        waiters.remove(i);
                }
            }
            waiters.add(new Waiter(event, ba, rs, senderFilter));
        }
    }

    static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
    }

    private static boolean sameObject(Object a, Object b) {
        return a != null && b != null && (a == b || unwrap(a) == unwrap(b));
    }

    private static Waiter findWaiter(BA raiser, Object sender, String event, Object[] params, boolean remove) {
        synchronized (waiters) {
            for (int i = 0; i < waiters.size(); i++) {
                Waiter w = waiters.get(i);
                if (!w.event.equals(event))
                    continue;
                boolean match;
                if (w.filter != null)
                    match = sameObject(w.filter, sender)
                            || (sender == null && params != null && params.length > 0 && sameObject(w.filter, params[0]));
                else
                    match = raiser != null && w.ba.moduleKey() == raiser.moduleKey();
                if (match) {
                    if (remove)
                        waiters.remove(i);
                    return w;
                }
            }
        }
        return null;
    }

    static boolean hasWaiter(BA raiser, Object sender, String event, Object[] params) {
        return findWaiter(raiser, sender, event, params, false) != null;
    }

    /**
     * Resumes the Wait For that waits for this event (raiser null: match by sender only).
     * Returns false when nobody waits.
     */
    public static boolean resumeWaiter(BA raiser, Object sender, String event, Object[] params) {
        Waiter w = findWaiter(raiser, sender, event, params, true);
        if (w == null)
            return false;
        Object oldSender = senderHolder.get();
        senderHolder.set(sender);
        try {
            resumeSub(w.rs, w.ba, params);
        } finally {
            senderHolder.set(oldSender);
        }
        return true;
    }

    /** Runs a resumable sub; an exception inside a Try block goes to its Catch state, else it is rethrown. */
    public static void resumeSub(ResumableSub rs, BA ba, Object[] params) {
        while (true) {
            try {
                rs.resume(ba, params);
                return;
            } catch (Exception e) {
                if (rs.catchState == 0) {
                    LogError("Error in resumable sub: " + e);
                    throw asRuntime(e);
                }
                rs.state = rs.catchState;
                if (ba != null)
                    ba.setLastException(e);
                params = null;
            }
        }
    }

    // ---------------------------------------------------------------- static helpers

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Fixed false here, whatever ba is; the B4A runtime reports whether the app runs under the
        // debugger's shell mode, so callers that branch on this always take the non-shell path
        // with this stub.
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void LogError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void Log(String msg) {
        LogInfo(msg);
    }

    public static String ObjectToString(Object o) {
        o = unwrap(o);
        if (o == null)
            return "null";
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        o = unwrap(o);
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        o = unwrap(o);
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static double ObjectToNumber(Object o) {
        o = unwrap(o);
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static char ObjectToChar(Object o) {
        o = unwrap(o);
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Number)
            return (char) ((Number) o).intValue();
        return String.valueOf(o).charAt(0);
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
            return String.valueOf((long) d);
        return String.valueOf(d);
    }

    public static String NumberToString(int i) {
        return String.valueOf(i);
    }

    public static String TypeToString(Object o, boolean clazz) {
        // Ignores clazz and gives only the simple class name in brackets, for example "[String]"
        // for a String; the B4A runtime lists the fields and values of a declared Type instead.
        return "[" + o.getClass().getSimpleName() + "]";
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    // ---------------------------------------------------------------- nested types

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        public Exception lastException;
        final ArrayList<Runnable> pending = new ArrayList<Runnable>();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
    public @interface Hide {
    }
}
