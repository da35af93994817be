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
}
