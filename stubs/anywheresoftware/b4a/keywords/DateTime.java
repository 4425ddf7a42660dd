// Stand-in for the B4A runtime (not served by any registry): the DateTime keyword.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Ticks are milliseconds since 1970; dates and times use the device's default time zone. */
public class DateTime {
    private static final String dateFormat = "MM/dd/yyyy";
    private static final String timeFormat = "HH:mm:ss";

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static String Date(long ticks) {
        return new SimpleDateFormat(dateFormat).format(new Date(ticks));
    }

    public static String Time(long ticks) {
        return new SimpleDateFormat(timeFormat).format(new Date(ticks));
    }
}
