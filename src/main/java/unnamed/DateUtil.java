package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return now();
    }

    public static String formatDate(long time, SimpleDateFormat format) {
        return format.format(new Date(time));
    }
}
