/*
 * Provides the base that every test class here extends. It starts a local HTTP site served from
 * stubs/site once per class and prepares the installed app before each test. It also runs a host
 * loop that turns the intents Robolectric records into real activity and service lifecycles. Tests
 * drive everything through step(), waitUntil() or settle(). Each turn drains started services,
 * then started activities, then pops finishing screens, then advances the main looper by 20 ms.
 * The stack list and services map are the state the turns share. close() and newProcess() tear
 * them down, and resetStatics() clears module statics, because every test runs in one class
 * loader.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import site.SiteServer;

/**
 * Plays the device for the tests: the site stand-in on loopback, the app installed with a
 * signature and storage permission, and a host loop that creates the activities and services the
 * app starts (Robolectric only records those intents), keeps them in a back stack, and runs the
 * main looper and the clock while background work (HTTP, copies, FFmpeg) goes on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Device {
    /**
     * Package whose PackageInfo gets a signature in install(). Subclasses also compare intent
     * component packages with it.
     */
    static final String PKG = "com.sytatix.audio.sing.video.downloader.forsmule";
    /**
     * Shared by every test of a class: started in startSite and stopped in stopSite.
     */
    static SiteServer site;
    /**
     * Back stack of live activity controllers, bottom first. The last entry is the top screen that
     * step() checks for finishing.
     */
    final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * One Service instance per class, so a second start intent for the same class reaches the
     * existing instance through onStartCommand instead of building another.
     */
    final Map<Class<?>, Service> services = new HashMap<>();
    Application app;

    @BeforeClass
    public static void startSite() throws Exception {
        // Port 0 lets the server pick a free port. Its base URL is published as the site.base
        // system property, which MainJobsTest swaps and restores when it serves its own catalog.
        site = SiteServer.start(0, new File("stubs/site"));
        System.setProperty("site.base", site.base());
    }

    @AfterClass
    public static void stopSite() {
        site.stop();
    }

    @Before
    public void install() throws Exception {
        // Running with -Dlog=true sends Robolectric's log output to stdout.
        if (Boolean.getBoolean("log"))
            org.robolectric.shadows.ShadowLog.stream = System.out;
        // Clears statics a previous test left in the shared class loader before anything else is
        // set up.
        resetStatics();
        System.setProperty("ffmpeg.binary", "/usr/bin/ffmpeg");
        app = RuntimeEnvironment.getApplication();
        // The shadow's internal mutable PackageInfo is the stored instance, so the signatures set
        // on it are what later package lookups return.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PKG);
        info.signatures = new Signature[] {new Signature("3082aa55")};
        // Storage permission granted and external storage mounted by default; a test that needs
        // the denied path revokes the permission itself.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void close() {
        // Runs top first, so activities are torn down in reverse creation order.
        for (int i = stack.size() - 1; i >= 0; i--)
            stack.get(i).pause().stop().destroy();
        // Services get onDestroy directly, because their controllers are not kept.
        for (Service s : services.values())
            s.onDestroy();
        // Runs whatever the teardown posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new process: every screen and service closed, module statics reset. */
    void newProcess() throws Exception {
        // close() destroys everything but leaves the stack and map filled, so they are emptied
        // here. Statics are reset last, after the old screens have run their destroy callbacks.
        close();
        stack.clear();
        services.clear();
        resetStatics();
    }

    /** The module statics a new process starts with: the tests share one class loader. */
    static void resetStatics() throws Exception {
        // Only these module classes are scanned. Among their non-final statics, isFirst becomes
        // true, afterFirstLayout and processGlobalsRun false, and processBA, mostCurrent and
        // previousOne null; any other static keeps its value.
        Class<?>[] modules = {main.class, act_downloaditemvideo.class, act_list_recordings.class, activity_temp.class,
                starter.class, clipboard_checker.class, chuyendoi_m3u8.class, downloadservice.class};
        for (Class<?> c : modules)
            for (Field f : c.getDeclaredFields()) {
                // Final statics are skipped, since Field.set on them throws.
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
                    continue;
                String n = f.getName();
                f.setAccessible(true);
                if (n.equals("isFirst"))
                    f.set(null, true);
                else if (n.equals("afterFirstLayout") || n.equals("processGlobalsRun"))
                    f.set(null, false);
                else if (n.equals("processBA") || n.equals("mostCurrent") || n.equals("previousOne"))
                    f.set(null, null);
            }
        // Empties the library's shared registries in place and marks the starter as not created.
        clear(anywheresoftware.b4a.BA.class, "waiters");
        clear(anywheresoftware.b4a.BA.class, "activities");
        clear(anywheresoftware.b4a.keywords.Common.class, "pendingCalls");
        Class<?> starterHelper = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class;
        clear(starterHelper, "waiting");
        Field f = starterHelper.getDeclaredField("starterCreated");
        f.setAccessible(true);
        f.set(null, false);
    }

    /**
     * Empties a static Collection or Map field in place. A field of any other type fails with
     * ClassCastException, and a null field with NullPointerException.
     */
    private static void clear(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        Object o = f.get(null);
        if (o instanceof Collection)
            ((Collection<?>) o).clear();
        else
            ((Map<?, ?>) o).clear();
    }

    /** Starts the app from the launcher and waits until main's screen is built. */
    main launch() {
        Intent i = new Intent(app, main.class);
        // NEW_TASK is required because startActivity is called on the Application, not on an
        // activity.
        i.setAction(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(i);
        // mostCurrent is set before the views exist, so the wait also requires the download
        // button's wrapper to be initialized.
        waitUntil("main built", () -> main.mostCurrent != null && main.mostCurrent._cmd_download_now != null
                && main.mostCurrent._cmd_download_now.IsInitialized());
        return main.mostCurrent;
    }

    Activity top() {
        // Null when no screen is on the stack.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** One turn of the host: start what was asked, close what finished, run due messages. */
    void step() {
        ShadowApplication sa = shadowOf(app);
        Intent si;
        // Each queue is drained until empty. An activity started while another is being set up is
        // handled in this same loop, but a service it starts waits for the next turn.
        while ((si = sa.getNextStartedService()) != null)
            startService(si);
        Intent ai;
        while ((ai = sa.getNextStartedActivity()) != null)
            startActivity(ai);
        // Pops every finishing screen from the top. Each time, the one below is restarted and
        // resumed, as a back press would bring it forward.
        while (!stack.isEmpty() && top().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty())
                stack.get(stack.size() - 1).restart().resume();
        }
        // Advances fake time by 20 ms and runs the messages due in that span; later postDelayed
        // work waits for further turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void startService(Intent si) {
        try {
            Class<?> c = Class.forName(si.getComponent().getClassName());
            Service s = services.get(c);
            if (s == null) {
                s = Robolectric.buildService((Class<? extends Service>) c, si).create().get();
                services.put(c, s);
            }
            // Each intent is delivered with flags 0 and start id 1.
            s.onStartCommand(si, 0, 1);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent ai) {
        if (ai.getComponent() == null)
            return; // another app (browser, store, share sheet): recorded only
        try {
            // A class already on the stack is brought forward. Everything above it is destroyed,
            // and it gets the new intent. For example, a main intent on [main, temp, media] leaves
            // [main].
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(ai.getComponent().getClassName());
            for (int k = stack.size() - 1; k >= 0; k--)
                if (stack.get(k).get().getClass() == c) {
                    while (stack.size() > k + 1)
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    stack.get(k).newIntent(ai).restart().resume();
                    return;
                }
            // Otherwise the current top is paused and stopped, and setup() creates, starts and
            // resumes the new screen.
            if (!stack.isEmpty())
                stack.get(stack.size() - 1).pause().stop();
            stack.add(Robolectric.buildActivity(c, ai).setup());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the host until the condition holds; fails after 30 s. */
    void waitUntil(String what, BooleanSupplier done) {
        // Real time bounds the wait, while each step adds 20 ms of fake looper time. The condition
        // is checked after a step, so even a condition that is already true costs one turn.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            step();
            if (done.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            try {
                // The short real sleep lets background threads, such as HTTP and file copies,
                // progress between turns.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the host for a while (fake time), for things that must not happen. */
    void settle(int steps) {
        // Advances steps × 20 ms of fake time with no real sleep; for example, 10 steps is 200 ms.
        for (int i = 0; i < steps; i++)
            step();
    }
}
