// Stand-in for the B4A runtime (not served by any registry): files, folders and streams.
package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/** Folder constants and file operations; the assets folder is reached through the app's AssetManager. */
public class File {
    private static final String ASSETS_DIR = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS_DIR;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().toString();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static boolean getExternalWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }

    /**
     * Unlike B4A, whose File.Exists looks the name up among the app's assets when dir is
     * DirAssets, this stub checks only the file system, so a file in the assets is reported as
     * missing.
     */
    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean IsDirectory(String dir, String fileName) {
        return new java.io.File(dir, fileName).isDirectory();
    }

    public static long LastModified(String dir, String fileName) {
        return new java.io.File(dir, fileName).lastModified();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    /** Makes the folder (and missing parents) under parent. */
    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    /** The names of the files and folders in dir (sorted); empty when dir cannot be listed. */
    public static List ListFiles(String dir) {
        List l = new List();
        l.Initialize();
        String[] names = new java.io.File(dir).list();
        // When dir cannot be listed, this stub returns an initialized empty list, unlike B4A,
        // which returns an uninitialized list.
        if (names != null) {
            Arrays.sort(names);
            for (String n : names)
                l.Add(n);
        }
        return l;
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        if (dir.equals(ASSETS_DIR))
            w.setObject(BA.applicationContext.getAssets().open(fileName));
        else
            w.setObject(new FileInputStream(new java.io.File(dir, fileName)));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws FileNotFoundException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return w;
    }

    /** Copies in to out; the input is closed when it has been read, the output is flushed. */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        out.flush();
        in.close();
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        InputStream in = OpenInput(dirSource, fileSource).getObject();
        OutputStream out;
        try {
            out = OpenOutput(dirTarget, fileTarget, false).getObject();
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            Copy2(in, out);
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Copies on another thread, then raises "complete" (success) on ba, with the returned object as
     * sender (the object a Wait For waits on).
     */
    public static Object CopyAsync(final BA ba, final String dirSource, final String fileSource,
                                   final String dirTarget, final String fileTarget) {
        final Object sender = new Object();
        new Thread(new Runnable() {
            public void run() {
                boolean success;
                try {
                    Copy(dirSource, fileSource, dirTarget, fileTarget);
                    success = true;
                } catch (Exception e) {
                    BA.LogError("CopyAsync: " + e);
                    ba.setLastException(e);
                    success = false;
                }
                ba.raiseEventFromDifferentThread(sender, null, 0, "complete", false, new Object[]{success});
            }
        }, "CopyAsync").start();
        return sender;
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }
}
