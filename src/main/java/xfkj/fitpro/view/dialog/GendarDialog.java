/*
 * Offers 1, then 0; 1 is labelled R.string.man and anything else R.string.wman. A stored gender
 * matching neither value opens on 1.
 */
package xfkj.fitpro.view.dialog;

import com.legend.smartwatch.superband2.R;

import unnamed.DeviceState;

public class GendarDialog extends NumberPickerDialog<GendarDialog.OnSelectListener> {

    public interface OnSelectListener extends Selection {
    }

    public GendarDialog() {
        super(R.string.sex_txt, new int[]{1, 0}, DeviceState.getGender());
    }

    @Override
    protected String label(int value) {
        return getString(value == 1 ? R.string.man : R.string.wman);
    }
}
