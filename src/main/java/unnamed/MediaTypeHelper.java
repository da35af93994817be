package unnamed;

import com.luck.picture.lib.config.PictureMimeType;

public class MediaTypeHelper {

    /**
     * 1 picture, 2 video, 3 anything else.
     */
    public static int getMediaType(String mimeType) {
        return PictureMimeType.isHasImage(mimeType) ? 1 : PictureMimeType.isHasVideo(mimeType) ? 2 : 3;
    }
}
