/*
 * Drives main by typing a post link, pressing DOWNLOAD, waiting for the media screen and pressing
 * its download button. The tests then check the saved bytes against stubs/site/media, along with
 * toasts, dialogs and media-scanner paths. open() is the common entry point. It starts main once,
 * delivers the storage permission result, registers a playable clip for the video player, and
 * waits for a new media screen with its download panel visible. playable() and the players list
 * together let the preview test tell which MediaPlayer holds which source and whether it plays.
 * Native graphics mode lets cover bitmaps decode, so their pixel colours can be read.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Downloading a post by its link (video, audio, cover) and previewing it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadPostTest extends Device {
    /**
     * Labels of the preview button, compared against its text to tell the play state.
     */
    static final String PLAY = "\uf144", PAUSE = "\uf28b";
    /**
     * Every MediaPlayer created after start(), as reported by ShadowMediaPlayer's create listener.
     */
    final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Null until start() runs; open() uses this to start main only once per test.
     */
    main m;

    main start() {
        // The listener is set before launch, so players created while main builds are also
        // recorded.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(p));
        m = launch();
        return m;
    }

    /** Types the text into the link box and presses DOWNLOAD. */
    void download(String text) {
        // The click handler reads the box, so the text must be set first.
        m._txt_manual_url_pin.setText(text);
        m._cmd_download_now.getObject().performClick();
    }

    /** Opens a post's media screen from main, as a user pastes its link. */
    act_downloaditemvideo open(String key) throws Exception {
        if (m == null) {
            start();
            // The app makes its folder when the storage permission is granted (first start).
            main._activity_permissionresult(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        }
        playable("clip.mp4", true); // a video post's player is prepared when its screen opens
        // The wait below requires a different instance from this one, so a screen left by an
        // earlier open does not count.
        act_downloaditemvideo old = act_downloaditemvideo.mostCurrent;
        download("https://www.smule.com/c/" + key);
        waitUntil("media screen", () -> top() instanceof act_downloaditemvideo && top() != old
                && act_downloaditemvideo.mostCurrent == top() && shown(act_downloaditemvideo.mostCurrent._pnl_download.getObjectOrNull()));
        return act_downloaditemvideo.mostCurrent;
    }

    /** The media as the app gives it to a player (the site's /redir form), made playable. */
    DataSource playable(String file, boolean video) throws Exception {
        // The media URL is URL-encoded into the redir query, for example /redir?e=1&url=<encoded
        // site base>/media/clip.mp4.
        String url = "https://www.smule.com/redir?e=1&url=" + URLEncoder.encode(media(file), "UTF-8");
        // Video sources are keyed by Uri and context, and audio by the plain string.
        // ShadowMediaPlayer only finds media info under the matching DataSource form.
        DataSource ds = video ? DataSource.toDataSource(app, Uri.parse(url)) : DataSource.toDataSource(url);
        // Registers a 5000 ms duration and a 10 ms preparation delay, so prepare succeeds for this
        // source.
        ShadowMediaPlayer.addMediaInfo(ds, new ShadowMediaPlayer.MediaInfo(5000, 10));
        return ds;
    }

    boolean playing(DataSource ds) {
        // True only if a recorded player has this exact source and is playing right now.
        for (MediaPlayer p : players)
            if (ds.equals(shadowOf(p).getDataSource()) && p.isPlaying())
                return true;
        return false;
    }

    static String media(String file) {
        return site.base() + "/media/" + file;
    }

    static boolean shown(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    static File saved(String name) {
        // Builds the path from external storage plus the folder name the app keeps in
        // main._folderapp.
        return new File(Environment.getExternalStorageDirectory() + "/" + main._folderapp, name);
    }

    static byte[] bytes(File f) throws Exception {
        return Files.readAllBytes(f.toPath());
    }

    static List<View> views(View v, List<View> out) {
        // Walks depth first, with each parent added before its children.
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                views(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The first view under root whose text starts with the prefix. */
    static TextView text(View root, String prefix) {
        for (View v : views(root, new ArrayList<>()))
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix))
                return (TextView) v;
        // Null when no text view matches.
        return null;
    }

    /** Page i of the media screen's tabs. */
    static View page(act_downloaditemvideo a, int i) throws Exception {
        // Reads the tab control's private pages list by reflection; the index follows tab order.
        Field f = a._tabmedia.getClass().getDeclaredField("pages");
        f.setAccessible(true);
        return ((List<View>) f.get(a._tabmedia)).get(i);
    }

    void tab(act_downloaditemvideo a, int i) throws Exception {
        ((View) act_downloaditemvideo._getalltablabels(a._tabmedia).Get(i)).performClick();
        // Two turns, or 40 ms of fake time, let the tab switch run.
        settle(2);
    }

    /** Presses the download button and waits until the file holds the site's bytes. */
    File save(act_downloaditemvideo a, String name, String source) throws Exception {
        a._btn_download_single.getObject().performClick();
        File f = saved(name);
        byte[] want = Files.readAllBytes(new File("stubs/site/media", source).toPath());
        // Length is checked rather than existence, because the file exists as soon as writing
        // begins; only a full-length file is then compared byte for byte.
        waitUntil(name, () -> f.exists() && f.length() == want.length);
        assertArrayEquals(want, bytes(f));
        return f;
    }

    @Test
    public void downloadsTheVideo() throws Exception {
        act_downloaditemvideo a = open("2001_3002");
        assertEquals("melody_anna: Perfect", a._lbl_title_app.getText());
        assertEquals(3, act_downloaditemvideo._getalltablabels(a._tabmedia).getSize());
        ImageView cover = a._imgmedia.getObject();
        // The cover counts as loaded once its bitmap is blue at pixel (32, 32), matching
        // cover_blue.jpg, which the cover tab later saves.
        waitUntil("cover", () -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(32, 32) == Color.BLUE);
        File f = save(a, "2001_3002.mp4", "clip.mp4");
        // The /redir answer was followed to the media itself.
        assertEquals(media("clip.mp4"), a._dd.url);
        waitUntil("success", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Successfull"));
        // The progress text reached the full size before the dialog closed.
        assertNotNull(text(a._sweet.getObject().getWindow().getDecorView(), "Saving... 8KB / 8KB"));
        // The saved file was handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(f.getPath()));
        assertEquals("Thank you for using", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void downloadsTheAudioAsM4a() throws Exception {
        act_downloaditemvideo a = open("2001_3001");
        assertEquals(2, act_downloaditemvideo._getalltablabels(a._tabmedia).getSize());
        a._btn_download_single.getObject().performClick();
        // The click runs on a later message: the list answer is queued after it.
        new Handler(Looper.getMainLooper()).post(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0));
        // Item 0 of the format list leads to an .m4a file.
        File f = saved("2001_3001.m4a");
        waitUntil("m4a", () -> f.length() == 5265);
        assertArrayEquals(bytes(new File("stubs/site/media/tone_a.m4a")), bytes(f));
    }

    @Test
    public void downloadsTheCover() throws Exception {
        act_downloaditemvideo a = open("2001_3002");
        // With tab 2 selected, the same download button saves the .jpg cover.
        tab(a, 2);
        save(a, "2001_3002.jpg", "cover_blue.jpg");
    }

    @Test
    public void previewPlaysAndPausesTheAudioThenTheVideo() throws Exception {
        act_downloaditemvideo a = open("2001_3001");
        // The play button is found by its label on the first tab page.
        Button b = (Button) text(page(a, 0), PLAY);
        // Registered before the click, so preparing this audio source succeeds.
        DataSource audio = playable("tone_a.m4a", false);
        b.performClick();
        waitUntil("audio plays", () -> playing(audio));
        assertEquals(PAUSE, b.getText().toString());
        b.performClick();
        waitUntil("audio paused", () -> !playing(audio));
        assertEquals(PLAY, b.getText().toString());

        // Back to main; open() then requires a new media screen for the second post.
        a._img_back.getObject().performClick();
        waitUntil("back to main", () -> top() == m);
        a = open("2001_3002");
        b = (Button) text(page(a, 0), PLAY);
        DataSource video = playable("clip.mp4", true);
        b.performClick();
        waitUntil("video plays", () -> playing(video));
        assertEquals(PAUSE, b.getText().toString());
        b.performClick();
        waitUntil("video paused", () -> !playing(video));
        assertEquals(PLAY, b.getText().toString());
    }

    @Test
    public void aTextWithoutAPostLinkIsRefusedAndAnUnknownPostIsNotAvailable() throws Exception {
        start();
        // The text contains a site link but no /c/ post path.
        download("hello https://www.smule.com/melody_anna");
        settle(10);
        // Refused with a toast: main stays on top and no media screen is created.
        assertEquals("Please check your Smule url ???", ShadowToast.getTextOfLatestToast());
        assertEquals(m, top());
        assertEquals(null, act_downloaditemvideo.mostCurrent);

        // An unknown post does create the media screen, but its download panel stays hidden behind
        // the dialog.
        download("https://www.smule.com/c/9999_9999");
        waitUntil("not available", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Current not avaiable".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertFalse(shown(act_downloaditemvideo.mostCurrent._pnl_download.getObject()));
    }

    @Test
    public void aPostWithoutMediaDisablesTheButtonAndOffersTheBrowser() throws Exception {
        act_downloaditemvideo a = open("2002_3007");
        assertFalse(a._btn_download_single.getObject().isEnabled());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please open it to get link", shadowOf(d).getTitle());
        // The positive answer starts a browser view of the post and finishes the screen.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // runs the answer; a host step would take the browser intent
        Intent browser = shadowOf(app).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.smule.com/c/2002_3007", browser.getDataString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedWriteToTheAppFolderSavesToTheSharedFolderOnce() throws Exception {
        act_downloaditemvideo a = open("2001_3002");
        tab(a, 2);
        assertTrue(saved("2001_3002.jpg").mkdirs()); // the app folder can't take the file
        // A directory sits at the target file's path, so this write in the app folder fails.
        a._btn_download_single.getObject().performClick();
        File f = new File(app.getFilesDir(), "shared/2001_3002.jpg");
        byte[] want = bytes(new File("stubs/site/media/cover_blue.jpg"));
        waitUntil("saved to the shared folder", () -> f.length() == want.length);
        assertArrayEquals(want, bytes(f));
        waitUntil("success", () -> "Thank you for using".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // 200 ms of fake time gives any second success dialog a chance to appear before the
        // dialogs are counted.
        settle(10);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(f.getPath()));
        // Only the fallback copy reached the media scanner.
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(saved("2001_3002.jpg").getPath()));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "Thank you for using".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).count());
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        act_downloaditemvideo a = open("2001_3002");
        a._btn_download_single.getObject().performClick();
        // One turn lets the progress dialog show before its Cancel is found.
        settle(1);
        text(a._sweet.getObject().getWindow().getDecorView(), "Cancel").performClick();
        long end = System.currentTimeMillis() + 2000; // a download of this file takes well under that
        // Keeps the host turning until two real seconds have passed.
        waitUntil("a while", () -> System.currentTimeMillis() > end);
        assertFalse(saved("2001_3002.mp4").exists());
        // Cancel left no job in the service.
        assertTrue(downloadservice._jobs.isEmpty());
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Successfull"));
    }
}
