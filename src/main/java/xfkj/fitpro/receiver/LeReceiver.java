/*
 * Forwards each broadcast of BluetoothManager.ACTION_MESSAGE on the given context to the handler
 * while registered. The intent's "what" extra becomes Message.what, and all its extras become the
 * message data, which isDone reads. Pair each register with one unregister on the same context.
 */
package xfkj.fitpro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

import xfkj.fitpro.bluetooth.BluetoothManager;

/**
 * Hands each message of the watch link to a screen's Handler, with its message code as what and
 * its values under "Datas", while registered.
 */
public class LeReceiver extends BroadcastReceiver {
    private final Context context;
    private final Handler handler;

    public LeReceiver(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void register() {
        IntentFilter filter = new IntentFilter(BluetoothManager.ACTION_MESSAGE);
        // From Android 13 a receiver registered at run time must declare whether other apps may
        // reach it; this one takes only the app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    /** Whether the watch did what the message answers. */
    public static boolean isDone(Message message) {
        Map<?, ?> datas = (Map<?, ?>) message.getData().getSerializable("Datas");
        // False when "result" is missing, null or anything other than Boolean.TRUE.
        return Boolean.TRUE.equals(datas.get("result"));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Message message = handler.obtainMessage(intent.getIntExtra("what", 0));
        message.setData(intent.getExtras());
        handler.sendMessage(message);
    }
}
