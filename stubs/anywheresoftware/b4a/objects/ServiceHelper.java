// Stand-in for the B4A runtime (not served by any registry): service plumbing and the starter-first rule.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

/** The Service object of a service module (nothing here needs the service itself). */
public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    /** Process-wide setup done by the first service module created; nothing is needed. */
    public static void init() {
    }

    /**
     * The starter service module runs before any other module: an activity or service that is
     * created first starts it and waits (addWaitForLayout) until starter's onCreate ends
     * (runWaitForLayouts).
     */
    public static class StarterHelper {
        private static boolean starterCreated;
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

        private static void startStarter(Context context) {
            try {
                Class<?> starter = Class.forName(context.getPackageName() + ".starter");
                Intent i = new Intent(context, starter);
                context.startService(i);
            } catch (Exception e) {
                BA.LogError("starter service not started: " + e);
            }
        }

        /** True when starter already ran (the activity posts its runnable); else starts starter and queues it. */
        public static boolean startFromActivity(android.app.Activity activity, BA processBA, Runnable waitForLayout, boolean unused) {
            if (starterCreated)
                return true;
            addWaitForLayout(waitForLayout);
            startStarter(activity.getApplicationContext());
            return false;
        }

        /** True when starter already ran (service_create can be raised now); else starts starter. */
        public static boolean startFromServiceCreate(BA processBA, boolean unused) {
            if (starterCreated)
                return true;
            startStarter(processBA.context);
            return false;
        }

        /** True, after running handleStart, when starter already ran; false: the caller queues the start. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!starterCreated)
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            synchronized (waiting) {
                waiting.add(r);
            }
        }

        public static void removeWaitForLayout() {
        }

        /** Called at the end of starter's onCreate: from now on modules start directly; queued ones run (posted). */
        public static void runWaitForLayouts() {
            starterCreated = true;
            ArrayList<Runnable> l;
            synchronized (waiting) {
                l = new ArrayList<Runnable>(waiting);
                waiting.clear();
            }
            for (Runnable r : l)
                BA.handler.post(r);
        }

        /** Receivers forward their broadcast to the service module. */
        public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> baClass) {
            try {
                context.startService(intent);
            } catch (IllegalStateException e) {
                if (Build.VERSION.SDK_INT >= 26)
                    context.startForegroundService(intent);
                else
                    throw e;
            }
        }

        /** The starting intent (the original broadcast when a receiver forwarded one). */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null) {
                Parcelable inner = intent.getParcelableExtra("b4a_internal_intent");
                iw.setObject(inner instanceof Intent ? (Intent) inner : intent);
            }
            return iw;
        }
    }
}
