/*
 * Checks the background-permission screen. It shows the device maker and three tabs, and each
 * tab's page has one button that either opens the matching system settings screen or, when the
 * setting is already in place, shows a toast instead. Each button's result follows the system
 * state set through Robolectric shadows for power, permissions and notifications. That state only
 * ever changes forward, so the order of the steps below matters.
 */
package xfkj.fitpro.activity.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static xfkj.fitpro.TestSupport.toastText;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.legend.smartwatch.superband2.R;

import unnamed.TabPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackPermissionSettingsActivityTest {

    @Test
    public void eachTabButtonOpensItsSettingsOrSaysItIsDone() {
        Application app = RuntimeEnvironment.getApplication();
        BackPermissionSettingsActivity activity = Robolectric.setupActivity(BackPermissionSettingsActivity.class);
        assertEquals(Build.MANUFACTURER, ((TextView) activity.findViewById(R.id.tv_device_factory_name)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("Auto-start", tabs.getTabAt(0).getText());
        assertEquals("Notifications", tabs.getTabAt(1).getText());
        assertEquals("Battery saver", tabs.getTabAt(2).getText());

        click(activity, 0);
        // The auto-start button opens this app's details settings; no state is checked here.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        click(activity, 2);
        // While battery optimization applies, the button asks to be excluded from it. Once the
        // power shadow reports the app as ignored, the same tap only shows a toast.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        click(activity, 2);
        assertEquals(activity.getString(R.string.already_close_save_mode), toastText());
        click(activity, 1);
        // Without the notification permission, a dialog appears instead of an intent.
        assertNotNull(ShadowDialog.getLatestDialog());
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        click(activity, 1);
        assertEquals(activity.getString(R.string.app_notifi_opened), toastText());
        // With the permission granted but notifications switched off, the button opens the app's
        // notification settings.
        shadowOf(app.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        click(activity, 1);
        Intent notifications = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());

    }

    /**
     * Switches page without animation and idles, so the page's fragment and view exist. It then
     * taps btn_click1 and idles again, so any toast, dialog or activity start the tap causes is
     * recorded before the caller checks.
     */
    private static void click(BackPermissionSettingsActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = ((TabPagerAdapter) pager.getAdapter()).getFragment(tab);
        page.requireView().findViewById(R.id.btn_click1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
