/*
 * Gives other apps read access to files placed in one shared folder. _initialize must run first,
 * because the uri methods read _usefileprovider and _sharedfolder, which it sets. On SDK 24 and
 * later the folder is files/shared in internal storage, and _getfileuri returns a content uri
 * whose single path segment is the file name. The nested provider maps such a uri back to
 * sharedDir and answers open, type and query calls without allowing writes. On older SDKs the
 * folder is "shared" under the external files dir when that dir exists, and plain file uris are
 * returned. _setfileuriasintentdata puts the uri into an intent.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Shares files of _sharedfolder with other apps: on SDK 24 and later as content://<package>.provider/<name>
 * uris served by the nested provider (registered in the manifest), before that as file uris.
 */
public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public String _sharedfolder = "";
    public boolean _usefileprovider = false;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _sharedfolder = "";
        _usefileprovider = false;
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        Context ctx = BA.applicationContext;
        // This choice decides both the folder and which uri scheme _getfileuri builds.
        _usefileprovider = Build.VERSION.SDK_INT >= 24;
        java.io.File dir = null;
        // Before SDK 24 file uris are used, so the external files dir is preferred.
        if (!_usefileprovider) {
            java.io.File ext = ctx.getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is unavailable, which leaves
            // dir null and falls through to the internal folder.
            if (ext != null) dir = new java.io.File(ext, "shared");
        }
        if (dir == null) dir = sharedDir(ctx);
        // The result of mkdirs is not checked, so a folder that already exists is fine.
        dir.mkdirs();
        _sharedfolder = dir.getAbsolutePath();
        return "";
    }

    /** The folder the provider serves: files/shared. */
    static java.io.File sharedDir(Context ctx) {
        return new java.io.File(ctx.getFilesDir(), "shared");
    }

    /** An android.net.Uri for the file _filename of the shared folder. */
    public Object _getfileuri(String _filename) throws Exception {
        if (!_usefileprovider) return Uri.fromFile(new java.io.File(_sharedfolder, _filename));
        // This uri does not use _sharedfolder. The provider resolves it against sharedDir, which
        // is the same folder whenever _usefileprovider is true. appendPath encodes the name, so
        // "a/b.mp3" stays one segment.
        return new Uri.Builder().scheme("content").authority(BA.applicationContext.getPackageName() + ".provider")
                .appendPath(_filename).build();
    }

    /** Sets the file's uri as the intent's data (keeping its type) and grants read access. */
    public String _setfileuriasintentdata(IntentWrapper _intent, String _filename) throws Exception {
        Intent in = _intent.getObject();
        // The intent's existing type is passed back in because setting the data alone would clear
        // it.
        in.setDataAndType((Uri) _getfileuri(_filename), in.getType());
        // The receiving app gets read access to this one uri only.
        in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /** Read-only provider of the files in files/shared, by name (one path segment). */
    public static class provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        private java.io.File file(Uri uri) throws FileNotFoundException {
            String name = uri.getLastPathSegment();
            // Only a direct child of files/shared is accepted: uris with zero or several segments,
            // "." and ".." are refused.
            if (name == null || uri.getPathSegments().size() != 1 || name.equals("..") || name.equals("."))
                throw new FileNotFoundException(uri.toString());
            java.io.File f = new java.io.File(sharedDir(getContext()), name);
            // Directories and missing names are reported the same way as malformed uris.
            if (!f.isFile()) throw new FileNotFoundException(uri.toString());
            return f;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The requested mode is ignored, so a "w" request still gets a read-only descriptor.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            String name = uri.getLastPathSegment();
            // The text after the last dot is lowercased, e.g. "take.M4A" gives "m4a". A name
            // without a dot gives "", which has no mapping and falls back to octet-stream.
            String ext = name == null || name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            return type == null ? "application/octet-stream" : type;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            java.io.File f;
            try {
                f = file(uri);
            } catch (FileNotFoundException e) {
                // A query for an unknown or refused name returns no cursor at all, rather than an
                // empty one.
                return null;
            }
            // With no projection the two OpenableColumns most callers need are returned.
            String[] cols = projection == null ? new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE} : projection;
            Object[] row = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) {
                // Requested columns other than the name and the size stay null in the row.
                if (OpenableColumns.DISPLAY_NAME.equals(cols[i])) row[i] = f.getName();
                else if (OpenableColumns.SIZE.equals(cols[i])) row[i] = f.length();
            }
            // Each query returns exactly one row.
            MatrixCursor c = new MatrixCursor(cols, 1);
            c.addRow(row);
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException("read-only");
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException("read-only");
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException("read-only");
        }
    }
}
