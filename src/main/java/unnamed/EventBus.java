package unnamed;

/**
 * Posts on the app's one event bus.
 */
public class EventBus {

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
