/*
 * Shows a choice dialog on the fragment's screen and sends the watch the gesture command for the
 * picked choice.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.legend.smartwatch.superband2.R;

/**
 * Turns the watch's raise-to-wake gesture on or off.
 */
public class GestureHelper {
    private final Fragment fragment;

    public GestureHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void showGestureControl() {
        // Item 0 of on_off sends the command with true; any other item sends it with false.
        new AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.gesture_control)
                .setItems(R.array.on_off, (dialog, which) -> ConnectionChecker.send(CommandFactory.gestureCommand(which == 0), "gesture"))
                .show();
    }
}
