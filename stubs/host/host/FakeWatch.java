package host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import unnamed.AppState;
import unnamed.CommandFactory;
import unnamed.DeviceState;

import xfkj.fitpro.bluetooth.BluetoothManager;

/**
 * Stand-in for the watch, on Robolectric's Bluetooth LE shadows. It takes the app's connections
 * to its address, offers the watch's service, answers each command frame with the frame the app
 * expects (the command's code, first payload byte 1 for done), and streams ECG samples at 250 a
 * second while measuring, ending with the heart rate after 30 s. What it reports is set by the
 * run or test that starts it.
 */
public class FakeWatch {
    public static final String ADDRESS = "C0:FF:EE:00:00:01";
    public static final String NAME = "SuperBand 2";
    public int heartRate = 72;
    public int battery = 80;
    public String firmware = "V1.0.3";
    /** 0 band, 1 watch, 2 ring. */
    public int type = 1;
    /** Every feature of DeviceState's bits but a fixed temperature unit and a hidden notification push. */
    public int features = 0x1FFF & ~DeviceState.TEMP_UNIT_FIXED & ~DeviceState.NOTIFICATION_PUSH_HIDDEN;
    /** Its screen, which the watch faces are made for; "" for none. */
    public String dial = "240x240";
    /** The ids of the watch faces on it; null for a watch that never lists them. */
    public byte[] faces = {1, 2};
    /** The codes of the command frames the app wrote, in order. */
    public final List<Integer> received = new CopyOnWriteArrayList<>();
    public boolean measuring;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private int sample;

    /** Advertises to the app's scans and takes its connections. */
    public FakeWatch() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));
    }

    /** Binds the app to this watch, as its scanner does, and links to it. */
    public FakeWatch bindAndConnect() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        DeviceState.bind(ADDRESS, NAME);
        AppState.bluetoothManager.connect();
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    private void accept(BluetoothGatt connection) {
        gatt = connection;
        ShadowBluetoothGatt remote = shadowOf(connection);
        app = remote.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(BluetoothManager.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BluetoothManager.WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(BluetoothManager.NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        remote.addDiscoverableService(service);
        remote.allowCharacteristicNotification(notify);
        remote.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                answer(c.getValue());
                app.onCharacteristicWrite(g, c, status);
            }
        });
        main.post(() -> remote.notifyConnection(ADDRESS));
    }

    /**
     * Sends a frame to the app, as a notification of the watch: later on the main looper, never
     * inside the app's own call.
     */
    public void send(int code, byte... payload) {
        byte[] frame = CommandFactory.frame(code, payload);
        main.post(() -> {
            notify.setValue(frame);
            app.onCharacteristicChanged(gatt, notify, frame);
        });
    }

    private void answer(byte[] frame) {
        int code = ((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF);
        received.add(code);
        switch (code) {
            case CommandFactory.DEVICE_INFO:
                ByteArrayOutputStream info = new ByteArrayOutputStream();
                info.write(type);
                info.write(features >> 8);
                info.write(features);
                info.write(firmware.length());
                info.writeBytes(firmware.getBytes(StandardCharsets.US_ASCII));
                info.writeBytes(dial.getBytes(StandardCharsets.US_ASCII));
                send(code, info.toByteArray());
                break;
            case CommandFactory.WATCH_LIST:
                if (faces != null) send(code, faces);
                break;
            case CommandFactory.BATTERY:
                send(code, (byte) battery);
                break;
            case CommandFactory.ECG_MEASURE:
                measuring = frame[4] == 1;
                main.removeCallbacks(stream);
                if (measuring) {
                    send(code, (byte) 1);
                    sample = 0;
                    main.postDelayed(stream, 32);
                }
                break;
            default:
                send(code, (byte) 1);
        }
    }

    /** 8 samples each 32 ms; after 30 s the heart rate. */
    private final Runnable stream = new Runnable() {
        @Override
        public void run() {
            if (sample >= 250 * 30) {
                measuring = false;
                send(CommandFactory.ECG_RESULT, (byte) heartRate);
                return;
            }
            byte[] payload = new byte[16];
            for (int i = 0; i < 8; i++, sample++) {
                short value = (short) ecg(sample / 250.0);
                payload[2 * i] = (byte) (value >> 8);
                payload[2 * i + 1] = (byte) value;
            }
            send(CommandFactory.ECG_SAMPLES, payload);
            main.postDelayed(this, 32);
        }
    };

    /** One lead of a heart beating at heartRate: P wave, QRS complex and T wave, in microvolts. */
    private double ecg(double seconds) {
        double phase = seconds * heartRate / 60.0 % 1.0;
        return wave(phase, 0.15, 0.03, 120) + wave(phase, 0.28, 0.01, -150) + wave(phase, 0.30, 0.012, 1200)
                + wave(phase, 0.32, 0.01, -250) + wave(phase, 0.55, 0.05, 300);
    }

    private static double wave(double phase, double at, double width, double height) {
        return height * Math.exp(-Math.pow((phase - at) / width, 2));
    }
}
