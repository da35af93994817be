/*
 * Has no fields; receivers react to the event's type alone.
 */
package unnamed;

public class ContractChangedEvent {
}
