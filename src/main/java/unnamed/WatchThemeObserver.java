package unnamed;

import io.reactivex.Observer;

/**
 * The observer of a server call.
 */
public interface WatchThemeObserver<T> extends Observer<T> {
}
