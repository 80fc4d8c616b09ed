/*
 * Screen that shows the page named by the "url" intent extra under the title given by "TITLE", or
 * "web" when that is empty. initViews configures the WebView, picks the cache mode from the
 * current network state and wires ActivityWebViewClient, ProgressChromeClient and
 * CloseClickListener, which read the package-private webView and progressBar fields. onResume then
 * loads the URL.
 */
package com.ixletro.engine.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ixletro.engine.R;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.viewdao.WXTitle;

@SuppressLint("SetJavaScriptEnabled")
public class WebUtilActivity extends BaseActivity2{
	WebView webView ;
	ProgressBar progressBar;
	private String url;
	@Override
	public void initViews() {
		setContentView(R.layout.activity_webutilbrowser);
		progressBar = (ProgressBar) findViewById(R.id.web_load_progress);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings setting = webView.getSettings();
		long fileSize = 8388608; // 8MB
		setting.setAppCacheMaxSize(fileSize);
		// File URLs may be loaded, but script in them may not read other file URLs or other
		// origins.
		setting.setAllowFileAccess(true);
		setting.setAllowFileAccessFromFileURLs(false);
		setting.setAllowUniversalAccessFromFileURLs(false);
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobNetInfo = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// 设备不支持某种网络时对应的NetworkInfo为null
		boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
		boolean mobileConnected = mobNetInfo != null && mobNetInfo.isConnected();
		// Either connection keeps the default cache mode; with neither, cached content is used
		// even if expired, and the network only when nothing is cached.
		if (wifiConnected) { // 判断WIFI网络状态
			setting.setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		if (mobileConnected) { // 判断移动网络状态
			setting.setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		// 如果都 没有网络
		if (!(wifiConnected || mobileConnected)) {
			setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		// 开启DOM存储和数据库
		setting.setDomStorageEnabled(true);
		setting.setDatabaseEnabled(true);
		// The database and app cache share one webcache directory inside the app's private files
		// directory.
		String cacheDirPath = this.getFilesDir().getAbsolutePath()
				+ "/webcache";

		Log.e("cacheDirPath", "cacheDirPath=" + cacheDirPath);
		setting.setDatabasePath(cacheDirPath);
		setting.setAppCachePath(cacheDirPath);
		setting.setAppCacheEnabled(true);

		// 支持缩放，隐藏缩放按钮
		setting.setSupportZoom(true);
		setting.setBuiltInZoomControls(true);
		setting.setDisplayZoomControls(false);
		// 设置js可用
		setting.setJavaScriptEnabled(true);
		// 设置支持视图的“概览模式”
		setting.setLoadWithOverviewMode(true);
		// 设置宽视图port（如果是宽的话）
		setting.setUseWideViewPort(true);
		// 开启插件的支持
		setting.setPluginState(WebSettings.PluginState.ON);
		setting.setLoadWithOverviewMode(true);
		setting.setUseWideViewPort(true);
		// 设置视图
		webView.setWebViewClient(new ActivityWebViewClient(this));

		// 设置加载进度
		webView.setWebChromeClient(new ProgressChromeClient(this));

		titleBar = (WXTitle)this.findViewById(R.id.title_top_view);
		String title=StringUtils.isEmpty(getIntent().getStringExtra("TITLE"))?"web":getIntent().getStringExtra("TITLE");
		titleBar.setTitleText(title);
		titleBar.setBackgroundResourceAt(1, R.drawable.we_back);
		titleBar.getTextView(1).setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// 如果webview是返回到底部时,默认返回键返回,否则网页返回
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			webView.destroy();
			super.onBackPressed();
		}
	}
	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The URL is read and loaded again on every resume, so returning to this screen restarts
		// the page from the intent's address.
		url=getIntent().getStringExtra("url");
		// This check uses NetworkUtil, separate from the Wi-Fi and mobile test in initViews that
		// only chooses the cache mode.
		if (NetworkUtil.isMobileNetworkAvailable(this)) {
			if (StringUtils.isEmpty(url)) {
				ToastUtil.showVibratingToast("地址无效！");
			} else {
				webView.loadUrl(url);
			}
		} else {
			ToastUtil.showVibratingToast("当前无移动网络，请检查网络连接。");
		}
	}

}
