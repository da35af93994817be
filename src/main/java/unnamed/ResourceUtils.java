package unnamed;

import com.blankj.utilcode.util.ColorUtils;

public class ResourceUtils {

    public static int getColor(int id) {
        return ColorUtils.getColor(id);
    }
}
