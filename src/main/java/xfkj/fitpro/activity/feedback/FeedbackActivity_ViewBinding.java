/*
 * Connects FeedbackActivity's annotated fields and its submit click to the inflated views, and
 * undoes this in unbind. The constructor looks up tv_finish, edt_feedback and recycler by id and
 * fails if any is missing or of the wrong type. unbind clears the fields and the click listener
 * and may be called only once.
 */
package xfkj.fitpro.activity.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.legend.smartwatch.superband2.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

    private FeedbackActivity activity;
    private View finishView;

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View view) {

        this.activity = target;


        // One lookup serves both the mTvFinish field and the click handler; the view is also kept
        // in finishView so that unbind can remove the listener.
        View clickView = Utils.findRequiredView(view, R.id.tv_finish, "field \'mTvFinish\' and method \'onViewClicked\'");


        target.mTvFinish = Utils.castView(clickView, R.id.tv_finish, "field \'mTvFinish\'", TextView.class);

        this.finishView = clickView;

        // Clicks go through DebouncingOnClickListener before reaching onViewClicked.
        clickView.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {

                target.onViewClicked();

            }

        });

        target.mEdtFeedback = Utils.findRequiredViewAsType(view, R.id.edt_feedback, "field \'mEdtFeedback\'", EditText.class);

        target.mRecycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field \'mRecycler\'", RecyclerView.class);

    }


    @Override
    public void unbind() {

        FeedbackActivity target = this.activity;


        // A second call throws, because the first call set activity to null.
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");

        } else {

            this.activity = null;

            target.mTvFinish = null;

            target.mEdtFeedback = null;

            target.mRecycler = null;

            // Removing the listener stops clicks from reaching the released activity.
            this.finishView.setOnClickListener(null);

            this.finishView = null;

        }

    }

}
