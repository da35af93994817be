package unnamed;

import android.view.View;

/** Part of the picker library stand-in: wires the buttons of the picker's custom layout. */
public interface PickerLayoutListener {
    void customLayout(View v);
}
