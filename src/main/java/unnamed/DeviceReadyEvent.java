/*
 * Has no fields; the event's type alone is the message.
 */
package unnamed;

public class DeviceReadyEvent {
}
