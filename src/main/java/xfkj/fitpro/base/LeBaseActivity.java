package xfkj.fitpro.base;

import android.os.Bundle;

/**
 * Base of the screens that talk to the watch. Only initData runs at start: these screens build
 * their listeners themselves once their data is ready.
 */
public abstract class LeBaseActivity extends NewBaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }
}
