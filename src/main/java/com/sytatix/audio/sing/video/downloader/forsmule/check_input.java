package com.sytatix.audio.sing.video.downloader.forsmule;

/**
 * Code module. Nothing of it is called but its process globals, which are empty.
 */
public class check_input {
    public static String _process_globals() throws Exception {
        return "";
    }
}
