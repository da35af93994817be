/*
 * Renders an ECG report. The header shows the date from the intent, the stored height and weight,
 * and the heart rate of the ECGRecordModel passed as "data". A background task then reads the
 * samples with ECGDataReader and draws them into a bitmap with LuckySoftRenderer. If the "date"
 * extra is missing, the current time is used instead.
 */
package xfkj.fitpro.activity.ecg;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ArrayUtils;
import com.legend.smartwatch.superband2.R;
import com.seeker.luckychart.model.ECGPointValue;
import com.seeker.luckychart.soft.LuckySoftRenderer;
import com.seeker.luckychart.utils.ChartLogger;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.DateUtil;
import unnamed.DeviceState;
import unnamed.ECGDataReader;

import xfkj.fitpro.model.ECGRecordModel;
import xfkj.fitpro.view.VerticalTextView;

public class EcgTransformImageActivity extends AppCompatActivity {
    private ImageView chartImage;

    private VerticalTextView dateText;
    private VerticalTextView heightText;
    private VerticalTextView weightText;
    private VerticalTextView heartRateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.ecg_reports));
        setContentView(R.layout.activity_transform_image_layout);
        chartImage = findViewById(com.jieli.otasdk.R.id.image);

        // The "data" extra is required; its heart rate is read below without a null check.
        ECGRecordModel model = getIntent().getParcelableExtra("data");
        long date = getIntent().getLongExtra("date", DateUtil.now());

        dateText = findViewById(R.id.tv_date);
        heightText = findViewById(R.id.tv_height);
        weightText = findViewById(R.id.tv_weight);
        heartRateText = findViewById(R.id.tv_heart_rate);


        // Date is shown as year/month/day with English-locale formatting.
        dateText.setBottomFontText(DateUtil.formatDate(date, new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)));
        heightText.setBottomFontText(DeviceState.getHeight() + "");
        weightText.setBottomFontText(DeviceState.getWeight() + "");
        heartRateText.setBottomFontText(model.getHeartRate() + "");

        new ImageRenderTask().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class ImageRenderTask extends AsyncTask<Void, Integer, ECGPointValue[]> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ECGPointValue[] doInBackground(Void... voids) {
            // Reading runs off the UI thread; the result is delivered to onPostExecute.
            return new ECGDataReader(EcgTransformImageActivity.this)
                    .readSamples();
        }

        @Override
        protected void onPostExecute(ECGPointValue[] points) {
            // The array is joined with itself, so the strip shows the read samples twice in a row:
            // 500 samples become 1000 points.
            points = ArrayUtils.add(points,points);
            ChartLogger.d("onPostExecute() called:" + points.length);
            // Rendering to a bitmap happens here on the UI thread, after the read has finished.
            chartImage.setImageBitmap(LuckySoftRenderer.instantiate(EcgTransformImageActivity.this,points).startRender());
        }
    }

}
