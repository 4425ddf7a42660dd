// Stand-in for the B4A runtime (not served by any registry): the Regex keyword.
package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;

/** java.util.regex behind B4A's Regex object. */
public class Regex {
    /** Splits text around the pattern; trailing empty strings are kept out, as String.split does. */
    public static String[] Split(String pattern, String text) {
        return Pattern.compile(pattern).split(text);
    }

    public static MatcherWrapper Matcher2(String pattern, int options, CharSequence text) {
        MatcherWrapper m = new MatcherWrapper();
        m.setObject(Pattern.compile(pattern, options).matcher(text));
        return m;
    }

    /** Wraps a java.util.regex.Matcher. */
    public static class MatcherWrapper extends AbsObjectWrapper<Matcher> {
        public boolean Find() {
            return getObject().find();
        }

        public String getMatch() {
            return getObject().group();
        }
    }
}
