package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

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
        dialog = ProgressDialog.show(context, null, message, true, cancelable);
    }

    public static void dismiss() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
