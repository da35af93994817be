/*
 * Connects BackPermissionSettingsActivity's three view fields to views looked up by id under the
 * given root, and clears them again on unbind.
 */
package xfkj.fitpro.activity.keeplive;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.legend.smartwatch.superband2.R;

public class BackPermissionSettingsActivity_ViewBinding implements Unbinder {
  private BackPermissionSettingsActivity target;

  public BackPermissionSettingsActivity_ViewBinding(BackPermissionSettingsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all three.
    target.tvDeviceFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_device_factory_name, "field 'tvDeviceFactoryName'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BackPermissionSettingsActivity target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceFactoryName = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
