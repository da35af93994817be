/*
 * Binds ForgetPsdActivity's email field, send button and sent notice by id, routes debounced
 * send-button taps to onViewClicked, and releases all of them on unbind.
 */
package xfkj.fitpro.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.legend.smartwatch.superband2.R;

import xfkj.fitpro.view.XEditText;

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  private ForgetPsdActivity target;

  private View view;

  public ForgetPsdActivity_ViewBinding(final ForgetPsdActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtEmailAddr = Utils.findRequiredViewAsType(source, R.id.edt_email_addr, "field 'mEdtEmailAddr'", XEditText.class);
    // One lookup serves both the mBtnSendPwd field and the click listener; castView throws if the
    // view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_send_pwd, "field 'mBtnSendPwd' and method 'onViewClicked'");
    target.mBtnSendPwd = Utils.castView(view, R.id.btn_send_pwd, "field 'mBtnSendPwd'", Button.class);
    this.view = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a quick double
    // tap produces one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvAlreadySendPsd = Utils.findRequiredViewAsType(source, R.id.tv_already_send_psd, "field 'mTvAlreadySendPsd'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPsdActivity target = this.target;
    // unbind is single-use: this.target is nulled first, so a second call throws, while the local
    // copy still lets the fields be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtEmailAddr = null;
    target.mBtnSendPwd = null;
    target.mTvAlreadySendPsd = null;

    view.setOnClickListener(null);
    view = null;
  }
}
