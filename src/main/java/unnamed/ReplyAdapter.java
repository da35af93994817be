/*
 * Shows each reply's content as one row of the platform's simple list item. The adapter is backed
 * directly by the list the caller passes in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xfkj.fitpro.model.sever.reponse.AdviceResponse;

/**
 * The replies to a feedback entry, a row each.
 */
public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.Holder> {
    private final List<AdviceResponse.ReplyListBean> data;

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    public ReplyAdapter(List<AdviceResponse.ReplyListBean> data) {
        this.data = data;
    }

    /**
     * Returns that same list, not a copy; after changing it, the caller must notify the adapter.
     */
    public List<AdviceResponse.ReplyListBean> getData() {
        return data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1's root is a TextView, which is why the cast and Holder's TextView
        // parameter hold.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
