/*
 * Shows each theme's name in a padded TextView and reports taps with the position, the theme and
 * the view id. The list reference is kept as given, so changes made through getData need the
 * adapter's notify calls before they show.
 */
package xfkj.fitpro.activity.watchTheme.watchTheme3.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xfkj.fitpro.model.sever.reponse.WatchThemeResponse;

/**
 * The watch themes, a name each, in a row.
 */
public class Watch3SimpleAdapter extends RecyclerView.Adapter<Watch3SimpleAdapter.Holder> {
    private final List<WatchThemeResponse> data;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * item is the WatchThemeResponse at position, passed as an Object; id is the row view's
         * id, which is View.NO_ID here because the TextView is built in code without one.
         */
        void onItemClick(android.view.View view, int position, Object item, int id);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    public Watch3SimpleAdapter(List<WatchThemeResponse> data) {
        this.data = data;
    }

    public List<WatchThemeResponse> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // setPadding takes pixels, not dp, so the 24-pixel spacing looks smaller on denser
        // screens.
        view.setPadding(24, 24, 24, 24);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getName());
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position, data.get(position), v.getId()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
