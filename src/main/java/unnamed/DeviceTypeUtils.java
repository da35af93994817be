package unnamed;

/**
 * What the bound device is: the watch reports its type (0 band, 1 watch, 2 ring).
 */
public class DeviceTypeUtils {
    public static final int TYPE_RING = 2;

    public static boolean isRing() {
        return DeviceState.getDeviceType() == TYPE_RING;
    }

    /**
     * A ring has no screen to show what is shared, so sign-in and sharing are left out for it.
     */
    public static boolean isSpecialDeviceType() {
        return isRing();
    }
}
