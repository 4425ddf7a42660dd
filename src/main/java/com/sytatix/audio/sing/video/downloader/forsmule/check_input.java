package com.sytatix.audio.sing.video.downloader.forsmule;

/**
 * Code module. Nothing of it is called but its process globals, which are empty.
 */
public class check_input {
    public anywheresoftware.b4a.keywords.Common __c = null;
    public com.sytatix.audio.sing.video.downloader.forsmule.main _main = null;
    public com.sytatix.audio.sing.video.downloader.forsmule.tuphanlib _tuphanlib = null;
    public com.sytatix.audio.sing.video.downloader.forsmule.starter _starter = null;

    public static String _process_globals() throws Exception {
        return "";
    }
}
