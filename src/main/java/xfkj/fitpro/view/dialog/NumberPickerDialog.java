/*
 * Subclasses pass a title, the values in wheel order and the current value, may override label to
 * word each value, and fix L to one of the nested listener interfaces. onCreateDialog builds the
 * wheel from these. The buttons route through onSelected and onCancelled, which a subclass
 * overrides when its listener fits none of the interfaces.
 */
package xfkj.fitpro.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.legend.smartwatch.superband2.R;

/**
 * A dialog that offers values on one wheel, starting at the current one. Confirm hands the chosen
 * value to the listener, cancel tells it (by the name its kind of listener uses).
 */
public abstract class NumberPickerDialog<L> extends DialogFragment {
    public interface Selection {
        void onSelect(int value);
    }

    public interface ValueListener extends Selection {
        void cancel();
    }

    public interface UnitListener extends Selection {
        void onCancel();
    }

    /**
     * Set through setOnSelectListener before a button is pressed.
     */
    protected L listener;
    private final int title;
    private final int[] values;
    private final int current;

    protected NumberPickerDialog(int title, int[] values, int current) {
        this.title = title;
        this.values = values;
        this.current = current;
    }

    /** from, from + step, ... up to to. */
    protected static int[] range(int from, int to, int step) {
        // The count rounds down: range(100, 2000, 50) gives 39 values from 100 to 2000, while
        // range(1, 10, 4) gives 1, 5, 9 and stops short of 10.
        int[] values = new int[(to - from) / step + 1];
        for (int i = 0; i < values.length; i++) values[i] = from + i * step;
        return values;
    }

    protected String label(int value) {
        return String.valueOf(value);
    }

    public void setOnSelectListener(L listener) {
        this.listener = listener;
    }

    /**
     * Requires the listener to be a Selection unless a subclass overrides this method.
     */
    protected void onSelected(int value) {
        ((Selection) listener).onSelect(value);
    }

    protected void onCancelled() {
        // A ValueListener is tried first; a listener of neither kind, null included, only
        // dismisses the dialog.
        if (listener instanceof ValueListener) ((ValueListener) listener).cancel();
        else if (listener instanceof UnitListener) ((UnitListener) listener).onCancel();
        else dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NumberPicker picker = new NumberPicker(requireContext());
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = label(values[i]);
            // The tag records the row of current, and a later duplicate overwrites it; with no
            // match the tag stays null and the wheel opens on row 0.
            if (values[i] == current) picker.setTag(i);
        }
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setValue(picker.getTag() == null ? 0 : (Integer) picker.getTag());
        return new AlertDialog.Builder(requireContext()).setTitle(title).setView(picker)
                .setPositiveButton(R.string.confirm_txt, (d, w) -> onSelected(values[picker.getValue()]))
                .setNegativeButton(R.string.cancel_txt, (d, w) -> onCancelled())
                .create();
    }
}
