/*
 * Picks the weight unit through NumberPickerDialog, seeded from DeviceState; a value equal to
 * AppState.WEIGHT_UNIT_KG is labelled with the kg string, and every other value with the pound
 * string.
 */
package xfkj.fitpro.view.dialog;

import com.legend.smartwatch.superband2.R;

import unnamed.AppState;
import unnamed.DeviceState;

public class WeigthUniteDialog extends NumberPickerDialog<WeigthUniteDialog.OnSelectListener> {

    public interface OnSelectListener extends UnitListener {
    }

    public WeigthUniteDialog() {
        super(R.string.weight_unit_txt, range(1, 2, 1), DeviceState.getWeightUnit());
    }

    @Override
    protected String label(int value) {
        return getString(value == AppState.WEIGHT_UNIT_KG ? R.string.kg : R.string.pound);
    }
}
