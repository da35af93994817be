/*
 * Wraps PreferenceUtils: every getter reads the store on each call and falls back to a fixed
 * default, so nothing is cached and a value set anywhere is seen at once. Watch facts arrive
 * through setDeviceInfo and are read back as feature bits through hasFeature. The binding is just
 * the stored address, and per-watch keys append that address or its colon-free identifier. Body
 * values and targets are plain keys that CommandFactory and ApiService read when they build
 * commands or sync.
 */
package unnamed;

import com.blankj.utilcode.util.StringUtils;

/**
 * The state of the app, the user's settings and the bound watch, kept in the settings store.
 */
public class DeviceState {
    /** Bits of the features the watch reports in its device info. */
    public static final int STEPS = 1, DISTANCE_UNIT = 1 << 1, TEMPERATURE = 1 << 2, TEMP_UNIT_FIXED = 1 << 3,
            BATTERY_PERCENT = 1 << 4, WATCH_THEME_SHOP = 1 << 5, CONTACT_SYNC = 1 << 6, TURN_OFF = 1 << 7,
            NOTIFICATION_PUSH_HIDDEN = 1 << 8, GESTURE_CONTROL = 1 << 9, SIGNAL_STRENGTH = 1 << 10, GAME = 1 << 11,
            OTA_BATTERY_CHECK = 1 << 12;

    public static void setLoginSkipped(boolean skipped) {
        PreferenceUtils.putBoolean("login_skipped", skipped);
    }

    public static boolean isLoginSkipped() {
        // False until set, so a fresh install has not skipped sign-in.
        return PreferenceUtils.getBoolean("login_skipped", false);
    }

    public static int getDeviceType() {
        // 0 until the watch reports its type.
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
        // Bound means a non-empty stored address; clearBinding removes it.
        return !StringUtils.isEmpty(getDeviceAddress());
    }

    public static String getDeviceAddress() {
        return PreferenceUtils.getString("device_address", "");
    }

    /** The key of what is stored per watch. */
    public static String getDeviceIdentifier() {
        // Colons are dropped, so a six-part address gives a twelve-character key.
        return getDeviceAddress().replace(":", "");
    }

    public static void clearBinding() {
        // Leaves the device info, dial and theme keys alone; DeviceManager clears those.
        PreferenceUtils.remove("device_address");
        PreferenceUtils.remove("bluetooth_name");
    }

    /** What the watch at the address reported, or null before it reported. */
    public static String getDeviceInfo(String address) {
        return PreferenceUtils.getString("device_info_" + address, null);
    }

    /** 1 when the watch takes new firmware only with enough battery. */
    public static int getOtaType() {
        // Reads the OTA_BATTERY_CHECK bit of the stored features.
        return hasFeature(OTA_BATTERY_CHECK) ? 1 : 0;
    }

    /**
     * What the watch reports about itself: its type, its feature flags and its firmware version.
     */
    public static void setDeviceInfo(int type, int features, String firmware, String dial) {
        PreferenceUtils.putInt("device_type", type);
        PreferenceUtils.putInt("device_features", features);
        PreferenceUtils.putString("firmware_version", firmware);
        // The firmware is also stored under the bound address, the key getDeviceInfo reads, so
        // bind must run before this.
        PreferenceUtils.putString("device_info_" + getDeviceAddress(), firmware);
        // dial must not be null; an empty one keeps the dial stored earlier.
        if (!dial.isEmpty()) PreferenceUtils.putString("dial_info_" + getDeviceIdentifier(), dial);
    }

    public static String getFirmwareVersion() {
        return PreferenceUtils.getString("firmware_version", "");
    }

    public static void setBatteryLevel(int level) {
        // The in-memory and stored values change together; the stored one reads 0 before the first
        // report.
        AppState.batteryLevel = level;
        PreferenceUtils.putInt("battery", level);
    }

    public static int getBatteryLevel() {
        return PreferenceUtils.getInt("battery", 0);
    }

    public static int getHeight() {
        // Defaults are 170 cm here and 65 kg below.
        return PreferenceUtils.getInt("height", 170);
    }

    public static int getWeight() {
        return PreferenceUtils.getInt("weight", 65);
    }

    public static boolean hasFeature(int feature) {
        // True when any bit of the mask is set. With stored features 48 (16 + 32), BATTERY_PERCENT
        // and WATCH_THEME_SHOP are true and the rest false; before any report the value is 0 and
        // every check is false.
        return (PreferenceUtils.getInt("device_features", 0) & feature) != 0;
    }

    public static boolean isBatteryPercentSupported() {
        return hasFeature(BATTERY_PERCENT);
    }

    public static boolean isWatchThemeShopSupported() {
        return hasFeature(WATCH_THEME_SHOP);
    }

    public static boolean isContactSyncSupported() {
        return hasFeature(CONTACT_SYNC);
    }

    public static boolean isTurnOffSupported() {
        return hasFeature(TURN_OFF);
    }

    public static boolean isNotificationPushHidden() {
        return hasFeature(NOTIFICATION_PUSH_HIDDEN);
    }

    public static boolean isGestureControlSupported() {
        return hasFeature(GESTURE_CONTROL);
    }

    public static boolean isSignalStrengthSupported() {
        return hasFeature(SIGNAL_STRENGTH);
    }

    public static boolean isGameSupported() {
        return hasFeature(GAME);
    }

    public static boolean isDistanceUnitSupported() {
        return hasFeature(DISTANCE_UNIT);
    }

    public static boolean isTemperatureSupported() {
        return hasFeature(TEMPERATURE);
    }

    public static boolean isTempUnitFixed() {
        return hasFeature(TEMP_UNIT_FIXED);
    }

    /** 1 man, 0 woman. */
    public static int getGender() {
        // Defaults to 1 before the user picks.
        return PreferenceUtils.getInt("gender", 1);
    }

    public static int getAge() {
        // 25 until the user sets an age.
        return PreferenceUtils.getInt("age", 25);
    }

    public static int getHeightUnit() {
        // The unit getters fall back to the code 1 constants in AppState.
        return PreferenceUtils.getInt("height_unit", AppState.HEIGHT_UNIT_CM);
    }

    public static void setHeightUnit(int unit) {
        PreferenceUtils.putInt("height_unit", unit);
    }

    public static int getWeightUnit() {
        return PreferenceUtils.getInt("weight_unit", AppState.WEIGHT_UNIT_KG);
    }

    public static void setWeightUnit(int unit) {
        PreferenceUtils.putInt("weight_unit", unit);
    }

    public static int getDistanceUnit() {
        return PreferenceUtils.getInt("distance_unit", AppState.DISTANCE_UNIT_KM);
    }

    /** 0 Celsius, 1 Fahrenheit. */
    public static int getTempUnit() {
        // Celsius until the user changes it.
        return PreferenceUtils.getInt("temp_unit", 0);
    }

    public static void setTempUnit(int unit) {
        PreferenceUtils.putInt("temp_unit", unit);
    }

    public static String getTargetStepsKey(String date) {
        // The day is the yyyy-MM-dd text from DateUtil, giving one key per calendar day.
        return "target_steps_" + date;
    }

    /** Today's step target; a day without its own target takes the last one set. */
    public static int getTargetSteps() {
        // Lookup order: today's own key, then the general key, then 5000.
        return PreferenceUtils.getInt(getTargetStepsKey(DateUtil.getToday()), PreferenceUtils.getInt("target_steps", 5000));
    }

    public static void setTargetSteps(int steps) {
        // Writes only the general key, so a day with its own key keeps that value.
        PreferenceUtils.putInt("target_steps", steps);
    }

    /** In minutes. */
    public static int getTargetSportTime() {
        // 30 minutes here, then 8 hours, 400 calories and 8 hours of sleep are the defaults before
        // the user sets them.
        return PreferenceUtils.getInt("target_sport_time", 30);
    }

    /** In hours. */
    public static int getTargetStandTime() {
        return PreferenceUtils.getInt("target_stand_time", 8);
    }

    public static void setTargetStandTime(int hours) {
        PreferenceUtils.putInt("target_stand_time", hours);
    }

    public static int getTargetCalories() {
        return PreferenceUtils.getInt("target_cal", 400);
    }

    public static void setTargetCalories(int calories) {
        PreferenceUtils.putInt("target_cal", calories);
    }

    public static int getTargetSleep() {
        return PreferenceUtils.getInt("target_sleep", 8);
    }

    public static void setTargetSleep(int hours) {
        PreferenceUtils.putInt("target_sleep", hours);
    }
}
