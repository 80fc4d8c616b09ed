/*
 * Shows a paged list of JSON entries fetched from ApiUrls.defaultUrl inside a pull-to-refresh
 * list, optionally filtered by a province/city pair picked from a popup, and routes clicks on
 * cached ads to other screens. initViews builds the title bar, reads the ads stored under key "4"
 * of the ALL_GUANGGAO preference, fills the popup with six fixed city entries, wires the list
 * listeners and then calls startRefresh. startRefresh either starts a pull-down refresh or shows
 * the network error overlay. loadList and onLoadComplete share pageIndex, tabId, tabFatherId and
 * listings with the listeners created here, so every request is built from whatever filter and
 * page those fields hold at that moment.
 */
package com.quanevan.explorers.activity.book;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ListView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.app.AppDetailActivity;
import com.quanevan.explorers.activity.video.VideoListActivity;
import com.quanevan.explorers.adapter.JsonListAdapter;
import com.quanevan.explorers.picturebar.PictureBarActivity;
import com.quanevan.explorers.radiostation.RadioStationMainActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.MessageOverlay;
import com.quanevan.explorers.util.UserReportApi;
import com.quanevan.explorers.view.AlertDialogBuilder;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.request.json.JsonRequester;
import com.ixletro.engine.utils.DateUtil;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.utils.WebUtilActivity;
import com.ixletro.engine.viewdao.WXTitle;
import com.ixletro.engine.viewdao.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity2 {
    private ListView listView;
    private PullToRefreshListView refreshList;
    /**
     * 1-based page number sent as "page"; a pull-down load resets it to 1 and each load-more
     * increments it before the request is built.
     */
    int pageIndex = 1;
    /**
     * City id sent as "city_id"; -999 is the unfiltered default, matching the first two popup
     * entries.
     */
    int tabId = -999;
    /**
     * Province id; while it is -1 neither prov_id nor city_id is added to the request, so the list
     * is unfiltered.
     */
    int tabFatherId = -1;
    /**
     * Sent as the "v" field of every list request built by loadList.
     */
    String op = "house_list";
    /**
     * Overlay shown by startRefresh when there is no network; its reload action is
     * MessageReloadCallback.
     */
    private MessageOverlay netErrorView;

    // 广告条
    JSONArray recommendArray;
    /**
     * City popup built in initViews; its selections go to CityTabSelectListener.
     */
    ADTSelectPopup adtSelectPopup;

    /**
     * Entries collected for the list; emptied on every pull-down load.
     */
    ArrayList<JSONObject> listings;
    JsonListAdapter adapter;//适配器,将JSONObject列表显示到ListView中

    /**
     * 加载列表
     *
     * @param mode 刷新类型：0、下拉刷新 ，1、加载更多
     */
    void loadList(final int mode) {
        // 清空列表
        if (mode == 0) {
            // Mode 0 starts over: old entries are dropped and the page goes back to 1.
            listings.clear();
            pageIndex = 1;
        } else {
            // Any mode other than 0 counts as load more, so after the first page the next request
            // asks for page 2.
            pageIndex++;
        }
        JSONObject jsonObjectValue = new JSONObject();
        // The stored uid is turned into text; an empty value means nobody is logged in.
        String uid = String.valueOf(PreferencesUtil.getData("uid", ""));
        if (StringUtils.isEmpty(uid)) {
            ToastUtil.showToast("请登录后使用");
            // Ends the refresh animation without sending a request, passing true so pull-up stays
            // enabled.
            onLoadComplete(true);
        } else {
            try {
                // A load-more call sends, for example,
                // {"v":"house_list","uid":"...","page":2,"page_size":20}.
                jsonObjectValue.put("v", op);
                jsonObjectValue.put("uid", uid);
                jsonObjectValue.put("page", pageIndex);
                jsonObjectValue.put("page_size", 20);

                // With the 广州 entry applied, prov_id 5 and city_id 7 are added; with the defaults
                // nothing is added.
                if (tabFatherId != -1) {
                    jsonObjectValue.put("prov_id", tabFatherId);
                    jsonObjectValue.put("city_id", tabId);
                }
            } catch (JSONException e) {
                // The exception is only printed; the request is still sent with the fields put so
                // far.
                e.printStackTrace();
            }

            JsonRequester mRequester = new JsonRequester();
            // The request is asynchronous; its result goes to MessageListCallback, which holds
            // this activity.
            mRequester.request(ApiUrls.defaultUrl, jsonObjectValue, new MessageListCallback(this));
        }

    }

    /**
     * 广告条跳转
     *
     * @param advData 广告的数据
     */
    void adJump(JSONObject advData) {
        // getString throws if url, title, adid, jumpid or isjump is missing, and the catch below
        // then ends the method with no jump and no click report.
        try {
            String url = advData.getString("url");
            String title = advData.getString("title");
            String adid = advData.getString("adid");
            String jumpid = advData.getString("jumpid");
            // Only "1" acts; any other isjump value ignores the click and reports nothing.
            if (advData.getString("isjump").equals("1")) {
                // A non-empty url wins over jumpmode and skips the login check entirely.
                if (!StringUtils.isEmpty(url)) {
                    // 直接跳转链接
                    Intent mIntent = new Intent(getApplicationContext(),
                            WebUtilActivity.class);
                    mIntent.putExtra("url", url);
                    mIntent.putExtra("TITLE", title);

                    // 行为记录 广告点击
                    UserReportApi.postUserMod(13, 1, adid);

                    startActivity(mIntent);
                    // Returning here stops the second click report at the end of the method from
                    // being sent as well.
                    return;
                }
                // 跳转信息步骤:
                // 2.01 是否已经登录
                if (!(Boolean) PreferencesUtil.getData("isloading", false)) {

                    // The dialog can be dismissed by touching outside it.
                    new AlertDialogBuilder(this).builder().setCancelable(true)// 点击旁边是否可取消
                            .setMsg("您还没登录，请登录！")
                            .setPositiveButton("确定", new LoginRedirectListener(this))
                            .show();

                } else {
                    // 跳转信息步骤:

                    // 2.02 获取跳转指令
                    String jumpMode = advData.getString("jumpmode");

                    // 跳转动作
                    switch (jumpMode) {
                        // A jumpmode outside "1" to "6" starts no screen, but the click below is
                        // still reported.
                        case "1":
                            // 图吧
                            Intent intent1 = new Intent(this, PictureBarActivity.class);
                            startActivity(intent1);
                            break;
                        case "2":
                            // 视频
                            Intent intent2 = new Intent(this, VideoListActivity.class);
                            startActivity(intent2);
                            break;
                        case "3":
                            // 电台
                            Intent intent3 = new Intent(this, RadioStationMainActivity.class);
                            startActivity(intent3);
                            break;
                        case "4":
                            // 跳转到信息

                            Intent intent = new Intent(this, MessageMainActivity.class);
                            // MessageMainActivity reads this "id" extra as the entry to load.
                            intent.putExtra("id", jumpid);
                            startActivity(intent);
                            break;
                        case "5":
                            // 跳转到App
                            Intent intent5 = new Intent(this, AppDetailActivity.class);
                            intent5.putExtra("appid", jumpid);
                            startActivity(intent5);
                            break;
                        case "6":
                            // 跳到详情页
                            Intent intent6 = new Intent(this, IntroActivity.class);
                            intent6.putExtra("bookid", jumpid);
                            startActivity(intent6);
                            break;
                    }

                    // 行为记录 广告点击
                    UserReportApi.postUserMod(13, 1, adid);

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends both pull directions whichever one ran; hasMore false also turns off pull-up loading,
     * so the user cannot ask for another page.
     */
    final void onLoadComplete(boolean hasMore) {

        // 加载完成
        refreshList.onPullDownRefreshComplete();
        refreshList.onPullUpRefreshComplete();

        // 设置相关变量
        refreshList.setLastUpdatedLabel(DateUtil.getCurrentShortTime());
        refreshList.setHasMoreData(hasMore);
        refreshList.setPullLoadEnabled(hasMore);

    }

    final void startRefresh() {
        // Checks connectivity before asking the list to start a pull-down refresh, called with
        // true and 500L.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            //加载数据
            refreshList.doPullRefreshing(true, 500L);
        } else {
            // Offline the list is left as it was and the overlay plus a toast are shown instead.
            netErrorView.show();
            ToastUtil.showToast(getString(R.string.network_failure_toast));
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initViews() {
        setContentView(R.layout.activity_my_message_list);

        // Slot 1 becomes the back button and slot 5 the button that opens the city popup.
        titleBar = (WXTitle) findViewById(R.id.message_introduction_title);
        titleBar.setTitleText("信息吧");
        titleBar.setBackgroundResourceAt(1, R.drawable.btn_back_selector);
        titleBar.setBackgroundResourceAt(5, R.drawable.btn_xuanxiang);

        titleBar.getTextView(1).setOnClickListener(new MessageBackListener(this));

        adtSelectPopup = new ADTSelectPopup(this);
        List<JSONObject> items = new ArrayList<>();
        try {
            // The cached ad JSON is keyed by position; only key "4" is used here, and
            // recommendArray stays null when it is absent or unparsable.
            String advData = PreferencesUtil.getData("ALL_GUANGGAO", "").toString();
            if (!StringUtils.isEmpty(advData)) {
                JSONObject json = new JSONObject(advData);
                if (json.has("4")) {
                    // 获取信息吧的广告
                    recommendArray = json.getJSONArray("4");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The first two entries both carry prov_id -1 and city_id -999, the same values as the
            // unfiltered defaults.
            JSONObject object = new JSONObject();
            object.put("prov_id", -1);
            object.put("city_id", -999);
            object.put("name", "我的妞");
            items.add(object);

            JSONObject object1 = new JSONObject();
            object1.put("prov_id", -1);
            object1.put("city_id", -999);
            object1.put("name", "全部");
            items.add(object1);

            JSONObject object3 = new JSONObject();
            object3.put("prov_id", 1);
            object3.put("city_id", 1);
            object3.put("name", "北京");
            items.add(object3);

            JSONObject object2 = new JSONObject();
            object2.put("prov_id", 2);
            object2.put("city_id", 2);
            object2.put("name", "上海");
            items.add(object2);

            JSONObject object4 = new JSONObject();
            object4.put("prov_id", 5);
            object4.put("city_id", 7);
            object4.put("name", "广州");
            items.add(object4);


            JSONObject object5 = new JSONObject();
            object5.put("prov_id", 5);
            object5.put("city_id", 10);
            object5.put("name", "深圳");
            items.add(object5);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        adtSelectPopup.setItems(items);
        adtSelectPopup.setSelectionListener(new CityTabSelectListener(this));

        titleBar.getTextView(5).setOnClickListener(new MessageFilterClickListener(this));


        refreshList = (PullToRefreshListView) findViewById(R.id.my_book_ad_list);
        listView = refreshList.getRefreshableView();

        // Pull-up loading is enabled here, but onLoadComplete later switches it to match hasMore.
        refreshList.setPullLoadEnabled(true);//开启上拉加载
        refreshList.setPullRefreshEnabled(true);
        refreshList.setScrollLoadEnabled(false);//是否为自动加载


        listings = new ArrayList<>();
        adapter = new JsonListAdapter(this);
        listView.setAdapter(adapter);


        // Ensures the first load, started by startRefresh below, asks for page 1.
        pageIndex = 1;

        // listview下拉刷新、上拉加载
        refreshList.setOnRefreshListener(new MessageRefreshListener(this));

        //设置item点击事件
        listView.setOnItemClickListener(new MessageItemClickListener(this));


        // Builds the error overlay before startRefresh, which may show it when offline.
        netErrorView = new MessageOverlay(this, "信息吧", new MessageReloadCallback(this));


        //  首次进入该页面
        startRefresh();
    }
}
