/*
 * Keeps at most one indeterminate progress dialog in a static field. Every show first dismisses
 * the previous dialog, and dismiss clears the field so isShowing turns false. It also colours the
 * buttons of an AlertDialog that is already shown.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ColorUtils;
import com.legend.smartwatch.superband2.R;

/**
 * The one loading dialog the app shows while it waits for the server or the watch.
 */
public class LoadingDialog {
    private static ProgressDialog dialog;

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void show(Context context, int messageId) {
        show(context, context.getString(messageId));
    }

    public static void show(Context context, String message) {
        showMessage(context, message, true);
    }

    public static void showMessage(Context context, String message, boolean cancelable) {
        dismiss();
        // The dialog is indeterminate, and cancelable decides whether Back closes it.
        dialog = ProgressDialog.show(context, null, message, true, cancelable);
    }

    public static void dismiss() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }

    /**
     * Gives a shown dialog's buttons the app's colours: the action in the warning colour.
     */
    public static void setupDialog(AlertDialog dialog) {
        // getButton returns the buttons only once the dialog is shown, so call this after show.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getColor(R.color.warn_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ColorUtils.getColor(R.color.theme_color));
    }
}
