/*
 * Offers the unit codes 1 and 2; the one equal to AppState.HEIGHT_UNIT_CM is labelled cm and the
 * other inch. Cancel reaches a UnitListener's onCancel.
 */
package xfkj.fitpro.view.dialog;

import com.legend.smartwatch.superband2.R;

import unnamed.AppState;
import unnamed.DeviceState;

public class HeightUniteDialog extends NumberPickerDialog<HeightUniteDialog.OnSelectListener> {

    public interface OnSelectListener extends UnitListener {
    }

    public HeightUniteDialog() {
        super(R.string.height_unit_txt, range(1, 2, 1), DeviceState.getHeightUnit());
    }

    @Override
    protected String label(int value) {
        return getString(value == AppState.HEIGHT_UNIT_CM ? R.string.cm : R.string.inch);
    }
}
