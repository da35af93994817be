package xfkj.fitpro.base;

import android.os.Bundle;
import android.os.Message;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import xfkj.fitpro.receiver.LeReceiver;

/**
 * Base of the screens that talk to the watch. Only initData runs at start: these screens build
 * their listeners themselves once their data is ready. The watch's answers to the registered
 * command codes reach onCommandResult.
 */
public abstract class LeBaseActivity extends NewBaseActivity {
    private final Set<Integer> commands = new HashSet<>();
    private LeReceiver leReceiver;

    @Override
    protected void init(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    protected void registerCommands(int... whats) {
        for (int what : whats) commands.add(what);
        if (leReceiver == null) {
            leReceiver = new LeReceiver(this, mHandler);
            leReceiver.register();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (commands.contains(msg.what)) {
            Map<?, ?> datas = (Map<?, ?>) msg.getData().getSerializable("Datas");
            onCommandResult(msg.what, Boolean.TRUE.equals(datas.get("result")));
        }
    }

    protected void onCommandResult(int what, boolean result) {
    }

    @Override
    protected void onDestroy() {
        if (leReceiver != null) leReceiver.unregister();
        super.onDestroy();
    }
}
