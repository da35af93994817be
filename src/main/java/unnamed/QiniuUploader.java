/*
 * Builds a fresh upload manager on every call, aimed at a single host taken from settings or
 * resources. It puts the file under a random key, and the result reaches the caller's handler.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.legend.smartwatch.superband2.R;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.UUID;

/**
 * Uploads a file to the storage service under a new key, with a token from the app's server.
 * The service's upload host is the string upload_host, which the "upload_host" setting overrides.
 */
public class QiniuUploader {

    public static void upload(File file, String token, UpCompletionHandler handler, UploadOptions options) {
        String host = PreferenceUtils.getString("upload_host", Utils.getApp().getString(R.string.upload_host));
        UploadManager manager = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{host})).useHttps(false).build());
        String name = file.getName();
        // The key keeps the file's extension, so photo.jpg gives a UUID plus .jpg. With no dot,
        // lastIndexOf is -1 and is clamped to 0, so the whole name photo is appended.
        String key = UUID.randomUUID() + name.substring(Math.max(0, name.lastIndexOf('.')));
        manager.put(file, key, token, handler, options);
    }
}
