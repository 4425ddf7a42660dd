/*
 * Launches the app under Robolectric with native graphics, then checks what startup leaves behind:
 * the main tab strip and menu, a database file in app storage, a cached share image and a running
 * clipboard service. It also draws the window to a PNG before waiting for the process to be
 * killed.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

/** The app starts from the launcher. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends Device {

    @Test
    public void startBuildsMainScreenAndTheSignatureCheckFires() throws Exception {
        main m = launch();
        // _pro_link_app is filled after launch returns, so the checks below wait until it is
        // non-empty.
        waitUntil("update file read", () -> !main._pro_link_app.equals(""));
        assertEquals(3, act_downloaditemvideo._getalltablabels(m._tab_main_noidung).getSize());
        assertEquals(10, m._lvmenu._getsize());
        assertTrue(new File(app.getFilesDir(), "list_users.db").exists());
        assertTrue(new File(app.getCacheDir(), "share_menu_android.jpg").exists());
        assertTrue(services.containsKey(clipboard_checker.class));
        // The output path comes from the "screenshot" system property, falling back to
        // target/main.png.
        screenshot(m, System.getProperty("screenshot", "target/main.png"));
        // The hidden value is not decoded here, so it differs from the signature: the app exits.
        waitUntil("signature check", () -> ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    static void screenshot(main m, String path) throws Exception {
        View v = m.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a decor view that has not been
        // laid out still gets a 1x1 bitmap.
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
