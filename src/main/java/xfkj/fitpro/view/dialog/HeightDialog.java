/*
 * Heights 100 to 250 one by one, labelled through R.string._n_cm; a stored height outside that
 * list opens the wheel at 100.
 */
package xfkj.fitpro.view.dialog;

import com.legend.smartwatch.superband2.R;

import unnamed.DeviceState;

public class HeightDialog extends NumberPickerDialog<HeightDialog.OnSelectListener> {

    public interface OnSelectListener extends ValueListener {
    }

    public HeightDialog() {
        super(R.string.height_txt, range(100, 250, 1), DeviceState.getHeight());
    }

    @Override
    protected String label(int value) {
        return getString(R.string._n_cm, value);
    }
}
