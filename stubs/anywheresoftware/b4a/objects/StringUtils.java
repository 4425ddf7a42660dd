// Stand-in for the B4A runtime (not served by any registry): string utilities.
package anywheresoftware.b4a.objects;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {

    /** Encodes text for use in a url (form encoding) with the given charset, e.g. "UTF8". */
    public String EncodeUrl(String text, String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, charset);
    }
}
