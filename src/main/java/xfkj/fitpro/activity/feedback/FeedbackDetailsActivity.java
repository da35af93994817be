/*
 * Shows one past feedback entry passed as an AdviceResponse extra: its date, status and text, the
 * replies in a list, and a link that previews the attached pictures. initView fills the views and
 * collects the non-empty image URLs into imageInfos. initListener reads imageInfos, so it depends
 * on initView having run first, and hides the preview link when the list is empty. An EventMessage
 * is posted on EventBus each time the view is built.
 */
package xfkj.fitpro.activity.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.legend.smartwatch.superband2.R;
import com.previewlibrary.GPreviewBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import unnamed.ReplyAdapter;
import unnamed.DateUtil;
import unnamed.EventMessage;

import xfkj.fitpro.base.NewBaseActivity;
import xfkj.fitpro.model.ReplyImageInfo;
import xfkj.fitpro.model.sever.reponse.AdviceResponse;

public class FeedbackDetailsActivity extends NewBaseActivity {


    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.tv_status)
    TextView mTvStatus;

    @BindView(R.id.tv_my_content)
    TextView mTvMyContent;

    @BindView(R.id.tv_my_scan_pic)
    TextView mTvMyScanPic;

    @BindView(R.id.tv_my_advice)
    TextView mTvMyAdvice;

    @BindView(R.id.reply_list)
    RecyclerView mReplys;

    ReplyAdapter replyAdapter;
    List<ReplyImageInfo> imageInfos = new ArrayList<>();





    /**
     * Preview always opens at the first image with dot indicators; the clicked view is not used.
     */
    private void previewImages(View v) {
        GPreviewBuilder.from(this)
                .setData(imageInfos)
                .setCurrentIndex(0)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.feedback_feedback));
        EventBus.getDefault().post(new EventMessage());
        AdviceResponse response = (AdviceResponse) getIntent().getSerializableExtra("data");
        if (response != null) {
            mTvDate.setText(DateUtil.formatDate(response.getCreatedAt(), new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)));
            // Status 2 is shown as handled; any other value is shown as waiting.
            mTvStatus.setText(response.getStatus() == 2? mContext.getString(R.string.already_deal_with):mContext.getString(R.string.wai_deal));
            mTvMyContent.setText(response.getContent());
            // The adapter and layout manager are set only when the extra is present; without the
            // extra, the list has no adapter.
            replyAdapter = new ReplyAdapter(new ArrayList<>());
            mReplys.setLayoutManager(new LinearLayoutManager(mContext));
            mReplys.setAdapter(replyAdapter);
            // Null or empty image fields are skipped, so imageInfos holds 0 to 3 entries in field
            // order.
            if (!StringUtils.isEmpty(response.getImage1())) {
                imageInfos.add(new ReplyImageInfo(response.getImage1()));
            }
            if (!StringUtils.isEmpty(response.getImage2())) {
                imageInfos.add(new ReplyImageInfo(response.getImage2()));
            }
            if (!StringUtils.isEmpty(response.getImage3())) {
                imageInfos.add(new ReplyImageInfo(response.getImage3()));
            }
            List<AdviceResponse.ReplyListBean> replys = response.getReplyList();
            // A null or empty reply list leaves the adapter empty.
            if (replys != null && replys.size() > 0) {
                replyAdapter.getData().clear();
                replyAdapter.getData().addAll(replys);
                replyAdapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void initListener() {
        // With no pictures the link is hidden and gets no listener.
        if (imageInfos.size() <= 0) {
            mTvMyScanPic.setVisibility(View.GONE);
        } else {
            mTvMyScanPic.setOnClickListener(this::previewImages);
        }
    }
}
