/*
 * Leaves onSubscribe and onComplete empty, so subclasses write only onNext and onError.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The observer of a server call that needs only the answer or the failure.
 */
public abstract class ProductInfoObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
