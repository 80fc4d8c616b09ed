/*
 * Shows radio hosts in a two-column pull-to-refresh grid, fetched page by page from the host list
 * endpoint. loadPage(0) restarts at page 0 and clears radioItems, while loadPage(1) requests the
 * next page. handleListResponse appends each row to radioItems, the list RadioGridAdapter
 * displays, and then turns further pull-up loading on or off. Pages count from zero, and
 * total_page in each reply limits how far paging goes.
 */
package com.quanevan.explorers.radiostation;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.database.DbHolder;
import com.ixletro.engine.utils.DateUtil;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.viewdao.refresh.OnRefreshListener;
import com.ixletro.engine.viewdao.refresh.PullToRefreshGridView;
import com.ixletro.engine.viewdao.refresh.RefreshEvent;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioStationMainActivity extends BaseActivity2 implements OnRefreshListener<GridView> {


    PullToRefreshGridView listView;
    private GridView gridView;
    private RadioGridAdapter adapter;
    private DbUtils dbUtils;         // 数据库操作
    private List<String> titleList;
    private int currentPage = 0, totalPages;
    // 电台列表
    List<HashMap<String, String>> radioItems;

    void handleListResponse(JSONObject jsonObject) {
        Logger.info("data", "" + jsonObject.toString());
        try {
            int status = jsonObject.getInt("status");
            if (status == 1) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                // total_page is stored before the data check, so onPullUpToRefresh always compares
                // against the latest reply.
                totalPages = jsonObject.getInt("total_page");
                if (dataArray != null && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject rowObject = dataArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        // Every value is stored as a string; a missing key throws and lands in the
                        // catch below.
                        map.put("host_id", rowObject.getInt("host_id") + "");
                        map.put("name", rowObject.getString("name"));
                        map.put("img", rowObject.getString("img"));
                        map.put("desc", rowObject.getString("desc"));
                        Log.e("img", rowObject.getString("img") + "");
                        radioItems.add(map);
                    }
                    adapter.notifyDataSetChanged();
                    // currentPage counts from zero, so the last page is total_page - 1: with
                    // total_page 3 and currentPage 2, 3 == 3 and pull-up loading is switched off.
                    if (totalPages == currentPage + 1) {
                        finishRefresh(false);
                    } else {
                        finishRefresh(true);
                    }
                    hideLoading();
                } else {
                    showMessage("电台数据为空");
                    hideLoading();
                    finishRefresh(false);
                }
            } else {
                showMessage(jsonObject.optString("msg"));
                hideLoading();
                finishRefresh(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            hideLoading();
            showMessage("获取数据失败");
            finishRefresh(false);
        }
    }

    /**
     * Ends both refresh animations, stamps the update time and ties pull-up loading to
     * hasMoreData.
     */
    private void finishRefresh(boolean hasMoreData) {
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
        listView.setLastUpdatedLabel(DateUtil.getCurrentShortTime());
        listView.setHasMoreData(hasMoreData);
        listView.setPullLoadEnabled(hasMoreData);
    }

    public void loadPage(int action) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Action 1 moves to the next page before the request; any other action starts over at page
        // 0 and empties the list, so the reply replaces the rows shown.
        if (action == 1) {
            currentPage = currentPage + 1;
            params.put("page", currentPage + "");
        } else {
            currentPage = 0;
            params.put("page", currentPage + "");
            radioItems.clear();
        }
        // The caller's "userType" extra is sent as usertype and defaults to 1.
        int type = getIntent().getIntExtra("userType", 1);
        params.put("usertype", type + "");
        aq.ajax(ApiUrls.radioHostUrl, params, JSONObject.class, new StationListCallback(RadioStationMainActivity.this, action));
    }


    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onPullDownToRefresh(RefreshEvent<GridView> refreshEvent) {
        loadPage(0);
    }

    @Override
    public void onPullUpToRefresh(RefreshEvent<GridView> refreshEvent) {
        // Before any reply totalPages is 0, so this compares with -1 and paging goes on; after a
        // reply with total_page 3, currentPage 2 stops here with a toast.
        if (currentPage == totalPages - 1) {
            Toast.makeText(RadioStationMainActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
            listView.onPullUpRefreshComplete();
        } else {
            loadPage(1);
        }
    }

    @Override
    public void back(View v) {
        finish();
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_search_member);
        listView = (PullToRefreshGridView) findViewById(R.id.pull_refresh_grid);
        gridView = listView.getRefreshableView();
        gridView.setNumColumns(2);
        ((TextView) findViewById(R.id.main_head_title)).setText(R.string.radio_station);
        dbUtils = DbHolder.getDbManager();
        titleList = new ArrayList<String>();
        listView.setPullLoadEnabled(true);
        listView.setPullRefreshEnabled(true);
        listView.setPadding(2, 2, 2, 2);
        listView.setOnRefreshListener(this);
        showLoading("正在加载，请稍后!", true);
        radioItems = new ArrayList<>();
        // The adapter is created and the first page requested only when online; offline the grid
        // gets no adapter and a message is shown instead.
        if (NetworkUtil.isConnected(getApplicationContext())) {
            adapter = new RadioGridAdapter(RadioStationMainActivity.this, radioItems);
            loadPage(0);
            gridView.setAdapter(adapter);
        } else {
            hideLoading();
            showMessage(getString(R.string.network_not_connected_toast));
        }
        // Item clicks go to StationClickListener whether or not any data loaded.
        gridView.setOnItemClickListener(new StationClickListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
