/*
 * A Builder gathers the message and cancelability. showWithTimeout then makes a progress dialog
 * and posts its dismiss on the shared AppState handler after the timeout.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialogs that close by themselves when their answer does not come in time.
 */
public class ProgressDialogFactory {

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The dialog, shown when show is true, closes by itself after timeoutMs.
         */
        public Dialog showWithTimeout(boolean show, int timeoutMs) {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            // With show false the caller must show the dialog itself; the dismiss is posted either
            // way, so it still closes at the deadline.
            if (show) dialog.show();
            // The posted dismiss keeps a reference to the dialog until it runs, for example 10000
            // ms later.
            AppState.handler.postDelayed(dialog::dismiss, timeoutMs);
            return dialog;
        }
    }
}
