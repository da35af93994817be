/*
 * A page of the keep-alive settings screen whose single button opens the device's auto-start
 * settings through KeepLiveUtils.
 */
package xfkj.fitpro.activity.keeplive.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.legend.smartwatch.superband2.R;

import unnamed.KeepLiveUtils;

import xfkj.fitpro.base.NewBaseFragment;

public class AutoStartFragment extends NewBaseFragment {

    public static NewBaseFragment newInstance() {
        return new AutoStartFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_keep_live_auto_start;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners() {

    }


    /**
     * Reached through the debounced listener that AutoStartFragment_ViewBinding puts on
     * btn_click1.
     */
    @OnClick(R.id.btn_click1)
    public void onClick() {
        KeepLiveUtils.openAutoStartSettings(getActivity());
    }

}
