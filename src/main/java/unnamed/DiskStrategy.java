package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DiskStrategy {
    public static final DiskCacheStrategy ALL = DiskCacheStrategy.ALL;
}
