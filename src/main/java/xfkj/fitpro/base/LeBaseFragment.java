/*
 * Links a fragment to the watch. setTimeoutCodes registers a receiver that posts watch answers to
 * a main-thread handler, and startTimeout arms a fallback for each code on that same handler. An
 * answer cancels the code's pending timeout and reports its done flag; a timeout that fires
 * reports false. onDestroy unregisters the bus and the receiver and drops every pending timeout.
 */
package xfkj.fitpro.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppState;
import unnamed.ConnectionChecker;

import xfkj.fitpro.receiver.LeReceiver;

/**
 * Base of the fragments that talk to the watch. It receives every event posted on the bus in
 * onMessageEvent while it exists. The watch's answers to the codes given to setTimeoutCodes, and
 * the timeouts started for them that expire first, reach onRequestFinished.
 */
public abstract class LeBaseFragment extends NewBaseFragment {
    protected String TAG = getClass().getSimpleName();
    protected Context context;
    /**
     * Built on the main looper, so watch answers and timeout runnables are delivered on the UI
     * thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), this::onWatchMessage);
    private final SparseArray<Runnable> timeouts = new SparseArray<>();
    /**
     * Starts empty, so no watch message reaches onRequestFinished until setTimeoutCodes is called.
     */
    private int[] timeoutCodes = new int[0];
    private LeReceiver leReceiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (leReceiver != null) leReceiver.unregister();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initListeners() {
        bindListeners();
    }

    public void bindListeners() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    protected boolean isViewAlive() {
        return isAdded() && getView() != null;
    }

    protected View findView(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    /**
     * Uses the context stored in onAttach, so it must be called after attach; later calls replace
     * the codes but keep the first receiver.
     */
    protected void setTimeoutCodes(int[] codes) {
        timeoutCodes = codes;
        if (leReceiver == null) {
            leReceiver = new LeReceiver(context, handler);
            leReceiver.register();
        }
    }

    private boolean onWatchMessage(Message msg) {
        for (int code : timeoutCodes) {
            if (code == msg.what) {
                // An answer that arrives after its timeout has fired finds nothing to cancel and
                // is still passed to onRequestFinished.
                cancelTimeout(code);
                onRequestFinished(code, LeReceiver.isDone(msg));
            }
        }
        // Returning true marks every message as handled, including codes that are not in the list.
        return true;
    }

    protected void startTimeout(int code, long ms) {
        // Cancelling first keeps at most one timeout per code; for example, startTimeout(5, 3000)
        // followed by startTimeout(5, 5000) leaves only the 5000 ms one.
        cancelTimeout(code);
        Runnable timeout = () -> {
            timeouts.remove(code);
            onRequestFinished(code, false);
        };
        timeouts.put(code, timeout);
        handler.postDelayed(timeout, ms);
    }

    protected void cancelTimeout(int code) {
        Runnable timeout = timeouts.get(code);
        if (timeout != null) handler.removeCallbacks(timeout);
        timeouts.remove(code);
    }

    protected void onRequestFinished(int whatType, boolean success) {
    }

    protected void sendDeviceCommand(byte[] cmd, String desc) {
        AppState.bluetoothManager.sendCommand(cmd, desc);
    }

    protected boolean isDeviceConnected() {
        return ConnectionChecker.isConnected();
    }
}
