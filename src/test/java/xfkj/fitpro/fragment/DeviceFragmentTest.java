/*
 * Drives the device page of MenusActivity under Robolectric against the in-process FakeServer and
 * a FakeWatch that is found by Bluetooth LE scanning. The tests check what the page shows, which
 * screens its rows open and which command codes the app writes to the watch. start() runs before
 * every test and builds a new FakeWatch, whose public fields a test may change before bind(),
 * because the watch reads them only when it answers. bind() must run before text(), lastCommand()
 * and tapOpens(), which all read menus or watch.received.
 */
package xfkj.fitpro.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xfkj.fitpro.TestSupport.click;
import static xfkj.fitpro.TestSupport.toastText;
import static xfkj.fitpro.TestSupport.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.legend.smartwatch.superband2.R;

import host.FakeServer;
import host.FakeWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.CommandFactory;
import unnamed.DeviceState;
import unnamed.LoadingDialog;

import xfkj.fitpro.activity.MiBandReaderActivity;
import xfkj.fitpro.activity.home.MenusActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {
    /**
     * The Robolectric application; its shadow grants permissions and holds the queue of activities
     * the app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced in each start(); tests set fields such as faces or dial before bind(), since the
     * watch reads them only when the app's commands arrive.
     */
    private FakeWatch watch;
    /**
     * Null until bind() sets up the activity.
     */
    private MenusActivity menus;

    @Before
    public void start() throws Exception {
        // Creates the server on first use only, and points the app's server settings at it on
        // every call.
        FakeServer.start();
        DeviceState.setLoginSkipped(true);
        // Granted on the application shadow before any screen is set up, so the page's later
        // permission checks find them granted.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_ADVERTISE", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA");
        // Its constructor adds a scan result for FakeWatch.ADDRESS and intercepts GATT connections
        // to that address, so the scanner in bind() lists the watch and connecting reaches it.
        watch = new FakeWatch();
    }

    /**
     * Needs bind() first; the view must be a TextView or the cast throws.
     */
    private String text(int id) {
        return ((TextView) menus.findViewById(id)).getText().toString();
    }

    /**
     * The code of the newest frame the app wrote; throws if the app has written none yet.
     */
    private int lastCommand() {
        return watch.received.get(watch.received.size() - 1);
    }

    /**
     * Clicks the view and takes the next started activity from the queue, returning its simple
     * class name: "a.b.AlarmActivity" gives "AlarmActivity". When nothing was started the queue
     * yields null and this throws, so each call also checks that a screen opened; earlier starts
     * that were not taken would come out first.
     */
    private String tapOpens(int id) {
        click(menus.findViewById(id));
        String started = shadowOf(app).getNextStartedActivity().getComponent().getClassName();
        return started.substring(started.lastIndexOf('.') + 1);
    }

    /** Binds the stand-in watch through the page's scanner. */
    private void bind() {
        menus = Robolectric.setupActivity(MenusActivity.class);
        assertEquals(View.VISIBLE, menus.findViewById(R.id.include_device_unbind).getVisibility());
        click(menus.findViewById(R.id.btn_bind_device));
        // The bind button starts the scanner; its intent is taken from the queue and used to build
        // MiBandReaderActivity directly, because the shadow only records the start.
        Intent scan = shadowOf(app).getNextStartedActivity();
        MiBandReaderActivity reader = Robolectric.buildActivity(MiBandReaderActivity.class, scan).setup().get();
        ListView list = reader.findViewById(R.id.lv_devices);
        // The watch's row reads its name, two spaces, then its address, as FakeWatch advertises
        // them.
        assertEquals(FakeWatch.NAME + "  " + FakeWatch.ADDRESS, list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertTrue(reader.isFinishing());
        // The firmware version is filled only when the watch's DEVICE_INFO answer, which carries
        // FakeWatch.firmware, has been processed, so a non-empty value marks the link as ready.
        waitFor("connected", () -> DeviceState.getFirmwareVersion().length() > 0);
        // The reader was built on its own rather than started for a result, so its result never
        // reaches the page; the test hands request code 203 with RESULT_OK to the page's first
        // fragment itself.
        menus.getSupportFragmentManager().getFragments().get(0).onActivityResult(203, Activity.RESULT_OK, null);
    }

    @Test
    public void boundWatchIsShownAndItsRowsWork() {
        bind();
        assertEquals(View.VISIBLE, menus.findViewById(R.id.include_device_bind).getVisibility());
        assertEquals(FakeWatch.NAME, text(R.id.tv_device_name));
        assertEquals(FakeWatch.ADDRESS, text(R.id.tv_device_address));
        // These values come from FakeWatch's defaults: firmware "V1.0.3" and battery 80.
        assertEquals("Version:V1.0.3", text(R.id.tv_device_version));
        assertEquals(menus.getString(R.string.text_connected), text(R.id.tv_device_connect_status));
        assertEquals("80%", text(R.id.tv_battery));
        assertTrue(menus.findViewById(R.id.img_qr_code).isShown());
        // While bound, the QR icon only toasts and starts nothing; once unbound, it opens the
        // scanner, as the last step of this test checks.
        click(menus.findViewById(R.id.img_qr_code));
        assertEquals(menus.getString(R.string.bond_device_pls_unbind), toastText());
        assertNull(shadowOf(app).getNextStartedActivity());
        // FakeServer lists four faces, three for "240x240" and one for "454x454"; the watch
        // reports "240x240", so exactly three themes load.
        waitFor("themes for the dial", () -> ((RecyclerView) menus.findViewById(R.id.rv_watch_theme)).getAdapter().getItemCount() == 3);
        // A newly set up MenusActivity must find the update: the server offers V1.0.4 for
        // FakeWatch.NAME, while the watch runs V1.0.3.
        MenusActivity restarted = Robolectric.setupActivity(MenusActivity.class);
        waitFor("newer firmware on the server", restarted::hasNewVersion);

        click(menus.findViewById(R.id.tv_find_device));
        assertEquals(CommandFactory.FIND_DEVICE, lastCommand());
        assertEquals("Camera2Activity", tapOpens(R.id.tv_remote_camera));
        assertEquals(CommandFactory.CAMERA, lastCommand());
        assertEquals("AlarmActivity", tapOpens(R.id.tv_alarm));
        assertEquals("MessageSettingActivity", tapOpens(R.id.tv_msg_push));
        assertEquals("SynContractsActivity", tapOpens(R.id.tv_sync_contract));
        assertEquals("OtherSettingsActivity", tapOpens(R.id.tv_other_settins));
        assertEquals("BackPermissionSettingsActivity", tapOpens(R.id.tv_background_settings));
        assertEquals("SignalStrengthActivity", tapOpens(R.id.ll_signal_strength));

        // The level arrives as a watch notification posted on the main looper. At 30 the page
        // refuses the OTA update, and at 31 it writes OTA, so the limit lies between the two.
        watch.send(CommandFactory.BATTERY, (byte) 30);
        waitFor("battery low", () -> DeviceState.getBatteryLevel() == 30);
        click(menus.findViewById(R.id.tv_online_ota));
        assertEquals(menus.getString(R.string.battery_low_not_update_ota), toastText());
        watch.send(CommandFactory.BATTERY, (byte) 31);
        waitFor("battery enough", () -> DeviceState.getBatteryLevel() == 31);
        click(menus.findViewById(R.id.tv_online_ota));
        assertEquals(CommandFactory.OTA, lastCommand());

        // Turning off asks first; only the dialog's positive button writes POWER_OFF.
        click(menus.findViewById(R.id.ll_turn_off));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(CommandFactory.POWER_OFF, lastCommand());

        // With faces {1, 2}, the watch answers WATCH_LIST, so no loading dialog stays open. Six
        // seconds of looper time, past the five after which the next test sees the timeout, bring
        // no timeout toast, and the next tap opens the theme screen.
        click(menus.findViewById(R.id.tv_watch_theme));
        assertEquals(CommandFactory.WATCH_LIST, lastCommand());
        assertFalse(LoadingDialog.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotEquals(menus.getString(R.string.load_watch_list_time_out), toastText());
        assertEquals("WatchTheme3Activity", tapOpens(R.id.tv_watch_theme));

        // Unbinding is also confirmed first; it writes UNBIND, brings back the unbound layout and
        // clears the bound state.
        click(menus.findViewById(R.id.btn_unbind_device));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(CommandFactory.UNBIND, lastCommand());
        waitFor("unbound", () -> menus.findViewById(R.id.include_device_unbind).getVisibility() == View.VISIBLE);
        assertFalse(DeviceState.isBound());
        assertEquals("MiBandReaderActivity", tapOpens(R.id.img_qr_code));
    }

    @Test
    public void facesNeverListedTimeOut() {
        watch.faces = null;
        bind();
        click(menus.findViewById(R.id.tv_watch_theme));
        assertTrue(LoadingDialog.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(menus.getString(R.string.load_watch_list_time_out), toastText());
        assertFalse(LoadingDialog.isShowing());
    }

    @Test
    public void withoutDialOrLinkThePageSaysSo() {
        // An empty dial makes the DEVICE_INFO answer end right after the firmware bytes, and
        // tapping the theme row then ends in the query_device_info_over toast.
        watch.dial = "";
        bind();
        click(menus.findViewById(R.id.tv_watch_theme));
        waitFor("dial timeout", () -> menus.getString(R.string.query_device_info_over).equals(toastText()));

        // Frames written so far; the final check requires that nothing from here on, the refresh
        // and repeated bind result included, writes another frame.
        int answered = watch.received.size();
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) menus.findViewById(R.id.swipeRefreshLayout)).setRefreshing(true);
        menus.getSupportFragmentManager().getFragments().get(0).onActivityResult(203, Activity.RESULT_OK, null);
        // Cuts the link through the app's Bluetooth manager, so the steps after it run without the
        // watch.
        unnamed.AppState.bluetoothManager.disconnect();
        click(menus.findViewById(R.id.tv_find_device));
        // Finding the device now only toasts that the watch is not connected.
        assertEquals(menus.getString(R.string.unconnected), toastText());
        click(menus.findViewById(R.id.btn_unbind_device));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Unbinding still confirms and returns the page to its unbound layout, without writing to
        // the watch.
        waitFor("removed locally", () -> menus.findViewById(R.id.include_device_unbind).getVisibility() == View.VISIBLE);
        assertEquals(answered, watch.received.size());
    }
}
