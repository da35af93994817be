/*
 * Wires the btn_click1 button in NotifiPermFragment's view to its onClick method, and removes that
 * listener on unbind.
 */
package xfkj.fitpro.activity.keeplive.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.legend.smartwatch.superband2.R;

public class NotifiPermFragment_ViewBinding implements Unbinder {
  private NotifiPermFragment target;

  private View view;

  public NotifiPermFragment_ViewBinding(final NotifiPermFragment target, View source) {
    this.target = target;

    View view;
    // The view is kept in a field so unbind can detach the listener; findRequiredView throws if
    // btn_click1 is missing.
    view = Utils.findRequiredView(source, R.id.btn_click1, "method 'onClick'");
    this.view = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view.setOnClickListener(null);
    view = null;
  }
}
