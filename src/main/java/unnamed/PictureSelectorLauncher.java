/*
 * Opens the gallery for images only. It uses a fresh style carrying the given title, Glide loading
 * through ImageLoader.ENGINE, and the caller's camera, selection-mode and count settings.
 */
package unnamed;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * Opens the picture selector; the chosen pictures come back to the activity as request
 * PictureConfig.CHOOSE_REQUEST.
 */
public class PictureSelectorLauncher {

    /**
     * @param camera       offer the camera beside the pictures
     * @param directReturn in single mode, return as soon as a picture is tapped
     * @param mode         SelectModeConfig.SINGLE or MULTIPLE
     */
    public static void open(Activity activity, boolean camera, boolean directReturn, int mode, int maxNum, String title) {
        // A new style is made per call, so one launch's title never carries over to the next.
        PictureSelectorStyle style = new PictureSelectorStyle();
        style.getTitleBarStyle().setTitleDefaultText(title);
        // maxNum caps how many pictures can be picked, and forResult sends them back to this
        // activity.
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageLoader.ENGINE)
                .setSelectorUIStyle(style)
                .isDisplayCamera(camera)
                .isDirectReturnSingle(directReturn)
                .setSelectionMode(mode)
                .setMaxSelectNum(maxNum)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
