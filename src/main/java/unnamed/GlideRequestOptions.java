package unnamed;

import com.bumptech.glide.request.RequestOptions;

public class GlideRequestOptions extends RequestOptions {
}
