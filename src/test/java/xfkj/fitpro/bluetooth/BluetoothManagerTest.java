/*
 * Checks the watch link held by AppState. Connecting reads the watch's battery, firmware and type
 * into DeviceState and AppState, commands are dropped while disconnected, and reconnecting
 * restores the connected state. FakeWatch values must be set before bindAndConnect, since the
 * checks right after it expect them already read.
 */
package xfkj.fitpro.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import host.FakeWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppState;
import unnamed.CommandFactory;
import unnamed.DeviceState;
import unnamed.DeviceTypeUtils;

@RunWith(RobolectricTestRunner.class)
public class BluetoothManagerTest {

    @Test
    public void linkReadsTheWatchAndSendsOnlyWhileConnected() {
        FakeWatch watch = new FakeWatch();
        watch.battery = 55;
        watch.firmware = "V2.0.1";
        watch.type = DeviceTypeUtils.TYPE_RING;
        watch.bindAndConnect();
        // connectState is 1 while connected and 0 after disconnect.
        assertEquals(1, AppState.connectState);
        assertEquals(55, DeviceState.getBatteryLevel());
        assertEquals(55, AppState.batteryLevel);
        assertEquals("V2.0.1", DeviceState.getFirmwareVersion());
        assertTrue(DeviceTypeUtils.isRing());

        AppState.bluetoothManager.disconnect();
        assertEquals(0, AppState.connectState);
        int sent = watch.received.size();
        // Sent while disconnected, this command never reaches the watch.
        AppState.bluetoothManager.sendCommand(CommandFactory.batteryCommand(), "battery");
        assertEquals(sent, watch.received.size());

        AppState.bluetoothManager.reconnect();
        // The main looper is idled so that work posted by the reconnect runs before the checks.
        // After that, the last command the watch received is BATTERY.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppState.connectState);
        assertEquals(CommandFactory.BATTERY, (int) watch.received.get(watch.received.size() - 1));
    }
}
