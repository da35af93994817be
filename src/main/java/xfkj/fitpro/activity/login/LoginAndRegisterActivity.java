/*
 * Hosts the login and register pages as two tabs, with a consent line for the terms and privacy
 * protocols and a skip option. initData styles the status bar and puts LoginFragment at index 0
 * and RegisterFragment at index 1 in a TabPagerAdapter. It then links the TabLayout and builds the
 * consent text with clickable links. The public methods let callers read the consent checkbox,
 * switch tabs, and focus or fill the login page's inputs. Skipping login jumps to the main menu.
 */
package xfkj.fitpro.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.google.android.material.tabs.TabLayout;
import com.legend.smartwatch.superband2.R;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceState;
import unnamed.DeviceTypeUtils;
import unnamed.TabPagerAdapter;

import xfkj.fitpro.activity.UserProtocolActivity;
import xfkj.fitpro.activity.home.MenusActivity;
import xfkj.fitpro.activity.login.fragment.LoginFragment;
import xfkj.fitpro.activity.login.fragment.RegisterFragment;
import xfkj.fitpro.base.NewBaseActivity;

public class LoginAndRegisterActivity extends NewBaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.cx_protocol)
    CheckBox mCxProtocol;
    @BindView(R.id.tv_user_private_procity)
    TextView mTvUserPrivateProcity;

    private TabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_and_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status-bar icons to suit the light
        // bg_color set next; setSystemUiVisibility replaces any other visibility flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.bg_color));
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(LoginFragment.newInstance());
        fragmentList.add(RegisterFragment.newInstance());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setAdapter(pagerAdapter);
        String[] tabTitles = new String[]{getString(R.string.login), getString(R.string.register)};
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[1]));
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set again on
        // the new tabs.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText(tabTitles[0]);
        mTabLayout.getTabAt(1).setText(tabTitles[1]);
        mTabLayout.setTabIndicatorFullWidth(false);
        setupProtocolText();
    }

    /**
     * Formats private_procity_user_protocol with the two names wrapped in 《》, and makes each name
     * a link to UserProtocolActivity, passing false for the user protocol and true for the private
     * one. Each span covers the first match found by indexOf. For example, with "Agree 《Terms》 and
     * 《Privacy》" the spans cover 6 to 13 and 18 to 27. The formatted text must contain both names,
     * or indexOf gives -1 and setSpan rejects the range.
     */
    private void setupProtocolText() {
        String userProtocol = "《" + getString(R.string.user_protocol) + "》";
        String privateProtocol = "《" + getString(R.string.private_protocol) + "》";
        SpannableString spannableString = new SpannableString(getString(R.string.private_procity_user_protocol, userProtocol, privateProtocol));
        int index = spannableString.toString().indexOf(userProtocol);
        int end = index + userProtocol.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserProtocolActivity.open(mActivity, false);
            }
        }, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        index = spannableString.toString().indexOf(privateProtocol);
        end = index + privateProtocol.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserProtocolActivity.open(mActivity, true);
            }
        }, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvUserPrivateProcity.setText(spannableString);
        // LinkMovementMethod lets taps on the ClickableSpans reach their onClick.
        mTvUserPrivateProcity.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Relies on LoginFragment being at adapter index 0, as set in initData.
     */
    public void focusEmailInput() {
        ((LoginFragment) pagerAdapter.getFragment(0)).getEmailInput().requestFocus();
    }

    public boolean isProtocolChecked() {
        return mCxProtocol.isChecked();
    }

    public void setLoginAccount(String acount) {
        ((LoginFragment) pagerAdapter.getFragment(0)).getAccountInput().setText(acount);
    }

    /**
     * 检查用户协议复选框是否被勾选
     *
     * @return true 已勾选，false 未勾选
     */
    public boolean checkProtocolAccepted() {
        // Shows a long toast asking the user to read the protocol before returning false.
        if (!isProtocolChecked()) {
            ToastUtils.showLong(R.string.pls_read_private_protocol_then_login);
            return false;
        }
        return true;
    }

    public void setCurrentTab(int tabIndex) {
        // Passing false switches pages without the smooth scroll animation.
        mViewPager.setCurrentItem(tabIndex, false);
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to UMShareAPI only when DeviceTypeUtils reports no special device type
        // and get returned an instance.
        if (!DeviceTypeUtils.isSpecialDeviceType()) {
            UMShareAPI shareAPI = UMShareAPI.get(this);
            if (shareAPI != null) {
                shareAPI.onActivityResult(requestCode, resultCode,data);
            }
        }
    }

    @OnClick(R.id.tv_skip)
    public void onClick() {
        // The menu screen is started before finishAllActivities closes the existing stack, and
        // DeviceState records that login was skipped.
        ActivityUtils.startActivity(MenusActivity.class);
        DeviceState.setLoginSkipped(true);
        ActivityUtils.finishAllActivities();
    }
}
