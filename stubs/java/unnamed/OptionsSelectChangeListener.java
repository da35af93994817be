package unnamed;

/** Part of the picker library stand-in: the option under the wheel changed. */
public interface OptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
