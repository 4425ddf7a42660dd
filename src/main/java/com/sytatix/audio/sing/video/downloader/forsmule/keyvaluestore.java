/*
 * Keeps values by string key in one SQLite table, one row per key. _initialize opens the file and
 * must run before any other call, since _sql stays null until then. Each put turns the value into
 * a byte blob through write, and each get turns the blob back through read. The two walk the same
 * type tags in the same order, so a change to one needs the same change to the other. The simple
 * pair of methods stores text only, while the object pair keeps types.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Key-value store in a SQLite file: table main(key TEXT PRIMARY KEY, value BLOB). Values are
 * stored in a small typed encoding that keeps strings, int/long/double numbers, booleans, nulls,
 * Maps (read back as Map.MyMap) and Lists (read back as ArrayList) with their types; other values
 * are kept as their text.
 */
public class keyvaluestore extends B4AClass.ImplB4AClass {
    /**
     * Open connection to the store file; null until _initialize.
     */
    private SQLiteDatabase _sql = null;

    /**
     * Tag byte written before each value; read maps it back, and a byte it does not know ends the
     * read with an IOException. Stored blobs depend on these numbers, so changing one makes
     * earlier data unreadable.
     */
    private static final int T_NULL = 0, T_STRING = 1, T_INT = 2, T_LONG = 3, T_DOUBLE = 4, T_BOOL = 6, T_MAP = 7, T_LIST = 8;

    /** Opens (or creates) the store file _filename in folder _dir. */
    public String _initialize(BA _ba, String _dir, String _filename) throws Exception {
        if (ba == null)
            ba = new BA(_ba, this, null, "com.sytatix.audio.sing.video.downloader.forsmule.keyvaluestore");
        // Closing the earlier connection first lets _initialize be called again to switch files
        // without leaving the old one open.
        if (_sql != null && _sql.isOpen()) _sql.close();
        java.io.File folder = new java.io.File(_dir);
        // Creates missing parent folders so the database file can be created inside them.
        folder.mkdirs();
        _sql = SQLiteDatabase.openOrCreateDatabase(new java.io.File(folder, _filename), null);
        // IF NOT EXISTS keeps the rows of an existing file, and PRIMARY KEY on key lets put's
        // INSERT OR REPLACE overwrite a key instead of adding a second row.
        _sql.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
        return "";
    }

    /** The string stored under _key, or "" when absent. */
    public String _getsimple(String _key) throws Exception {
        Object o = get(_key);
        // A stored null and a missing key both give "".
        return o == null ? "" : String.valueOf(o);
    }

    public String _putsimple(String _key, Object _value) throws Exception {
        // Stored through the object path as a T_STRING, so numbers come back as text: an Integer 5
        // is read back by _getobject as "5".
        put(_key, _value == null ? null : String.valueOf(_value));
        return "";
    }

    /** The object stored under _key, or null when absent. */
    public Object _getobject(String _key) throws Exception {
        // Null both for a missing key and for a stored null; the two cannot be told apart here.
        return get(_key);
    }

    public String _putobject(String _key, Object _value) throws Exception {
        put(_key, _value);
        return "";
    }

    private Object get(String key) throws IOException {
        try (Cursor c = _sql.rawQuery("SELECT value FROM main WHERE key = ?", new String[]{key})) {
            // No row for the key gives null.
            if (!c.moveToFirst()) return null;
            byte[] b = c.getBlob(0);
            return b == null ? null : read(new DataInputStream(new ByteArrayInputStream(b)));
        }
    }

    private void put(String key, Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        write(new DataOutputStream(bytes), value);
        // Replaces any earlier value of the key.
        _sql.execSQL("INSERT OR REPLACE INTO main(key, value) VALUES (?, ?)", new Object[]{key, bytes.toByteArray()});
    }

    private static void write(DataOutputStream out, Object o) throws IOException {
        // A wrapper is unwrapped first, so a wrapped Map or List is stored as its collection; a
        // wrapper holding nothing becomes T_NULL.
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
        if (o == null) {
            out.writeByte(T_NULL);
        } else if (o instanceof Integer) {
            // Each case writes the tag and then the value in DataOutputStream's big-endian form,
            // so Integer 5 takes 5 bytes: tag 2 and four bytes of the int. Other number types such
            // as Float or Short fall to the last branch and come back as strings.
            out.writeByte(T_INT);
            out.writeInt((Integer) o);
        } else if (o instanceof Long) {
            out.writeByte(T_LONG);
            out.writeLong((Long) o);
        } else if (o instanceof Double) {
            out.writeByte(T_DOUBLE);
            out.writeDouble((Double) o);
        } else if (o instanceof Boolean) {
            out.writeByte(T_BOOL);
            out.writeBoolean((Boolean) o);
        } else if (o instanceof java.util.Map) {
            java.util.Map<?, ?> m = (java.util.Map<?, ?>) o;
            out.writeByte(T_MAP);
            // The count comes first so read knows how many key/value pairs follow; keys and values
            // recurse, so nested Maps and Lists are kept.
            out.writeInt(m.size());
            for (java.util.Map.Entry<?, ?> e : m.entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else if (o instanceof java.util.List) {
            java.util.List<?> l = (java.util.List<?>) o;
            out.writeByte(T_LIST);
            out.writeInt(l.size());
            for (Object x : l) write(out, x);
        } else {
            // Any other object is stored as its String.valueOf text and reads back as a String.
            writeString(out, String.valueOf(o));
        }
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeByte(T_STRING);
        // The length is the UTF-8 byte count, not the character count, so "é" is written with
        // length 2.
        out.writeInt(b.length);
        out.write(b);
    }

    private static Object read(DataInputStream in) throws IOException {
        int type = in.readByte();
        switch (type) {
            case T_NULL: return null;
            case T_STRING: {
                // A blob cut short makes readFully throw EOFException, which is an IOException.
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return new String(b, StandardCharsets.UTF_8);
            }
            case T_INT: return in.readInt();
            case T_LONG: return in.readLong();
            case T_DOUBLE: return in.readDouble();
            case T_BOOL: return in.readBoolean();
            case T_MAP: {
                anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
                m.Initialize();
                int n = in.readInt();
                for (int i = 0; i < n; i++) {
                    // Key then value, matching the order write used.
                    Object k = read(in);
                    m.Put(k, read(in));
                }
                // The caller gets the underlying map, not the wrapper.
                return m.getObject();
            }
            case T_LIST: {
                int n = in.readInt();
                ArrayList<Object> l = new ArrayList<>(n);
                for (int i = 0; i < n; i++) l.add(read(in));
                return l;
            }
            default: throw new IOException("Unknown value type " + type);
        }
    }
}
