package xfkj.fitpro.activity.home;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.legend.smartwatch.superband2.R;

import unnamed.DeviceState;

import xfkj.fitpro.activity.login.LoginAndRegisterActivity;
import xfkj.fitpro.base.NewBaseActivity;
import xfkj.fitpro.db.DBHelper;

/**
 * The launcher. A user who has neither logged in nor skipped the login goes to the login screen.
 */
public class MenusActivity extends NewBaseActivity {
    private boolean newVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_menus;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!DBHelper.isLogin() && !DeviceState.isLoginSkipped()) {
            ActivityUtils.startActivity(LoginAndRegisterActivity.class);
            finish();
        }
    }

    /**
     * Whether the server has newer firmware for the bound watch than the watch runs.
     */
    public boolean hasNewVersion() {
        return newVersion;
    }
}
