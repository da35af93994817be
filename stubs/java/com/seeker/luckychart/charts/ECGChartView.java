package com.seeker.luckychart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.seeker.luckychart.model.ECGPointValue;

/**
 * Stand-in for the chart library's ECG view. While resumed it asks its frame callback for points
 * on every frame and draws the newest points it was handed as a scrolling trace per line.
 */
public class ECGChartView extends View {
    /** Points kept per line: four seconds at 250 samples a second. */
    private static final int WINDOW = 1000;
    private final ECGRenderStrategy renderStrategy = new ECGRenderStrategy();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartData chartData;
    private FrameRenderCallback frameRenderCallback;
    private boolean resumed;

    public interface FrameRenderCallback {
        void onFrame(long timestamp);
    }

    public static class ECGRenderStrategy {
        public int getEcgLineCount() {
            return 1;
        }
    }

    /** The trace of each line, oldest point first. */
    public static class ChartData {
        final float[][] lines;
        final int[] sizes;
        final boolean grid;

        ChartData(int lineCount, boolean grid) {
            lines = new float[lineCount][WINDOW];
            sizes = new int[lineCount];
            this.grid = grid;
        }
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!resumed) return;
            if (frameRenderCallback != null) frameRenderCallback.onFrame(SystemClock.uptimeMillis());
            postOnAnimation(this);
        }
    };

    public ECGChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3f);
    }

    public void initDefaultChartData(boolean grid, boolean clear) {
        if (chartData == null || clear) chartData = new ChartData(renderStrategy.getEcgLineCount(), grid);
    }

    public ChartData getChartData() {
        return chartData;
    }

    public ECGRenderStrategy getECGRenderStrategy() {
        return renderStrategy;
    }

    public void setFrameRenderCallback(FrameRenderCallback frameRenderCallback) {
        this.frameRenderCallback = frameRenderCallback;
    }

    public void updatePointsToRender(ECGPointValue[][] points) {
        for (int l = 0; l < points.length; l++) {
            float[] line = chartData.lines[l];
            for (ECGPointValue point : points[l]) {
                if (chartData.sizes[l] == WINDOW) System.arraycopy(line, 1, line, 0, WINDOW - 1);
                else chartData.sizes[l]++;
                line[chartData.sizes[l] - 1] = point.getCoordinateY();
            }
        }
        invalidate();
    }

    public void onResume() {
        resumed = true;
        removeCallbacks(frame);
        postOnAnimation(frame);
    }

    public void onPause() {
        resumed = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (chartData == null) return;
        float w = getWidth(), h = getHeight();
        if (chartData.grid) {
            paint.setColor(Color.rgb(255, 205, 210));
            for (float x = 0; x < w; x += 20) canvas.drawLine(x, 0, x, h, paint);
            for (float y = 0; y < h; y += 20) canvas.drawLine(0, y, w, y, paint);
        }
        paint.setColor(Color.rgb(198, 40, 40));
        for (int l = 0; l < chartData.lines.length; l++) {
            float lineMid = h * (2 * l + 1) / (2f * chartData.lines.length);
            float scale = h / chartData.lines.length / 3000f;
            for (int i = 1; i < chartData.sizes[l]; i++) {
                canvas.drawLine(w * (i - 1) / WINDOW, lineMid - chartData.lines[l][i - 1] * scale,
                        w * i / WINDOW, lineMid - chartData.lines[l][i] * scale, paint);
            }
        }
    }
}
