/*
 * Loads a payment page in a WebView and watches its navigations for a return to a configured
 * success page. The page comes from the payurl extra, or from the SubmitResult in the zer extra
 * when that extra is missing. A navigation whose URL path equals a success URL path starts
 * PayQueryTask with the queryOrder extra as JSON and the PayParam from the key extra. Loading
 * continues either way. WapPayChromeClient reports progress through wapProgress.
 */
package com.nordetia.sdk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.nordetia.sdk.bean.PayMethodConfig;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.response.SdkConfigResponse;
import com.nordetia.sdk.util.BeanJsonUtils;
import com.nordetia.sdk.util.PayQueryTask;
import com.nordetia.sdk.util.ResourceUtils;
import com.nordetia.sdk.util.SubmitResult;
import com.nordetia.sdk.view.BaseActivity;
import com.nordetia.sdk.view.WebViewEx;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WapPayActivity extends BaseActivity {
	private SubmitResult submitResult;

	private WebViewEx webView;

	/**
	 * Package-private so that WapPayChromeClient can update and hide it.
	 */
	ProgressBar wapProgress;

	private String getPayurl() {
		String payurl = getIntent().getStringExtra("payurl");

		if (payurl == null && submitResult != null) {
			payurl = String.valueOf(submitResult.getResult().get("payurl"));
		}
		return payurl;
	}

	Serializable queryOrder;

	/**
	 * Collects the non-empty success URLs of all stored pay methods from the fanwei_pay
	 * preferences. The set drops duplicates, and an empty string is parsed when payinfos is not
	 * saved.
	 */
	private Set<String> getSuccessurl() {
		Set<String> successurlSet = new HashSet<String>();

		SharedPreferences sharedpreference = this.getSharedPreferences(
				"fanwei_pay", Context.MODE_PRIVATE);
		String payinfos = sharedpreference.getString("payinfos", "");

		List<PayMethodConfig> configs = SdkConfigResponse.parsePayMethods(payinfos);

		for (PayMethodConfig e : configs) {
			if (!TextUtils.isEmpty(e.getSuccessurl())) {
				successurlSet.add(e.getSuccessurl());
			}
		}
		return successurlSet;
	}

	@Override
	protected void initUI() {
		setContentView(ResourceUtils.getLayout(this, "fan_yb_web_wiew"));
		submitResult = (SubmitResult) getIntent().getSerializableExtra("zer");
		queryOrder = getIntent().getSerializableExtra("queryOrder");
		
		// Read once here, so success URLs saved later are not seen by the client below.
		final Set<String> successurlSet = getSuccessurl();

		String payurl = getPayurl();

		webView = (WebViewEx) findViewById(ResourceUtils.getId(this,
				"fanwei_yee_wap"));
		wapProgress = (ProgressBar) findViewById(ResourceUtils.getId(this,
				"web_progress"));
		wapProgress.setMax(100);

		webView.setWebViewClient(new WebViewClient() {

			// 比较URL路径是否与任一成功页面相同
			private boolean isSuccessUrl(Set<String> successurlSet, String url) {
				try {
					if (successurlSet == null || successurlSet.size() == 0) {
						return false;
					}
					for (String successurl : successurlSet) {
						URL uSuccess = new URL(successurl);
						URL uOver = new URL(url);
						if (uSuccess.getPath() != null
								&& uSuccess.getPath().equals(uOver.getPath())) {
							return true;
						}

					}
					return false;

				} catch (MalformedURLException e) {
					return false;
				}

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isSuccessUrl(successurlSet, url)) {
					PayQueryTask.start(WapPayActivity.this,
							BeanJsonUtils.beanToJson(queryOrder), (PayParam) getIntent().getSerializableExtra("key"),
							new Timer());
				}

				// The default result is returned, so a success page still loads in the WebView.
				return super.shouldOverrideUrlLoading(view, url);

			}
		});

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSaveFormData(false); // 不保存表单数据
		webView.setVerticalScrollBarEnabled(false); // 设置不显示滚动条
		webView.getSettings().setSupportZoom(true); // 支持缩放

		webView.getSettings().setUseWideViewPort(true);

		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);

		webView.getSettings().setLoadWithOverviewMode(true);

		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebChromeClient(new WapPayChromeClient(this));

		webView.loadUrl(payurl);

	}

	@Override
	protected void portraitLayout() {

	}

	@Override
	public void onBackPressed() {
		// Back steps through the page history first and leaves the activity only when there is no
		// page to go back to.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.clearHistory();
	}

}
