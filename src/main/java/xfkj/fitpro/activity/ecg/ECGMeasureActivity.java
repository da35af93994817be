/*
 * Runs a live ECG measurement with the connected band and plays the waveform on an ECGChartView. A
 * tap sends a start or stop command over Bluetooth. Device messages reach handleMessage through
 * the handler given to LeReceiver, and start the measurement, stop it with a heart-rate result, or
 * stop it on exit. While measuring, EcgSampleTask loads sample arrays in the background and the
 * chart's frame callback feeds them in four-sample slices, reloading when they run out.
 * ECGMeasureController reports progress against maxTime and calls onMeasureTimeout at the end. A
 * nonzero result is saved and opens the report screen.
 */
package xfkj.fitpro.activity.ecg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.legend.smartwatch.superband2.R;
import com.seeker.luckychart.charts.ECGChartView;
import com.seeker.luckychart.model.ECGPointValue;
import com.seeker.luckychart.utils.ChartLogger;

import java.util.Arrays;
import java.util.Map;

import unnamed.ConnectionChecker;
import unnamed.DateUtil;
import unnamed.DeviceState;
import unnamed.AppState;
import unnamed.CommandFactory;
import unnamed.ECGDataReader;
import unnamed.ECGMeasureController;
import unnamed.HeartRateConverter;

import xfkj.fitpro.base.NewBaseActivity;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.ECGRecordModel;
import xfkj.fitpro.receiver.LeReceiver;

/**
 * 实时测试
 */

public class ECGMeasureActivity extends NewBaseActivity {

    private ECGChartView chartView;
    private ProgressBar progressBar;
    private TextView progressText;
    private Button startButton;
    private ECGPointValue[][] ecgValues;
    /**
     * Start of the next four-sample slice; it is set back to 0 whenever a reload begins.
     */
    private int sampleIndex = 0;
    /**
     * Set when the first load finishes and never cleared, so during a reload the previous arrays
     * play again from index 0 until onPostExecute swaps in the new ones.
     */
    private boolean dataReady = false;
    private LeReceiver leReceiver;
    /**
     * True between startMeasure and stopMeasure; it makes repeated start or stop calls no-ops and
     * gates frame updates.
     */
    private boolean measuring = false;
    private ImageView rightImage;
    /**
     * Key read by EcgSampleTask and stored as the saved record's key.
     */
    private int recordKey;
    private Toolbar toolbar;
    /**
     * False when the launching intent says so; then measuring starts as soon as the view is built,
     * without a tap or a device reply.
     */
    private boolean isTouch = true;
    private ECGMeasureController measureController = ECGMeasureController.create();

    /**
     * Called by the chart on every frame; the timestamp is not used. Nothing happens until samples
     * are loaded and a measurement is running.
     */
    private void updateWaveform(long timestamp) {
        if (!dataReady || chartView.getChartData() == null) {
            return;
        }
        if (!measuring) return;

        // Every full slice is played; up to three trailing samples are not. With 10 samples, slices
        // start at 0 and 4, then at index 8 the check 12 <= 10 fails and a reload starts.
        if (sampleIndex + 4 <= ecgValues[0].length) {
            // One slice per chart line; the count comes from the render strategy, so it matches
            // the number of lines the chart draws.
            int count = chartView.getECGRenderStrategy().getEcgLineCount();
            ECGPointValue[][] points = new ECGPointValue[count][];
            for (int i = 0; i < count; i++) {
                points[i] = Arrays.copyOfRange(ecgValues[i], sampleIndex, sampleIndex + 4);
            }
            chartView.updatePointsToRender(points);
            sampleIndex += 4;
        } else {
            sampleIndex = 0;
            //重新开一个线程执行，避免阻塞UI线程
            new EcgSampleTask().execute();
        }
    }

    /**
     * Turns remaining time into a percentage: with maxTime 32000 and 8000 remaining, (24000 /
     * 32000) * 100 gives 75.
     */
    private void updateProgress(long timeRemaining) {
        int progress = (int) (((maxTime - timeRemaining) / (float) maxTime) * 100);
        progressText.setText(progress + "%");
        progressBar.setProgress(progress);
    }

    /**
     * A timeout counts as a result of 0, so the UI resets and nothing is saved.
     */
    private void onMeasureTimeout() {
        stopMeasure(0x00);
    }

    @SuppressLint("StaticFieldLeak")
    private class EcgSampleTask extends AsyncTask<Void, Integer, ECGPointValue[][]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected ECGPointValue[][] doInBackground(Void... voids) {
            int count = ECGMeasureActivity.this.chartView.getECGRenderStrategy().getEcgLineCount();
            ECGPointValue[][] points = new ECGPointValue[count][];
            for (int i =0; i < count; i++) {
                ECGDataReader reader = new ECGDataReader(ECGMeasureActivity.this);
                recordKey = ECGDataReader.readRecordKey();
                points[i] = reader.readSamples();
            }
            return points;
        }

        @Override
        protected void onPostExecute(ECGPointValue[][] ecgPoints) {
            ecgValues = ecgPoints;
            dataReady = true;
            ChartLogger.d("onPostExecute() called:" + ecgValues.length);
        }
    }

    /**
     * A heartRate of 0 means stop without a result: the controller stops and progress returns to
     * 0%. Any other value sets 100%, saves a record with the device address, the current time, the
     * converted rate and recordKey, then opens EcgTransformImageActivity with that record. Nothing
     * happens if no measurement is running.
     */
    private void stopMeasure(int heartRate){
        if(measuring){
            measuring = false;
            measureController.stop();
            startButton.setText(R.string.start_measure);
            progressText.setText("0%");
            progressBar.setProgress(0);
            if(heartRate == 0)
                return;
            progressText.setText("100%");
            progressBar.setProgress(100);
            ECGRecordModel model = new ECGRecordModel();
            model.setDeviceId(DeviceState.getDeviceAddress());
            model.setDate(DateUtil.now());
            // Narrowing back to byte restores the raw value that handleMessage passed in.
            model.setHeartRate(HeartRateConverter.convert((byte) heartRate));
            model.setKey(recordKey);
            DBHelper.saveECGData(model);
            Intent intent = new Intent(this,EcgTransformImageActivity.class);
            intent.putExtra("data", model);
            intent.putExtra("date",model.getDate());
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Starts the controller's timer and the first sample load.
     */
    private void startMeasure(){
        if(!measuring){
            measuring = true;
            measureController.start();
            new EcgSampleTask().execute();
        }
    }

    /**
     * Sends the command for the opposite of the current state. Only stopping changes local state
     * here; starting waits for the device's ECG_MEASURE message. Without a connection, only a
     * toast is shown.
     */
    public void onClickStartMeasure(View view) {
        if(ConnectionChecker.isConnected()){
            AppState.bluetoothManager.sendCommand(CommandFactory.createMeasureCommand(!measuring),"测试心电:"+measuring);
            if(measuring)
                stopMeasure(0);
        }else{
            ToastUtils.showShort(R.string.unconnected);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On leaving, the timer stops and a stop command is sent whatever the current state is.
        measureController.stop();
        AppState.bluetoothManager.sendCommand(CommandFactory.createMeasureCommand(false),"测试心电:false");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Chart and receiver follow the screen's pause and resume; each unregister here is paired
        // with a register in onResume.
        chartView.onPause();
        if(leReceiver != null)
            leReceiver.unregister();

    }

    @Override
    public void onResume() {
        super.onResume();
        chartView.onResume();
        if(leReceiver != null)
            leReceiver.register();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ecgmeasure;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The payload map is read before the message type is checked. ECG_MEASURE starts
        // measuring, ECG_RESULT stops with the reported rate, and ECG_EXIT stops without one.
        Map<String,Object> datas = (Map<String, Object>) msg.getData().getSerializable("Datas");
        if(msg.what == CommandFactory.ECG_MEASURE){
            byte status = (Byte) datas.get("heartRateSX");
            Log.e(TAG,"byteswhat26:" + status);
            startMeasure();
        }
        //心脏测量结果
        else if(msg.what == CommandFactory.ECG_RESULT){
            byte heart = (Byte) datas.get("heartRate");
            Log.e(TAG,"bytes what27:" + heart);
            stopMeasure(heart);

        }else if(msg.what == CommandFactory.ECG_EXIT){
            Log.e(TAG,"bytes what61 exite");
            stopMeasure(0);
        }

        // Runs after every message and replaces the label that stopMeasure set, so the visible
        // text comes from this pair.
        startButton.setText(measuring ? R.string.stop_test_hb:R.string.start_test_hb);

    }

    /**
     * Total measurement length, given to the controller and used as the denominator in
     * updateProgress.
     */
    private final int maxTime = 1000 * 32;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.xin_dian));

        isTouch = getIntent().getBooleanExtra("isTouch",true);
        leReceiver = new LeReceiver(mContext,mHandler);
        chartView = findViewById(R.id.ecgChart);
        progressBar = findViewById(R.id.progress);
        progressText = findViewById(R.id.tv_progress);
        startButton = findViewById(R.id.btn_start_measure);
        rightImage = findViewById(R.id.img_right);
        toolbar = findViewById(R.id.toolbar);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.ecg_record);
        chartView.initDefaultChartData(true, true);
        // Frames drive updateWaveform, while the controller's callbacks drive progress and
        // timeout.
        chartView.setFrameRenderCallback(this::updateWaveform);
        measureController.setSampleInterval(320L);
        measureController.setMaxTime(maxTime);
        measureController.setProgressCallback(this::updateProgress);
        measureController.setTimeoutCallback(this::onMeasureTimeout);

        if(!isTouch)
            startMeasure();
    }

    @Override
    public void initListener() {
        // The toolbar icon opens the history list.
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ECGHistoryActivity.class);
            }
        });

    }
}
