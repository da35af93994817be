/*
 * Builds the byte arrays sent to the watch, and every builder ends in frame, which lays out the
 * header, code, length and payload. The setting builders read their values from DeviceState at
 * call time, so settings must be stored before the command is built. Nothing here sends;
 * ConnectionChecker.send passes the bytes to the link.
 */
package unnamed;

import android.util.Log;

/**
 * The frames the app and the watch exchange. Every frame, either way, is
 * <pre>
 *   0xAB, code (2 bytes, high byte first), payload length (1 byte), payload
 * </pre>
 * The code of a command is also the code of the watch's answer and the message code the screens
 * receive. An answer's first payload byte is 1 when the watch did what was asked, except for the
 * values the ECG answers carry there.
 */
public class CommandFactory {
    public static final int HEADER = 0xAB;
    public static final int BATTERY = 4;
    public static final int ECG_MEASURE = 26;
    /** Answer only: the heart rate at the end of an ECG measurement. */
    public static final int ECG_RESULT = 27;
    /** Answer only: ECG samples, 16-bit microvolt values, high byte first. */
    public static final int ECG_SAMPLES = 28;
    /** Answer only: the watch ended the ECG measurement itself. */
    public static final int ECG_EXIT = 61;
    public static final int DEVICE_INFO = 2121;
    public static final int UNBIND = 10;
    public static final int FIND_DEVICE = 11;
    public static final int CAMERA = 12;
    /** The watch answers with the ids of the themes on it, a byte each. */
    public static final int WATCH_LIST = 13;
    public static final int GESTURE = 14;
    public static final int OTA = 15;
    public static final int POWER_OFF = 38;
    /** Gender, age, height (cm), weight (kg) and distance unit. */
    public static final int USER_INFO = 31;
    public static final int TARGET_STEPS = 32;
    public static final int SYNC = 33;
    public static final int TEMP_UNIT = 41;
    public static final int TARGET_SPORT_TIME = 91;
    public static final int TARGET_STAND_TIME = 92;
    public static final int TARGET_CALORIE = 97;
    private static final String TAG = "CommandFactory";

    /**
     * The length goes out as a single byte, so payloads must stay at 255 bytes or fewer. Example:
     * frame(DEVICE_INFO) gives AB 08 49 00, since 2121 is 0x0849.
     */
    public static byte[] frame(int code, byte... payload) {
        byte[] frame = new byte[4 + payload.length];
        frame[0] = (byte) HEADER;
        // Only two code bytes are sent, so codes above 0xFFFF lose their upper bits.
        frame[1] = (byte) (code >> 8);
        frame[2] = (byte) code;
        frame[3] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        return frame;
    }

    /**
     * true becomes 1 and false 0; this is the single payload byte of every on/off command.
     */
    private static byte flag(boolean on) {
        return (byte) (on ? 1 : 0);
    }

    public static byte[] createMeasureCommand(boolean start) {
        return frame(ECG_MEASURE, flag(start));
    }

    /**
     * Four bytes, high byte first. A step target of 5000 (0x1388) gives AB 00 20 04 00 00 13 88.
     */
    private static byte[] value(int code, int value) {
        return frame(code, (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value);
    }

    /**
     * Each value is cut to one byte, so only 0 to 255 arrive intact; a height of 170 goes out as
     * 0xAA.
     */
    public static byte[] buildUserInfoCommand() {
        return frame(USER_INFO, (byte) DeviceState.getGender(), (byte) DeviceState.getAge(),
                (byte) DeviceState.getHeight(), (byte) DeviceState.getWeight(), (byte) DeviceState.getDistanceUnit());
    }

    public static byte[] buildTargetStepsCommand() {
        return value(TARGET_STEPS, DeviceState.getTargetSteps());
    }

    public static byte[] buildTargetSportTimeCommand() {
        return value(TARGET_SPORT_TIME, DeviceState.getTargetSportTime());
    }

    public static byte[] buildTargetStandTimeCommand() {
        return value(TARGET_STAND_TIME, DeviceState.getTargetStandTime());
    }

    public static byte[] buildTargetCalorieCommand() {
        return value(TARGET_CALORIE, DeviceState.getTargetCalories());
    }

    /**
     * The unit bytes are sent exactly as given.
     */
    public static byte[] buildTempUnitCommand(byte[] unit) {
        return frame(TEMP_UNIT, unit);
    }

    /**
     * No payload, so the frame is just the four header bytes.
     */
    public static byte[] syncCommand() {
        return frame(SYNC);
    }

    /**
     * Logs a setting that is about to change on the watch, with the value it had.
     */
    public static void recordSettingChange(String key, int type, String oldValue) {
        // Only writes to the log; it neither builds nor sends a command.
        Log.i(TAG, "setting " + key + " (type " + type + ") was " + oldValue);
    }

    public static byte[] unbindCommand(boolean keepData) {
        return frame(UNBIND, flag(keepData));
    }

    public static byte[] findDeviceCommand(boolean on) {
        return frame(FIND_DEVICE, flag(on));
    }

    public static byte[] cameraCommand(boolean on) {
        return frame(CAMERA, flag(on));
    }

    public static byte[] watchListCommand() {
        return frame(WATCH_LIST);
    }

    public static byte[] gestureCommand(boolean on) {
        return frame(GESTURE, flag(on));
    }

    public static byte[] otaCommand() {
        return frame(OTA);
    }

    public static byte[] powerOffCommand() {
        return frame(POWER_OFF);
    }

    public static byte[] deviceInfoCommand() {
        return frame(DEVICE_INFO);
    }

    public static byte[] batteryCommand() {
        return frame(BATTERY);
    }
}
