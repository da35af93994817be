package unnamed;

import android.view.View;

/** Part of the picker library stand-in: the option confirmed. */
public interface OptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
