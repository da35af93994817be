/*
 * Assigns six views of the feedback details layout to the activity's fields when constructed, and
 * nulls those fields on unbind. The binding holds the activity until unbind, which may run only
 * once.
 */
package xfkj.fitpro.activity.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.legend.smartwatch.superband2.R;

/**
 * Fills the details screen's view fields from the layout; unbind clears them.
 */
public class FeedbackDetailsActivity_ViewBinding implements Unbinder {
  private FeedbackDetailsActivity target;

  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or holds another view type; the quoted field name
    // appears in that error.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvMyContent = Utils.findRequiredViewAsType(source, R.id.tv_my_content, "field 'mTvMyContent'", TextView.class);
    target.mTvMyScanPic = Utils.findRequiredViewAsType(source, R.id.tv_my_scan_pic, "field 'mTvMyScanPic'", TextView.class);
    target.mTvMyAdvice = Utils.findRequiredViewAsType(source, R.id.tv_my_advice, "field 'mTvMyAdvice'", TextView.class);
    target.mReplys = Utils.findRequiredViewAsType(source, R.id.reply_list, "field 'mReplys'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackDetailsActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity.
    this.target = null;

    target.mTvDate = null;
    target.mTvStatus = null;
    target.mTvMyContent = null;
    target.mTvMyScanPic = null;
    target.mTvMyAdvice = null;
    target.mReplys = null;
  }
}
