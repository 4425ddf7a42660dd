/*
 * Runs main's own features end to end through the Device host. These are the downloaded-files list
 * with thumbnails and row menus, rename and delete, the clipboard switch, shared text, the
 * left-menu entries, the open-app button, the double back press, first-run tips and permission
 * dialogs, and the remote update file. Intents for other packages never reach the host.
 * recordStarts replaces Robolectric's started-activity list with one that diverts them into
 * started, where started(action) waits for them and removes them. Dialogs that block until
 * answered get their answer from runnables posted to the main looper (later, okWhenShown) before
 * the action that opens them, so the answer runs during the dialog's wait. Saved settings are read
 * back through statemanager.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import site.SiteServer;

/** Main's own jobs and the update file, run from the launcher as a user would. */
public class MainJobsTest extends Device {
    /**
     * A post link in the form the app accepts; the clipboard and share tests look for it in main's
     * link box.
     */
    static final String LINK = "https://www.smule.com/c/2001_3001";
    static final String PERM = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /** Every activity intent the app started (the host consumes them; this keeps a copy). */
    final List<Intent> started = new ArrayList<>();

    // ---------------------------------------------------------------- downloaded files

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadedFilesListThumbnailsAndRowMenu() throws Exception {
        // Files are copied straight into the folder the app lists instead of being downloaded.
        File dir = new File(Environment.getExternalStorageDirectory(), "Downloader-for-Smule");
        dir.mkdirs();
        String[] names = {"a.jpg", "b.m4a", "c.mp4", "d.mp3-m4a", "readme", "e.jpeg"};
        String[] from = {"cover_red.jpg", "tone_a.m4a", "clip.mp4", "tone_b.m4a", "cover_blue.jpg", "cover_green.jpg"};
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            Files.copy(new File("stubs/site/media", from[i]).toPath(), f.toPath());
            // Modification times are one minute apart in array order, so later entries are newer.
            // e.jpeg, at +5 minutes, would be newest but is dropped.
            f.setLastModified(1_700_000_000_000L + i * 60_000L);
        }
        Bitmap frame = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF336699);
        // A 4×3 frame is registered for the video's path at time -1, the key used for a frame
        // request with no time. The c.mp4 thumbnail must equal it.
        ShadowMediaMetadataRetriever.addFrame(dir + "/c.mp4", -1, frame);
        main m = start();
        // Item 1 of the bottom menu shows the file list.
        m._menu_bottom1._items.get(1).performClick();
        waitUntil("file list", () -> files(m).size() == 3);
        assertTrue(m._pnl_filemanage.getObject().getVisibility() == android.view.View.VISIBLE);
        // Newest first; .mp3-m4a and names without a 3-letter extension left out.
        assertEquals(Arrays.asList("c.mp4", "b.m4a", "a.jpg"), files(m));
        // Thumbnails: a video frame, the audio icon, the picture itself.
        assertTrue(thumb(m, 0).sameAs(frame));
        assertTrue(thumb(m, 1).sameAs(BitmapFactory.decodeStream(app.getAssets().open("audio.png"))));
        m._lvdownload._sv.scrollTo(0, m._lvdownload._totalheight); // the last row loads when scrolled to
        assertTrue(thumb(m, 2).sameAs(BitmapFactory.decodeStream(new java.io.FileInputStream(new File(dir, "a.jpg")))));

        rowMenu(m, 0, 0, null); // Open
        Intent open = started(Intent.ACTION_VIEW);
        assertEquals("video/*", open.getType());
        assertEquals(Uri.parse("content://" + PKG + ".provider/c.mp4"), open.getData());
        // Opening copies the file into files/shared, which the content URI serves; equal lengths
        // show that the copy is complete.
        assertEquals(new File(dir, "c.mp4").length(), new File(app.getFilesDir(), "shared/c.mp4").length());

        rowMenu(m, 1, 1, null); // Share
        Intent share = started(Intent.ACTION_SEND);
        assertEquals("audio/*", share.getType());
        assertEquals(Uri.parse("content://" + PKG + ".provider/b.m4a"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The receiving app gets read access to the URI through this flag.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void renameAndDeleteBranches() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Downloader-for-Smule");
        dir.mkdirs();
        Files.copy(new File("stubs/site/media/cover_red.jpg").toPath(), new File(dir, "a.jpg").toPath());
        Files.copy(new File("stubs/site/media/tone_a.m4a").toPath(), new File(dir, "b.m4a").toPath());
        // b.m4a is dated a minute ahead so it sorts first: row 0 is b.m4a and row 1 is a.jpg. Menu
        // item 2 renames and item 3 deletes.
        new File(dir, "b.m4a").setLastModified(System.currentTimeMillis() + 60_000);
        main m = start();
        menu(m, 1); // "Downloaded Files" in the left menu
        waitUntil("file list", () -> files(m).size() == 2);
        // Rename: an empty name changes nothing; spaces become '-', the extension stays.
        rowMenu(m, 1, 2, () -> typeAndOk("   "));
        // 200 ms of fake time for any change to reach the list.
        settle(10);
        assertEquals(Arrays.asList("b.m4a", "a.jpg"), files(m));
        rowMenu(m, 1, 2, () -> typeAndOk("my red cover"));
        waitUntil("renamed", () -> files(m).contains("my-red-cover.jpg"));
        assertTrue(new File(dir, "my-red-cover.jpg").isFile());
        assertFalse(new File(dir, "a.jpg").exists());
        // Delete asks first: Cancel keeps the file, OK deletes it.
        rowMenu(m, 0, 3, null);
        AlertDialog ask = waitDialog("Delete");
        assertEquals("Do you want to delete file b.m4a ?", String.valueOf(shadowOf(ask).getMessage()));
        // The neutral button is Cancel in this dialog.
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        settle(10);
        assertTrue(new File(dir, "b.m4a").isFile());
        rowMenu(m, 0, 3, null);
        AlertDialog ask2 = waitDialog("Delete");
        // Each delete request builds a new dialog, so this wait cannot return the one already
        // dismissed.
        assertTrue(ask2 != ask);
        ask2.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("deleted", () -> files(m).equals(Arrays.asList("my-red-cover.jpg")));
        assertFalse(new File(dir, "b.m4a").exists());
        // A name that another file has already changes nothing.
        File taken = new File(dir, "x.jpg");
        Files.copy(new File("stubs/site/media/cover_green.jpg").toPath(), taken.toPath());
        // Renaming my-red-cover.jpg to x would collide with x.jpg.
        rowMenu(m, 0, 2, () -> typeAndOk("x"));
        settle(10);
        // x.jpg still holds the green cover and the old file is untouched, so nothing was
        // overwritten.
        assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/site/media/cover_green.jpg").toPath()), Files.readAllBytes(taken.toPath())));
        assertTrue(new File(dir, "my-red-cover.jpg").isFile());
    }

    // ---------------------------------------------------------------- clipboard

    @Test
    public void clipboardSwitchSurvivesRestartAndACopiedLinkOpensMain() throws Exception {
        main m = start();
        // The switch starts checked on a first run.
        waitUntil("switch on by default", () -> m._switch1.getObject().isChecked());
        m._switch1.getObject().performClick();
        waitUntil("saved off", () -> setting("clipboard").equals("off"));
        // Main is paused and stopped, as when the user moves to another app, before the clipboard
        // changes.
        background();
        copy("Listen: " + LINK + " !");
        settle(10);
        // Mode stays "main" and the link box stays empty: the copy was ignored while the switch
        // was off.
        assertEquals("main", main._chedo);
        assertEquals("", m._txt_manual_url_pin.getText());

        // The restart shows the off setting was kept across processes.
        main m2 = restart();
        settle(5);
        assertFalse(m2._switch1.getObject().isChecked());
        m2._switch1.getObject().performClick();
        waitUntil("saved on", () -> setting("clipboard").equals("on"));
        background();
        copy(LINK + " shared by " + PKG); // copied by the app itself
        settle(10);
        // A copy containing the app's own package name is ignored even with the switch on.
        assertEquals("main", main._chedo);
        copy("Listen: " + LINK + " !");
        waitUntil("main with the link", () -> main.mostCurrent != null && LINK.equals(main.mostCurrent._txt_manual_url_pin.getText()));
        assertEquals("clipboard", main._chedo);
        // The existing main instance is brought forward with the link, through the host's
        // already-on-stack path.
        assertSame(m2, top());
    }

    // ---------------------------------------------------------------- shared links

    @Test
    public void sharedTextWithALinkOpensMainInModeIntent() {
        // activity_temp receives the share and finishes after starting main.
        app.startActivity(new Intent(Intent.ACTION_SEND).setClass(app, activity_temp.class).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "My song " + LINK + " on the app").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        waitUntil("main with the link", () -> main.mostCurrent != null && main.mostCurrent._txt_manual_url_pin.IsInitialized()
                && LINK.equals(main.mostCurrent._txt_manual_url_pin.getText()));
        assertEquals("intent", main._chedo);
        assertTrue(top() instanceof main);
        // step() pops finishing screens only from the top, so activity_temp stays at index 0 under
        // main while it finishes.
        assertTrue(stack.get(0).get() instanceof activity_temp && stack.get(0).get().isFinishing());
    }

    // ---------------------------------------------------------------- left menu, open app, back

    @Test
    public void leftMenuOpenAppButtonAndBackTwice() throws Exception {
        main m = start();
        // Left-menu items 2 to 4 each ask first, then open the store page of the listed package.
        String[][] prompts = {{"Twitter Downloader", "com.sytatix.gif.video.downloader.fortwitter"},
                {"Pinterest Downloader", "com.sytatix.video.gif.photo.pinterestdownloader"},
                {"TikTok Downloader", "com.sytatix.video.tiktok.song.download.mp3"}};
        for (int i = 0; i < 3; i++) {
            menu(m, 2 + i);
            waitDialog(prompts[i][0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("market://details?id=" + prompts[i][1], started(Intent.ACTION_VIEW).getDataString());
        }
        // Item 5 shows the tips again; items 6 to 8 open store or web pages, and item 9 shows the
        // about dialog.
        menu(m, 5);
        waitUntil("tips again", () -> m._tips._overlay.getParent() != null);
        m._tips._btnclose.performClick();
        menu(m, 6);
        assertEquals("market://details?id=" + PKG, started(Intent.ACTION_VIEW).getDataString());
        menu(m, 7);
        assertEquals("market://search?q=pub:Sample+Apps", started(Intent.ACTION_VIEW).getDataString());
        menu(m, 8);
        assertEquals("http://apps-site.example/privacy-policy.htm", started(Intent.ACTION_VIEW).getDataString());
        menu(m, 9);
        waitDialog("Karaoke Downloader - V 1.0");
        menu(m, 1);
        waitUntil("files shown", () -> m._pnl_filemanage.getObject().getVisibility() == android.view.View.VISIBLE);
        menu(m, 0);
        waitUntil("download shown", () -> m._pnl_convert.getObject().getVisibility() == android.view.View.VISIBLE);
        // Picking items 1 and 0 switches panels and leaves the drawer closed.
        assertFalse(m._drawer._getleftopen());

        // Open app: the store page when the site's app is missing, else its launcher.
        m._cmd_open_app.getObject().performClick();
        assertEquals("market://details?id=com.smule.singandroid", started(Intent.ACTION_VIEW).getDataString());
        assertEquals("You need install official Smule app to use app", ShadowToast.getTextOfLatestToast());
        // An activity with a MAIN/LAUNCHER filter makes the package's launch intent resolvable, so
        // the second press starts it instead of the store.
        ComponentName smule = new ComponentName("com.smule.singandroid", "com.smule.singandroid.Launcher");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(smule);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(smule, f);
        m._cmd_open_app.getObject().performClick();
        // That intent's package differs from PKG, so it lands in started.
        assertEquals(smule, started(Intent.ACTION_MAIN).getComponent());

        // Back: once shows the hint, twice closes main.
        back(m);
        waitUntil("hint", () -> "Press Back again to exit".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(m.isFinishing());
        back(m);
        // Main finishing lets the next step pop it, which empties the stack.
        waitUntil("main closed", () -> stack.isEmpty());
    }

    // ---------------------------------------------------------------- start-up dialogs

    @Test
    public void firstRunTipsAndStoragePermissionDialogs() throws Exception {
        // The permission starts denied, so main asks for it on launch.
        shadowOf(app).denyPermissions(PERM);
        main m = launch();
        waitUntil("tips", () -> m._tips._overlay != null && m._tips._overlay.getParent() != null);
        File dir = new File(Environment.getExternalStorageDirectory(), "Downloader-for-Smule");
        for (int answer : new int[] {-1, 0}) { // denied: asked again; granted: folder made
            waitDialog("Please allow permission to save file").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil("asked", () -> shadowOf(m).getLastRequestedPermission() != null);
            assertEquals(PERM, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
            // Reset so the next wait cannot return the dialog that was just answered.
            ShadowAlertDialog.reset();
            if (answer == 0)
                shadowOf(app).grantPermissions(PERM);
            // Request code 1. Results -1 and 0 are PERMISSION_DENIED and PERMISSION_GRANTED.
            m.onRequestPermissionsResult(1, new String[] {PERM}, new int[] {answer});
            settle(3);
            assertEquals(answer == 0, dir.isDirectory());
        }
        // After the grant, no permission dialog is left.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Denied for good: Back closes the dialog, and nothing is asked again.
        Object asked = shadowOf(m).getLastRequestedPermission();
        m.onRequestPermissionsResult(1, new String[] {PERM}, new int[] {-1});
        AlertDialog d = waitDialog("Please allow permission to save file");
        d.onBackPressed();
        settle(3);
        assertFalse(d.isShowing());
        assertSame(asked, shadowOf(m).getLastRequestedPermission());
        ShadowAlertDialog.reset();
        m._tips._btnnext.performClick();
        m._tips._btnclose.performClick(); // closed once
        // Closing the tips saves setting landau as roi. After a restart, neither the tips nor a
        // permission dialog appear.
        waitUntil("saved", () -> setting("landau").equals("roi"));
        main m2 = restart();
        settle(10);
        assertNull(m2._tips._overlay);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void updateFileUpdateAndPromoLinesShowTheirDialogs() throws Exception {
        // Update line on: its message, then the update page, and main closes.
        SiteServer own = site("1", "Version 2 is out", "0");
        try {
            // tapIcon is used instead of launch because main closes before the wait in launch
            // could succeed.
            tapIcon();
            assertEquals("https://example.test/update", started(Intent.ACTION_VIEW).getDataString());
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Update new version", String.valueOf(shadowOf(d).getTitle()));
            assertEquals("Version 2 is out", String.valueOf(shadowOf(d).getMessage()));
            waitUntil("main closed", () -> stack.isEmpty());
        } finally {
            own.stop();
        }
        // Promo line on: OK opens the promo page, and main closes.
        own = site("0", "", "1");
        try {
            // A fresh process makes main read the update file again from the new server.
            newProcess();
            // Posted before the launch, so the OK press is already queued when the modal wait
            // starts.
            okWhenShown("New Interesred Apps");
            tapIcon();
            assertEquals("https://example.test/promo", started(Intent.ACTION_VIEW).getDataString());
            assertEquals("Try this", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
            waitUntil("main closed", () -> stack.isEmpty());
        } finally {
            own.stop();
            // Points site.base back at the class's server for later tests.
            System.setProperty("site.base", site.base());
        }
    }

    // ---------------------------------------------------------------- host helpers

    /** Starts main from the launcher and closes the first-run tips when they show. */
    main start() {
        main m = launch();
        // 60 ms of fake time for the tips to attach. On later runs the overlay may be null, in
        // which case nothing is closed.
        settle(3);
        if (m._tips._overlay != null && m._tips._overlay.getParent() != null)
            m._tips._btnclose.performClick();
        return m;
    }

    /** A new process: everything closed, module statics reset, main started again. */
    main restart() throws Exception {
        newProcess();
        return start();
    }

    /** The launcher icon, without waiting for main (see launch()). */
    void tapIcon() {
        app.startActivity(new Intent(app, main.class).setAction(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The user leaves for another app. */
    void background() {
        // Only the top screen is paused and stopped; it stays on the stack.
        stack.get(stack.size() - 1).pause().stop();
    }

    void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", text));
    }

    void back(main m) {
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(2);
    }

    static String setting(String key) {
        try {
            // Checked exceptions become unchecked, so the reader can be called inside wait
            // conditions.
            return statemanager._getsetting(null, key);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void menu(main m, int item) {
        // Opens the drawer, waits two turns, then picks the item and waits two more.
        m._imgmenuchinh.getObject().performClick();
        settle(2);
        m._lvmenu._items.get(item).performClick();
        settle(2);
    }

    static List<String> files(main m) {
        List<String> r = new ArrayList<>();
        // Row titles in list order, taken from the tieude field of each row's value.
        for (Object v : m._lvdownload._values)
            r.add(((main._filedata) v).tieude);
        return r;
    }

    Bitmap thumb(main m, int row) throws Exception {
        ViewGroup p = (ViewGroup) m._lvdownload._getpanel(row).getObject();
        // Rows fill lazily, so the wait ends once the panel has children. Its first child is the
        // thumbnail view.
        waitUntil("row " + row + " shown", () -> p.getChildCount() > 0);
        return ((BitmapDrawable) ((ImageView) p.getChildAt(0)).getDrawable()).getBitmap();
    }

    /** Taps a file row and picks an item of its menu; then answers the next modal with `next`. */
    void rowMenu(main m, int row, int choice, Runnable next) throws Exception {
        ViewGroup p = (ViewGroup) m._lvdownload._getpanel(row).getObject();
        waitUntil("row " + row + " shown", () -> p.getChildCount() > 0);
        p.getChildAt(2).performClick(); // lbltrongsuot, over the whole row
        // The item choice is posted before the settle, so it runs during the menu dialog's wait.
        // next is posted from inside it in the same way, for the following dialog.
        later(() -> {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
            if (next != null)
                later(next);
        });
        settle(2);
    }

    static void typeAndOk(String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    AlertDialog waitDialog(String title) {
        waitUntil("dialog " + title, () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Presses OK on the modal dialog titled `title` that a background answer opens: once main is
     * built this runnable keeps itself due on the main looper (for at most 10 s), so the modal
     * wait finds it as soon as the dialog shows.
     */
    static void okWhenShown(String title) {
        Handler h = new Handler(Looper.getMainLooper());
        // until[0] stays 0 until main is first seen built, then becomes now + 10 s. Before that
        // the runnable re-posts with a 1 ms delay; afterwards it re-posts with no delay until the
        // 10 s pass, then stops.
        long[] until = {0};
        h.post(new Runnable() {
            public void run() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                if (d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()))) {
                    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    return;
                }
                boolean built = main.mostCurrent != null && main.mostCurrent._cmd_download_now != null
                        && main.mostCurrent._cmd_download_now.IsInitialized();
                if (built && until[0] == 0)
                    until[0] = System.currentTimeMillis() + 10000;
                if (!built)
                    h.postDelayed(this, 1);
                else if (System.currentTimeMillis() < until[0])
                    h.post(this);
            }
        });
    }

    /** A site stand-in whose update file has the given update flag, update message and promo flag. */
    SiteServer site(String update, String message, String promo) throws Exception {
        File d = Files.createTempDirectory("site").toFile();
        String cat = new String(Files.readAllBytes(new File("stubs/site/catalog.json").toPath()), "UTF-8");
        // Seven strings replace the update_file array: a fixed first entry, the update flag,
        // update page, message, promo flag, promo text and promo page.
        String lines = String.join(",", "\"pro\"", "\"" + update + "\"", "\"https://example.test/update\"",
                "\"" + message + "\"", "\"" + promo + "\"", "\"Try this\"", "\"https://example.test/promo\"");
        Files.write(new File(d, "catalog.json").toPath(),
                cat.replaceFirst("(?s)\"update_file\": \\[.*?\\]", "\"update_file\": [" + lines + "]").getBytes("UTF-8"));
        SiteServer s = SiteServer.start(0, d);
        System.setProperty("site.base", s.base());
        return s;
    }

    /** Waits for a started intent with the action, and takes it. */
    Intent started(String action) {
        // Waits on the list that recordStarts fills. The first match is removed, so a later call
        // with the same action finds the next intent.
        waitUntil("intent " + action, () -> started.stream().anyMatch(i -> action.equals(i.getAction())));
        Intent i = started.stream().filter(x -> action.equals(x.getAction())).findFirst().get();
        started.remove(i);
        return i;
    }

    /** Keeps the intents started for other apps (the host drops them) and keeps other apps' components from the host. */
    @Before
    public void recordStarts() throws Exception {
        Object si = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        // Replaces ShadowInstrumentation's private startedActivities list by reflection.
        Field f = ShadowInstrumentation.class.getDeclaredField("startedActivities");
        f.setAccessible(true);
        f.set(si, new ArrayList<Intent>() {
            @Override
            public boolean add(Intent i) {
                // Intents for this package stay where the host reads them. Every other intent,
                // including those without a component such as browser or store views, goes into
                // started instead.
                if (i.getComponent() != null && i.getComponent().getPackageName().equals(PKG))
                    return super.add(i);
                return started.add(i);
            }
        });
    }
}
