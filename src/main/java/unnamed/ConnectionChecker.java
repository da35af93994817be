/*
 * Sends commands to the watch only while AppState marks it connected.
 */
package unnamed;

public class ConnectionChecker {

    public static boolean isConnected() {
        return AppState.connectState == 1;
    }

    /**
     * Sends the command when the watch is connected; false when it is not.
     */
    public static boolean send(byte[] data, String desc) {
        if (!isConnected()) return false;
        AppState.bluetoothManager.sendCommand(data, desc);
        return true;
    }

    public static boolean send(byte[] data) {
        // Sends with an empty description.
        return send(data, "");
    }
}
