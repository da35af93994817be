/*
 * Every screen goes through onCreate in a fixed order: content view, toolbar, view binding, then
 * init. Views bound through the _ViewBinding are therefore ready in every hook. onDestroy drops
 * pending mHandler messages and unbinds, which nulls the bound fields on the screen.
 */
package xfkj.fitpro.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.legend.smartwatch.superband2.R;

/**
 * Base of the app's screens: sets the content view from getLayoutId(), makes the layout's toolbar
 * (if it has one) the screen's title bar, binds the views through the screen's _ViewBinding,
 * then runs the init hooks. mHandler hands its messages to
 * handleMessage.
 */
public abstract class NewBaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Activity mActivity;
    /**
     * Returning true tells Handler that the message has been fully handled.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(getLayoutId());
        View toolbar = findViewById(R.id.toolbar);
        // findViewById returns null when the layout has no toolbar, and null fails the instanceof
        // check, so such screens skip this step.
        if (toolbar instanceof Toolbar) setSupportActionBar((Toolbar) toolbar);
        // Binding has to come after setContentView, since its lookups search the views that
        // setContentView inflated.
        unbinder = ButterKnife.bind(this);
        init(savedInstanceState);
    }

    /**
     * Screens use one of two hook pairs: initView with initListener, or initData with
     * initListeners.
     */
    protected void init(Bundle savedInstanceState) {
        // The default calls all four hooks in this order; LeBaseActivity overrides init so that
        // only initData runs.
        initView(savedInstanceState);
        initData(savedInstanceState);
        initListener();
        initListeners();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    protected void handleMessage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing callbacks stops delayed messages from reaching handleMessage after destroy;
        // unbind must run only once, because a second call throws.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
