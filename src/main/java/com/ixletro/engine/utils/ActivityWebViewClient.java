/*
 * Handles link clicks in WebUtilActivity's WebView, loading each URL in place when
 * NetworkUtil.isMobileNetworkAvailable passes and otherwise showing a vibrating toast.
 */
package com.ixletro.engine.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网络可用时在当前WebView中加载链接，否则提示无网络
 */
class ActivityWebViewClient extends WebViewClient {
	final  WebUtilActivity activity;
	ActivityWebViewClient(WebUtilActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean isNetAvailable = NetworkUtil.isMobileNetworkAvailable(activity);
		if (isNetAvailable) {
			view.loadUrl(url);
		} else {
			ToastUtil.showVibratingToast("当前无移动网络，请检查网络连接。");
		}
		// Returning true means the WebView never loads the URL on its own.
		return true;
	}
}
