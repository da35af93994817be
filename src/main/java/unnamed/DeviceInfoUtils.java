package unnamed;

import com.blankj.utilcode.util.DeviceUtils;

public class DeviceInfoUtils {

    /**
     * The phone maker's name, as the system reports it.
     */
    public static String getDeviceFactoryName() {
        return DeviceUtils.getManufacturer();
    }
}
