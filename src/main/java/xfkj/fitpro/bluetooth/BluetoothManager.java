/*
 * Runs one GATT connection to the bound watch and sends it writes one at a time. connect opens the
 * link. The callback then discovers the service, enables notifications on NOTIFY and, when that
 * descriptor write finishes, queues the first two requests. sendCommand appends frames to pending,
 * and writeNext sends one while the writing flag stays held until a write callback calls
 * onWritten. Incoming notifications go to receive, which parses the frame header, updates device
 * state and event-bus subscribers, and broadcasts the rest. gatt, writer, writing and pending are
 * only changed under the manager's monitor.
 */
package xfkj.fitpro.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Queue;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppState;
import unnamed.CommandFactory;
import unnamed.DeviceState;
import unnamed.DeviceReadyEvent;
import unnamed.ECGDataReader;
import unnamed.PreferenceUtils;
import unnamed.ProductInfoEvent;
import unnamed.WatchListEvent;

import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.db.bean.BatteryCalculateParamsBean;

/**
 * The link to the bound watch over Bluetooth LE: connects, finds the watch's service, turns its
 * notifications on, writes the command frames one at a time, and broadcasts each frame the watch
 * sends, within the app, as a message (ACTION_MESSAGE with its code under "what" and its values
 * under "Datas"). What the watch reports about itself is stored and posted on the bus.
 */
public class BluetoothManager {
    public static final String ACTION_MESSAGE = "xfkj.fitpro.bluetooth.MESSAGE";
    public static final UUID SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic that command frames are written to.
     */
    public static final UUID WRITE = UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic whose notifications bring the watch's frames into onCharacteristicChanged.
     */
    public static final UUID NOTIFY = UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb");
    /**
     * Descriptor on NOTIFY; writing ENABLE_NOTIFICATION_VALUE to it makes the watch start sending
     * notifications.
     */
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String TAG = "BluetoothManager";
    private final Context context;
    /**
     * Frames waiting to be written, in the order sendCommand received them; disconnect empties it.
     */
    private final Queue<byte[]> pending = new ArrayDeque<>();
    private BluetoothGatt gatt;
    /**
     * The WRITE characteristic, set once services are discovered; while it is null, sendCommand
     * drops frames instead of queueing them.
     */
    private BluetoothGattCharacteristic writer;
    /**
     * True while a GATT write, descriptor or characteristic, is outstanding; only one is in flight
     * at a time, and the next one is sent from onWritten.
     */
    private boolean writing;

    public BluetoothManager(Context context) {
        // Keeps the application context, so the manager can outlive the component that created it
        // without holding on to that component.
        this.context = context.getApplicationContext();
    }

    public synchronized void connect() {
        // Does nothing while a GATT object already exists or no watch is bound; autoConnect is
        // false, so the stack makes one direct connection attempt.
        if (gatt != null || !DeviceState.isBound()) return;
        gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(DeviceState.getDeviceAddress())
                .connectGatt(context, false, callback);
    }

    public void reconnect() {
        // disconnect runs first so that gatt is null again; otherwise connect would return at
        // once.
        disconnect();
        connect();
    }

    public synchronized void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        // Resets all link state so that a later connect starts over; frames sent before the next
        // service discovery are dropped because writer is null.
        gatt = null;
        writer = null;
        writing = false;
        pending.clear();
        AppState.connectState = 0;
    }

    public synchronized void sendCommand(byte[] data, String desc) {
        Log.i(TAG, desc + ": " + Arrays.toString(data));
        // Frames are logged even when they are dropped; before discovery or after disconnect
        // nothing is queued.
        if (writer == null) return;
        pending.add(data);
        writeNext();
    }

    private synchronized void writeNext() {
        // Returns when a write is in flight, nothing is queued or the link is gone; the next write
        // callback restarts the chain through onWritten.
        if (writing || pending.isEmpty() || writer == null) return;
        writing = true;
        // Takes the oldest frame; writing stays true until onCharacteristicWrite or
        // onDescriptorWrite calls onWritten.
        writer.setValue(pending.poll());
        gatt.writeCharacteristic(writer);
    }

    private synchronized void onWritten() {
        // Frees the single write slot and sends the next queued frame, if there is one.
        writing = false;
        writeNext();
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else {
                // Any state other than connected only marks the app as disconnected; gatt stays
                // set, so connect returns at once until reconnect or disconnect clears it.
                AppState.connectState = 0;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE);
            // A device without the expected service stays connected but gets no writer, so every
            // sendCommand is dropped.
            if (service == null) return;
            BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY);
            g.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor config = notify.getDescriptor(CONFIG);
            // writer and writing are set together under the monitor: frames sent from now on are
            // queued but held back until the descriptor write completes, so they cannot overlap
            // with it.
            synchronized (BluetoothManager.this) {
                writer = service.getCharacteristic(WRITE);
                writing = true;
            }
            config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // Only one GATT operation may be outstanding, which is why writing was set before this
            // write.
            g.writeDescriptor(config);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // The link is now usable and connectState 1 marks it so. Both requests are queued
            // while writing is still true, and then onWritten clears the flag set during discovery
            // and sends device info before battery.
            AppState.connectState = 1;
            sendCommand(CommandFactory.deviceInfoCommand(), "device info");
            sendCommand(CommandFactory.batteryCommand(), "battery");
            onWritten();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            onWritten();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            receive(c.getValue());
        }
    };

    /**
     * Turns a frame from the watch into a message; ECG samples are stored, not broadcast.
     */
    void receive(byte[] frame) {
        // Frames shorter than four bytes or not starting with HEADER are ignored. Byte 0 is the
        // header, bytes 1–2 the big-endian code and byte 3 the payload length.
        if (frame == null || frame.length < 4 || (frame[0] & 0xFF) != CommandFactory.HEADER) return;
        // For example, bytes 0x01 and 0x23 give code 0x0123, which is 291.
        int code = ((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF);
        // The payload is clipped to the bytes actually received: with length byte 10 and a 9-byte
        // frame, min(9, 14) makes it bytes 4–8, five bytes in all.
        byte[] payload = Arrays.copyOfRange(frame, 4, Math.min(frame.length, 4 + (frame[3] & 0xFF)));
        HashMap<String, Object> datas = new HashMap<>();
        // For every code, result is true only when the first payload byte is exactly 1.
        datas.put("result", payload.length > 0 && payload[0] == 1);
        switch (code) {
            case CommandFactory.ECG_SAMPLES:
                ECGDataReader.append(context, payload);
                return;
            case CommandFactory.ECG_MEASURE:
                // A recording is started on each measurement frame; the first payload byte is
                // boxed as a signed Byte, so 0xB4 (180) arrives as -76.
                ECGDataReader.startRecord(context);
                datas.put("heartRateSX", payload[0]);
                break;
            case CommandFactory.ECG_RESULT:
                datas.put("heartRate", payload[0]);
                break;
            case CommandFactory.BATTERY:
                // The battery level is read unsigned, so 0xFF is stored as 255, not -1.
                DeviceState.setBatteryLevel(payload[0] & 0xFF);
                EventBus.getDefault().post(new BatteryCalculateParamsBean());
                break;
            case CommandFactory.DEVICE_INFO:
                // Byte 0 is a type, bytes 1–2 a big-endian number and byte 3 the firmware string's
                // length, followed by the firmware and then the rest as a second string. With byte
                // 3 = 5 and a 12-byte payload, firmware is bytes 4–8 and the second string is
                // bytes 9–11.
                int firmware = payload[3] & 0xFF;
                DeviceState.setDeviceInfo(payload[0], ((payload[1] & 0xFF) << 8) | (payload[2] & 0xFF),
                        new String(payload, 4, firmware), new String(payload, 4 + firmware, payload.length - 4 - firmware));
                // Both events are posted after setDeviceInfo has run, so the ProductInfoEvent
                // carries getProductInfo built from the updated DeviceState.
                EventBus.getDefault().post(new DeviceReadyEvent());
                EventBus.getDefault().post(new ProductInfoEvent(DBHelper.getProductInfo()));
                break;
            case CommandFactory.WATCH_LIST:
                StringBuilder ids = new StringBuilder();
                // Ids are written unsigned and comma-separated: a payload of 3, 200 becomes
                // "3,200".
                for (byte id : payload) ids.append(ids.length() > 0 ? "," : "").append(id & 0xFF);
                // The list is kept per watch, under a key that contains the device identifier.
                PreferenceUtils.putString("watch_list_" + DeviceState.getDeviceIdentifier(), ids.toString());
                EventBus.getDefault().post(new WatchListEvent());
                break;
            default:
        }
        // Every code other than ECG_SAMPLES is broadcast, unknown ones included, with at least the
        // result flag in Datas.
        context.sendBroadcast(new Intent(ACTION_MESSAGE).setPackage(context.getPackageName())
                .putExtra("what", code).putExtra("Datas", datas));
    }
}
