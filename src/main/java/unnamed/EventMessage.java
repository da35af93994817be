package unnamed;

/**
 * Posted when a feedback entry is opened.
 */
public class EventMessage {
}
