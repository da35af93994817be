/*
 * Registers a new account by email and password. A tap on the register button reads the three
 * fields, and validateInput checks them. Only valid input reaches ApiService.register, which shows
 * a loading dialog on subscribe and dismisses it on complete or error. On success the activity
 * returns result code 17 with the entered email under the extra key email, then finishes. A failed
 * response goes to ErrorHandler, and a network error shows a toast.
 */
package xfkj.fitpro.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.legend.smartwatch.superband2.R;

import unnamed.ApiService;
import unnamed.ErrorHandler;
import unnamed.LoadingDialog;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import xfkj.fitpro.base.NewBaseActivity;
import xfkj.fitpro.model.sever.Register2Response;
import xfkj.fitpro.model.sever.reponse.BaseResponse;

public class RegisterActivity extends NewBaseActivity {

    @BindView(R.id.edt_email_addr)
    EditText mEdtEmailAddr;
    @BindView(R.id.edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.edt_pwd_agin)
    EditText mEdtPwdAgin;

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: email
     * format, a non-empty password, a length of at least six, a non-empty confirmation, then
     * equality. For example, "abc12" fails the length check before the confirmation is looked at,
     * and "abc123" with "abc124" fails only at the last step.
     */
    private static boolean validateInput(String email, String password, String confirmPassword) {
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showShort(R.string.please_input_correct_email_addr);
            return false;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.please_input_pwd);
            return false;
        }

        if (password.length() < 6) {
            ToastUtils.showShort(R.string.please_passwd_short);
            return false;
        }
        if (StringUtils.isEmpty(confirmPassword)) {
            ToastUtils.showShort(R.string.please_input_pwd_agin);
            return false;
        }

        if (!StringUtils.equals(password, confirmPassword)) {
            ToastUtils.showShort(R.string.input_passwd_diff);
            return false;
        }
        return true;
    }

    @OnClick(R.id.m_btn_register)
    public void onMBtnRegisterClicked() {
        // The fields are read without trimming, so spaces count toward the length and the equality
        // checks.
        String email = mEdtEmailAddr.getText().toString();
        String password = mEdtPwd.getText().toString();
        String confirmPassword = mEdtPwdAgin.getText().toString();

        if (validateInput(email, password, confirmPassword)) {
            ApiService.getInstance().register(email, password, new Observer<BaseResponse<Register2Response>>() {
                @Override
                public void onNext(BaseResponse<Register2Response> response) {
                    if (response.isSuccess()) {
                        ToastUtils.showShort(R.string.register_success);
                        Intent intent = new Intent();
                        intent.putExtra("email", mEdtEmailAddr.getText().toString());
                        // The caller must match result code 17 and read the email extra to get the
                        // new address.
                        setResult(17, intent);
                        RegisterActivity.this.finish();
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
                    ToastUtils.showShort(R.string.network_error);
                    LoadingDialog.dismiss();
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    LoadingDialog.show(mActivity, R.string.registering);
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("");
    }

    @Override
    public void initListeners() {

    }


}
