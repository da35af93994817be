/*
 * Lets the user request a password reset by email. initData prefills the address and prepares a
 * countdown controller. The address is locked to the stored user's email when stored user info
 * exists; otherwise it comes from the acount intent extra when that looks like an email. Tapping
 * send validates the address and calls ApiService.resetPassword, showing a loading dialog on
 * subscribe and dismissing it on complete or error. On success it disables the button, shows the
 * sent notice, starts the countdown and calls logout when a session exists. Back navigation is
 * redirected to a fresh login screen for a locked-email user who is not logged in.
 */
package xfkj.fitpro.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.tenmeter.smlibrary.R;

import unnamed.ApiService;
import unnamed.ECGMeasureController;
import unnamed.ErrorHandler;
import unnamed.LoadingDialog;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import xfkj.fitpro.base.NewBaseActivity;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.model.sever.reponse.QueryDataReponse;
import xfkj.fitpro.view.XEditText;

public class ForgetPsdActivity extends NewBaseActivity {

    @BindView(com.legend.smartwatch.superband2.R.id.edt_email_addr)
    XEditText mEdtEmailAddr;
    @BindView(com.legend.smartwatch.superband2.R.id.btn_send_pwd)
    Button mBtnSendPwd;
    @BindView(com.legend.smartwatch.superband2.R.id.tv_already_send_psd)
    TextView mTvAlreadySendPsd;
    private ECGMeasureController countdown;
    /**
     * True only when the email came from stored user info; onBackPressed reads it.
     */
    private boolean hasUserInfo;


    @Override
    public void onBackPressed() {
        // Clears the whole back stack and opens the login screen when the email was locked from
        // stored info and DBHelper reports no login; in every other case back behaves normally.
        if (hasUserInfo && !DBHelper.isLogin()) {
            ActivityUtils.finishAllActivities();
            ActivityUtils.startActivity(LoginAndRegisterActivity.class);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(com.legend.smartwatch.superband2.R.id.btn_send_pwd)
    public void onViewClicked() {
        // The address is trimmed before the RegexUtils.isEmail check, so surrounding spaces do not
        // fail validation.
        String email = mEdtEmailAddr.getText().toString().trim();
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showShort(com.legend.smartwatch.superband2.R.string.please_input_correct_email_addr);
            return;
        }
        ApiService.getInstance().resetPassword(email, new Observer<BaseResponse<String>>() {

            @Override
            public void onNext(BaseResponse<String> response) {
                if (response.isSuccess()) {
                    mBtnSendPwd.setEnabled(false);
                    mTvAlreadySendPsd.setVisibility(View.VISIBLE);
                    mBtnSendPwd.setAlpha(0.8f);
                    // gray comes from the imported R class, not the fully qualified one used for
                    // the other resources here.
                    mEdtEmailAddr.setTextColor(getResources().getColor(R.color.gray));
                    // countdown is created in initData, which must have run before a tap reaches
                    // this point.
                    countdown.start();
                    if (DBHelper.isLogin()) {
                        ApiService.getInstance().logout();
                    }
                } else {
                    ErrorHandler.handle(response.getError());
                }
            }

            @Override
            public void onComplete() {
                LoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.dismiss();
                ToastUtils.showShort(com.legend.smartwatch.superband2.R.string.reset_pwd_failed);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                LoadingDialog.show(mActivity, getString(com.legend.smartwatch.superband2.R.string.resetting_pwd));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.legend.smartwatch.superband2.R.layout.activity_forget_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("");
        QueryDataReponse userInfo = DBHelper.getUserInfo();

        String email = getIntent().getStringExtra("acount");
        if (userInfo != null) {
            mEdtEmailAddr.setText(userInfo.getEmail());
            mEdtEmailAddr.setEnabled(false);
            mEdtEmailAddr.setDisableClear(true);
            hasUserInfo = true;
        } else if (email != null && RegexUtils.isEmail(email)) {
            mEdtEmailAddr.setText(email);
            // Puts the cursor after the prefilled text; an invalid or missing extra leaves the
            // field empty and editable.
            mEdtEmailAddr.setSelection(email.length());
            hasUserInfo = false;
        }

        countdown = ECGMeasureController.create();
        countdown.setMaxTime(10050L);
        countdown.setSampleInterval(1000L);
    }

    @Override
    public void initListeners() {

    }


}
