/*
 * Reads the theme list that the watch reported, stored per watch as comma-separated ids.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

/**
 * The watch's type and the themes on it.
 */
public class DialUtils {

    public static boolean isWatchDevice() {
        return DeviceState.getDeviceType() == DeviceTypeUtils.TYPE_WATCH;
    }

    /** The ids of the themes on the watch, as it last listed them. */
    public static Collection<String> getWatchList() {
        String list = PreferenceUtils.getString("watch_list_" + DeviceState.getDeviceIdentifier(), "");
        // Returns null, not an empty list, when nothing is stored; "3,7" gives ["3", "7"] as a
        // fixed-size list.
        return list.isEmpty() ? null : Arrays.asList(list.split(","));
    }
}
