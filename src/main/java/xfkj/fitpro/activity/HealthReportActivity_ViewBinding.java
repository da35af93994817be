/*
 * Wires a HealthReportActivity to the views of its inflated layout: the constructor finds each
 * required view by id, stores it in the activity's fields, and attaches debounced click listeners
 * that forward three button taps to the activity's handler methods. unbind reverses this by
 * clearing the activity's fields and removing the listeners, and it may run only once per binding.
 */
package xfkj.fitpro.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.legend.smartwatch.superband2.R;

import xfkj.fitpro.view.CircleProgress;
import xfkj.fitpro.view.HealthScoreRadios;
import xfkj.fitpro.view.seekbar.RangeSeekBar;

public class HealthReportActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    private HealthReportActivity target;
    /**
     * Kept, like the next two fields, only so unbind can detach the listener from this view.
     */
    private View reevalationButtonView;
    private View whatBmiView;
    private View whatFateRateView;

    public HealthReportActivity_ViewBinding(final HealthReportActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType fails if the id is absent or the view has the wrong
        // type, and the description string names the field in that error.
        target.mTvHealthIndex = Utils.findRequiredViewAsType(source, R.id.tv_health_index, "field 'mTvHealthIndex'", TextView.class);
        target.mHealthScore = Utils.findRequiredViewAsType(source, R.id.health_score, "field 'mHealthScore'", HealthScoreRadios.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
        target.mTvWeightDesp = Utils.findRequiredViewAsType(source, R.id.tv_weight_desp, "field 'mTvWeightDesp'", TextView.class);
        target.mSeekbarWeightIndex = Utils.findRequiredViewAsType(source, R.id.seekbar_weight_index, "field 'mSeekbarWeightIndex'", RangeSeekBar.class);
        target.mTvFatRate = Utils.findRequiredViewAsType(source, R.id.tv_fat_rate, "field 'mTvFatRate'", TextView.class);
        target.mTvFatRateDesp = Utils.findRequiredViewAsType(source, R.id.tv_fat_rate_desp, "field 'mTvFatRateDesp'", TextView.class);
        target.mSeekbarFatRate = Utils.findRequiredViewAsType(source, R.id.seekbar_fat_rate, "field 'mSeekbarFatRate'", RangeSeekBar.class);
        target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.circleProgress, "field 'mCircleProgress'", CircleProgress.class);
        target.mImgBtnRight = Utils.findRequiredViewAsType(source, R.id.img_btn_right, "field 'mImgBtnRight'", ImageButton.class);
        // Bound as a plain View with no cast, so any view type under this id fits the field.
        target.mRlHealth = Utils.findRequiredView(source, R.id.ll_health, "field 'mRlHealth'");
        view = Utils.findRequiredView(source, R.id.btn_reevalation, "method 'onBtnReevalationClicked'");
        reevalationButtonView = view;
        // DebouncingOnClickListener ignores a click that follows another before the main thread
        // re-enables clicks, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnReevalationClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.what_bmi, "method 'onMWhatBmiClicked'");
        whatBmiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMWhatBmiClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.what_fate_rate, "method 'onMWhatFateRateClicked'");
        whatFateRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMWhatFateRateClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be nulled first while the activity's fields are still
        // cleared through the copy.
        HealthReportActivity target = this.target;
        // A second unbind call throws instead of touching views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvHealthIndex = null;
        target.mHealthScore = null;
        target.mTvWeight = null;
        target.mTvWeightDesp = null;
        target.mSeekbarWeightIndex = null;
        target.mTvFatRate = null;
        target.mTvFatRateDesp = null;
        target.mSeekbarFatRate = null;
        target.mCircleProgress = null;
        target.mImgBtnRight = null;
        target.mRlHealth = null;

        // Each listener is removed before its view reference is dropped, so the anonymous
        // listeners no longer keep the activity reachable through the views.
        reevalationButtonView.setOnClickListener(null);
        reevalationButtonView = null;
        whatBmiView.setOnClickListener(null);
        whatBmiView = null;
        whatFateRateView.setOnClickListener(null);
        whatFateRateView = null;
    }
}
