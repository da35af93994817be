/*
 * Opens the registration screen with request code 17. When that screen returns result code 17 with
 * data, it passes the "email" extra to the host's login account, switches the host to tab 0 and
 * focuses the email input.
 */
package xfkj.fitpro.activity.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.legend.smartwatch.superband2.R;

import xfkj.fitpro.activity.login.LoginAndRegisterActivity;
import xfkj.fitpro.activity.login.RegisterActivity;

/**
 * The register tab. A new account comes back from RegisterActivity (result 17) into the login tab.
 */
public class RegisterFragment extends Fragment {

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        view.findViewById(R.id.btn_register).setOnClickListener(
                v -> startActivityForResult(new Intent(getContext(), RegisterActivity.class), 17));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code and a non-null Intent are checked, not requestCode, so any result
        // 17 with data that reaches this fragment is handled as a finished registration; the cast
        // requires LoginAndRegisterActivity as host.
        if (resultCode == 17 && data != null) {
            LoginAndRegisterActivity activity = (LoginAndRegisterActivity) requireActivity();
            activity.setLoginAccount(data.getStringExtra("email"));
            activity.setCurrentTab(0);
            activity.focusEmailInput();
        }
    }
}
