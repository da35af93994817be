/*
 * Feeds a list of SMGameListBannerParent items to the banner view, with one full-size,
 * centre-cropped picture per item. The banner library calls onCreateHolder to build each page's
 * view. It then calls onBindView to load that item's image URL into the view through ImageLoader.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tenmeter.smlibrary.entity.SMGameListBannerParent;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The game banners: one picture each.
 */
public class GameBannerAdapter extends BannerAdapter<SMGameListBannerParent, GameBannerAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }

    public GameBannerAdapter(List<SMGameListBannerParent> banners) {
        super(banners);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(view);
    }

    @Override
    public void onBindView(Holder holder, SMGameListBannerParent banner, int position, int size) {
        // The cast holds because every Holder wraps the ImageView built in onCreateHolder;
        // position and size are not used.
        ImageLoader.load(holder.itemView.getContext(), banner.getImageUrl(), (ImageView) holder.itemView);
    }
}
