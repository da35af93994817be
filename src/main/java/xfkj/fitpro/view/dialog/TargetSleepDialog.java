/*
 * Picks a sleep target through NumberPickerDialog, seeded with the value stored in DeviceState;
 * each label puts the number, converted to a string, into the _n_h format resource.
 */
package xfkj.fitpro.view.dialog;

import com.legend.smartwatch.superband2.R;

import unnamed.DeviceState;

public class TargetSleepDialog extends NumberPickerDialog<TargetSleepDialog.OnSelectListener> {

    public interface OnSelectListener extends ValueListener {
    }

    public TargetSleepDialog() {
        super(R.string.target_sleep_txt, range(4, 12, 1), DeviceState.getTargetSleep());
    }

    @Override
    protected String label(int value) {
        return getString(R.string._n_h, String.valueOf(value));
    }
}
