package unnamed;

public class EventBusUtils extends EventBus {
}
