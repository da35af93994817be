/*
 * Formats epoch milliseconds as text, with today's date as the common case.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String formatDate(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }

    /** Today as yyyy-MM-dd. */
    public static String getToday() {
        // A new format on each call, because SimpleDateFormat cannot be shared between threads;
        // the English locale keeps the digits Western.
        return formatDate(now(), new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH));
    }
}
