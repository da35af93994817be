/*
 * Picks a sport-time target from a fixed list of minutes, seeded from DeviceState. Unlike its
 * sibling dialogs, it turns the chosen minutes into a SportTime for both the label and the
 * listener, which also hears cancellation.
 */
package xfkj.fitpro.view.dialog;

import com.blankj.utilcode.util.Utils;
import com.legend.smartwatch.superband2.R;

import unnamed.DeviceState;

public class TargetSportDialog extends NumberPickerDialog<TargetSportDialog.OnSelectListener> {

    public interface OnSelectListener {
        void onSelect(SportTime time);

        void cancel();
    }

    /**
     * A sport time: minutes below an hour, else hours (unit 1).
     */
    public static class SportTime {
        private final int unit;
        private final float value;

        SportTime(int minutes) {
            // Under 60 the minutes stay as they are (unit 0); from 60 up they become float hours,
            // so 90 gives unit 1 and 1.5.
            unit = minutes < 60 ? 0 : 1;
            value = minutes < 60 ? minutes : minutes / 60f;
        }

        public int getUnit() {
            return unit;
        }

        public float getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Hours drop ".0", so 2.0 shows as 2 and 1.5 stays; minutes go back to int.
            return unit == 1 ? Utils.getApp().getString(R.string._n_h, String.valueOf(value).replace(".0", ""))
                    : Utils.getApp().getString(R.string._n_min, (int) value);
        }
    }

    public TargetSportDialog() {
        super(R.string.target_sport_time_txt, new int[]{15, 30, 45, 60, 90, 120, 150, 180}, DeviceState.getTargetSportTime());
    }

    @Override
    protected String label(int value) {
        return new SportTime(value).toString();
    }

    @Override
    protected void onSelected(int value) {
        listener.onSelect(new SportTime(value));
    }

    @Override
    protected void onCancelled() {
        listener.cancel();
    }
}
