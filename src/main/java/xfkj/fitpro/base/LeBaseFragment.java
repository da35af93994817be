package xfkj.fitpro.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the fragments that talk to the watch. It receives every event posted on the bus in
 * onMessageEvent while it exists.
 */
public abstract class LeBaseFragment extends NewBaseFragment {
    protected String TAG = getClass().getSimpleName();
    protected Context context;
    protected Handler handler = new Handler(Looper.getMainLooper());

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
}
