/*
 * Grid adapter for the chosen feedback pictures: rows follow the list from setData in order, and
 * one add cell follows while the list is shorter than maxSelectNum. setData and setMaxSelectNum
 * must be called before the list asks for rows, since data starts null and the limit starts at 0.
 * Clicks go back to the two listeners, and the adapter never changes the list itself.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.legend.smartwatch.superband2.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The chosen pictures, then a cell that adds more while fewer than the maximum are chosen.
 */
public class FeedbackImageAdapter extends RecyclerView.Adapter<FeedbackImageAdapter.Holder> {
    private final Context context;
    private final OnAddPicClickListener onAddPicClickListener;
    private OnItemClickListener onItemClickListener;
    private List<LocalMedia> data;
    /**
     * 0 until set, so no add cell shows before setMaxSelectNum.
     */
    private int maxSelectNum;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(android.view.View v, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }

    public FeedbackImageAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        this.context = context;
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public void setData(List<LocalMedia> data) {
        this.data = data;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are built in code as squares sized from R.dimen.picture_cell and cropped to fill.
        ImageView view = new ImageView(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.picture_cell);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        // A position equal to the list size can only be the add cell, which exists only while
        // under the limit.
        if (position == data.size()) {
            view.setImageResource(R.mipmap.ic_add_picture);
            view.setOnClickListener(v -> onAddPicClickListener.onAddPicClick());
        } else {
            ImageLoader.load(context, data.get(position).getPath(), view);
            // The position is read at click time, so it stays right after rows move; the item
            // listener must be set before a picture is clicked.
            view.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        // With a limit of 3, two pictures give 3 rows with the add cell last, and three pictures
        // give 3 rows without it.
        return data.size() < maxSelectNum ? data.size() + 1 : data.size();
    }
}
