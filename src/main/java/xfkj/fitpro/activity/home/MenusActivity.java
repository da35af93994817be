/*
 * Acts as the entry screen. Users who have neither logged in nor skipped login go to the login
 * screen and this screen ends. Otherwise it shows DeviceFragment and, when a product is stored,
 * asks the server about that product's firmware. The answer sets newVersion and tells the fragment
 * to refresh its menu dot.
 */
package xfkj.fitpro.activity.home;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.legend.smartwatch.superband2.R;

import unnamed.ApiService;
import unnamed.DeviceState;
import unnamed.ProductInfoObserver;

import xfkj.fitpro.activity.login.LoginAndRegisterActivity;
import xfkj.fitpro.base.NewBaseActivity;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.fragment.DeviceFragment;
import xfkj.fitpro.model.ProductInfoModel;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.model.sever.reponse.ProductResponse;

/**
 * The launcher, showing the device page. A user who has neither logged in nor skipped the login
 * goes to the login screen.
 */
public class MenusActivity extends NewBaseActivity {
    private boolean newVersion;
    private DeviceFragment deviceFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_menus;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!DBHelper.isLogin() && !DeviceState.isLoginSkipped()) {
            ActivityUtils.startActivity(LoginAndRegisterActivity.class);
            finish();
            // Returning keeps the fragment from being added to an activity that is already
            // finishing.
            return;
        }
        deviceFragment = new DeviceFragment();
        // commitNow adds the fragment synchronously, before the firmware check whose answer calls
        // into it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, deviceFragment).commitNow();
        ProductInfoModel product = DBHelper.getProductInfo();
        if (product != null) checkFirmware(product);
    }

    /** Asks the server for the product's newest firmware. */
    private void checkFirmware(ProductInfoModel product) {
        ApiService.getInstance().getProductInfo(product, new ProductInfoObserver<BaseResponse<ProductResponse>>() {
            @Override
            public void onNext(BaseResponse<ProductResponse> response) {
                // Any difference from the watch's version counts, not only a higher one; a failed
                // response or a missing version gives false.
                newVersion = response.isSuccess() && response.getData().getVersion() != null
                        && !response.getData().getVersion().equals(DeviceState.getFirmwareVersion());
                deviceFragment.updateMenuDot();
            }

            // A failure leaves newVersion as it was, which is false unless an earlier answer set
            // it.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Whether the server has newer firmware for the bound watch than the watch runs.
     */
    public boolean hasNewVersion() {
        return newVersion;
    }
}
