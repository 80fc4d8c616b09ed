/*
 * Paged, pull-to-refresh list of one anchor's audio works. The anchor id and name come from the
 * intent. Pulling down reloads page 0, and pulling up requests the next page until the server's
 * total_page is reached. Each response row becomes a string map with an extra "status" from the
 * local ProductInfo download table. The statuses are re-read from that table on every resume so
 * download progress made elsewhere shows up. All paging state lives in currentPage and totalPage.
 */
package com.quanevan.explorers.radiostation;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.FileNameUtils;
import com.ixletro.engine.database.DbHolder;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.utils.DateUtil;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.viewdao.refresh.OnRefreshListener;
import com.ixletro.engine.viewdao.refresh.PullToRefreshListView;
import com.ixletro.engine.viewdao.refresh.RefreshEvent;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnchorProductionActivity extends BaseActivity2 implements OnRefreshListener<ListView> {
    /**
     * Each row maps radio_id, name, url, img, desc and status to strings. RadioStationListAdapter
     * holds this same list, so changes need notifyDataSetChanged.
     */
    ArrayList<HashMap<String, String>> items;
    private RadioStationListAdapter adapter;
    /**
     * Zero-based index of the last requested page; loadPage moves it before the request is sent.
     */
    private int currentPage = 0;
    private int pendingPage = 0;
    /**
     * Set from "total_page" in each successful response. It stays 0 until the first one arrives.
     */
    private int totalPage;
    public AQuery aq;
    private DbUtils db;

    private List<String> titles;

    private String anchorId, anchorName;

    private ListView listView;
    private PullToRefreshListView refreshListView;

    /**
     * mode 1 fetches the next page and appends. Any other value restarts at page 0 and clears the
     * list first, so a refresh does not append onto old rows.
     */
    private void loadPage(int mode) {
        HashMap params = new HashMap();
        if (mode == 1) {
            currentPage++;
            params.put("page", "" + currentPage);
        } else {
            // Clearing the rows before the request means a refresh shows an empty list until the
            // response arrives.
            currentPage=0;
            params.put("page", "" + currentPage);
            items.clear();
            adapter.notifyDataSetChanged();
        }
        params.put("hostid", anchorId);
        // The request is asynchronous, so the rows are filled later when the response comes back.
        aq.ajax(ApiUrls.radioByHostUrl, params, JSONObject.class, new AnchorInfoCallback(this));
    }

    /**
     * Parses one page of works and appends rows. Each outcome below also hides the loading
     * indicator and ends any pull-refresh state through updateListState.
     */
    void handleResponse(JSONObject response) {
        Logger.info("data", "" + response.toString());
        try {
            if (response.getInt("status") == 1) {
                JSONArray data = response.getJSONArray("data");
                totalPage = response.getInt("total_page");
                if (data != null && data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        HashMap singleItem = new HashMap();
                        String radio_id = "" + item.getInt("radio_id");
                        String name = item.getString("name");
                        String url = item.getString("url");
                        singleItem.put("radio_id", radio_id);
                        singleItem.put("name", name);
                        singleItem.put("url", url);
                        singleItem.put("img", item.getString("img"));
                        singleItem.put("desc", item.getString("desc"));

                        // Rows whose url is not an MP3 are dropped after being built, so a page
                        // can add fewer rows than the server sent.
                        if(!FileNameUtils.isMp3File(url)){
                            continue;
                        }

                        // radio_id is the server's integer id, widened to long to query the
                        // ProductInfo "pid" column.
                        ProductInfo productInfo = findProductInfo((long) Integer.valueOf(radio_id));
                        if (productInfo != null) {
                            Logger.debug("staus:" + productInfo.getDownloadStatus());
                            singleItem.put("status", "" + productInfo.getDownloadStatus());
                        } else {
                            // "-1" marks a work with no local download record.
                            singleItem.put("status", "-1");
                        }
                        items.add(singleItem);
                    }
                    adapter.notifyDataSetChanged();
                    // Paging is zero-based, so with total_page 3 a response for page 2 is the last
                    // and turns pull-up loading off.
                    if (currentPage + 1 == totalPage) {
                        updateListState(false);
                    }else{
                        updateListState(true);
                    }
                    dismissLoading();

                } else {
                    // An empty page also turns pull-up loading off, even if it is not page 0.
                    Toast.makeText(getApplicationContext(), "该主播没有发布作品", Toast
                            .LENGTH_SHORT).show();
                    dismissLoading();
                    updateListState(false);

                }
            } else {
                Toast.makeText(getApplicationContext(), "" + response.optString("msg"), Toast
                        .LENGTH_SHORT).show();
                updateListState(false);
                dismissLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoading();
            updateListState(false);
            Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends both pull directions, stamps the update time, and enables pull-up only when more pages
     * remain.
     */
    void updateListState(boolean hasMore){
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setLastUpdatedLabel(DateUtil.getCurrentShortTime());
        refreshListView.setHasMoreData(hasMore);
        refreshListView.setPullLoadEnabled(hasMore);
    }

    /**
     * Returns the first ProductInfo whose pid matches. It returns null both when no row matches
     * and when the query throws, and callers treat both as not downloaded.
     */
    public ProductInfo findProductInfo(long pid) {
        ProductInfo productInfo = null;
        try {
            productInfo = db.findFirst(Selector.from(ProductInfo.class).where("pid", "=", pid));
        } catch (DbException e) {
            e.printStackTrace();
            Logger.debug("query", "" + e);
        }
        return productInfo;
    }

    @Override
    public void onPullDownToRefresh(RefreshEvent<ListView> refreshView) {
        loadPage(0);
    }

    @Override
    public void onPullUpToRefresh(RefreshEvent<ListView> refreshView) {
        // The same last-page check as in handleResponse, so a pull-up on the final page only shows
        // a toast and resets the pull state.
        if ((currentPage + 1) == totalPage) {
            Toast.makeText(getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
            refreshListView.onPullUpRefreshComplete();
        } else {
            loadPage(1);
        }
    }


    public void back(View v) {
        finish();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_anchor_info_page);
        refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_list);

        listView = refreshListView.getRefreshableView();
        TextView title = (TextView) findViewById(R.id.title_name);

        // initViews sets up the list view before any request is sent, because the response handler
        // reads refreshListView and adapter.
        titles = new ArrayList<>();
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnRefreshListener(this);
        anchorId = getIntent().getStringExtra("anchor_id");
        anchorName = getIntent().getStringExtra("anchor_name");
        title.setText(anchorName);
        db = DbHolder.getDbManager();
        showLoading("正在加载，请稍后!", true);
        items = new ArrayList();
        aq = new AQuery(getApplicationContext());
        // Without a network, no adapter is created and no request is made. The loading view is
        // reused to show the error text.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            adapter = new RadioStationListAdapter(this, items);
            loadPage(0);
            listView.setAdapter(adapter);
        } else {
            dismissLoading();
            showLoading(getString(R.string.error_network_connection_tip), true);
        }
        listView.setOnItemClickListener(new AnchorItemClickListener(this));

    }

    /**
     * Re-reads the download status of every current row from the database and then redraws the
     * list.
     */
    public void refreshDownloadStatus() {
        for (int p = 0; p < items.size(); p++) {
            HashMap singleItem = items.get(p);
            ProductInfo productInfo = findProductInfo(
                    (long) Integer.valueOf((String) singleItem.get("radio_id")));
            if (productInfo != null) {
                Logger.debug("staus:" + productInfo.getDownloadStatus());
                singleItem.put("status", "" + productInfo.getDownloadStatus());
            } else {
                singleItem.put("status", "-1");
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The emptiness check also keeps refreshDownloadStatus from running when no adapter was
        // created because the network was down, since items then stays empty.
        if (!items.isEmpty()) {
            refreshDownloadStatus();
        }
    }
}
