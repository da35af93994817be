/*
 * Static state that init sets up once; it must run before bluetoothManager, handler or
 * connectState are read, and other classes read and write these fields directly, as
 * ConnectionChecker does with connectState.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import xfkj.fitpro.bluetooth.BluetoothManager;

/**
 * What the whole app shares while it runs: the link to the watch and its state.
 */
public class AppState {
    /**
     * Code 1 is the unit DeviceState falls back to while the user has not chosen one.
     */
    public static final int HEIGHT_UNIT_CM = 1;
    public static final int WEIGHT_UNIT_KG = 1;
    public static final int DISTANCE_UNIT_KM = 1;

    public static BluetoothManager bluetoothManager;
    /** 1 while the watch is connected and ready for commands, else 0. */
    public static int connectState;
    /** The battery level the watch last reported; -1 before it reports one. */
    public static int batteryLevel;
    public static boolean showBatteryText;
    public static Handler handler;
    public static Dialog progressDialog;
    public static Dialog settingDialog;

    /**
     * Sets the shared parts going when the app starts, and links to the bound watch.
     */
    public static void init(Context context) {
        // Bound to the main looper, so work posted from any thread runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        connectState = 0;
        batteryLevel = -1;
        bluetoothManager = new BluetoothManager(context);
        // Connects at start only when a watch address is stored.
        if (DeviceState.isBound()) bluetoothManager.connect();
    }
}
