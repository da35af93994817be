/*
 * Collects a feedback text and up to three pictures and sends them to the server. On submit, the
 * pictures still in pendingMedia are uploaded one at a time. Each upload first fetches a token
 * from ApiService, then passes the file to QiniuUploader, whose callback records the resulting URL
 * and starts the next picture. After the last one, the URLs are copied into the image fields of
 * feedbackBody and submitFeedback posts it, finishing the screen with result 0x11 on success.
 * feedbackBody also carries device, band and app version text built once in initView.
 */
package xfkj.fitpro.activity.feedback;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.legend.smartwatch.superband2.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.json.JSONObject;

import unnamed.LoadingDialog;
import unnamed.ErrorHandler;
import unnamed.PictureSelectorHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.DeviceState;
import unnamed.ApiService;
import unnamed.PictureSelectorLauncher;
import unnamed.PreferenceUtils;
import unnamed.FeedbackImageAdapter;
import unnamed.QiniuUploader;

import xfkj.fitpro.base.NewBaseActivity;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.sever.body.FeedbackBody;
import xfkj.fitpro.model.sever.reponse.AvatarTokenResponse;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.model.sever.reponse.FeedbackResponse;
import xfkj.fitpro.view.FullyGridLayoutManager;

public class FeedbackActivity extends NewBaseActivity {


    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    @BindView(R.id.edt_feedback)
    EditText mEdtFeedback;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private FeedbackImageAdapter picAdapter;
    /**
     * Current picker selection shown by picAdapter; each picker result replaces it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Pictures not yet uploaded. The head is the one in flight and is removed only after its
     * upload succeeds, so a failed picture stays at the head and is retried on the next submit.
     */
    private Queue<LocalMedia> pendingMedia = new ArrayDeque<>();
    /**
     * URLs in upload order; the position decides which image field each one goes into.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Filled in stages: the version text in initView, the content on submit, and the image URLs
     * after the last upload.
     */
    FeedbackBody feedbackBody = new FeedbackBody();

    /**
     * Null or whitespace-only text counts as empty, and a toast is shown in that case.
     */
    private boolean isInputEmpty() {
        Editable editable = mEdtFeedback.getText();
        String content = editable == null ? "" : editable.toString().trim();
        boolean isEmpty = StringUtils.isEmpty(content);
        if (isEmpty) {
            ToastUtils.showShort(R.string.feedback_empty);
        }
        return isEmpty;
    }

    /**
     * Joins three groups with ";": OS and manufacturer info, then the app version code and name,
     * then the band firmware and the saved bluetooth_name.
     */
    private void buildFeedbackInfo() {
        StringBuilder versionBuilder = new StringBuilder();
        versionBuilder.append("设备系统版本码:").append(DeviceUtils.getSDKVersionCode())
                .append(";设备系统版本号:").append(DeviceUtils.getSDKVersionName())
                .append(";设备厂商:").append(DeviceUtils.getManufacturer());
        StringBuilder versionBuilder2 = new StringBuilder();

        versionBuilder2.append("手环软件版本:").append(DeviceState.getFirmwareVersion())
                .append(";手环型号:").append(PreferenceUtils.getString("bluetooth_name",""));

        StringBuilder software = new StringBuilder();
        software.append("App版本码:").append(com.blankj.utilcode.util.AppUtils.getAppVersionCode())
                .append(";App版本号:").append(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        feedbackBody.setVersion(versionBuilder.append(";")
                .append(software).append(";").append(versionBuilder2).toString());
    }

    private void onAddPictureClick() {
        openPictureSelector();
    }

    private void onPictureClick(View v, int position) {
        // Only images open the previewer; a tap on any other media type does nothing.
        int mediaType = PictureMimeType.getMimeType(selectedMedia.get(position).getMimeType());
        if (mediaType == SelectMimeType.TYPE_IMAGE) {
            PictureSelectorHelper.create(this)
                    .setStyle(R.style.picture_default_style)
                    .preview(position, selectedMedia);
        }
    }

    private void showLoading() {
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(mContext, R.string.committing);
        }
    }

    private void openPictureSelector() {
        // Multiple selection is capped at 3, which matches the adapter limit and the three image
        // fields.
        PictureSelectorLauncher.open(this, false, false, SelectModeConfig.MULTIPLE, 3, getString(R.string.picture_feedback));
    }

    /**
     * Uploads the head of the queue without removing it, so the queue must not be empty.
     */
    private void uploadNextImage() {
        File file = FileUtils.getFileByPath(pendingMedia.peek().getRealPath());
        uploadImage(file);
    }

    /**
     * Does nothing when no user is logged in. A successful response thanks the user and finishes
     * with result 0x11; a failed response goes to ErrorHandler. The loading dialog closes in
     * onError or onComplete.
     */
    public void submitFeedback(FeedbackBody feedback) {
        if (DBHelper.isLogin()) {
            ApiService.getInstance().submitFeedback(feedback, new Observer<BaseResponse<FeedbackResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    showLoading();
                }

                @Override
                public void onNext(BaseResponse<FeedbackResponse> response) {
                    if (response.isSuccess()) {
                        ToastUtils.showShort(R.string.thanks_you_feedback);
                        setResult(0x11);
                        finish();
                    } else {
                        ErrorHandler.handle(response.getError());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG,"upload error:" + e.toString());
                    ToastUtils.showShort(R.string.network_error);
                    LoadingDialog.dismiss();
                }

                @Override
                public void onComplete() {
                    LoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Each picture gets its own token request. A token failure closes the dialog and leaves the
     * queue unchanged, and the upload result comes back through handleUploadResult.
     */
    public void uploadImage(File imageFile) {
        ApiService.getInstance().getUploadToken(new Observer<BaseResponse<AvatarTokenResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading();
            }

            @Override
            public void onNext(BaseResponse<AvatarTokenResponse> resp) {
                if (resp.isSuccess()) {
                    String token = resp.getData().getToken();
                    QiniuUploader.upload(imageFile, token, FeedbackActivity.this::handleUploadResult, null);
                } else {
                    ErrorHandler.handle(resp.getError());
                    LoadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(R.string.network_error);
                LoadingDialog.dismiss();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void handleUploadResult(String key, ResponseInfo info, JSONObject response) {
        // An upload that ends after the screen is gone is dropped: onDestroy released the lists.
        if (isDestroyed()) return;
        if (info.isOK()) {
            // The public URL is the returned key appended to a fixed base.
            String url = "http://static.example/" + key;
            onImageUploaded(url);
        } else {
            // On a failed upload, the queue is left as it is, so the next submit starts again with
            // this picture.
            ToastUtils.showShort(R.string.upload_pic_failed);
            LoadingDialog.dismiss();
        }
    }


    /**
     * If more than one picture is pending, the finished head is dropped and the next upload
     * starts. If only one is left, the queue is emptied and the body is submitted. For example,
     * three pictures give three URLs in order, which go to image1, image2 and image3; a single
     * picture sets only image1.
     */
    public void onImageUploaded(String imageUrl) {
        uploadedUrls.add(imageUrl);
        if (pendingMedia.size() > 1) {
            pendingMedia.poll();
            uploadNextImage();
        } else {
            pendingMedia.clear();
            for (int i = 0; i < uploadedUrls.size(); i++) {
                String url = uploadedUrls.get(i);
                if (i == 0) {
                    feedbackBody.setImage1(url);
                } else if (i ==1) {
                    feedbackBody.setImage2(url);
                } else {
                    feedbackBody.setImage3(url);
                }
            }
            submitFeedback(feedbackBody);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and only for the picker request.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Replaces the whole selection and resets the upload queue and its URLs to it.
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMedia = PictureSelector.obtainSelectorList(data);
                    picAdapter.setData(selectedMedia);
                    picAdapter.notifyDataSetChanged();
                    pendingMedia.clear();
                    pendingMedia.addAll(selectedMedia);
                    uploadedUrls.clear();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Lists are emptied before super and the references set to null after it, so any code that
        // runs later must check isDestroyed before touching them.
        selectedMedia.clear();
        pendingMedia.clear();
        uploadedUrls.clear();
        super.onDestroy();
        uploadedUrls = null;
        pendingMedia = null;
        selectedMedia = null;
        feedbackBody = null;
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        if (!isInputEmpty()) {
            feedbackBody.setContent(mEdtFeedback.getText().toString());
            if (!pendingMedia.isEmpty()) {
                // Resumes with the picture that failed; the URLs already uploaded are kept.
                uploadNextImage();
            } else {
                submitFeedback(feedbackBody);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setTitle(getString(R.string.feedback_feedback));
        mTvFinish.setVisibility(View.VISIBLE);
        mTvFinish.setTextColor(Color.parseColor("#1AD1B6"));
        mTvFinish.setText(R.string.commit);
        // Four-column grid of picture tiles.
        FullyGridLayoutManager mgr = new FullyGridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        mRecycler.setLayoutManager(mgr);
        // The add-picture tile calls onAddPictureClick, which opens the picker.
        picAdapter = new FeedbackImageAdapter(this, this::onAddPictureClick);
        picAdapter.setData(selectedMedia);
        picAdapter.setMaxSelectNum(3);
        mRecycler.setAdapter(picAdapter);
        buildFeedbackInfo();
    }

    @Override
    public void initListener() {
        // A tapped tile reports its position to onPictureClick.
        picAdapter.setOnItemClickListener(this::onPictureClick);
    }
}
