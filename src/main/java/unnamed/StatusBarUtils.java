package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils {

    public static void setColor(Activity activity, int color) {
        BarUtils.setStatusBarColor(activity, color);
    }
}
