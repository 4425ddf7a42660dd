package com.sytatix.audio.sing.video.downloader.forsmule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

/** A post's audio saved as MP3 (the M4A is downloaded, then converted by FFmpeg). */
public class Mp3Test extends Device {
    static final String POST = "2001_3001"; // audio post, media tone_a.m4a (2.00 s)
    static final int NOTE = 19013; // chuyendoi_m3u8's notification id

    File folder() {
        return new File(Environment.getExternalStorageDirectory(), "Downloader-for-Smule");
    }

    Notification note() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(NOTE);
    }

    /** Starts main on a device with the app folder (made when the permission was granted) and opens the post. */
    act_downloaditemvideo openPost() {
        folder().mkdirs();
        main m = launch();
        m._txt_manual_url_pin.setText("https://www.smule.com/p/" + POST);
        m._cmd_download_now.getObject().performClick();
        waitUntil("media screen", () -> top() instanceof act_downloaditemvideo
                && act_downloaditemvideo.mostCurrent._pnl_download.getObject().getVisibility() == View.VISIBLE);
        return act_downloaditemvideo.mostCurrent;
    }

    /** DOWNLOAD on the audio tab, "Download MP3 (Need time convert)", then the advice dialog's button. */
    void pickMp3(act_downloaditemvideo a, int adviceButton) {
        a._btn_download_single.getObject().performClick(); // the click is posted: the list answer goes after it
        new Handler(Looper.getMainLooper()).post(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1));
        waitUntil("advice dialog", () -> "Not recommend to use Mp3 format".equals(title(ShadowAlertDialog.getLatestAlertDialog())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(adviceButton).performClick();
    }

    static String title(AlertDialog d) {
        return d == null ? null : String.valueOf(shadowOf(d).getTitle());
    }

    static Button button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText()))
            return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null)
                    return b;
            }
        return null;
    }

    /** What this machine's ffmpeg reads off a file: "Input #0, <format>" and "Duration: ...". */
    static String probe(File f) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("ffmpeg.binary"), "-hide_banner", "-i", f.getPath())
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return out;
    }

    /** Makes the ffmpeg that FFmpeg runs a script: `body`, once the file "go" beside it exists. */
    static File ffmpegWaitingFor(String output, String body) throws Exception {
        File dir = Files.createTempDirectory("ffmpeg").toFile();
        File script = new File(dir, "ffmpeg");
        Files.writeString(script.toPath(), "#!/bin/sh\n" + output
                + "while [ ! -f " + dir + "/go ]; do sleep 0.05; done\n" + body);
        script.setExecutable(true);
        System.setProperty("ffmpeg.binary", script.getPath());
        return new File(dir, "go");
    }

    @Test
    public void mp3IsDownloadedThenConvertedInTheBackground() throws Exception {
        File go = ffmpegWaitingFor("", "exec /usr/bin/ffmpeg \"$@\"\n"); // this machine's ffmpeg, held until the dialog is answered
        act_downloaditemvideo a = openPost();
        pickMp3(a, DialogInterface.BUTTON_NEGATIVE); // "I want to use MP3 yet"
        waitUntil("conversion notified", () -> note() != null);
        assertTrue(a._sweet_m3u8.getObject().isShowing());
        button(a._sweet_m3u8.getObject().getWindow().getDecorView(), "Background Convert").performClick();
        assertEquals("notification", act_downloaditemvideo._chedo);
        assertFalse(a._sweet_m3u8.getObject().isShowing());
        go.createNewFile();

        waitUntil("converted", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Successfull convert"));
        assertEquals("chuyenthanhcong", main._chedo);
        assertNull(note()); // cancelled at the end
        assertEquals(100, a._helper_m3u8.getProgress(), 0); // progress lines reached the screen
        File mp3 = new File(folder(), POST + ".mp3");
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(mp3.getPath()));
        String info = probe(mp3);
        assertTrue(info, info.contains("Input #0, mp3"));
        Matcher d = Pattern.compile("Duration: 00:00:(\\d+\\.\\d+)").matcher(info);
        assertTrue(info, d.find());
        assertEquals(2.0, Double.parseDouble(d.group(1)), 0.15); // MP3 frames and encoder delay add a little
    }

    @Test
    public void useM4aSavesM4aAndWithoutFfmpegTheDownloadIsDeleted() throws Exception {
        act_downloaditemvideo a = openPost();
        pickMp3(a, DialogInterface.BUTTON_POSITIVE); // "Use M4A"
        File m4a = new File(folder(), POST + ".m4a");
        waitUntil("saved", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Successfull convert"));
        assertEquals(new File("stubs/site/media/tone_a.m4a").length(), m4a.length());
        assertFalse(services.containsKey(chuyendoi_m3u8.class));

        System.setProperty("ffmpeg.binary", "/nonexistent/ffmpeg"); // a device FFmpeg cannot run on
        pickMp3(a, DialogInterface.BUTTON_NEGATIVE);
        waitUntil("not supported", () -> "Device not supported".equals(title(ShadowAlertDialog.getLatestAlertDialog())));
        assertFalse(new File(folder(), POST + ".mp3-m4a").exists());
        assertFalse(new File(folder(), POST + ".mp3").exists());
        assertFalse(services.containsKey(chuyendoi_m3u8.class));
    }

    /** thuchienlenh reads the total from "Duration:" and the position from " time=" lines; lines that do not parse are skipped. */
    @Test
    public void progressLinesAreParsedAndBadLinesIgnored() throws Exception {
        File go = ffmpegWaitingFor("echo '  Duration: N/A, start: 0.000000, bitrate: N/A'\n" // prints what ffmpeg prints
                + "echo '  Duration: 00:01:30.50, start: 0.000000, bitrate: 32 kb/s'\n"
                + "echo 'size=N/A time=N/A bitrate=N/A speed=N/A'\n"
                + "echo 'size=      16kB time=00:00:45.25 bitrate=  32.0kbits/s speed=  90x'\n", "");
        app.startService(new android.content.Intent(app, chuyendoi_m3u8.class));
        waitUntil("service", () -> chuyendoi_m3u8.mostCurrent != null);
        List cmd = new List();
        cmd.Initialize();
        cmd.AddAll(Common.ArrayToList(new String[] {"-y", "-loglevel", "verbose", "-i", "in.mp3-m4a", "out.mp3"}));
        chuyendoi_m3u8._thuchiencommand(cmd);
        waitUntil("progress", () -> note() != null
                && "Converting M4A to MP3 50 %".equals(note().extras.getString(Notification.EXTRA_TEXT)));
        go.createNewFile();
        waitUntil("finished", () -> "chuyenthanhcong".equals(main._chedo));
        assertNull(note());
    }
}
