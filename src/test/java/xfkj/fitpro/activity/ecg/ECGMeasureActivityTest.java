/*
 * Runs ECG measurements under Robolectric with FakeWatch and follows their results. A full
 * measurement is saved through DBHelper with the watch's heart rate and address, opens
 * EcgTransformImageActivity with the saved date, and then heads ECGHistoryActivity. A measurement
 * that the watch ends or the screen leaves saves nothing, and without a connected watch the start
 * button only shows a toast.
 */
package xfkj.fitpro.activity.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xfkj.fitpro.TestSupport.click;
import static xfkj.fitpro.TestSupport.toastText;
import static xfkj.fitpro.TestSupport.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.legend.smartwatch.superband2.R;

import host.FakeWatch;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.CommandFactory;

import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.ECGRecordModel;

@RunWith(RobolectricTestRunner.class)
public class ECGMeasureActivityTest {

    @Before
    public void pauseFrames() {
        // With frames paused, frame callbacks run only as the looper clock is moved, and pass
        // moves it in frame-sized steps.
        ShadowChoreographer.setPaused(true);
    }

    /** Lets time pass frame by frame, as the screen draws on every frame. */
    private static void pass(int seconds) {
        // 60 steps of 17 ms for each second, so a second here is 1.02 s of looper time, and
        // pass(10) moves the clock 10.2 s.
        for (int i = 0; i < seconds * 60; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
    }

    /** Measures once on the screen and returns the report screen it opens. */
    private static Intent measure(FakeWatch watch, int heartRate) {
        watch.heartRate = heartRate;
        ActivityController<ECGMeasureActivity> controller = Robolectric.buildActivity(ECGMeasureActivity.class).setup();
        ECGMeasureActivity activity = controller.get();
        click(activity.findViewById(R.id.btn_start_measure));
        // The start click must have told the watch to measure.
        assertTrue(watch.measuring);
        pass(10);
        int progress = ((ProgressBar) activity.findViewById(R.id.progress)).getProgress();
        // After about 10 s the bar must sit between 25 and 35 percent, and the button must offer
        // to stop.
        assertTrue("progress " + progress, progress >= 25 && progress <= 35);
        assertEquals(activity.getString(R.string.stop_test_hb), ((Button) activity.findViewById(R.id.btn_start_measure)).getText().toString());
        // 22 more seconds, about 32 s in all, must be enough for the screen to finish and start
        // the report.
        pass(22);
        controller.pause().stop();
        // The report is read from the application's record of started activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void measurementIsSavedReportedAndListed() {
        FakeWatch watch = new FakeWatch().bindAndConnect();
        Intent report = measure(watch, 72);
        assertEquals(EcgTransformImageActivity.class.getName(), report.getComponent().getClassName());
        List<ECGRecordModel> saved = DBHelper.queryECGDatas();
        assertEquals(1, saved.size());
        assertEquals(72, saved.get(0).getHeartRate());
        assertEquals(FakeWatch.ADDRESS, saved.get(0).getDeviceId());
        // The report is keyed by the same date that the saved record carries.
        assertEquals(saved.get(0).getDate(), report.getLongExtra("date", 0));

        EcgTransformImageActivity shown = Robolectric.buildActivity(EcgTransformImageActivity.class, report).setup().get();
        assertTrue(((TextView) shown.findViewById(R.id.tv_heart_rate)).getText().toString().endsWith("72"));
        // The image is set asynchronously, so waitFor polls for it.
        waitFor("waveform image", () -> ((ImageView) shown.findViewById(R.id.image)).getDrawable() != null);

        measure(watch, 95);
        ECGHistoryActivity history = Robolectric.setupActivity(ECGHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycleView);
        assertEquals(2, list.getAdapter().getItemCount());
        // The list is measured and laid out by hand so that its rows exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The 95 bpm measurement, made second, is the first row, so the history lists the newest
        // first.
        assertEquals("95 bpm", ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void watchEndingOrLeavingStopsWithoutSaving() {
        FakeWatch watch = new FakeWatch().bindAndConnect();
        ActivityController<ECGMeasureActivity> controller = Robolectric.buildActivity(ECGMeasureActivity.class).setup();
        ECGMeasureActivity activity = controller.get();
        click(activity.findViewById(R.id.btn_start_measure));
        pass(5);
        // The watch ends the measurement about 5 s in.
        watch.send(CommandFactory.ECG_EXIT);
        pass(1);
        // The screen resets its progress and its button instead of saving.
        assertEquals("0%", ((TextView) activity.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(activity.getString(R.string.start_test_hb), ((Button) activity.findViewById(R.id.btn_start_measure)).getText().toString());

        click(activity.findViewById(R.id.btn_start_measure));
        assertTrue(watch.measuring);
        // Destroying the screen mid-measurement must stop the watch.
        controller.pause().stop().destroy();
        assertFalse(watch.measuring);
        // 40 s is longer than a full measurement, so anything left running would have saved a
        // record by then.
        pass(40);
        assertTrue(DBHelper.queryECGDatas().isEmpty());
    }

    @Test
    public void withoutTheWatchStartOnlyToasts() {
        // No FakeWatch is bound here, so the app has no connected watch.
        ECGMeasureActivity activity = Robolectric.setupActivity(ECGMeasureActivity.class);
        click(activity.findViewById(R.id.btn_start_measure));
        assertEquals(activity.getString(R.string.unconnected), toastText());
        // The screen stays open and the progress stays at 0%.
        assertNotNull(activity.findViewById(R.id.btn_start_measure));
        assertEquals("0%", ((TextView) activity.findViewById(R.id.tv_progress)).getText().toString());
    }
}
