package unnamed;

import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectorHelper {

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return PictureSelector.obtainSelectorList(data);
    }
}
