/*
 * Has no fields; receivers act on its type alone.
 */
package unnamed;

public class DeviceUnboundEvent {
}
