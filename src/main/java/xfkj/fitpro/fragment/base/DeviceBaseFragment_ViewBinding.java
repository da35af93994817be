/*
 * The constructor looks up every view the device page needs in the inflated layout, stores most of
 * them in the fragment's fields and attaches debounced click listeners; unbind undoes both. The
 * fields are therefore non-null only between ButterKnife.bind and unbind. Taps on the QR image go
 * to onClickImgQrCode, and every other clickable view goes to the one onEventClick.
 */
package xfkj.fitpro.fragment.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.legend.smartwatch.superband2.R;

import xfkj.fitpro.view.BatteryView;

/**
 * Binds the device page's views and sends the taps on its rows to onEventClick.
 */
public class DeviceBaseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private DeviceBaseFragment target;
  /**
   * Each view* field keeps a clickable view so that unbind can remove its listener; some of these
   * views are also fragment fields, while others are held only here.
   */
  private View viewImgQrCode;
  private View viewBtnBindDevice;
  private View viewBtnUnbindDevice;
  private View viewTvAlarm;
  private View viewTvFindDevice;
  private View viewTvMsgPush;
  private View viewTvRemoteCamera;
  private View viewTvSyncContract;
  private View viewTvOtherSettins;
  private View viewTvOnlineOta;
  private View viewTvWatchTheme;
  private View viewTvBackgroundSettings;

  /**
   * Every lookup is required: if the layout lacks any of these ids, the find call throws at bind
   * time, and the message names the field or method.
   */
  public DeviceBaseFragment_ViewBinding(final DeviceBaseFragment target, View source) {
    this.target = target;

    View view;
    // These first lookups only fill fields; no click handling is attached to them here.
    target.mllNotificationPush = Utils.findRequiredViewAsType(source, R.id.ll_notification_push, "field 'mllNotificationPush'", View.class);
    target.mllWatchThemeShop = Utils.findRequiredViewAsType(source, R.id.ll_watch_theme_shop, "field 'mllWatchThemeShop'", View.class);
    target.mImgProductInfo2 = Utils.findRequiredViewAsType(source, R.id.img_product_info2, "field 'mImgProductInfo2'", ImageView.class);
    target.mTvDEviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'mTvDEviceVersion'", TextView.class);
    target.mDeviceConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_connect_status, "field 'mDeviceConnectStatus'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'mTvDeviceAddress'", TextView.class);
    // The QR image is both a field and a click source, so it is found once and then cast, instead
    // of being looked up twice.
    view = Utils.findRequiredView(source, R.id.img_qr_code, "field 'mImgQrCode' and method 'onClickImgQrCode'");
    target.mImgQrCode = Utils.castView(view, R.id.img_qr_code, "field 'mImgQrCode'", ImageView.class);
    viewImgQrCode = view;
    // DebouncingOnClickListener ignores taps on any such listener that arrive after a handled
    // click until the main thread has run again, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImgQrCode(p0);
      }
    });
    target.mLlBondView = Utils.findRequiredViewAsType(source, R.id.ll_bond_view, "field 'mLlBondView'", View.class);
    // The sync-contract row is the only row that is both a fragment field and routed to
    // onEventClick.
    view = Utils.findRequiredView(source, R.id.tv_sync_contract, "field 'mTvSyncContract' and method 'onEventClick'");
    target.mTvSyncContract = Utils.castView(view, R.id.tv_sync_contract, "field 'mTvSyncContract'", View.class);
    viewTvSyncContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    target.mImgConnectStatus = Utils.findRequiredViewAsType(source, R.id.img_connect_status, "field 'mImgConnectStatus'", ImageView.class);
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.battery_view, "field 'mBatteryView'", BatteryView.class);
    target.mWatchThemeList = Utils.findRequiredViewAsType(source, R.id.rv_watch_theme, "field 'mWatchThemeList'", RecyclerView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    // From here on the views are not stored in the fragment; the fragment sees them only as the
    // argument passed to onEventClick.
    view = Utils.findRequiredView(source, R.id.btn_bind_device, "method 'onEventClick'");
    viewBtnBindDevice = view;
    // Each listener captures the final constructor parameter target, not this.target, so it would
    // still reach the fragment after unbind nulls the field; removing the listener in unbind is
    // what stops the calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    // The bind and unbind buttons and every row below share onEventClick, which gets the tapped
    // view as its only way to tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_unbind_device, "method 'onEventClick'");
    viewBtnUnbindDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm, "method 'onEventClick'");
    viewTvAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_device, "method 'onEventClick'");
    viewTvFindDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_push, "method 'onEventClick'");
    viewTvMsgPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_camera, "method 'onEventClick'");
    viewTvRemoteCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_settins, "method 'onEventClick'");
    viewTvOtherSettins = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_ota, "method 'onEventClick'");
    viewTvOnlineOta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_watch_theme, "method 'onEventClick'");
    viewTvWatchTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_background_settings, "method 'onEventClick'");
    viewTvBackgroundSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared through it after this.target is nulled.
    DeviceBaseFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be collected while the fragment object itself lives
    // on.
    target.mllNotificationPush = null;
    target.mllWatchThemeShop = null;
    target.mImgProductInfo2 = null;
    target.mTvDEviceVersion = null;
    target.mDeviceConnectStatus = null;
    target.mTvDeviceName = null;
    target.mTvDeviceAddress = null;
    target.mImgQrCode = null;
    target.mLlBondView = null;
    target.mTvSyncContract = null;
    target.mImgConnectStatus = null;
    target.mBatteryView = null;
    target.mWatchThemeList = null;
    target.tvBattery = null;

    // Listeners are removed before the views are dropped, because each listener holds the fragment
    // and the views could outlive this binding.
    viewImgQrCode.setOnClickListener(null);
    viewImgQrCode = null;
    viewBtnBindDevice.setOnClickListener(null);
    viewBtnBindDevice = null;
    viewBtnUnbindDevice.setOnClickListener(null);
    viewBtnUnbindDevice = null;
    viewTvAlarm.setOnClickListener(null);
    viewTvAlarm = null;
    viewTvFindDevice.setOnClickListener(null);
    viewTvFindDevice = null;
    viewTvMsgPush.setOnClickListener(null);
    viewTvMsgPush = null;
    viewTvRemoteCamera.setOnClickListener(null);
    viewTvRemoteCamera = null;
    viewTvSyncContract.setOnClickListener(null);
    viewTvSyncContract = null;
    viewTvOtherSettins.setOnClickListener(null);
    viewTvOtherSettins = null;
    viewTvOnlineOta.setOnClickListener(null);
    viewTvOnlineOta = null;
    viewTvWatchTheme.setOnClickListener(null);
    viewTvWatchTheme = null;
    viewTvBackgroundSettings.setOnClickListener(null);
    viewTvBackgroundSettings = null;
  }
}
