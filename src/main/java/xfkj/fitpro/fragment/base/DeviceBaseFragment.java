/*
 * Drives the device screen: it shows the bound band's name, address, firmware, battery and
 * connection state, switches between bound and unbound layouts, and routes taps to binding,
 * unbinding, alarms, camera, OTA, power-off, watch themes and games. refreshDeviceInfo is the hub
 * that redraws everything from DeviceState, AppState and preferences, and it runs on resume, after
 * activity results and after several request results. Commands go out over
 * AppState.bluetoothManager, and completion or timeout callbacks for the codes registered in
 * initView arrive in onRequestFinished, with device-side news arriving in onMessageEvent. Watch
 * themes and the product picture load in two stages: device or server data must arrive first, and
 * a pending flag or a cached response decides when to retry.
 */
package xfkj.fitpro.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.legend.smartwatch.superband2.R;
import com.tenmeter.smlibrary.entity.SMGameListBannerParent;
import com.tenmeter.smlibrary.listener.IGameListBannerCallback;
import com.tenmeter.smlibrary.utils.SMGameClient;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.WatchListEvent;
import unnamed.PermissionDialogs;
import unnamed.LoadingDialog;
import unnamed.ContractChangedEvent;
import unnamed.AndroidVersion;
import unnamed.ProgressDialogFactory;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.DeviceState;
import unnamed.GameBannerAdapter;
import unnamed.AppState;
import unnamed.DeviceReadyEvent;
import unnamed.ApiService;
import unnamed.DeviceUnboundEvent;
import unnamed.BatteryUtils;
import unnamed.PreferenceUtils;
import unnamed.DeviceManager;
import unnamed.CommandFactory;
import unnamed.DeviceTypeUtils;
import unnamed.OtaUpdater;
import unnamed.SpaceItemDecoration;
import unnamed.ConnectionChecker;
import unnamed.SettingsLauncher;
import unnamed.DialUtils;
import unnamed.ProductInfoObserver;
import unnamed.ProductInfoEvent;
import unnamed.GestureHelper;

import xfkj.fitpro.activity.AlarmActivity;
import xfkj.fitpro.activity.Camera2Activity;
import xfkj.fitpro.activity.MessageSettingActivity;
import xfkj.fitpro.activity.MiBandReaderActivity;
import xfkj.fitpro.activity.OtherSettingsActivity;
import xfkj.fitpro.activity.SignalStrengthActivity;
import xfkj.fitpro.activity.SynContractsActivity;
import xfkj.fitpro.activity.debug.DebugFunctionActivity;
import xfkj.fitpro.activity.home.MenusActivity;
import xfkj.fitpro.activity.keeplive.BackPermissionSettingsActivity;
import xfkj.fitpro.activity.watchTheme.watchTheme3.WatchTheme3Activity;
import xfkj.fitpro.activity.watchTheme.watchTheme3.adapter.Watch3SimpleAdapter;
import xfkj.fitpro.base.LeBaseFragment;
import xfkj.fitpro.bluetooth.BluetoothManager;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.db.bean.BatteryCalculateParamsBean;
import xfkj.fitpro.model.ProductInfoModel;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.model.sever.reponse.ProductResponse;
import xfkj.fitpro.model.sever.reponse.WatchThemeResponse;
import xfkj.fitpro.view.BatteryView;
import xfkj.fitpro.view.DotTextView;
import xfkj.fitpro.view.dialog.CommonPromptDialog;

/**
 * Abstract base for the device tab; context, handler, TAG, findView and the timeout helpers used
 * below are inherited from the base fragment.
 */
public abstract class DeviceBaseFragment extends LeBaseFragment {
    @BindView(R.id.ll_notification_push)
    View mllNotificationPush;
    @BindView(R.id.ll_watch_theme_shop)
    View mllWatchThemeShop;
    @BindView(R.id.img_product_info2)
    ImageView mImgProductInfo2;
    @BindView(R.id.tv_device_version)
    TextView mTvDEviceVersion;
    @BindView(R.id.tv_device_connect_status)
    TextView mDeviceConnectStatus;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_address)
    TextView mTvDeviceAddress;
    @BindView(R.id.img_qr_code)
    ImageView mImgQrCode;
    @BindView(R.id.ll_bond_view)
    View mLlBondView;
    @BindView(R.id.tv_sync_contract)
    View mTvSyncContract;
    @BindView(R.id.img_connect_status)
    ImageView mImgConnectStatus;
    @BindView(R.id.battery_view)
    BatteryView mBatteryView;
    @BindView(R.id.rv_watch_theme)
    RecyclerView mWatchThemeList;
    /**
     * Roots of the two included layouts; updateBindViews shows exactly one of them depending on
     * whether a device is bound.
     */
    private View bindView;
    private View unbindView;
    private Watch3SimpleAdapter watchThemeAdapter;
    private SwipeRefreshLayout refreshLayout;
    private View turnOffView;
    /**
     * Last product description fetched from the server, stamped with the device address it was
     * fetched for; isProductInfoCurrent compares that stamp with the current address, so a
     * different device triggers a new fetch.
     */
    private ProductResponse productResponse;
    DotTextView onlineOtaView;
    private GameBannerAdapter gameBannerAdapter;
    private Banner bannerView;
    private View gameView;
    private View gestureControlView;
    private GestureHelper gestureHelper;
    private View signalStrengthView;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    /**
     * Address and identifier of the device being unbound, read in unbindDevice before the binding
     * is cleared, so the delayed finishUnbind and resetDeviceState still know which stored records
     * to clear.
     */
    private String deviceAddress;
    private String deviceIdentifier;
    /**
     * Timeout key for the watch-list request in openWatchThemes; it is registered through
     * requestCodes, cancelled when a WatchListEvent arrives, and on expiry onRequestFinished shows
     * the time-out toast.
     */
    private final int watchListRequestCode = 4369;
    // Message codes handled in onRequestFinished
    private int[] requestCodes = new int[]{CommandFactory.DEVICE_INFO, CommandFactory.BATTERY, CommandFactory.UNBIND,
            CommandFactory.POWER_OFF, CommandFactory.SYNC, R.id.tv_watch_theme, watchListRequestCode};
    /**
     * Set when a theme list is wanted but no clock-dial info is stored yet; the next
     * DeviceReadyEvent sees it and retries checkWatchThemeInfo.
     */
    boolean themeQueryPending = false;


    /**
     * The QR image starts a scan with isScan true, but only when nothing is bound; a bound user is
     * told to unbind first.
     */
    @OnClick(R.id.img_qr_code)
    public void onClickImgQrCode(View view) {
        if (DeviceState.isBound()) {
            ToastUtils.showShort(R.string.bond_device_pls_unbind);
            return;
        }
        startBluetoothScan(true);
    }

    /**
     * One shared instance, so every pull-to-refresh posts the same runnable that ends the spinner.
     */
    RefreshRunnable refreshRunnable = new RefreshRunnable();

    /**
     * Long press on the product image opens the debug screen; returning false reports the long
     * click as not consumed.
     */
    private static boolean openDebugFunction(View view) {
        ActivityUtils.startActivity(DebugFunctionActivity.class);
        return false;
    }

    private void onWatchThemeItemClick(View view, int position, Object item, int id) {
        openWatchThemes();
    }

    /**
     * Pull-to-refresh handler: asks the Bluetooth layer to reconnect when one exists and, either
     * way, stops the spinner three seconds later through refreshRunnable instead of waiting for a
     * reconnect result.
     */
    private void refreshDeviceStatus() {
        BluetoothManager bluetoothManager = AppState.bluetoothManager;
        if (bluetoothManager != null) {
            bluetoothManager.reconnect();
        }
        handler.postDelayed(refreshRunnable, 3000);
    }

    private boolean onOtaLongClick(View view) {
        SettingsLauncher.launch(getActivity(), "");
        return false;
    }

    private void onGestureControlClick(View view) {
        gestureHelper.showGestureControl();
    }

    private void onGameBannerClick(SMGameListBannerParent parent, int position) {
        SMGameClient.getInstance().startGameList(getActivity());
    }

    private static void onSignalStrengthClick(View view) {
        ActivityUtils.startActivity(SignalStrengthActivity.class);
    }

    /**
     * Final step of an unbind the device answered: runs one second after the UNBIND result, clears
     * stored records under both captured keys, wipes local data, marks the link as down with
     * connectState 0 and draws an empty battery before redrawing everything.
     */
    private void resetDeviceState() {
        DeviceManager.clearByIdentifier(deviceIdentifier);
        DeviceManager.clearByAddress(deviceAddress);
        clearDeviceData();
        AppState.connectState = 0;
        setBatteryLevel(0);
        refreshDeviceInfo();
    }

    /**
     * Used one second after a POWER_OFF result; unlike onSyncSuccess it shows no toast.
     */
    private static void dismissProgressDialog() {
        Dialog dialog = AppState.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Runs one second after a SYNC result: closes the progress dialog if one is open and shows a
     * centred success toast.
     */
    private void onSyncSuccess() {
        Dialog dialog = AppState.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast toast = Toast.makeText(context, getString(R.string.sync_suc), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Ends the pull-to-refresh spinner, skipped when the host activity is no longer alive.
     */
    private class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            if (ActivityUtils.isActivityAlive(context)) refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Positive button of the camera permission tips: asks for the camera permission and opens the
     * camera only if granted; a refusal just shows a toast.
     */
    private void requestCameraPermission(DialogInterface dialog, int which) {
        PermissionUtils.permission("CAMERA").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                DeviceBaseFragment.this.openCamera();
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort(R.string.permission_refuse_tips);
            }
        }).request();
    }

    /**
     * Requests the permissions with no callback, so after granting the user has to start the
     * removal again.
     */
    private static void requestPermissions(String[] permissions, DialogInterface dialog, int which) {
        PermissionUtils.permission(permissions).request();
    }

    /**
     * Unbind path taken when the device was not connected: no reply is expected, so local data is
     * wiped and the stored record is cleared by identifier alone.
     */
    private void finishUnbind() {
        clearDeviceData();
        DeviceManager.clearByIdentifier(deviceIdentifier);
    }

    /**
     * Confirmed removal of the device. On Android S and later the Bluetooth connect permission is
     * needed first; without it the tips dialog is shown and nothing is unbound. Then the unbound
     * event is posted, the device keys are saved, the theme list is emptied, and the binding and
     * all device records are cleared before choosing between telling the watch and finishing
     * locally.
     */
    private void unbindDevice(DialogInterface dialog, int which) {
        if (AndroidVersion.isAtLeastS()) {
            String[] permissions = {"android.permission.BLUETOOTH_CONNECT"};
            if (!PermissionUtils.isGranted(permissions)) {
                PermissionDialogs.showPermissionTips(null, (dlg, index) -> requestPermissions(permissions, dlg, index), getString(R.string.del_device_txt), getString(R.string.bluetooth_permission));
                return;
            }
        }
        EventBus.getDefault().post(new DeviceUnboundEvent());
        // Read before clearBinding below so the delayed cleanup steps still know which device to
        // clear.
        deviceAddress = DeviceState.getDeviceAddress();
        deviceIdentifier = DeviceState.getDeviceIdentifier();
        watchThemeAdapter.getData().clear();
        watchThemeAdapter.notifyDataSetChanged();
        DeviceState.clearBinding();
        DeviceManager.clearAll();
        // Only connectState 1 counts as connected here. The non-cancelable progress dialog stored
        // in AppState.progressDialog is dismissed later by clearDeviceData, onSyncSuccess or
        // dismissProgressDialog.
        if (AppState.connectState == 1 && AppState.bluetoothManager != null) {
            // The band's answer reaches onRequestFinished as UNBIND, which schedules
            // resetDeviceState; the progress dialog is shown with a five-second timeout in case no
            // answer comes.
            AppState.bluetoothManager.sendCommand(CommandFactory.unbindCommand(false), "解绑手环");
            AppState.progressDialog = new ProgressDialogFactory.Builder(context).setCancelable(false).showWithTimeout(true, 5000);
        } else {
            // With no usable link there is nothing to send, so local cleanup runs after one
            // second.
            AppState.handler.postDelayed(() -> this.finishUnbind(), 1000);
        }
    }

    /**
     * Local fallback picture; the connect-status icon is hidden for rings and shown for other
     * devices.
     */
    private void updateProductImage() {
        mImgConnectStatus.setVisibility(DeviceTypeUtils.isRing() ? View.GONE : View.VISIBLE);
        mImgProductInfo2.setImageResource(getProductImageRes());
    }

    /**
     * Fetches theme previews from the server using the stored clock-dial info as the query; blank
     * info sends nothing. A successful reply with a non-empty list replaces the adapter contents,
     * an empty list keeps the old items, and errors are ignored.
     */
    private void loadWatchThemes() {
        String themeQuery = DBHelper.getClockDialInfo();
        if (!StringUtils.isTrimEmpty(themeQuery)) {
            ApiService.getInstance().getWatchThemes(themeQuery, new Observer<BaseResponse<List<WatchThemeResponse>>>() {
                @Override
                public void onNext(BaseResponse<List<WatchThemeResponse>> response) {
                    // The reply can arrive after the view is destroyed, so it is dropped in that
                    // case.
                    if (isViewAlive() && response.isSuccess()) {
                        List<WatchThemeResponse> data = response.getData();
                        if (!CollectionUtils.isEmpty(data)) {
                            List list = watchThemeAdapter.getData();
                            list.clear();
                            list.addAll(data);
                            watchThemeAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(Disposable d) {
                }
            });
        }
    }

    /**
     * With percent support the raw value goes to the view and the text is capped at 100, so 120
     * shows 100%; without it the value is first converted by BatteryUtils.toPowerLevel, and the
     * text is written only when showBatteryText is on.
     */
    private void setBatteryLevel(int level) {
        if (DeviceState.isBatteryPercentSupported()) {
            mBatteryView.setPower(level);
            tvBattery.setText((level > 100 ? 100 : level) + "%");
        } else
            mBatteryView.setPower(BatteryUtils.toPowerLevel(level));
        if (AppState.showBatteryText) {
            tvBattery.setVisibility(View.VISIBLE);
            tvBattery.setText((level > 100 ? 100 : level) + "%");
        }
    }

    /**
     * The unbound branch also restores the local product picture, replacing any server picture
     * from the previous device.
     */
    private void updateBindViews() {
        if (DeviceState.isBound()) {
            bindView.setVisibility(View.VISIBLE);
            unbindView.setVisibility(View.GONE);
        } else {
            updateProductImage();
            unbindView.setVisibility(View.VISIBLE);
            bindView.setVisibility(View.GONE);
        }
    }

    /**
     * The shop row shows only when the caller asks for it and the device reports shop support.
     */
    private void setWatchThemeShopVisible(boolean visible) {
        boolean supported = DeviceState.isWatchThemeShopSupported();
        mllWatchThemeShop.setVisibility(visible && supported ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the server picture only when productResponse belongs to the current device; otherwise,
     * and when the download fails, the local picture is used. submit() loads without a view
     * target, so the listener itself puts the result on screen.
     */
    private void loadProductImage() {
        if (isProductInfoCurrent()) {
            Glide.with(Utils.getApp()).load(productResponse.getDownUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().error(R.mipmap.eqt_watch).placeholder(R.mipmap.eqt_watch)).listener(new RequestListener<Drawable>() {
                private void showImage(Drawable drawable) {
                    if (isViewAlive() && ActivityUtils.isActivityAlive(getActivity())) {
                        if (mImgConnectStatus.getVisibility() != View.INVISIBLE)
                            mImgConnectStatus.setVisibility(View.INVISIBLE);
                        mImgProductInfo2.setVisibility(View.VISIBLE);
                        Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);
                        mImgProductInfo2.setImageBitmap(bitmap);
                    }
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The bitmap is applied on the UI thread, and showImage skips the work if the
                    // fragment view or the activity is gone.
                    ThreadUtils.runOnUiThread(() -> showImage(resource));
                    // Returning false lets Glide continue its normal handling of the result.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    updateProductImage();
                    return false;
                }
            }).submit();
        } else updateProductImage();
    }

    /**
     * Opens a screen with request code 200, passing the tapped view's text as Title and its id as
     * type; a null view sends no extras. onActivityResult refreshes on 200 only when the result is
     * RESULT_OK.
     */
    private void startActivityWithTitle(Class<?> activityClass, TextView view) {
        Intent intent = new Intent(context, activityClass);
        if (view != null) {
            intent.putExtra("Title", view.getText());
            intent.putExtra("type", view.getId());
        }
        startActivityForResult(intent, 200);
    }

    /**
     * Opens the band reader screen after permissions: location always, plus Bluetooth connect,
     * scan and advertise on Android S and later. isScan is true from the QR image and false from
     * the bind button. Denial does nothing; the reader returns as request 203, which refreshes the
     * device info.
     */
    private void startBluetoothScan(boolean isScan) {
        Intent intent = new Intent(context, MiBandReaderActivity.class);
        intent.putExtra("isScan", isScan);
        String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        String[] permissions = AndroidVersion.isAtLeastS() ? ArrayUtils.add(locationPermissions, new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE"}) : locationPermissions;

        PermissionDialogs.requestWithTips(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                startActivityForResult(intent, 203);
            }

            @Override
            public void onDenied() {
            }
        }, getString(R.string.scan_blutooth_function), permissions);
    }

    /**
     * Only the confirm button calls unbindDevice; cancel just closes the dialog.
     */
    private void showRemoveDeviceDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.tips_txt));
        builder.setMessage(getString(R.string.confirm_remove_device_txt));
        builder.setNegativeButton(getString(R.string.cancel_txt), null);
        builder.setPositiveButton(getString(R.string.confirm_txt), (dialog, which) -> unbindDevice(dialog, which));
        builder.show();
    }

    @OnClick({R.id.btn_bind_device, R.id.btn_unbind_device, R.id.tv_alarm, R.id.tv_find_device, R.id.tv_msg_push, R.id.tv_remote_camera,
            R.id.tv_sync_contract, R.id.tv_other_settins, R.id.tv_online_ota, R.id.tv_watch_theme, R.id.tv_background_settings})
    public void onEventClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_device:
                startBluetoothScan(false);
                break;
            case R.id.btn_unbind_device:
                showRemoveDeviceDialog();
                break;
            case R.id.tv_alarm:
                startActivityWithTitle(AlarmActivity.class, (TextView) view);
                break;
            case R.id.tv_find_device:
                // Finding the band needs a live link (connectState 1); otherwise only a
                // not-connected toast is shown.
                if (AppState.connectState != 1) {
                    Toast.makeText(context, getString(R.string.unconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, getString(R.string.find_device_txt), Toast.LENGTH_SHORT).show();
                AppState.bluetoothManager.sendCommand(CommandFactory.findDeviceCommand(true), "寻找手环");
                break;
            case R.id.tv_msg_push:
                Intent intent = new Intent(context, MessageSettingActivity.class);
                intent.putExtra("Title", getString(R.string.push_setting_txt));
                intent.putExtra("type", R.string.push_setting_txt);
                startActivity(intent);
                break;
            case R.id.tv_remote_camera:
                // Without the camera permission the tips dialog leads to requestCameraPermission,
                // which opens the camera once granted.
                if (!PermissionUtils.isGranted("CAMERA"))
                    PermissionDialogs.showPermissionTips(null, (dialog, which) -> requestCameraPermission(dialog, which), getString(R.string.take_photos_txt), getString(R.string.camera_permission), getString(R.string.sdcard_read_write));
                else openCamera();
                break;
            case R.id.tv_sync_contract:
                ActivityUtils.startActivity(SynContractsActivity.class);
                break;
            case R.id.tv_other_settins:
                ActivityUtils.startActivity(OtherSettingsActivity.class);
                break;
            case R.id.tv_online_ota:
                onlineOta();
                break;
            case R.id.tv_watch_theme:
                openWatchThemes();
                break;
            case R.id.tv_background_settings:
                ActivityUtils.startActivity(BackPermissionSettingsActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestFinished(int whatType, boolean success) {
        super.onRequestFinished(whatType, success);
        if (whatType != CommandFactory.BATTERY) {
            if (whatType == CommandFactory.UNBIND) {
                DeviceManager.clearByIdentifier(deviceIdentifier);
                // The record is cleared at once; the full reset waits a second.
                AppState.handler.postDelayed(() -> this.resetDeviceState(), 1000);
                return;
            } else if (whatType == CommandFactory.SYNC) {
                AppState.handler.postDelayed(() -> this.onSyncSuccess(), 1000);
                return;
            } else if (whatType == CommandFactory.POWER_OFF) {
                AppState.handler.postDelayed(() -> dismissProgressDialog(), 1000);
                return;
            } else if (whatType != CommandFactory.DEVICE_INFO) {
                // Fires when the watch list did not arrive within the five seconds set in
                // openWatchThemes.
                if (whatType == watchListRequestCode) {
                    ToastUtils.showShort(R.string.load_watch_list_time_out);
                    LoadingDialog.dismiss();
                    return;
                } else if (whatType != R.id.tv_watch_theme) return;
                // Reached for R.id.tv_watch_theme, which fires when openWatchThemes got no
                // DeviceReadyEvent within five seconds.
                ToastUtils.showShort(R.string.query_device_info_over);
                LoadingDialog.dismiss();
                return;
            }
        }
        refreshDeviceInfo();
    }

    /**
     * Shows the OTA dot when the host reports a newer version; the cast requires the host to be
     * MenusActivity.
     */
    public void updateMenuDot() {
        if (onlineOtaView != null)
            onlineOtaView.setShowDot(((MenusActivity) getActivity()).hasNewVersion());
    }

    /**
     * Shows or hides every feature row from what the device reports. The shop needs a connected
     * bound device, the signal row needs both device support and a signal module, and the battery
     * text is hidden only when neither percent support nor showBatteryText is on.
     */
    protected void updateSyncViews() {
        View lineContract = findView(R.id.line_contract);
        if (DeviceState.isContactSyncSupported()) {
            mTvSyncContract.setVisibility(View.VISIBLE);
            lineContract.setVisibility(View.VISIBLE);
        } else {
            mTvSyncContract.setVisibility(View.GONE);
            lineContract.setVisibility(View.GONE);
        }
        setWatchThemeShopVisible(AppState.connectState > 0 && DeviceState.isBound());
        turnOffView.setVisibility(DeviceState.isTurnOffSupported() ? View.VISIBLE : View.GONE);
        mllNotificationPush.setVisibility(DeviceState.isNotificationPushHidden() ? View.GONE : View.VISIBLE);

        // The game section shows only for a watch that supports games.
        if (isGameSupported()) {
            // Called on every redraw while supported; loadGameBanners reuses banners already
            // fetched.
            gameView.setVisibility(View.VISIBLE);
            loadGameBanners();
        } else gameView.setVisibility(View.GONE);

        // These rows may be absent from the layout, hence the null checks.
        if (gestureControlView != null)
            gestureControlView.setVisibility(DeviceState.isGestureControlSupported() ? View.VISIBLE : View.GONE);
        if (signalStrengthView != null)
            signalStrengthView.setVisibility(DeviceState.isSignalStrengthSupported() && DeviceTypeUtils.hasSignalModule() ? View.VISIBLE : View.GONE);
        if (tvBattery != null)
            if (!DeviceState.isBatteryPercentSupported() && !AppState.showBatteryText) tvBattery.setVisibility(View.GONE);
            else tvBattery.setVisibility(View.VISIBLE);
    }

    /**
     * Starts an OTA update after three checks in order: stored device info for the current
     * address, a network connection, then battery. Battery only blocks when the OTA type is 1 and
     * the level is known: level 25 shows the low-battery toast, while 31 or -1 starts the update,
     * as does any level for other OTA types.
     */
    public void onlineOta() {
        if (StringUtils.isEmpty(DeviceState.getDeviceInfo(DeviceState.getDeviceAddress()))) {
            ToastUtils.showShort(R.string.device_info_no_exist);
        } else if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error);
        } else if (DeviceState.getOtaType() != 1 || AppState.batteryLevel == -1 || AppState.batteryLevel > 30) {
            OtaUpdater.start(getActivity());
        } else ToastUtils.showShort(R.string.battery_low_not_update_ota);
    }

    /**
     * Local half of every unbind: closes the progress dialog, shows the removal toast, deletes the
     * app's internal files and cache, drops the Bluetooth link if there is one and switches to the
     * unbound layout.
     */
    public void clearDeviceData() {
        Dialog dialog = AppState.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast toast = Toast.makeText(context, getString(R.string.del_device_txt), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // These calls wipe all of the app's internal files and cache, not only device data.
        CleanUtils.cleanInternalFiles();
        CleanUtils.cleanInternalCache();
        if (AppState.bluetoothManager != null) {
            AppState.bluetoothManager.disconnect();
        }
        updateBindViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 200 && resultCode == Activity.RESULT_OK) || requestCode == 201 || requestCode == 203) {
            refreshDeviceInfo();
        } else if (requestCode == 202) {
            checkWatchThemeInfo();
        }
    }

    @Override
    public void onMessageEvent(Object event) {
        super.onMessageEvent(event);
        if (event instanceof ProductInfoEvent) {
            loadProductInfo(((ProductInfoEvent) event).getProductInfo());
        } else if (event instanceof DeviceReadyEvent) {
            cancelTimeout(R.id.tv_watch_theme);
            LoadingDialog.dismiss();
            if (themeQueryPending) checkWatchThemeInfo();
            loadProductImage();
        } else if (event instanceof WatchListEvent) {
            cancelTimeout(watchListRequestCode);
            LoadingDialog.dismiss();
            checkWatchThemeInfo();
        } else if (event instanceof ContractChangedEvent) {
            updateSyncViews();
        } else if (event instanceof BatteryCalculateParamsBean) {
            setBatteryLevel(DeviceState.getBatteryLevel());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every return so changes made in other screens show up.
        refreshDeviceInfo();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        gestureHelper = new GestureHelper(this);
        initViewRefs();
        // Without this registration onRequestFinished would not be called for these codes.
        setTimeoutCodes(requestCodes);
        String address = DeviceState.getDeviceAddress();
        mTvDeviceAddress.setText(StringUtils.isEmpty(address) ? "N/A" : address);
        updateProductImage();
        loadProductInfo(DBHelper.getProductInfo());
        watchThemeAdapter = new Watch3SimpleAdapter(new ArrayList<>());
        mWatchThemeList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mWatchThemeList.addItemDecoration(new SpaceItemDecoration(0, 0, 15, 0));
        mWatchThemeList.setAdapter(watchThemeAdapter);
        refreshDeviceInfo();
        checkWatchThemeInfo();
        updateMenuDot();
    }

    /**
     * Looks up views that are not bound by annotation and wires their listeners. The OTA item,
     * gesture row and signal row may be absent, so they are null-checked; the refresh layout and
     * banner are assumed present.
     */
    protected void initViewRefs() {
        bindView = findView(R.id.include_device_bind);
        unbindView = findView(R.id.include_device_unbind);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(() -> refreshDeviceStatus());
        turnOffView = findView(R.id.ll_turn_off);
        onlineOtaView = (DotTextView) findView(R.id.tv_online_ota);
        if (onlineOtaView != null)
            onlineOtaView.setOnLongClickListener(view -> onOtaLongClick(view));
        gestureControlView = findView(R.id.ll_gesture_control);
        if (gestureControlView != null)
            gestureControlView.setOnClickListener(view -> onGestureControlClick(view));

        bannerView = (Banner) findView(R.id.banner);
        gameView = findView(R.id.ll_game);
        gameBannerAdapter = new GameBannerAdapter(new ArrayList<>());
        // The banner follows this fragment's lifecycle and starts empty until loadGameBanners
        // fills it.
        bannerView.addBannerLifecycleObserver(this).setAdapter(gameBannerAdapter).setIndicator(new CircleIndicator(context));
        gameBannerAdapter.setOnBannerListener((parent, i) -> onGameBannerClick(parent, i));
        signalStrengthView = findView(R.id.ll_signal_strength);
        if (signalStrengthView != null)
            signalStrengthView.setOnClickListener(view -> onSignalStrengthClick(view));
    }

    @Override
    public void bindListeners() {
        mImgProductInfo2.setOnLongClickListener(view -> openDebugFunction(view));
        watchThemeAdapter.setOnItemClickListener((view, position, item, id) -> onWatchThemeItemClick(view, position, item, id));
        turnOffView.setOnClickListener(view -> onPowerOffClick(view));
    }

    /**
     * Banners already held are only redrawn; otherwise the list is fetched. The success callback
     * hops to the UI thread and stores the data even when the view is gone, but notifies only
     * while it is alive; errors are ignored and leave the section empty.
     */
    private void loadGameBanners() {
        if (gameBannerAdapter.getRealCount() > 0) gameBannerAdapter.notifyDataSetChanged();
        else
            SMGameClient.getInstance().getGameBannerList(new IGameListBannerCallback() {
                @Override
                public void onSuccessFul(List<SMGameListBannerParent> list) {
                    ThreadUtils.runOnUiThread(() -> showBanners(list));
                }

                @Override
                public void onError(String message) {
                }

                private void showBanners(List list) {
                    gameBannerAdapter.setDatas(list);
                    if (isViewAlive()) gameBannerAdapter.notifyDataSetChanged();
                }
            });
    }

    /**
     * A ring gives the ring picture, a watch-type device the first watch picture, anything else
     * the second.
     */
    private int getProductImageRes() {
        return DeviceTypeUtils.isRing() ? R.mipmap.eqt_ring : DialUtils.isWatchDevice() ? R.mipmap.eqt_watch : R.mipmap.eqt_watch1;
    }

    /**
     * Reuses productResponse when it matches the current device. Otherwise, given a model, it asks
     * the server, and a successful non-null reply is stamped with the current address so later
     * calls reuse it. A failed call or a null model ends in loadProductImage, which then shows the
     * local picture; an unsuccessful response is only logged.
     */
    private void loadProductInfo(ProductInfoModel model) {
        if (isProductInfoCurrent()) loadProductImage();
        else if (model != null)
            ApiService.getInstance().getProductInfo(model, new ProductInfoObserver<BaseResponse<ProductResponse>>() {
                @Override
                public void onNext(BaseResponse<ProductResponse> response) {
                    if (response.isSuccess()) {
                        productResponse = response.getData();
                        if (productResponse != null) {
                            productResponse.setDeviceId(DeviceState.getDeviceAddress());
                            loadProductImage();
                        }
                    } else {
                        Log.i(TAG, "httpProductInfo response error:" + response.getError());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i(TAG, "httpProductInfo onError:" + e);
                    loadProductImage();
                }
            });
        else loadProductImage();
    }

    /**
     * Opens the camera screen and, only while the link is up, tells the band to enter camera mode.
     */
    private void openCamera() {
        startActivityWithTitle(Camera2Activity.class, null);
        if (AppState.connectState == 1)
            AppState.bluetoothManager.sendCommand(CommandFactory.cameraCommand(true), "开启拍照功能");
    }

    /**
     * Null clock-dial info means the device has not reported it yet, so the request is parked in
     * themeQueryPending for the next DeviceReadyEvent; otherwise the flag is cleared and themes
     * are fetched.
     */
    private void checkWatchThemeInfo() {
        if (DBHelper.getClockDialInfo() == null) {
            Log.i(TAG, "watch theme info is empty,delay get watch theme list");
            themeQueryPending = true;
            return;
        }
        themeQueryPending = false;
        loadWatchThemes();
    }

    /**
     * Three-way entry to the theme screen. Without clock-dial info it needs a connection, then
     * waits up to five seconds for DeviceReadyEvent. With info but no cached watch list it asks
     * the device for the list and waits up to five seconds for WatchListEvent. Otherwise,
     * including when that request could not be sent, it opens the theme screen as request 202.
     */
    private void openWatchThemes() {
        if (DBHelper.getClockDialInfo() == null) {
            if (!ConnectionChecker.isConnected()) {
                ToastUtils.showShort(R.string.unconnected);
                return;
            }
            startTimeout(R.id.tv_watch_theme, 5000L);
            LoadingDialog.showMessage(context, getString(R.string.query_clock_dial_info), false);
            return;
        }
        boolean noWatchList = CollectionUtils.isEmpty(DialUtils.getWatchList());
        // The list request is only sent when no watch list is cached yet
        boolean sent = noWatchList && ConnectionChecker.send(CommandFactory.watchListCommand(), "获取表盘列表");
        if (noWatchList && sent) {
            LoadingDialog.show(context, getString(R.string.get_doing_watch_list));
            startTimeout(watchListRequestCode, 5000L);
        } else {
            startActivityForResult(new Intent(context, WatchTheme3Activity.class), 202);
        }
    }

    private boolean isGameSupported() {
        return DeviceState.isGameSupported();
    }

    /**
     * True only when a product reply exists and its stamped device id equals the current device
     * address.
     */
    private boolean isProductInfoCurrent() {
        return productResponse != null && StringUtils.equals(productResponse.getDeviceId(), DeviceState.getDeviceAddress());
    }

    private static void dismissLoadingDialog() {
        LoadingDialog.dismiss();
    }

    /**
     * Closes the prompt, sends the command and shows a loading dialog that closes after one second
     * whether or not the band answers.
     */
    private void sendPowerOffCommand(CommonPromptDialog dialog) {
        dialog.dismissDialog();
        sendDeviceCommand(CommandFactory.powerOffCommand(), "发送关机指令");
        LoadingDialog.show(context, getString(R.string.is_turn_off_device));
        AppState.handler.postDelayed(() -> dismissLoadingDialog(), 1000);
    }

    /**
     * Confirmation is offered only while connected; otherwise a not-connected toast is shown.
     */
    private void onPowerOffClick(View view) {
        if (isDeviceConnected()) {
            CommonPromptDialog dialog = new CommonPromptDialog(getString(R.string.is_ok_turn_off_device), "");
            dialog.setOnConfirmListener(() -> sendPowerOffCommand(dialog));
            dialog.showDialog(getChildFragmentManager(), "showTurnOffDialog");
        } else ToastUtils.showShort(R.string.unconnected);
    }

    /**
     * Name and battery come from preferences with defaults of empty text and 0, firmware and
     * address from DeviceState. A connected bound device also reloads product info and shows the
     * shop; otherwise the status reads not connected and the shop is hidden. It then redraws
     * battery, address, layout, status icon and feature rows.
     */
    private void refreshDeviceInfo() {
        String bluetoothName = PreferenceUtils.getString("bluetooth_name", "");
        String firmwareVersion = DeviceState.getFirmwareVersion();
        int batteryLevel = PreferenceUtils.getInt("battery", 0);
        mTvDeviceName.setText(bluetoothName);
        mTvDEviceVersion.setText(getString(R.string.device_version_txt) + ":" + firmwareVersion);
        if (AppState.connectState > 0 && DeviceState.isBound()) {
            mDeviceConnectStatus.setText(R.string.text_connected);
            ProductInfoModel productInfo = DBHelper.getProductInfo();
            loadProductInfo(productInfo);
            setWatchThemeShopVisible(true);
        } else {
            mDeviceConnectStatus.setText(R.string.unconnected);
            setWatchThemeShopVisible(false);
        }
        setBatteryLevel(batteryLevel);
        String address = DeviceState.getDeviceAddress();
        mTvDeviceAddress.setText(StringUtils.isEmpty(address) ? "N/A" : address);
        updateBindViews();
        // Any connectState above 0 marks the status icon as selected.
        mImgConnectStatus.setSelected(AppState.connectState > 0);
        updateSyncViews();
    }
}
