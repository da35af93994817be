/*
 * Removes per-watch keys from the settings store; each method clears one group, so forgetting a
 * watch fully takes all three.
 */
package unnamed;

/**
 * Forgets what the app stored about a watch.
 */
public class DeviceManager {

    /** The watch's dial and the themes on it. */
    public static void clearByIdentifier(String identifier) {
        PreferenceUtils.remove("dial_info_" + identifier);
        PreferenceUtils.remove("watch_list_" + identifier);
    }

    /** The device info it reported. */
    public static void clearByAddress(String address) {
        PreferenceUtils.remove("device_info_" + address);
    }

    /** What the last bound watch reported. */
    public static void clearAll() {
        // These are the keys that setDeviceInfo and setBatteryLevel write; the in-memory
        // AppState.batteryLevel is left as it is.
        for (String key : new String[]{"device_type", "device_features", "firmware_version", "battery"}) {
            PreferenceUtils.remove(key);
        }
    }
}
