/*
 * Shows a three-page tabbed screen that guides the user through system settings for keeping the
 * app running: auto-start, notification permission and battery saver. initData builds the three
 * fragments, puts them in a TabPagerAdapter on the ViewPager, and links the TabLayout to the
 * pager, taking the tab labels from a string array. The phone's manufacturer name is shown as a
 * heading.
 */
package xfkj.fitpro.activity.keeplive;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.blankj.utilcode.util.DeviceUtils;
import com.legend.smartwatch.superband2.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabPagerAdapter;

import xfkj.fitpro.activity.keeplive.fragment.AutoStartFragment;
import xfkj.fitpro.activity.keeplive.fragment.NotifiPermFragment;
import xfkj.fitpro.activity.keeplive.fragment.SaveBatteryFragment;
import xfkj.fitpro.base.NewBaseActivity;

/**
 *  系统权限设置：1.开启自启动，2.开启通知权限，3.关闭省电模式
 */
public class BackPermissionSettingsActivity extends NewBaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_device_factory_name)
    TextView tvDeviceFactoryName;

    private TabPagerAdapter pagerAdapter;
    private String[] tabTitles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_back_permission_settings;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.system_perm_settings));

        // The order of the fragments fixes the page order, and it must match the order of the
        // titles in keep_live_permission_app_arrays.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(AutoStartFragment.newInstance());
        fragmentList.add(NotifiPermFragment.newInstance());
        fragmentList.add(SaveBatteryFragment.newInstance());
        tvDeviceFactoryName.setText(DeviceUtils.getManufacturer());

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // The array needs at least three entries, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        tabTitles = getResources().getStringArray(R.array.keep_live_permission_app_arrays);
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[2]));
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are applied again
        // to the tabs it created.
        mTabLayout.getTabAt(0).setText(tabTitles[0]);
        mTabLayout.getTabAt(1).setText(tabTitles[1]);
        mTabLayout.getTabAt(2).setText(tabTitles[2]);
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void initListeners() {

    }
}
