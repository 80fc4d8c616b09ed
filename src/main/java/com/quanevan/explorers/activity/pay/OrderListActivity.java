/*
 * Lists the signed-in user's orders in a pull-to-refresh list, twenty per page, and lets an unpaid
 * order be paid again. startRefresh begins a pull-down refresh when the network is up, or shows an
 * error overlay whose reload calls startRefresh again. OrderListRefreshListener turns pulls into
 * loadOrders calls, whose replies go to OrderListCallback. A row's action view reaches repayOrder
 * through the adapter, and the server reply to that request goes to OrderPayCallback; startPay
 * hands a payment to the SDK and reports to OrderPayResultCallback.
 */
package com.quanevan.explorers.activity.pay;

import android.widget.ListView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.MessageOverlay;
import com.nordetia.sdk.api.PaySdk;
import com.nordetia.sdk.bean.PayParam;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.request.json.JsonRequester;
import com.ixletro.engine.utils.DateUtil;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.WXTitle;
import com.ixletro.engine.viewdao.refresh.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class OrderListActivity extends BaseActivity2 {

  private ListView listView;
  PullToRefreshListView refreshListView;
  OrderListAdapter adapter;
  /**
   * Rows collected across pages; a full refresh clears it before the new request is sent.
   */
  ArrayList<JSONObject> orders;
  private MessageOverlay netErrorView;
  /**
   * Page number sent with the next request; a full refresh resets it to 1, and each load-more adds
   * one.
   */
  int page = 1;

  /**
   * An offset of 0 reloads from page 1; any other value fetches the next page. The counter changes
   * before the uid check, so a load that returns early for a missing uid has still moved it.
   */
  void loadOrders(int offset) {
    if (offset == 0) {
      orders.clear();
      page = 1;
    }
    else {
      page++;
    }

    JSONObject obj = new JSONObject();
    String uid = String.valueOf(PreferencesUtil.getData("uid", ""));
    if (StringUtils.isEmpty(uid)) {
      ToastUtil.showVibratingToast("请登录后使用");
      return;
    }

    try {
      obj.put("v", "order_mylist");
      obj.put("uid", uid);
      obj.put("page", page);
      // Each request asks for 20 orders.
      obj.put("page_size", 20);
    }
    catch (JSONException e) {
      e.printStackTrace();
    }

    JsonRequester requester = new JsonRequester();
    requester.request(ApiUrls.defaultUrl, obj, new OrderListCallback(this));
  }

  /**
   * Unlike ConfirmPayActivity, this sets no player id and reports results to OrderPayResultCallback.
   */
  void startPay(String id, String price, String title) {
    PayParam param = new PayParam();
    //商品名
    param.setGoodsname(title);
    //支付id
    param.setPayid(id);
    //支付金额
    param.setAmount(price);
    PaySdk.startPay(this, param, new OrderPayResultCallback(this));
  }

  /**
   * Asks the server to reissue payment for an existing order, sending the product id, quantity and
   * order number taken from the row's JSON; the reply goes to OrderPayCallback.
   */
  void repayOrder(JSONObject obj) {
    JSONObject od = new JSONObject();
    String uid = String.valueOf(PreferencesUtil.getData("uid", ""));
    if (StringUtils.isEmpty(uid)) {
      ToastUtil.showVibratingToast("请登录后使用");
      return;
    }

    try {
      od.putOpt("v", "order_repay");
      od.putOpt("uid", uid);
      od.putOpt("prid", obj.optString("prid"));
      od.putOpt("prnum", obj.optString("prnum"));
      od.putOpt("order_id", obj.optString("ordernum"));
    }
    catch (JSONException e) {
      e.printStackTrace();
    }

    showMessageDialog("正在重新支付!");
    new JsonRequester().request(ApiUrls.defaultUrl, od, new OrderPayCallback(this));
  }

  /**
   * Ends whichever pull animation is running and stamps the update time; success decides whether
   * the list reports more data and allows pull-up loading, so passing false stops load-more until
   * it is enabled again.
   */
  final void onRefreshComplete(boolean success) {
    refreshListView.onPullDownRefreshComplete();
    refreshListView.onPullUpRefreshComplete();
    refreshListView.setLastUpdatedLabel(DateUtil.getCurrentShortTime());
    refreshListView.setHasMoreData(success);
    refreshListView.setPullLoadEnabled(success);
  }

  final void startRefresh() {
    if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
      // With the network up, the list starts its pull-down refresh after a 500 ms delay; otherwise
      // the error overlay and a toast are shown and no request is made.
      refreshListView.doPullRefreshing(true, 500L);
    }
    else {
      netErrorView.show();
      ToastUtil.showVibratingToast(this.getString(R.string.toastNoNetwork));
    }
  }

  @Override
  public void initViews() {
    setContentView(R.layout.order_list_layout);

    titleBar = (WXTitle) findViewById(R.id.titlebar_order_list);
    titleBar.setTitleText("我的订单");
    titleBar.setBackgroundResourceAt(1, R.drawable.ic_action_bar_back);
    titleBar.getTextView(1).setOnClickListener(new OrderListBackListener(this));

    refreshListView = (PullToRefreshListView) findViewById(R.id.order_list_lv);
    listView = refreshListView.getRefreshableView();
    // Pull-up loading is on and scroll loading is off, so the next page loads only when the user
    // pulls up.
    refreshListView.setPullLoadEnabled(true);
    refreshListView.setPullRefreshEnabled(true);
    refreshListView.setScrollLoadEnabled(false);

    // Created before startRefresh runs, because loadOrders clears it on a full refresh.
    orders = new ArrayList<JSONObject>();

    // Taps on a row's repay action reach repayOrder through OrderListItemListener.
    adapter = new OrderListAdapter(this, new OrderListItemListener(this));
    listView.setAdapter(adapter);
    page = 1;

    refreshListView.setOnRefreshListener(new OrderListRefreshListener(this));

    netErrorView = new MessageOverlay(this, "我的订单", new OrderListReloadListener(this));

    // Runs last so every view and listener the refresh path uses already exists.
    startRefresh();
  }

}
