/*
 * Mirrors WebView load progress onto WebUtilActivity's progress bar, hiding it at 100 and showing
 * it below that, and logs back and forward availability on each update.
 */
package com.ixletro.engine.utils;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 根据网页加载进度更新进度条
 */
class ProgressChromeClient extends WebChromeClient {
	final WebUtilActivity activity;

	ProgressChromeClient(WebUtilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// 记录是否能进行前进和后退
		boolean canGoBack = view.canGoBack();
		boolean canGoForward = view.canGoForward();
		Logger.debug("canGoBack" + canGoBack + "canGoForward" + canGoForward);
		// Progress runs from 0 to 100, so only 100 hides the bar, and any later value below it
		// shows the bar again.
		if (newProgress > 99) {
			// 进度完成时隐藏
			activity.progressBar.setVisibility(View.GONE);
		} else {
			// 否则显示条
			activity.progressBar.setVisibility(View.VISIBLE);
		}
		activity.progressBar.setProgress(newProgress);
	}
}
