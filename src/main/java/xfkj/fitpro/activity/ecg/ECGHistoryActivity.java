/*
 * Shows the stored ECG records as a vertical list. initView queries them once from DBHelper and
 * hands them to an ECGRecordAdapter, using an empty list when the query returns null. The list is
 * not reloaded while the screen stays open, and initListener attaches nothing.
 */
package xfkj.fitpro.activity.ecg;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.legend.smartwatch.superband2.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ECGRecordAdapter;

import xfkj.fitpro.base.NewBaseActivity;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.ECGRecordModel;

/**
 * 心电历史记录
 */
public class ECGHistoryActivity extends NewBaseActivity {

    private RecyclerView recyclerView;
    private ECGRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ecghistory;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.hr_el_record));

        recyclerView =findViewById(R.id.recycleView);
        List<ECGRecordModel> datas =  DBHelper.queryECGDatas();
        adapter = new ECGRecordAdapter((datas == null) ? new ArrayList<>():datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }
}
