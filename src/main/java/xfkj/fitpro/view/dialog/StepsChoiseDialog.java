/*
 * Picks a step target through NumberPickerDialog, seeded with the target stored in DeviceState; a
 * label is the bare number joined directly to the step string, so 5000 is followed by that text
 * with no separator added here.
 */
package xfkj.fitpro.view.dialog;

import com.legend.smartwatch.superband2.R;

import unnamed.DeviceState;

public class StepsChoiseDialog extends NumberPickerDialog<StepsChoiseDialog.OnSelectListener> {

    public interface OnSelectListener extends UnitListener {
    }

    public StepsChoiseDialog() {
        super(R.string.target_steps_txt, range(1000, 50000, 1000), DeviceState.getTargetSteps());
    }

    @Override
    protected String label(int value) {
        return value + getString(R.string.step);
    }
}
