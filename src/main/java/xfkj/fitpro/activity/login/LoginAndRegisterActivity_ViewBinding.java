/*
 * Binds LoginAndRegisterActivity's tab layout, pager, consent text and checkbox by id, routes
 * debounced taps on tv_skip to onClick, and releases them all on unbind.
 */
package xfkj.fitpro.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.legend.smartwatch.superband2.R;

public class LoginAndRegisterActivity_ViewBinding implements Unbinder {
  private LoginAndRegisterActivity target;

  private View view;

  public LoginAndRegisterActivity_ViewBinding(final LoginAndRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if its id is missing or the view has another type, so the
    // layout must provide all four.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvUserPrivateProcity = Utils.findRequiredViewAsType(source, R.id.tv_user_private_procity, "field 'mTvUserPrivateProcity'", TextView.class);
    target.mCxProtocol = Utils.findRequiredViewAsType(source, R.id.cx_protocol, "field 'mCxProtocol'", CheckBox.class);
    // Only tv_skip's view is kept, because it is the one whose listener unbind must remove.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginAndRegisterActivity target = this.target;
    // unbind is single-use: this.target is nulled first, so a second call throws, while the local
    // copy still lets the fields be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvUserPrivateProcity = null;
    target.mCxProtocol = null;

    view.setOnClickListener(null);
    view = null;
  }
}
