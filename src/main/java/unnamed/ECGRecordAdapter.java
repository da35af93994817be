/*
 * Binds saved ECG records to Android's two-line list row, with the date on top and the heart rate
 * below, reading the caller's list on each bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.legend.smartwatch.superband2.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import xfkj.fitpro.model.ECGRecordModel;

/**
 * One row per saved ECG measurement: its date and time, and its heart rate.
 */
public class ECGRecordAdapter extends RecyclerView.Adapter<ECGRecordAdapter.Holder> {
    private final List<ECGRecordModel> records;

    public ECGRecordAdapter(List<ECGRecordModel> records) {
        // Keeps the caller's list rather than a copy, so changes to it show only after the adapter
        // is notified.
        this.records = records;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The stock two-line layout, whose text1 and text2 are its two lines.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A new format on each bind turns the record's date, taken as epoch milliseconds, into
        // yyyy-MM-dd HH:mm in the phone's time zone.
        ECGRecordModel record = records.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(
                DateUtil.formatDate(record.getDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)));
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                holder.itemView.getContext().getString(R.string._n_bpm, record.getHeartRate()));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
