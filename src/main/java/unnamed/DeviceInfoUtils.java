package unnamed;

public class DeviceInfoUtils {

    /**
     * The phone maker's name, as the system reports it.
     */
    public static String getDeviceFactoryName() {
        return DeviceInfo.getManufacturer();
    }
}
