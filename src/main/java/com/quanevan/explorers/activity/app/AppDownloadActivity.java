/*
 * Lists the shared DownloadManager's entries, and shows an empty view when the list has nothing to
 * display.
 */
package com.quanevan.explorers.activity.app;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.ixletro.engine.picker.BaseActivity2;

public class AppDownloadActivity extends BaseActivity2 {
    TextView titleView; // 标题

    AppListAdapter adapter;

    View emptyView;

    ListView listView;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_app_download);
        titleView = (TextView) findViewById(R.id.page_title);

        titleView.setText("下载列表");

        showMessageDialog("正在加载...");
        listView = (ListView) this.findViewById(R.id.list_view);
        emptyView = findViewById(R.id.empty_view);



        listView.setEmptyView(emptyView);
        // An adapter is created only when the manager already holds entries. Otherwise the list
        // has no adapter and shows emptyView until the activity is created again.
        if (DownloadService.getDownloadManager(this).size() > 0
                && adapter == null) {
            adapter = new AppListAdapter(this);
            listView.setAdapter(adapter);
        }
        dismissLoading();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Refreshes the rows on return, since download progress may have changed meanwhile;
        // skipped when no adapter was made.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void back(View view) {
        finish();
    }
}
