/*
 * Looks up the register screen's email input and its two password inputs in the given root view
 * and stores them on the activity. It then routes taps on the register button to the activity's
 * handler. unbind undoes both steps and works only once per binding, because it clears the target
 * first and throws when called again.
 */
package xfkj.fitpro.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.legend.smartwatch.superband2.R;

/**
 * Binds the three fields and sends register taps to onMBtnRegisterClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Holds the register button so unbind can detach its listener; it is never null once the
   * constructor returns, because findRequiredView throws when the id is missing from the layout.
   */
  private View view;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtEmailAddr = Utils.findRequiredViewAsType(source, R.id.edt_email_addr, "field 'mEdtEmailAddr'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtPwdAgin = Utils.findRequiredViewAsType(source, R.id.edt_pwd_agin, "field 'mEdtPwdAgin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_btn_register, "method 'onMBtnRegisterClicked'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnRegisterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtEmailAddr = null;
    target.mEdtPwd = null;
    target.mEdtPwdAgin = null;

    view.setOnClickListener(null);
    view = null;
  }
}
