package unnamed;

import com.blankj.utilcode.util.DeviceUtils;

/**
 * The phone's system and maker.
 */
public class DeviceInfo {

    public static int getOsVersionCode() {
        return DeviceUtils.getSDKVersionCode();
    }

    public static String getOsVersionName() {
        return DeviceUtils.getSDKVersionName();
    }

    public static String getManufacturer() {
        return DeviceUtils.getManufacturer();
    }
}
