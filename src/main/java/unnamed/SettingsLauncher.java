/*
 * Opens the system app-details screen for a package, falling back to this app's package when the
 * name is empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingsLauncher {

    /**
     * The system's screen of the package; "" for this app.
     */
    public static void launch(Activity activity, String packageName) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName.isEmpty() ? activity.getPackageName() : packageName, null)));
    }
}
