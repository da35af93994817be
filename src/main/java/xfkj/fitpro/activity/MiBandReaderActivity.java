/*
 * Runs a BLE scan for the life of the screen, adding each named device once to a device list and a
 * row adapter in the same order. A tap binds the device at that row in DeviceState and asks the
 * bluetooth manager to reconnect. It then returns RESULT_OK, and onDestroy stops the scan.
 */
package xfkj.fitpro.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.legend.smartwatch.superband2.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.DeviceState;

import xfkj.fitpro.base.NewBaseActivity;

/**
 * Lists the watches nearby as the scan finds them; tapping one binds it and links to it.
 */
public class MiBandReaderActivity extends NewBaseActivity {
    /**
     * Kept index-aligned with the adapter's rows, because a tap's row position is used to look the
     * device up here.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // Skips unnamed devices and ones already listed, since the scan reports the same
            // device again and again. BluetoothDevice equality compares addresses.
            if (device.getName() == null || devices.contains(device)) return;
            devices.add(device);
            adapter.add(device.getName() + "  " + device.getAddress());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_mi_band_reader;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.bind_device);
        ListView list = findViewById(R.id.lv_devices);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            BluetoothDevice device = devices.get(position);
            DeviceState.bind(device.getAddress(), device.getName());
            AppState.bluetoothManager.reconnect();
            setResult(RESULT_OK);
            finish();
        });
        // Started only after the adapter exists, because each scan result adds a row to it.
        BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().startScan(scanCallback);
    }

    @Override
    protected void onDestroy() {
        BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().stopScan(scanCallback);
        super.onDestroy();
    }
}
