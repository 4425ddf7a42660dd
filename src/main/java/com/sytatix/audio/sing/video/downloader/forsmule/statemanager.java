package com.sytatix.audio.sing.video.downloader.forsmule;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Settings that persist across starts: kept in memory by SetSetting, written to
 * File.DirInternal/settings.properties by SaveSettings, read back on first use.
 */
public class statemanager {
    public static final String _settingsfilename = "settings.properties";
    private static Properties _settings = null;
    /** The file the settings in memory were read from; they are read again when it changes. */
    private static java.io.File _loadedfrom = null;

    public static String _process_globals() throws Exception {
        _settings = null;
        _loadedfrom = null;
        return "";
    }

    private static synchronized Properties settings() {
        java.io.File f = new java.io.File(File.getDirInternal(), _settingsfilename);
        if (_settings == null || !f.equals(_loadedfrom)) {
            _settings = new Properties();
            _loadedfrom = f;
            if (f.isFile()) {
                try (InputStream in = new FileInputStream(f)) {
                    _settings.load(in);
                } catch (java.io.IOException e) {
                    BA.LogError("Settings not read: " + e);
                }
            }
        }
        return _settings;
    }

    /** The setting's value, or "" when it was never set. */
    public static String _getsetting(BA _ba, String _key) throws Exception {
        return settings().getProperty(_key, "");
    }

    public static String _setsetting(BA _ba, String _key, String _value) throws Exception {
        settings().setProperty(_key, _value == null ? "" : _value);
        return "";
    }

    public static synchronized String _savesettings(BA _ba) throws Exception {
        Properties p = settings();
        _loadedfrom.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(_loadedfrom)) {
            p.store(out, null);
        }
        return "";
    }
}
