/*
 * A page of the keep-alive settings screen whose button leads the user to turn battery saver off.
 * It opens the battery saver settings only while KeepLiveUtils reports saver mode on; otherwise it
 * shows a toast saying saver mode is already off.
 */
package xfkj.fitpro.activity.keeplive.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.legend.smartwatch.superband2.R;

import unnamed.KeepLiveUtils;

import xfkj.fitpro.base.NewBaseFragment;

public class SaveBatteryFragment extends NewBaseFragment {

    public static NewBaseFragment newInstance() {

        return new SaveBatteryFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_keep_live_save_battery;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners() {

    }


    @OnClick(R.id.btn_click1)
    public void onClick() {
        if (KeepLiveUtils.isBatterySaverOn(getActivity())) {
            KeepLiveUtils.openBatterySaverSettings(getActivity());
        } else {
            ToastUtils.showShort(R.string.already_close_save_mode);
        }
    }


}
