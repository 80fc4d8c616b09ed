/*
 * On creation, reads the order parameters from the intent and the configured pay methods from
 * shared preferences, then asks the server to create the order. A success response uses the
 * server's recommend value to either start one payment channel directly or build the cashier
 * screen. Every failure path reports a PayResult through PayIntents instead. On the cashier, each
 * pay-method layout whose channel appears in the stored configuration becomes visible, and a click
 * builds a channel from the clicked view's id. GlobalState.payUiVisible is set while the cashier
 * is shown and cleared on back.
 */
package com.nordetia.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetia.sdk.bean.PayMethodConfig;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.network.BaseCallback;
import com.nordetia.sdk.request.InitRequests;
import com.nordetia.sdk.response.SdkConfigResponse;
import com.nordetia.sdk.response.ShareConfigResponse;
import com.nordetia.sdk.support.PayResultHandler;
import com.nordetia.sdk.support.channel.ChannelFactory;
import com.nordetia.sdk.util.ActivityStack;
import com.nordetia.sdk.util.BeanJsonUtils;
import com.nordetia.sdk.util.GlobalState;
import com.nordetia.sdk.util.PayIntents;
import com.nordetia.sdk.util.ResourceUtils;
import com.nordetia.sdk.view.BaseActivity;
import com.nordetia.sdk.view.BaseCustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayActivity extends BaseActivity implements View.OnClickListener {
	private TextView amount;

	private TextView firmname;

	private RelativeLayout aliPay, wxPay, quick, game, recharge;

	private RelativeLayout closeLayout;

	private TextView goodsName;

	private BaseCustomDialog dialog;
	protected List<PayMethodConfig> configs;
	/**
	 * Maps each known channel name to its layout; three Alipay names share aliPay and three WeChat
	 * names share wxPay, so one view can stand for several channels.
	 */
	private Map<String, View> payLayoutMaps = new HashMap<String, View>();

	/**
	 * Failure results use code 1 for a channel or server error, with the server message in the
	 * latter case, and code 3 when no response arrived.
	 */
	private void doPay() {
		InitRequests.createOrder(this, new BaseCallback<ShareConfigResponse>() {

			@Override
			public void onCompletedUIBiz(ShareConfigResponse response) {

				if (response != null) {
					if (response.getCode().equals(0)) {
						// 2：支付宝直接支付
						// 3：微信直接支付
						// 其他：显示收银台
						Integer recommend = response.getRecommend();

						// A false return means recommend was null or no pay method is configured.
						if (!payByRecommend(recommend)) {
							PayResult result = new PayResult();
							result.setCode(1);
							result.setMessage("支付通道错误");
							PayIntents.notifyResult(PayActivity.this, result);
						}
					} else {
						PayResult result = new PayResult();
						result.setCode(1);
						result.setMessage(response.getMessage());
						PayIntents.notifyResult(PayActivity.this, result);
					}

				} else {
					PayResult result = new PayResult();
					result.setCode(3);
					result.setMessage("网络连接错误!");
					PayIntents.notifyResult(PayActivity.this, result);
				}

			}
		}, "https://sdk.paygateway.example/api/createOrder.htm", BeanJsonUtils.toJson(payParam));
	}

	private void initPayUI() {
		super.initUI();
		// The flag marks the cashier as shown; onBackPressed is the place that clears it.
		GlobalState.payUiVisible = true;
	}

	private void initView() {
		quick = (RelativeLayout) findViewById(ResourceUtils.getId(this,
				"fanwei_quick"));
		amount = (TextView) findViewById(ResourceUtils.getId(this,
				"fanwei_amount"));
		firmname = (TextView) findViewById(ResourceUtils.getId(this,
				"fw_merchants"));
		goodsName = (TextView) findViewById(ResourceUtils.getId(this,
				"fw_goods_name"));
		aliPay = (RelativeLayout) findViewById(ResourceUtils.getId(this,
				"fanwei_ali"));
		wxPay = (RelativeLayout) findViewById(ResourceUtils.getId(this,
				"fanwei_wxpay"));
		recharge = (RelativeLayout) findViewById(ResourceUtils.getId(this,
				"fanwei_recharge_tag"));
		game = (RelativeLayout) findViewById(ResourceUtils.getId(this,
				"fanwei_game_card"));

		amount.setText(getString(ResourceUtils.getString(PayActivity.this,
				"fanwei_amount_num"))
				+ payParam.getAmount());
		goodsName.setText(payParam.getGoodsname());
		firmname.setText(getSharedPreference().getString("firmname", ""));

		closeLayout = (RelativeLayout) findViewById(ResourceUtils.getId(
				PayActivity.this, "fanwei_close_cashier_layout"));
		closeLayout.setOnClickListener(this);

		initViewMap();

	}

	private void initViewMap() {
		payLayoutMaps.put("alipaysdkhfb", aliPay);
		payLayoutMaps.put("alipaysdkhfb_easy", aliPay);
		payLayoutMaps.put("alipaysdk", aliPay);
		payLayoutMaps.put("wxpaysdkt7", wxPay);
		payLayoutMaps.put("wxpaysdkhfb", wxPay);
		payLayoutMaps.put("wxpaysdkhfb_easy", wxPay);
		payLayoutMaps.put("okpay", quick);
		payLayoutMaps.put("gamecard", game);
		payLayoutMaps.put("recharge", recharge);
		// Channels in configs that have no entry in the map are skipped, and mapped layouts
		// without a config are left untouched. For example, configs alipaysdk and wxpaysdkhfb make
		// aliPay and wxPay visible and clickable.
		if (configs != null) {

			for (int i = 0; i < configs.size(); i++) {
				String channel = configs.get(i).getPaymethodchannel();
				View layout = payLayoutMaps.get(channel);
				if (layout != null) {
					layout.setVisibility(View.VISIBLE);
					layout.setOnClickListener(this);
				}

			}

		}

	}

	/**
	 * Returns false only when recommend is null or configs is empty; every other case returns
	 * true. Direct payments pick the channel implementation by the same view ids that onClick
	 * uses.
	 */
	final boolean payByRecommend(Integer recommend) {
		if (recommend == null || configs.size() == 0) {
			return false;
		}

		// Only the first configured method decides the channel of a direct payment.
		PayMethodConfig config = configs.get(0);
		if (recommend.equals(2)) {
			payParam.setPaymethodchannel(config.getPaymethodchannel());
			ChannelFactory.create(ResourceUtils.getId(this, "fanwei_ali"), this, configs).pay(payParam);
		} else if (recommend.equals(3)) {
			if ("wxpaysdkt7".equals(config.getPaymethodchannel())) {
				payParam.setPaymethodchannel("wxpaysdkt7");
				// With recommend 3, a payment starts only when the first config is wxpaysdkt7 or
				// wxpaysdkhfb.
				ChannelFactory.create(ResourceUtils.getId(this, "fanwei_wxpay"), this, configs).pay(payParam);
			} else if ("wxpaysdkhfb".equals(config.getPaymethodchannel())) {
				payParam.setPaymethodchannel("wxpaysdkhfb");
				ChannelFactory.create(ResourceUtils.getId(this, "fanwei_wxpay"), this, configs).pay(payParam);
			}

		} else {
			initPayUI();
			initView();
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		GlobalState.payUiVisible = false;
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		// A click rejected as too fast only shows a toast and does nothing else.
		if (isFastDoubleClick()) {
			Toast.makeText(this, "亲，您点击太过频繁了，请慢点点！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (v.getId() == ResourceUtils.getId(PayActivity.this,
				"fanwei_close_cashier_layout")) {
			onBackPressed();
		} else {
			// Any other registered view is a pay-method layout; its id chooses what ChannelFactory
			// builds, and the shared payParam is sent.
			ChannelFactory.create(v.getId(), this, configs).pay(payParam);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().startTimer(this);
		// The previously stored handler is handed to the new PayResultHandler before the new one
		// takes its place in GlobalState.
		GlobalState.payResultHandler = new PayResultHandler(this,
				GlobalState.payResultHandler);
		// payParam must be set before doPay, which serializes it, and before initView, which reads
		// the amount and goods name from it.
		payParam = (PayParam) getIntent().getSerializableExtra("key");

		// When nothing is saved under payinfos, an empty string is parsed instead.
		configs = SdkConfigResponse.parsePayMethods(getSharedPreference()
				.getString("payinfos", ""));

		// The order is created last because its callback reads both configs and payParam.
		doPay();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (dialog != null)
			dialog.dismiss();
		super.onPause();
	}

	@Override
	protected void portraitLayout() {
		setContentView(ResourceUtils.getLayout(PayActivity.this,
				"fan_pay_layout"));
		initView();
	}
}
