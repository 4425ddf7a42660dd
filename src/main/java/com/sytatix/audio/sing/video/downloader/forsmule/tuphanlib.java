package com.sytatix.audio.sing.video.downloader.forsmule;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Code module: site link checks and extraction, file names, and the store / e-mail intents.
 * The link rules are those of act_downloaditemvideo (_layurl, _get_id_smule, layurlcuoi).
 */
public class tuphanlib {
    private static final Pattern ID = Pattern.compile("\\/(\\d+_\\d+)");
    private static final Pattern URL = Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
            Pattern.CASE_INSENSITIVE);

    public static String _process_globals() throws Exception {
        return "";
    }

    /** The post id with its leading slash, e.g. "/123_456" from ".../c/123_456"; "" when none. */
    public static String _get_id_smule(BA _ba, String _ma) throws Exception {
        if (_ma == null) return "";
        Matcher m = ID.matcher(_ma);
        return m.find() ? m.group() : "";
    }

    /** True when the text holds the site's domain ("smule.com/", any case) and a post id. */
    public static boolean _check_smule_url(BA _ba, String _url) throws Exception {
        return _url != null && _url.toLowerCase().contains("smule.com/") && !_get_id_smule(_ba, _url).equals("");
    }

    /** The first link in a text (e.g. shared text "Listen: https://... !"), or "" when none. */
    public static String _xuat_url_tu_text(BA _ba, String _text) throws Exception {
        if (_text == null) return "";
        Matcher m = URL.matcher(_text);
        return m.find() ? _text.substring(m.start(0), m.end(0)) : "";
    }

    /** The link itself when it is a site post link, else "". */
    public static String _xuat_url(BA _ba, String _url) throws Exception {
        return _check_smule_url(_ba, _url) ? _url : "";
    }

    /** The text after the last "/", e.g. "a/b/c.mp3" gives "c.mp3". */
    public static String _getfilename(BA _ba, String _path) throws Exception {
        return _path.substring(_path.lastIndexOf("/") + 1);
    }

    private static void view(BA ba, String uri, String fallback) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            Common.StartActivity(ba, in);
        } catch (ActivityNotFoundException e) {
            if (fallback != null) Common.StartActivity(ba, new Intent(Intent.ACTION_VIEW, Uri.parse(fallback)));
        }
    }

    private static void store(BA ba, String pkg) {
        view(ba, "market://details?id=" + pkg, "https://play.google.com/store/apps/details?id=" + pkg);
    }

    /** Opens this app's store page. */
    public static String _rateapp(BA _ba) throws Exception {
        store(_ba, BA.applicationContext.getPackageName());
        return "";
    }

    /** Opens this app's store page straight away, as a task of its own. */
    public static String _rateapptructiep(BA _ba) throws Exception {
        String pkg = BA.applicationContext.getPackageName();
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            Common.StartActivity(_ba, in);
        } catch (ActivityNotFoundException e) {
            Common.StartActivity(_ba, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
        return "";
    }

    /** Opens a store link (e.g. "market://search?q=pub:..."). */
    public static String _moreapps(BA _ba, String _link) throws Exception {
        view(_ba, _link, null);
        return "";
    }

    /** Opens the store page of a package name, or the link itself when given a full link. */
    public static String _installproapp(BA _ba, String _app) throws Exception {
        if (_app == null || _app.trim().isEmpty()) return "";
        if (_app.contains("://")) view(_ba, _app.trim(), null);
        else store(_ba, _app.trim());
        return "";
    }

    /** Opens the mail app with the subject and body filled in. */
    public static String _email(BA _ba, String _subject, String _body) throws Exception {
        Intent in = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        in.putExtra(Intent.EXTRA_SUBJECT, _subject);
        in.putExtra(Intent.EXTRA_TEXT, _body);
        try {
            Common.StartActivity(_ba, in);
        } catch (ActivityNotFoundException e) {
            BA.LogError("No mail app: " + e);
        }
        return "";
    }
}
