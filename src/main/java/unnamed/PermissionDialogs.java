/*
 * Puts an explanation dialog in front of runtime permission requests. requestWithTips checks the
 * grant first, and only when a permission is missing does it show showPermissionTips. That
 * dialog's confirm button starts the PermissionUtils request and hands the outcome to the caller's
 * callback.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.legend.smartwatch.superband2.R;

/**
 * Dialogs that say why a permission is asked for before it is requested.
 */
public class PermissionDialogs {

    /**
     * Notifications are a runtime permission from Android 13 on.
     */
    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Runs the callback at once when the permissions are granted; else says why they are asked
     * for, then asks.
     */
    public static void requestWithTips(PermissionUtils.SimpleCallback callback, String tips, String... permissions) {
        // When everything is already granted, the callback runs at once and no dialog appears.
        if (PermissionUtils.isGranted(permissions)) {
            callback.onGranted();
        } else {
            // tips becomes the dialog title and no message lines are passed. Cancel has no
            // listener, so it only closes the dialog and the callback never runs.
            showPermissionTips(null, (d, w) -> PermissionUtils.permission(permissions).callback(callback).request(), tips);
        }
    }

    /**
     * Shows the title and one line per permission on the top screen; confirm runs onConfirm.
     */
    public static void showPermissionTips(DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onConfirm,
            String title, String... tips) {
        // Built on the top activity, so one must be on screen; the tips are joined one per line.
        new AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setTitle(title)
                .setMessage(TextUtils.join("\n", tips))
                .setNegativeButton(R.string.cancel_txt, onCancel)
                .setPositiveButton(R.string.confirm_txt, onConfirm)
                .show();
    }
}
