/*
 * Picks a calorie target through NumberPickerDialog, seeded with the value stored in DeviceState;
 * each label puts the number, converted to a string, into the _n_kcal format resource.
 */
package xfkj.fitpro.view.dialog;

import com.legend.smartwatch.superband2.R;

import unnamed.DeviceState;

public class TargetCalDialog extends NumberPickerDialog<TargetCalDialog.OnSelectListener> {

    public interface OnSelectListener extends ValueListener {
    }

    public TargetCalDialog() {
        super(R.string.target_cal_txt, range(100, 2000, 50), DeviceState.getTargetCalories());
    }

    @Override
    protected String label(int value) {
        return getString(R.string._n_kcal, String.valueOf(value));
    }
}
