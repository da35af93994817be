/*
 * Extends NewBaseActivity with a receiver for watch broadcasts that feeds this screen's own
 * mHandler. Subclasses list the command codes they care about, and handleMessage passes only those
 * on, together with the done flag read from the message. The receiver is created on the first
 * registerCommands call and unregistered in onDestroy.
 */
package xfkj.fitpro.base;

import android.os.Bundle;
import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.legend.smartwatch.superband2.R;

import java.util.HashSet;
import java.util.Set;

import unnamed.ConnectionChecker;
import unnamed.DeviceState;

import xfkj.fitpro.receiver.LeReceiver;

/**
 * Base of the screens that talk to the watch. Only initData runs at start: these screens build
 * their listeners themselves once their data is ready. The watch's answers to the registered
 * command codes reach onCommandResult.
 */
public abstract class LeBaseActivity extends NewBaseActivity {
    /**
     * Codes gathered across all registerCommands calls; a code registered twice is stored once,
     * and no code is ever removed.
     */
    private final Set<Integer> commands = new HashSet<>();
    private LeReceiver leReceiver;

    @Override
    protected void init(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    protected void registerCommands(int... whats) {
        for (int what : whats) commands.add(what);
        // Only the first call creates and registers the receiver; later calls just add codes to
        // the set.
        if (leReceiver == null) {
            leReceiver = new LeReceiver(this, mHandler);
            leReceiver.register();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (commands.contains(msg.what)) {
            onCommandResult(msg.what, LeReceiver.isDone(msg));
        }
    }

    protected void onCommandResult(int what, boolean result) {
    }

    protected boolean isStepsSupported() {
        return DeviceState.hasFeature(DeviceState.STEPS);
    }

    /**
     * True while the watch is connected; else says so.
     */
    protected boolean checkConnected() {
        if (ConnectionChecker.isConnected()) return true;
        ToastUtils.showShort(R.string.unconnected);
        return false;
    }

    @Override
    protected void onDestroy() {
        // The receiver is null when registerCommands was never called, so screens that never
        // register codes skip the unregister.
        if (leReceiver != null) leReceiver.unregister();
        super.onDestroy();
    }
}
