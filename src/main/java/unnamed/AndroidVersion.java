/*
 * Tells whether the phone runs Android 12 (API level S) or newer.
 */
package unnamed;

import android.os.Build;

public class AndroidVersion {

    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
