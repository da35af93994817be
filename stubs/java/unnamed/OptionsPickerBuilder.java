package unnamed;

import android.content.Context;

/**
 * Stand-in for a picker library, which can't be had here: builds a one-wheel options picker
 * shown in a dialog with the caller's layout. The layout holds the wheel (a NumberPicker with
 * the id options1) and the buttons that the layout listener wires.
 */
public class OptionsPickerBuilder {
    final Context context;
    final OptionsSelectListener selectListener;
    int layoutRes;
    PickerLayoutListener layoutListener;
    int textColorCenter;
    String label = "";
    boolean cyclic;
    OptionsSelectChangeListener changeListener;

    public OptionsPickerBuilder(Context context, OptionsSelectListener selectListener) {
        this.context = context;
        this.selectListener = selectListener;
    }

    public OptionsPickerBuilder setLayoutRes(int layoutRes, PickerLayoutListener layoutListener) {
        this.layoutRes = layoutRes;
        this.layoutListener = layoutListener;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    /**
     * Only label1 is kept; the library keeps all three labels, one per wheel.
     */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        label = label1;
        return this;
    }

    /**
     * Only cyclic1 is kept; the library sets each of its three wheels.
     */
    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic = cyclic1;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OptionsSelectChangeListener listener) {
        changeListener = listener;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
