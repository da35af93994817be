/*
 * Wraps a CountDownTimer that the setters configure and start runs. Because start cancels the
 * running timer first, only one countdown is live. The callbacks are read when they fire, so they
 * can be set or changed after start.
 */
package unnamed;

import android.os.CountDownTimer;

/**
 * The app's timer: counts down maxTime in steps of sampleInterval, reports the time left at each
 * step and calls the timeout callback at the end.
 */
public class ECGMeasureController {
    private long sampleInterval = 1000L;
    private long maxTime;
    private ProgressCallback progressCallback;
    private Runnable timeoutCallback;
    private CountDownTimer timer;

    public interface ProgressCallback {
        void onProgress(long timeRemaining);
    }

    public static ECGMeasureController create() {
        return new ECGMeasureController();
    }

    public void setSampleInterval(long sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void setTimeoutCallback(Runnable timeoutCallback) {
        this.timeoutCallback = timeoutCallback;
    }

    public void start() {
        // Cancels a running timer so two countdowns never overlap.
        stop();
        // A maxTime left at 0 finishes at once, so the timeout callback runs during start. Ticks
        // arrive on the thread that called start, which needs a looper; with 30000 and 1000 they
        // report about 30000, 29000 and so on.
        timer = new CountDownTimer(maxTime, sampleInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (progressCallback != null) progressCallback.onProgress(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (timeoutCallback != null) timeoutCallback.run();
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) timer.cancel();
        // Dropping the reference makes a second stop do nothing.
        timer = null;
    }
}
