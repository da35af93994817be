/*
 * A page of the keep-alive settings screen that gets notifications working in two stages. A button
 * tap first calls ensureNotificationPermission; if the POST_NOTIFICATIONS runtime permission is
 * still needed, it shows an explanation dialog whose confirm action requests the permission, and
 * the tap ends there. Once the permission is settled, onClick checks whether notifications are
 * enabled. It opens the system notification settings if they are not, and shows a confirmation
 * toast if they are.
 */
package xfkj.fitpro.activity.keeplive.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.legend.smartwatch.superband2.R;

import unnamed.NotificationUtils;
import unnamed.PermissionDialogs;

import xfkj.fitpro.base.NewBaseFragment;

public class NotifiPermFragment extends NewBaseFragment {


    public static NewBaseFragment newInstance() {
        return new NotifiPermFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_keep_live_notifi_permi;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners() {

    }

    /**
     * 通知权限需要运行时申请且未授予时，弹窗提示申请
     *
     * @return true 无需申请或已授权
     */
    private boolean ensureNotificationPermission() {
        if (!PermissionDialogs.isRuntimePermissionSupported()) {
            return true;
        }
        if (PermissionUtils.isGranted("android.permission.POST_NOTIFICATIONS")) {
            return true;
        }

        // Returning false ends the current tap, so after granting the permission the user taps
        // again to reach the settings check.
        PermissionDialogs.showPermissionTips(null, ( di,  i) -> requestNotificationPermission(di,i), getString(R.string.noti_perm), getString(R.string.notifiy_permission));
        return false;
    }

    private static void requestNotificationPermission(DialogInterface di, int i) {
        PermissionUtils.permission("android.permission.POST_NOTIFICATIONS")
                .request();
    }

    @OnClick(R.id.btn_click1)
    public void onClick() {
        if (ensureNotificationPermission()) {
            if (!NotificationUtils.isNotificationEnabled(getActivity())) {
                NotificationUtils.openNotificationSettings(getActivity());
            } else {
                ToastUtils.showShort(R.string.app_notifi_opened);
            }
        }
    }
}
