/*
 * Opens the system screens where the user lets the app keep running: the app's details screen and
 * the request to skip battery optimisation. It also tells whether that optimisation still applies
 * to this package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Opens the system screens that keep the app running in the background.
 */
public class KeepLiveUtils {

    /**
     * The app's info screen, where the phone's maker puts the app's start-up and background
     * switches.
     */
    public static void openAutoStartSettings(Context context) {
        // No new-task flag is set, so the context passed should be an activity.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    /**
     * True while the system still restricts the app's battery use.
     */
    public static boolean isBatterySaverOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return !pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void openBatterySaverSettings(Context context) {
        // Asks the system to exempt this package directly, rather than opening the general list of
        // apps.
        context.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + context.getPackageName())));
    }
}
