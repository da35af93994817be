package unnamed;

import com.bumptech.glide.request.target.Target;

/**
 * The target of a Glide load, as GlideListener hands it on.
 */
public class GlideTarget<T> {
    public final Target<T> target;

    GlideTarget(Target<T> target) {
        this.target = target;
    }
}
