package unnamed;

/**
 * The state of the app, the user's settings and the bound watch, kept in the settings store.
 */
public class DeviceState {

    public static void setLoginSkipped(boolean skipped) {
        PreferenceUtils.putBoolean("login_skipped", skipped);
    }

    public static boolean isLoginSkipped() {
        return PreferenceUtils.getBoolean("login_skipped", false);
    }

    public static int getDeviceType() {
        return PreferenceUtils.getInt("device_type", 0);
    }

    /**
     * The watch the user bound; the link connects to it.
     */
    public static void bind(String address, String name) {
        PreferenceUtils.putString("device_address", address);
        PreferenceUtils.putString("bluetooth_name", name);
    }

    public static boolean isBound() {
        return !StringUtils.isEmpty(getDeviceAddress());
    }

    public static String getDeviceAddress() {
        return PreferenceUtils.getString("device_address", "");
    }

    public static String getDeviceId() {
        return getDeviceAddress();
    }

    /**
     * What the watch reports about itself: its type, its feature flags and its firmware version.
     */
    public static void setDeviceInfo(int type, int features, String firmware) {
        PreferenceUtils.putInt("device_type", type);
        PreferenceUtils.putInt("device_features", features);
        PreferenceUtils.putString("firmware_version", firmware);
    }

    public static String getFirmwareVersion() {
        return PreferenceUtils.getString("firmware_version", "");
    }

    public static void setBatteryLevel(int level) {
        AppState.batteryLevel = level;
        PreferenceUtils.putInt("battery", level);
    }

    public static int getBatteryLevel() {
        return PreferenceUtils.getInt("battery", 0);
    }

    public static int getHeight() {
        return PreferenceUtils.getInt("height", 170);
    }

    public static int getWeight() {
        return PreferenceUtils.getInt("weight", 65);
    }
}
