/*
 * Click handler that WebUtilActivity attaches to its title bar; it finishes the activity and
 * destroys that activity's WebView.
 */
package com.ixletro.engine.utils;

import android.view.View;

/**
 * 关闭页面并销毁WebView
 */
class CloseClickListener implements View.OnClickListener {
	final WebUtilActivity activity;
	CloseClickListener(WebUtilActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.webView.destroy();
	}
}
