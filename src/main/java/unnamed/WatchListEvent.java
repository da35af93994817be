/*
 * Holds no fields; only its type says anything.
 */
package unnamed;

public class WatchListEvent {
}
