package com.previewlibrary.enitity;

import android.os.Parcelable;

/** Part of the picture preview stand-in: a picture to show. */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();
}
