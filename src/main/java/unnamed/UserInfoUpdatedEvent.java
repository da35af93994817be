/*
 * An empty type whose instances carry no data beyond their type.
 */
package unnamed;

public class UserInfoUpdatedEvent {
}
