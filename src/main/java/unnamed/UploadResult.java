package unnamed;

import com.qiniu.android.http.ResponseInfo;

/**
 * The storage service's answer to an upload.
 */
public class UploadResult {
    private final ResponseInfo info;

    UploadResult(ResponseInfo info) {
        this.info = info;
    }

    public boolean isOK() {
        return info.isOK();
    }

    public boolean isSuccess() {
        return isOK();
    }
}
