/*
 * Ages 5 to 100 one by one, opening at DeviceState.getAge(); cancel reaches a ValueListener's
 * cancel.
 */
package xfkj.fitpro.view.dialog;

import com.legend.smartwatch.superband2.R;

import unnamed.DeviceState;

public class AgeDialog extends NumberPickerDialog<AgeDialog.OnSelectListener> {

    public interface OnSelectListener extends ValueListener {
    }

    public AgeDialog() {
        super(R.string.age_txt, range(5, 100, 1), DeviceState.getAge());
    }
}
