/*
 * Wraps one image address so that the preview library, which works with IThumbViewInfo items, can
 * show it and pass it between components as a Parcelable.
 */
package xfkj.fitpro.model;

import android.os.Parcel;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * A picture of a feedback entry, for the preview.
 */
public class ReplyImageInfo implements IThumbViewInfo {
    /**
     * Final, so the address cannot change after construction.
     */
    private final String url;

    public ReplyImageInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the address is parcelled, and createFromParcel rebuilds the object from that single
        // string, so the two must stay in step.
        dest.writeString(url);
    }

    public static final Creator<ReplyImageInfo> CREATOR = new Creator<ReplyImageInfo>() {
        @Override
        public ReplyImageInfo createFromParcel(Parcel in) {
            return new ReplyImageInfo(in.readString());
        }

        @Override
        public ReplyImageInfo[] newArray(int size) {
            return new ReplyImageInfo[size];
        }
    };
}
