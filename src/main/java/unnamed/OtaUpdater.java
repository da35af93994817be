/*
 * Sends the OTA command through ConnectionChecker and shows the started toast only when send
 * reports success.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.legend.smartwatch.superband2.R;

/**
 * Asks the watch to fetch and install its newest firmware.
 */
public class OtaUpdater {

    public static void start(Activity activity) {
        if (ConnectionChecker.send(CommandFactory.otaCommand(), "OTA")) {
            Toast.makeText(activity, R.string.ota_started, Toast.LENGTH_SHORT).show();
        }
    }
}
