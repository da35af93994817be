package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.sever.reponse.WatchThemeResponse;

/**
 * The watch's dial (its screen, as the watch reports it) and the themes for it.
 */
public class DialUtils {

    public static String getWatchThemeInfo() {
        return DBHelper.getClockDialInfo();
    }

    /** The server is asked for the themes of the dial. */
    public static String getThemeQuery() {
        return getWatchThemeInfo();
    }

    public static Collection<WatchThemeResponse> toWatchThemes(List<WatchThemeResponse> themes) {
        return themes;
    }

    public static boolean isWatchDevice() {
        return DeviceState.getDeviceType() == DeviceTypeUtils.TYPE_WATCH;
    }

    /** The ids of the themes on the watch, as it last listed them. */
    public static Collection<String> getWatchList() {
        String list = PreferenceUtils.getString("watch_list_" + DeviceState.getDeviceIdentifier(), "");
        return list.isEmpty() ? null : Arrays.asList(list.split(","));
    }
}
