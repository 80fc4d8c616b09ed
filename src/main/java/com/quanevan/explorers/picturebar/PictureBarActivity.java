/*
 * Shows picture groups in a two-column pull-to-refresh grid, paged from the server. loadPage
 * builds the request from the page number, the selected type id and the userType extra.
 * PictureBarLoadCallback passes a 200 reply to handleResponse, which adds rows to items, the list
 * the adapter and item click listener share. Pulling down restarts at page 0, and pulling up asks
 * for the next page until the last one. A type picked in PictureCategoryActivity comes back
 * through onActivityResult and reloads from page 0.
 */
package com.quanevan.explorers.picturebar;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.utils.DateUtil;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.viewdao.refresh.OnRefreshListener;
import com.ixletro.engine.viewdao.refresh.PullToRefreshGridView;
import com.ixletro.engine.viewdao.refresh.RefreshEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片组列表页
 */
public class PictureBarActivity extends BaseActivity2 implements
        OnRefreshListener<GridView> {
    
    private PictureBarAdapter adapter;
    PullToRefreshGridView refreshView;
    private GridView gridView;
    /**
     * Rows with id, total, title, img and publish_time, all as strings. The adapter holds this
     * same list and the item click listener reads it by position, so change it only together with
     * notifyDataSetChanged.
     */
    List<HashMap<String, String>> items;
    private List<String> categoryNames;
    /* 当前的页码值*/
    private int currentPage = 0;
    /**
     * Paging is zero-based, so the last page is totalPages - 1, as both handleResponse and
     * onPullUpToRefresh assume.
     */
    private int totalPages; // 总页数
    private int totalRows = 0;
    private String typeId = "0";

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * 处理加载后返回的json
     *
     * @param jsonRootObject json
     */
    void handleResponse(final JSONObject jsonRootObject) {
        try {
            // A status of 1 is the success case; any other value shows the server's msg and turns
            // pull-up loading off.
            int status = jsonRootObject.getInt("status");

            if (status == 1) {
                JSONArray jsonArray = jsonRootObject.getJSONArray("data");
                totalPages = jsonRootObject.getInt("total_page");
                totalRows = jsonRootObject.getInt("total_row");
                // The page number echoed by the server overwrites currentPage, so the next pull-up
                // counts on from the page that was actually returned.
                currentPage = jsonRootObject.getInt("page");

                // An empty data array empties the grid and turns pull-up loading off.
                if (jsonArray == null || jsonArray.length() <= 0) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                    showToast("该类型图片为空");
                    dismissProgressDialog();

                    updateRefreshState(false);
                    return;
                }

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    // Numbers are stored as strings, and a missing publish_time becomes an empty
                    // string so the adapter's date line never prints null for it.
                    hashMap.put("id", "" + obj.getInt("id"));
                    hashMap.put("total", "" + obj.getInt("total"));
                    hashMap.put("title", obj.getString("title"));
                    hashMap.put("img", obj.getString("img"));
                    if (obj.has("publish_time")) {
                        hashMap.put("publish_time", obj.getString("publish_time"));
                    } else {
                        hashMap.put("publish_time", "");
                    }
                    items.add(hashMap);

                }
                adapter.notifyDataSetChanged();
                // Example: with total_page 3, page 2 is the last, since 3 == 2 + 1, and pull-up is
                // turned off; after page 0 or 1 it stays on.
                if (totalPages == (currentPage + 1))
                    updateRefreshState(false);
                else
                    updateRefreshState(true);

                dismissProgressDialog();

            } else {
                String msg = jsonRootObject.optString("msg");
                showToast(msg);
                dismissProgressDialog();
                updateRefreshState(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismissProgressDialog();

            updateRefreshState(false);
            showToast("获取数据失败");
        }
    }

    /**
     * Ends both refresh animations, stamps the update time and sets whether pull-up loading is
     * still offered.
     */
    private void updateRefreshState(boolean hasMore) {

        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
        refreshView.setLastUpdatedLabel(DateUtil.getCurrentShortTime());
        refreshView.setHasMoreData(hasMore);
        refreshView.setPullLoadEnabled(hasMore);

    }

    /**
     * Mode 1 asks for the next page and keeps the existing rows. Any other mode goes back to page
     * 0 and clears items before the request, so the reply replaces the rows rather than extending
     * them.
     */
    public void loadPage(int mode) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (mode == 1) {
            //上拉
            params.put("page", "" + (++currentPage));

        } else {
            currentPage = 0;
            params.put("page", "" + currentPage);
            items.clear();
        }

        if (typeId != "") {
            params.put("lid", "" + typeId);


        }
        // userType comes from the launching intent and defaults to 1.
        params.put("usertype", "" + getIntent().getIntExtra("userType", 1));

        aQuery.ajax(ApiUrls.picGroupUrl, params, JSONObject.class,
                new PictureBarLoadCallback(this, mode));
    }

    @Override
    public void onPullDownToRefresh(
            RefreshEvent<GridView> refreshEvent) {
        loadPage(0);
    }

    @Override
    public void onPullUpToRefresh(RefreshEvent<GridView> refreshEvent) {

        // When already on the last page, no request is sent; only the pull-up animation is closed
        // and pull-up loading is turned off.
        if (currentPage == totalPages - 1) {
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            refreshView.onPullUpRefreshComplete();
            refreshView.setPullLoadEnabled(false);
        } else {
            loadPage(1);
        }
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_picture_taba);
        refreshView = (PullToRefreshGridView) findViewById(R.id.place_listrefresh);
        gridView = refreshView.getRefreshableView();
        gridView.setNumColumns(2);

        TextView titleText;
        titleText = ((TextView) findViewById(R.id.head_title_text));
        titleText.setText(R.string.picture_tab_name);

        // 右侧按钮
        Button btnReload = (Button) findViewById(R.id.right_btn);
        btnReload.setVisibility(View.VISIBLE);
        btnReload.setBackgroundResource(R.drawable.more_click);
        btnReload.setOnClickListener(new PictureBarOpenClickListener(this));


        categoryNames = new ArrayList<String>();

        // Set whether or not the user can load more data by pulling up
        refreshView.setPullLoadEnabled(true);

        // Set whether or not the user can refresh data by pulling down
        refreshView.setPullRefreshEnabled(true);

        refreshView.setPadding(2, 2, 2, 2);

        refreshView.setOnRefreshListener(this);

        showProgressDialog("正在加载，请稍后!", true);

        items = new ArrayList<HashMap<String, String>>();

        // The adapter is attached before any load, so a later pull-down also finds it; offline,
        // the dialog is closed and nothing is requested.
        adapter = new PictureBarAdapter(this, items);
        gridView.setAdapter(adapter);
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            loadPage(0);
        } else {
            dismissProgressDialog();
            showToast(getString(R.string.network_unavaiable));

        }
        gridView.setOnItemClickListener(new PictureBarItemClickListener(this));

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent, whatever its request or result code, switches to its typeId and
        // reloads from page 0. Without data, nothing changes.
        if (data != null) {
            String typeId = data.getStringExtra("typeId");
            this.typeId = typeId;

            loadPage(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the stored choice means the next picker starts with none, so it falls back
        // again to its first label.
        PreferencesUtil.removeData("PICTURE_CHOICE_TYPE");

    }

}
