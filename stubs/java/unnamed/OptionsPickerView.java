package unnamed;

import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Part of the picker library stand-in: the picker's dialog, its wheel and the confirmed option.
 */
public class OptionsPickerView {
    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final View view;
    private final NumberPicker wheel;

    OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        view = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        wheel = view.findViewById(builder.context.getResources().getIdentifier("options1", "id", builder.context.getPackageName()));
        // Below Android 10 this colour is dropped, as NumberPicker.setTextColor needs API 29; the
        // library colours the centre item on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) wheel.setTextColor(builder.textColorCenter);
        if (builder.changeListener != null) {
            wheel.setOnValueChangedListener((picker, old, row) -> builder.changeListener.onOptionsSelectChanged(row, 0, 0));
        }
        dialog = new Dialog(builder.context);
        dialog.setContentView(view);
        builder.layoutListener.customLayout(view);
    }

    public void setPicker(List items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = items.get(i) + " " + builder.label;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(builder.cyclic);
    }

    public void setSelectOptions(int option) {
        wheel.setValue(option);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        builder.selectListener.onOptionsSelect(wheel.getValue(), 0, 0, view);
    }
}
