/*
 * Shows the user's bookshelf as a grid backed by the listArray list of string maps. When the
 * "shelf" preference flag is false, initViews fills the list from the server if the network is up,
 * or from the DataCache entry "bookshelfinfoJSONObject" otherwise, then attaches a
 * BookListAdapter. When the flag is true, onResume reloads from the server, attaches a new adapter
 * and clears the flag; the "iscache" flag only triggers a redraw of the current adapter. The
 * remote result is handled by MyBookShelfLoadCallback, which holds this activity.
 */
package com.quanevan.explorers.activity.book;

import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.widget.TextView;

import com.quanevan.bslibrary.library.view.MyGridView;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.adapter.BookListAdapter;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.DataCache;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.viewdao.WXTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的书架列表
 */
public class MyBookShelfActivity extends BaseActivity2 {
    DataCache shelfCache;
    private MyGridView bookGrid;
    BookListAdapter adapter;
    ArrayList<Map<String, String>> listArray = new ArrayList<>();
    private TextView tvRightTitle;
    private WXTitle titleView;

    @Override
    public void handleMessage(Message mMessage) {

    }

    /**
     * Empties listArray first, then sends the uid to apiPrefixUrl + "bookshelf" together with a
     * progress dialog; the reply goes to MyBookShelfLoadCallback.
     */
    private void loadRemoteShelf() {
        listArray.clear();
        Map<String, String> params = new HashMap<>();
        params.put("uid", PreferencesUtil.getData("uid", "") + "");
        aq.progress(createProgressDialog("正在加载,请稍后!"))
                .ajax(ApiUrls.apiPrefixUrl + "bookshelf", params, JSONObject.class,
                        new MyBookShelfLoadCallback(this));
    }

    /**
     * Appends without clearing; each element's "book" object becomes a map with id, book_name,
     * img_url, download and status, and an element that fails to read is skipped.
     */
    private void loadCachedShelf() {
        JSONArray bookSelfList = shelfCache.getJSONArray("bookshelfinfoJSONObject");
        //将JSON集合和列表做处理
        if (bookSelfList != null && bookSelfList.length() > 0) {
            for (int i = 0; i < bookSelfList.length(); i = i + 1) {
                JSONObject jsonObject;
                try {
                    jsonObject = bookSelfList.getJSONObject(i)
                            .getJSONObject("book");
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("id", jsonObject.optString("id"));
                    map2.put("book_name", jsonObject.optString("book_name"));
                    map2.put("img_url", jsonObject.optString("img_url"));
                    map2.put("download", jsonObject.optString("download"));
                    map2.put("status", jsonObject.optString("status"));
                    listArray.add(map2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A missing or empty cache leaves the list empty and only shows the network failure
            // toast.
            showToast(getString(R.string.network_failure_toast));
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_my_book_shelf);

        titleView = (WXTitle) findViewById(R.id.my_book_ad_title);
        titleView.setTitleText("我的书架");

        tvRightTitle = titleView.getTextView(5);
        tvRightTitle.setTextSize(18);
        shelfCache = DataCache.getInstance(this);

        bookGrid = (MyGridView) findViewById(R.id.my_book_grid);

        tvRightTitle.setText("书城");
        // A fully transparent selector, so pressed grid items show no highlight.
        bookGrid.setSelector(new ColorDrawable(0));

        // While the shelf flag is set, initViews creates no adapter and leaves loading to
        // onResume.
        if (!((Boolean) PreferencesUtil.getData("shelf", false))) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                //联网，从服务器中获取数据
                loadRemoteShelf();
            } else {
                //没有网络，从本地获取数据
                loadCachedShelf();
            }


            //2在设置适配器 （将数据和界面联系起来）
            adapter = new BookListAdapter(this, listArray);
            // The adapter reads listArray, which the remote callback may fill after this line
            // runs.
            bookGrid.setAdapter(adapter);
        }

        //3 设置点击item的监听器
        bookGrid.setOnItemClickListener(new BookShelfItemClickListener(this));

        //选项按钮点击跳转界面
        tvRightTitle.setOnClickListener(new MyBookShelfOpenCityListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Boolean shelfData = (Boolean) PreferencesUtil.getData("shelf", false);
        // Another screen sets this flag so the shelf is reloaded from the server when this screen
        // returns.
        if (shelfData) {
            loadRemoteShelf();
            //2在设置适配器 （将数据和界面联系起来）
            adapter = new BookListAdapter(this, listArray);
            bookGrid.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Clearing the flag makes the reload happen only once per time the flag is set.
            PreferencesUtil.putData("shelf", false);
        }
        // The iscache flag only redraws the current list without reloading it, and is then
        // cleared.
        if ((Boolean) PreferencesUtil.getData("iscache", false)) {
            adapter.notifyDataSetChanged();
            PreferencesUtil.putData("iscache", false);
        }
    }
}
