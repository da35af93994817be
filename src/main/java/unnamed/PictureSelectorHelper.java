/*
 * Opens the picture selector's preview for a list of pictures, loading them through
 * ImageLoader.ENGINE. Callers chain create, then optionally setStyle, then preview. setStyle
 * writes into the style field that preview hands to the selector, so it must come before preview.
 */
package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;

import com.legend.smartwatch.superband2.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture selector's preview of chosen pictures.
 */
public class PictureSelectorHelper {
    private final Activity activity;
    private final PictureSelectorStyle style = new PictureSelectorStyle();

    private PictureSelectorHelper(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelectorHelper create(Activity activity) {
        return new PictureSelectorHelper(activity);
    }

    /** The preview's title bar takes the style's primary colour. */
    public PictureSelectorHelper setStyle(int styleId) {
        TypedArray colors = activity.obtainStyledAttributes(styleId, new int[]{R.attr.colorPrimary});
        // Falls back to colour 0 when the style has no colorPrimary.
        style.getTitleBarStyle().setPreviewTitleBackgroundColor(colors.getColor(0, 0));
        // The TypedArray goes back to the system once the one colour is read.
        colors.recycle();
        return this;
    }

    public void preview(int position, List<LocalMedia> media) {
        // The pictures are copied into an ArrayList, the type this preview call takes.
        PictureSelector.create(activity).openPreview().setImageEngine(ImageLoader.ENGINE).setSelectorUIStyle(style)
                .startActivityPreview(position, false, new ArrayList<>(media));
    }
}
