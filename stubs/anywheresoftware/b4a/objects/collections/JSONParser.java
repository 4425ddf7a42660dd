// Stand-in for the B4A runtime (not served by any registry): JSON parsing (on Android's org.json).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** Reads JSON text into Maps (Map.MyMap) and lists (ArrayList); JSON null becomes null. */
public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((Map.MyMap) convert(new JSONObject(new JSONTokener(text))));
        return m;
    }

    private static Object convert(Object o) throws JSONException {
        if (o == null || o == JSONObject.NULL)
            return null;
        if (o instanceof JSONObject) {
            JSONObject jo = (JSONObject) o;
            Map.MyMap m = new Map.MyMap();
            for (Iterator<String> it = jo.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, convert(jo.get(k)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            JSONArray ja = (JSONArray) o;
            ArrayList<Object> l = new ArrayList<Object>(ja.length());
            for (int i = 0; i < ja.length(); i++)
                l.add(convert(ja.get(i)));
            return l;
        }
        return o;
    }
}
