/*
 * Classifies the bound device from the stored type code and answers the gating questions the
 * screens ask before showing sign-in, sharing or profile edits.
 */
package unnamed;

import com.google.gson.Gson;

import xfkj.fitpro.db.DBHelper;

/**
 * What the bound device is: the watch reports its type (0 band, 1 watch, 2 ring).
 */
public class DeviceTypeUtils {
    public static final int TYPE_WATCH = 1;
    public static final int TYPE_RING = 2;

    public static boolean isRing() {
        // False for a band or a watch, and also before any type is reported, since the type then
        // reads 0.
        return DeviceState.getDeviceType() == TYPE_RING;
    }

    public static boolean hasSignalModule() {
        // Only type 1 counts; a band or a ring has none here.
        return DeviceState.getDeviceType() == TYPE_WATCH;
    }

    /**
     * A ring has no screen to show what is shared, so sign-in and sharing are left out for it.
     */
    public static boolean isSpecialDeviceType() {
        return isRing();
    }

    /**
     * Avatar and nickname live on the server, so they can be changed only by a logged-in user.
     */
    public static boolean canOperate() {
        return DBHelper.isLogin();
    }

    public static String toJson(Object object) {
        // Makes a new Gson on each call and uses its default field mapping.
        return new Gson().toJson(object);
    }
}
