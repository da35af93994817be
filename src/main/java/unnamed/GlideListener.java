package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide's RequestListener under the names the device page uses.
 */
public abstract class GlideListener<T> implements RequestListener<T> {

    public abstract boolean onResourceReady(T resource, Object model, GlideTarget<T> target, DataSource dataSource, boolean isFirstResource);

    public abstract boolean onLoadFailed(GlideException e, Object model, GlideTarget<T> target, boolean isFirstResource);

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        return onResourceReady(resource, model, new GlideTarget<>(target), dataSource, isFirstResource);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        return onLoadFailed(e, model, new GlideTarget<>(target), isFirstResource);
    }
}
