// Stand-in for the B4A runtime (not served by any registry): the language keywords (Common).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** The B4A keywords the generated modules call. */
public class Common {
    /**
     * Implements the keywords that generated B4A modules call: unit conversions from display
     * metrics, number and string helpers, bitmap sampling, sender and exception lookup, resumable
     * subs scheduled on BA.handler, calls between modules, and dialogs and toasts. When the target
     * module is paused, CallSubDelayed queues the call in pendingCalls under the class name and
     * starts that activity or service. moduleStarted, which BA calls once the module is active,
     * then posts the queued calls. Msgbox2 and InputDialog block through modalWait, which reaches
     * into the main looper's private MessageQueue fields by reflection and runs due messages
     * itself until the dialog closes.
     */
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1f;
    /** Static members only (File.Combine etc. are called through this field). */
    public static anywheresoftware.b4a.objects.streams.File File = null;
    /** Static members only. */
    public static B4AApplication Application = null;

    static {
        try {
            if (BA.applicationContext != null)
                Density = BA.applicationContext.getResources().getDisplayMetrics().density;
            else
                Density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        } catch (Throwable t) {
            Density = 1f;
        }
    }

    // ------------------------------------------------------------------ logging, numbers, strings

    public static void LogImpl(String id, String message, int color) {
        // The id and color arguments are ignored in this stub, so every line goes to the log
        // uncoloured. In B4A, LogColor shows the text in the given colour in the IDE logs.
        BA.LogInfo(message);
    }

    private static DisplayMetrics metrics(BA ba) {
        Context c = ba != null && ba.context != null ? ba.context : BA.applicationContext;
        return c.getResources().getDisplayMetrics();
    }

    private static float density() {
        return BA.applicationContext != null ? BA.applicationContext.getResources().getDisplayMetrics().density : Density;
    }

    public static int DipToCurrent(int length) {
        return (int) (density() * length);
    }

    public static int PerXToCurrent(float percentage, BA ba) {
        BA a = ba.getActivityBA();
        int w = a != null && a.vg != null && a.vg.getWidth() > 0 ? a.vg.getWidth() : metrics(ba).widthPixels;
        return (int) (percentage / 100.0 * w);
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        BA a = ba.getActivityBA();
        int h = a != null && a.vg != null && a.vg.getHeight() > 0 ? a.vg.getHeight() : metrics(ba).heightPixels;
        return (int) (percentage / 100.0 * h);
    }

    /** Screen width/height in pixels and the scale, as the designer sees them. */
    public static class LayoutValues {
        public int Width;
        public int Height;
        public float Scale;

        /** Diagonal size in inches (at 160 dpi per scale unit). */
        public double getApproximateScreenSize() {
            return Math.sqrt((double) Width * Width + (double) Height * Height) / 160.0 / Scale;
        }
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = metrics(ba);
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
        NumberFormat nf = NumberFormat.getInstance(BA.cul);
        nf.setMinimumIntegerDigits(minimumIntegers);
        nf.setMaximumFractionDigits(maximumFractions);
        nf.setMinimumFractionDigits(minimumFractions);
        nf.setGroupingUsed(groupingUsed);
        return nf.format(number);
    }

    /** Smart string literal value: numbers as B4A prints them; a format is not used by the callers. */
    public static String SmartStringFormatter(String format, Object value) {
        if (value instanceof Number)
            return BA.NumberToString(((Number) value).doubleValue());
        return BA.ObjectToString(value);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
        return new String(data, start, length, charset);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    // ------------------------------------------------------------------ bitmaps

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws java.io.IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
        try {
            BitmapFactory.decodeStream(in, null, o);
        } finally {
            in.close();
        }
        int sample = 1;
        while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
            sample *= 2;
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = sample;
        in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
        Bitmap bmp;
        try {
            bmp = BitmapFactory.decodeStream(in, null, o2);
        } finally {
            in.close();
        }
        if (bmp == null)
            throw new java.io.IOException("Error loading bitmap: " + fileName);
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        bw.setObject(bmp);
        return bw;
    }

    // ------------------------------------------------------------------ sender / exceptions

    /** The object that raised the event being handled (a wrapper is given as its view/object). */
    public static Object Sender(BA ba) {
        Object o = BA.senderHolder.get();
        if (o instanceof AbsObjectWrapper)
            return ((AbsObjectWrapper<?>) o).getObjectOrNull();
        return o;
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba == null ? null : ba.getLastException());
        return e;
    }

    // ------------------------------------------------------------------ resumable subs

    /** Wait For: the next matching event resumes rs instead of calling the sub. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.registerWait(event, ba, rs, senderFilter);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                // A sub of an activity goes on when its activity resumes, and ends with it.
                if (ba != null && ba.activity != null && ba.isActivityPaused()) {
                    if (!ba.activity.isDestroyed())
                        BA.handler.postDelayed(this, 10);
                    return;
                }
                BA.resumeSub(rs, ba, null);
            }
        }, Math.max(0, milliseconds));
    }

    /** Completes a resumable sub: whoever waits for its Complete event is resumed with the value (posted). */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object returnValue) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA.resumeWaiter(null, rs, "complete", new Object[]{returnValue});
            }
        });
    }

    /** What a resumable sub with a return value returns to its caller. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ------------------------------------------------------------------ modules: start, call

    private static final HashMap<String, ArrayList<Runnable>> pendingCalls = new HashMap<String, ArrayList<Runnable>>();

    /** Called by BA when a module becomes active (activity resumed / service created). */
    public static void moduleStarted(final String className) {
        ArrayList<Runnable> p;
        synchronized (pendingCalls) {
            p = pendingCalls.remove(className);
        }
        if (p != null)
            for (Runnable r : p)
                BA.handler.post(r);
    }

    /** The module class a component stands for (its getObject()), or null for a class-module instance. */
    private static Class<?> moduleClass(Object component) {
        component = BA_unwrap(component);
        return component instanceof Class ? (Class<?>) component : null;
    }

    private static Object BA_unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
    }

    private static Object staticField(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** The process BA of a module class (static field processBA), or null when the module never started. */
    static BA processBAOf(Class<?> c) {
        Object o = staticField(c, "processBA");
        return o instanceof BA ? (BA) o : null;
    }

    /** The BA of a class-module instance. */
    private static BA classBAOf(Object instance) {
        return instance instanceof B4AClass.ImplB4AClass ? ((B4AClass.ImplB4AClass) instance).ba : null;
    }

    /** True while the module is not running (an activity not in front / a service not created). */
    public static boolean IsPaused(BA ba, Object component) {
        Class<?> c = moduleClass(component);
        if (c == null)
            return false;
        BA pba = processBAOf(c);
        if (pba == null || pba.isActivityPaused())
            return true;
        if (Activity.class.isAssignableFrom(c))
            return staticField(c, "mostCurrent") == null || pba.getActivityBA() == null;
        return false;
    }

    private static Object callNow(BA target, String sub, Object[] args) {
        return target.raiseEvent2(null, true, sub.toLowerCase(BA.cul), false, args);
    }

    /** CallSub: runs the sub now if the module is running (else returns null). */
    private static Object callSubImpl(BA ba, Object component, String sub, Object[] args) {
        Object comp = BA_unwrap(component);
        Class<?> c = moduleClass(comp);
        if (c == null) {
            BA target = classBAOf(comp);
            if (target == null) {
                BA.LogInfo("CallSub: object not initialized, " + sub);
                return null;
            }
            return callNow(target, sub, args);
        }
        if (IsPaused(ba, c)) {
            BA.LogInfo("CallSub: module " + c.getSimpleName() + " is paused, " + sub + " not called");
            return null;
        }
        return callNow(processBAOf(c), sub, args);
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSubImpl(ba, component, sub, new Object[0]);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg1) {
        return callSubImpl(ba, component, sub, new Object[]{arg1});
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return callSubImpl(ba, component, sub, new Object[]{arg1, arg2});
    }

    /**
     * CallSubDelayed: posts the call. A module that is not running is started first (activity or
     * service) and the sub is called once it has resumed / been created.
     */
    private static void callSubDelayedImpl(final BA ba, Object component, final String sub, final Object[] args) {
        final Object comp = BA_unwrap(component);
        final Class<?> c = moduleClass(comp);
        if (c == null) {
            BA.handler.post(new Runnable() {
                public void run() {
                    BA target = classBAOf(comp);
                    if (target == null)
                        BA.LogInfo("CallSubDelayed: object not initialized, " + sub);
                    else
                        callNow(target, sub, args);
                }
            });
            return;
        }
        Runnable call = new Runnable() {
            public void run() {
                BA pba = processBAOf(c);
                if (pba == null)
                    BA.LogInfo("CallSubDelayed: module " + c.getName() + " did not start");
                else
                    callNow(pba, sub, args);
            }
        };
        if (!IsPaused(ba, c)) {
            BA.handler.post(call);
            return;
        }
        synchronized (pendingCalls) {
            ArrayList<Runnable> p = pendingCalls.get(c.getName());
            if (p == null)
                pendingCalls.put(c.getName(), p = new ArrayList<Runnable>());
            p.add(call);
        }
        if (Activity.class.isAssignableFrom(c))
            StartActivity(ba, c);
        else if (Service.class.isAssignableFrom(c))
            StartService(ba, c);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayedImpl(ba, component, sub, new Object[0]);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg1) {
        callSubDelayedImpl(ba, component, sub, new Object[]{arg1});
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        callSubDelayedImpl(ba, component, sub, new Object[]{arg1, arg2});
    }

    private static Context startContext(BA ba) {
        Activity a = ba == null ? null : ba.getActivity();
        if (a != null && !a.isFinishing())
            return a;
        if (ba != null && ba.context != null)
            return ba.context;
        return BA.applicationContext;
    }

    private static Intent componentIntent(Context ctx, Object component) {
        Object o = BA_unwrap(component);
        if (o instanceof Intent)
            return (Intent) o;
        Class<?> c = moduleClass(o);
        if (c == null)
            throw new RuntimeException("Cannot start: " + component);
        return new Intent(ctx, c);
    }

    /** Starts an activity: a module class or an Intent (wrapper). */
    public static void StartActivity(BA ba, Object activity) {
        Context ctx = startContext(ba);
        Intent i = componentIntent(ctx, activity);
        if (!(ctx instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        Context ctx = startContext(ba);
        Intent i = componentIntent(ctx, service);
        try {
            ctx.startService(i);
        } catch (IllegalStateException e) {
            BA.LogError("StartService: " + e);
        }
    }

    /** Ends the app by killing its process, which ends every activity and service with it (Robolectric only records the kill). */
    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // ------------------------------------------------------------------ dialogs and toasts

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static WeakReference<ProgressDialog> progressDialog;

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        Activity a = dialogActivity(ba);
        if (a == null) {
            BA.LogInfo("ProgressDialogShow: no activity");
            return;
        }
        ProgressDialog pd = new ProgressDialog(a);
        pd.setMessage(text);
        pd.setCancelable(true);
        pd.show();
        Msgbox.register(pd);
        progressDialog = new WeakReference<ProgressDialog>(pd);
    }

    public static void ProgressDialogHide() {
        ProgressDialog pd = progressDialog == null ? null : progressDialog.get();
        progressDialog = null;
        if (pd != null && pd.isShowing())
            pd.dismiss();
    }

    /** The module's activity, else the newest live one (a finishing activity still shows dialogs). */
    private static Activity dialogActivity(BA ba) {
        Activity a = ba == null ? null : ba.getActivity();
        if (a != null && !a.isDestroyed())
            return a;
        java.util.List<Activity> live = BA.liveActivities();
        return live.isEmpty() ? null : live.get(live.size() - 1);
    }

    private static AlertDialog.Builder builder(Activity a, CharSequence message, CharSequence title, String positive,
                                               String cancel, String negative, Bitmap icon,
                                               DialogInterface.OnClickListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(a);
        b.setMessage(message);
        if (title != null && title.length() > 0)
            b.setTitle(title);
        if (positive != null && positive.length() > 0)
            b.setPositiveButton(positive, listener);
        if (cancel != null && cancel.length() > 0)
            b.setNeutralButton(cancel, listener);
        if (negative != null && negative.length() > 0)
            b.setNegativeButton(negative, listener);
        if (icon != null)
            b.setIcon(new BitmapDrawable(a.getResources(), icon));
        return b;
    }

    /** Modal message box with an OK button. */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /**
     * Modal message box; returns DialogResponse.POSITIVE / CANCEL / NEGATIVE, or CANCEL when no
     * answer can come (see {@link #modalWait}).
     */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
                              String negative, Bitmap icon, BA ba) {
        Activity a = dialogActivity(ba);
        if (a == null) {
            BA.LogInfo("Msgbox: no activity to show " + message);
            return DialogResponse.CANCEL;
        }
        final int[] answer = {Integer.MIN_VALUE};
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                answer[0] = which;
            }
        };
        AlertDialog d = builder(a, message, title, positive, cancel, negative, icon, l).create();
        d.setCancelable(false);
        Msgbox.register(d);
        modalWait(d);
        return answer[0] == Integer.MIN_VALUE ? DialogResponse.CANCEL : answer[0];
    }

    /** Shows the dialog and raises msgbox_result(answer) on ba's module; returns the dialog (the event's sender). */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
                                      String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        Activity a = dialogActivity(ba);
        if (a == null) {
            BA.LogInfo("Msgbox2Async: no activity to show " + message);
            return null;
        }
        final Dialog[] holder = new Dialog[1];
        final boolean[] raised = {false};
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                if (raised[0])
                    return;
                raised[0] = true;
                ba.raiseEvent2(holder[0], true, "msgbox_result", false, which);
            }
        };
        Bitmap bmp = icon == null ? null : icon.getObjectOrNull();
        AlertDialog d = builder(a, message, title, positive, cancel, negative, bmp, l).create();
        holder[0] = d;
        d.setCancelable(cancelable);
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (raised[0])
                    return;
                raised[0] = true;
                ba.raiseEvent2(holder[0], true, "msgbox_result", false, DialogResponse.CANCEL);
            }
        });
        d.show();
        Msgbox.register(d);
        return d;
    }

    // ------------------------------------------------------------------ modal wait

    private static Field fMessages, fLast, fAsyncCount, fNext, fTarget;
    private static Method mNext, mRecycle;

    private static boolean isRobolectric() {
        return "robolectric".equals(Build.FINGERPRINT);
    }

    /**
     * Shows the dialog and runs the main looper's messages from inside the current message until
     * the dialog closes (an answer closes it). Under Robolectric it returns as soon as no message is
     * due (time does not pass by itself there) and closes the dialog, so the caller takes its "no
     * answer" value instead of hanging. On a device it blocks for the next message. Off the main
     * thread it polls.
     */
    public static void modalWait(Dialog dialog) {
        dialog.show();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            while (dialog.isShowing())
                SystemClock.sleep(10);
            return;
        }
        MessageQueue q = Looper.getMainLooper().getQueue();
        while (dialog.isShowing()) {
            Message m = takeDueMessage(q);
            if (m == null) {
                if (isRobolectric())
                    break;
                m = blockingNext(q);
                if (m == null)
                    break;
            }
            dispatch(m);
        }
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /** Runs the main looper messages that are due now (DoEvents). */
    public static void DoEvents() {
        if (Looper.myLooper() != Looper.getMainLooper())
            return;
        MessageQueue q = Looper.getMainLooper().getQueue();
        for (int i = 0; i < 1000; i++) {
            Message m = takeDueMessage(q);
            if (m == null)
                return;
            dispatch(m);
        }
    }

    private static void initReflection() throws Exception {
        if (fMessages != null)
            return;
        fLast = field(MessageQueue.class, "mLast");
        fAsyncCount = field(MessageQueue.class, "mAsyncMessageCount");
        fNext = field(Message.class, "next");
        fTarget = field(Message.class, "target");
        mRecycle = Message.class.getDeclaredMethod("recycleUnchecked");
        mRecycle.setAccessible(true);
        fMessages = field(MessageQueue.class, "mMessages");
    }

    private static Field field(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /** Unlinks the next message that MessageQueue.next() would return now, or null when none is due. */
    private static Message takeDueMessage(MessageQueue q) {
        try {
            initReflection();
            synchronized (q) {
                long now = SystemClock.uptimeMillis();
                Message prev = null;
                Message msg = (Message) fMessages.get(q);
                if (msg != null && fTarget.get(msg) == null) {
                    do {
                        prev = msg;
                        msg = (Message) fNext.get(msg);
                    } while (msg != null && !msg.isAsynchronous());
                }
                if (msg == null || msg.getWhen() > now)
                    return null;
                Message after = (Message) fNext.get(msg);
                if (prev != null)
                    fNext.set(prev, after);
                else
                    fMessages.set(q, after);
                if (after == null && fLast != null)
                    fLast.set(q, prev);
                fNext.set(msg, null);
                if (msg.isAsynchronous() && fAsyncCount != null)
                    fAsyncCount.setInt(q, fAsyncCount.getInt(q) - 1);
                return msg;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Message blockingNext(MessageQueue q) {
        try {
            if (mNext == null) {
                mNext = MessageQueue.class.getDeclaredMethod("next");
                mNext.setAccessible(true);
            }
            return (Message) mNext.invoke(q);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void dispatch(Message m) {
        try {
            ((android.os.Handler) fTarget.get(m)).dispatchMessage(m);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        try {
            mRecycle.invoke(m);
        } catch (Exception ignored) {
        }
    }

    // ------------------------------------------------------------------ designer custom views

    /** A library view the layout loader creates: _initialize then DesignerCreateView. */
    public interface DesignerCustomView {
        void _initialize(BA ba, Object callback, String eventName);

        void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props);
    }
}
