/*
 * When the login button is tapped, checks the host activity's protocol state, the email format and
 * a non-empty password before calling ApiService.login. A successful reply saves the returned user
 * data through the user-info DAO, starts the menu screen and finishes all activities; an
 * unsuccessful reply goes to ErrorHandler. The forgot-password link opens the reset screen with
 * the trimmed account text under the extra "acount".
 */
package xfkj.fitpro.activity.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.legend.smartwatch.superband2.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.ApiService;
import unnamed.ErrorHandler;
import unnamed.LoadingDialog;

import xfkj.fitpro.activity.home.MenusActivity;
import xfkj.fitpro.activity.login.ForgetPsdActivity;
import xfkj.fitpro.activity.login.LoginAndRegisterActivity;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.model.sever.reponse.QueryDataReponse;

/**
 * The login tab: account and password, login once the protocol is accepted, and the way to a
 * password reset.
 */
public class LoginFragment extends Fragment {
    private EditText accountInput;
    private EditText passwordInput;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        accountInput = view.findViewById(R.id.edt_account);
        passwordInput = view.findViewById(R.id.edt_password);
        view.findViewById(R.id.btn_login).setOnClickListener(v -> login());
        view.findViewById(R.id.tv_forget_pwd).setOnClickListener(v -> startActivity(
                new Intent(getContext(), ForgetPsdActivity.class).putExtra("acount", accountInput.getText().toString().trim())));
        return view;
    }

    /**
     * Both this and getAccountInput return the same account field; this one types it as a plain
     * View.
     */
    public View getEmailInput() {
        return accountInput;
    }

    public EditText getAccountInput() {
        return accountInput;
    }

    private void login() {
        // The cast requires the host to be LoginAndRegisterActivity, or a ClassCastException
        // follows; when the host reports the protocol as not accepted, login stops here before any
        // field is read.
        if (!((LoginAndRegisterActivity) requireActivity()).checkProtocolAccepted()) return;
        // The email is trimmed but the password is taken exactly as typed, so spaces around the
        // password count as part of it.
        String email = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showShort(R.string.please_input_correct_email_addr);
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.please_input_pwd);
            return;
        }
        ApiService.getInstance().login(email, password, new Observer<BaseResponse<QueryDataReponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The dialog opens when the request is subscribed; RxJava ends the stream with
                // either onError or onComplete, and both of those close it.
                LoadingDialog.show(requireActivity(), R.string.logging_in);
            }

            @Override
            public void onNext(BaseResponse<QueryDataReponse> response) {
                if (response.isSuccess()) {
                    DBHelper.getUserInfoDao().update(response.getData());
                    ActivityUtils.startActivity(MenusActivity.class);
                    ActivityUtils.finishAllActivities();
                } else {
                    ErrorHandler.handle(response.getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.dismiss();
                // Only transport failures land here and get the generic network message; a
                // server-side refusal arrives through onNext with isSuccess false.
                ToastUtils.showShort(R.string.network_error);
            }

            @Override
            public void onComplete() {
                LoadingDialog.dismiss();
            }
        });
    }
}
