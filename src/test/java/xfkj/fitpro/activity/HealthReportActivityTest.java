/*
 * Checks the health report screen: the figures it shows on opening and the two help dialogs. It
 * then checks a re-evaluation that goes through PersonalInfoActivity in measuring mode, changes
 * the weight and comes back with new figures.
 */
package xfkj.fitpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xfkj.fitpro.TestSupport.click;
import static xfkj.fitpro.TestSupport.turnWheel;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.legend.smartwatch.superband2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xfkj.fitpro.activity.personinfo.PersonalInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class HealthReportActivityTest {

    @Test
    public void reportFollowsTheProfileAndExplainsItself() {
        HealthReportActivity report = Robolectric.setupActivity(HealthReportActivity.class);
        assertEquals("BMI 22.5", ((TextView) report.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals("Normal", ((TextView) report.findViewById(R.id.tv_weight_desp)).getText().toString());
        assertEquals("Body fat 16.5%", ((TextView) report.findViewById(R.id.tv_fat_rate)).getText().toString());
        assertEquals("98\nExcellent", ((TextView) report.findViewById(R.id.tv_health_index)).getText().toString());

        click(report.findViewById(R.id.what_bmi));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Closed so that the next getLatestDialog call returns the dialog opened by the second
        // link.
        ShadowDialog.getLatestDialog().dismiss();
        click(report.findViewById(R.id.what_fate_rate));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(report.findViewById(R.id.btn_reevalation));
        Intent measure = shadowOf(report).getNextStartedActivity();
        assertTrue(measure.getBooleanExtra("isMeasure", false));
        // Built from the intent the report started, so the profile screen receives isMeasure.
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class, measure).setup().get();
        click(profile.findViewById(R.id.ll_weight));
        // The weight dialog is looked up by its fragment tag, "aaaaa".
        AlertDialog weight = (AlertDialog) ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("aaaaa")).getDialog();
        // If the dialog offers weights 20 to 200 one by one, as WeigthDialog does, row 80 is 100.
        turnWheel(weight, 80);
        click(weight.getButton(DialogInterface.BUTTON_POSITIVE));
        click(profile.findViewById(R.id.btn_recmt));
        // Robolectric does not pass results between activities, so the profile's result code is
        // handed to the report by hand.
        shadowOf(report).receiveResult(measure, shadowOf(profile).getResultCode(), null);
        // The higher weight moves the report from 22.5 to 34.6 and from Normal to Very high.
        assertEquals("BMI 34.6", ((TextView) report.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals("Very high", ((TextView) report.findViewById(R.id.tv_weight_desp)).getText().toString());
    }
}
