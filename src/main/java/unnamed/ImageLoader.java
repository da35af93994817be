/*
 * Wraps Glide behind one static load method that the app's screens use. Through the shared ENGINE
 * instance it also serves as the picture selector's ImageEngine. Every selector load except the
 * sized one goes through load, and pause and resume act on Glide's requests for the given context.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Loads pictures through Glide, for the app's screens and for the picture selector.
 */
public class ImageLoader implements ImageEngine {
    public static final ImageLoader ENGINE = new ImageLoader();

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    @Override
    public void loadImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    @Override
    public void loadImage(Context context, ImageView view, String url, int maxWidth, int maxHeight) {
        // Glide's override asks for the picture at maxWidth by maxHeight instead of the view's own
        // size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(view);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
