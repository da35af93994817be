/*
 * Computes BMI, a body-fat estimate and a 0 to 100 index from the profile in DeviceState. It then
 * fills the text views, range seek bars, circle and score view with these values. evaluate runs on
 * start and again whenever the profile screen returns result code 17.
 */
package xfkj.fitpro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.legend.smartwatch.superband2.R;

import unnamed.DeviceState;

import xfkj.fitpro.activity.personinfo.PersonalInfoActivity;
import xfkj.fitpro.base.NewBaseActivity;
import xfkj.fitpro.view.CircleProgress;
import xfkj.fitpro.view.HealthScoreRadios;
import xfkj.fitpro.view.seekbar.RangeSeekBar;

/**
 * The health report: the BMI, the body-fat rate and a health index from the profile's height,
 * weight, age and sex, each with its range. Re-evaluation asks for them again.
 */
public class HealthReportActivity extends NewBaseActivity {
    /** Lowest shown, then the limits of underweight, normal, overweight and obese, then highest. */
    private static final float[] BMI_BOUNDS = {10, 18.5f, 25, 30, 40};
    /**
     * Index ranges are below 60, 60 to 75, 75 to 90, and 90 up; range never reads the first or
     * last entry.
     */
    private static final float[] INDEX_BOUNDS = {0, 60, 75, 90, 101};
    TextView mTvHealthIndex;
    HealthScoreRadios mHealthScore;
    TextView mTvWeight;
    TextView mTvWeightDesp;
    RangeSeekBar mSeekbarWeightIndex;
    TextView mTvFatRate;
    TextView mTvFatRateDesp;
    RangeSeekBar mSeekbarFatRate;
    CircleProgress mCircleProgress;
    ImageButton mImgBtnRight;
    View mRlHealth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.health_report);
        evaluate();
    }

    /** The range that the value falls in, named from the array. */
    private String range(int names, float value, float[] bounds) {
        // Starts in range 0 and moves up past each inner bound the value reaches; the first and
        // last bounds are never compared. With BMI_BOUNDS, 22 passes 18.5 only and gives entry 1,
        // 17 gives entry 0, and 31 gives entry 3.
        int range = 0;
        for (int i = 1; i < bounds.length - 1; i++) if (value >= bounds[i]) range = i;
        return getResources().getStringArray(names)[range];
    }

    private void evaluate() {
        // Divides the stored height by 100 before squaring, so 170 becomes 1.7 and 65 over 2.89
        // gives a BMI of 22.49.
        float height = DeviceState.getHeight() / 100f;
        float bmi = DeviceState.getWeight() / (height * height);
        // Deurenberg's estimate from the BMI, age and sex (1 man).
        float fat = 1.2f * bmi + 0.23f * DeviceState.getAge() - 10.8f * DeviceState.getGender() - 5.4f;
        float[] fatBounds = DeviceState.getGender() == 1 ? new float[]{0, 10, 20, 25, 45} : new float[]{0, 20, 30, 35, 55};
        // Starts at 100 and loses 5 points per BMI unit away from 22. It also loses 2 per point of
        // fat above fatBounds[2] or below fatBounds[1], and is floored at 0. For BMI 22.49, age 30
        // and a man, fat is 17.69, which lies inside 10 to 20. The index is therefore round(100 -
        // 2.45) = 98.
        int index = Math.max(0, Math.round(100 - 5 * Math.abs(bmi - 22)
                - 2 * Math.max(0, fat - fatBounds[2]) - 2 * Math.max(0, fatBounds[1] - fat)));
        mTvWeight.setText(getString(R.string.bmi_value, bmi));
        mTvWeightDesp.setText(range(R.array.bmi_ranges, bmi, BMI_BOUNDS));
        mSeekbarWeightIndex.setValue(bmi, BMI_BOUNDS);
        mTvFatRate.setText(getString(R.string.fat_rate_value, fat));
        mTvFatRateDesp.setText(range(R.array.bmi_ranges, fat, fatBounds));
        mSeekbarFatRate.setValue(fat, fatBounds);
        mTvHealthIndex.setText(getString(R.string.health_index_value, index, range(R.array.index_ranges, index, INDEX_BOUNDS)));
        mCircleProgress.setProgress(index);
        mHealthScore.setScore(index);
    }

    void onBtnReevalationClicked() {
        startActivityForResult(new Intent(this, PersonalInfoActivity.class).putExtra("isMeasure", true), 1);
    }

    void onMWhatBmiClicked() {
        new AlertDialog.Builder(this).setTitle(R.string.what_bmi).setMessage(R.string.what_bmi_text).show();
    }

    void onMWhatFateRateClicked() {
        new AlertDialog.Builder(this).setTitle(R.string.what_fat_rate).setMessage(R.string.what_fat_rate_text).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 17) evaluate();
    }
}
