/*
 * A DialogFragment that shows the title and message in an AlertDialog with cancel and confirm
 * buttons. Only confirm calls back, through the Runnable given to setOnConfirmListener, and both
 * buttons close the dialog.
 */
package xfkj.fitpro.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.legend.smartwatch.superband2.R;

/**
 * Asks to confirm; confirm runs the listener.
 */
public class CommonPromptDialog extends DialogFragment {
    private final String title;
    private final String message;
    private Runnable onConfirmListener;

    public CommonPromptDialog(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public void setOnConfirmListener(Runnable onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Thin wrappers over show and dismiss.
     */
    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel has no listener, so it only closes the dialog; confirm runs the Runnable when
        // tapped, so the Runnable must be set before then.
        return new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setNegativeButton(R.string.cancel_txt, null)
                .setPositiveButton(R.string.confirm_txt, (d, w) -> onConfirmListener.run())
                .create();
    }
}
