/*
 * Picks a weight through NumberPickerDialog, seeded from DeviceState; the label passes the number
 * to the _n_kg format as an int, not a string.
 */
package xfkj.fitpro.view.dialog;

import com.legend.smartwatch.superband2.R;

import unnamed.DeviceState;

public class WeigthDialog extends NumberPickerDialog<WeigthDialog.OnSelectListener> {

    public interface OnSelectListener extends ValueListener {
    }

    public WeigthDialog() {
        super(R.string.weight_txt, range(20, 200, 1), DeviceState.getWeight());
    }

    @Override
    protected String label(int value) {
        return getString(R.string._n_kg, value);
    }
}
